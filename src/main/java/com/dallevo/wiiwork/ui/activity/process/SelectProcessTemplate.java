/*
 * Fills a 4-column grid with process templates for the current company and department and applies
 * the user's choice to a draft ProcessEntity stored under the device-data key "processEntityTemp".
 * The draft is read once when the screen opens. Picking a template copies that template's form
 * items and type into the draft, while the custom button clears the form items and sets type "0".
 * Both paths save the draft back under the same key before starting CustomFormActivity. The
 * presenter delivers the template list through updateItem with flag 258, and the list is appended
 * to the grid.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProcessGridAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectProcessTemplate extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerView_template)
    RecyclerView recyclerView_template;
    @BindView(R.id.Custom_templates)
    TextView Custom_templates;
    private Context context;
    private List<ProcessEntity> templates = new ArrayList<>();
    private ProcessGridAdapter adapter;
    /**
     * One draft object is shared by both click handlers, so each choice overwrites the previous
     * choice's form items and type on this instance.
     */
    private ProcessEntity processEntity;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_selectprocesstemplate, null, false);
    }

    @Override
    protected void initData() {
        context=this;
        // The cast requires the stored object under this key to be a ProcessEntity.
        processEntity= (ProcessEntity) DataHelper.getDeviceData(context,"processEntityTemp");
        top_title.mTvTitle.setText("选择流程模版");
        top_title.setActivity(this);
        recyclerView_template.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView_template.setItemAnimator(new DefaultItemAnimator());
        recyclerView_template.setNestedScrollingEnabled(false);
        setupAdapter();
        loadTemplates();
        Custom_templates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both changes must be made before saveDeviceData, which has to come before
                // startActivity so that the stored draft already holds the custom choice.
                processEntity.setFormitems(null);
                Intent intent = new Intent(context, CustomFormActivity.class);
                processEntity.setType("0");
                DataHelper.saveDeviceData(context,"processEntityTemp",processEntity);
                startActivity(intent);
            }
        });
    }


    private void loadTemplates() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        // Templates are queried by company id and department id from the current employee session.
        map.put("did", UserSession.getCurrentEmployee().getDid());
        map.put("operate", "get_process_template");
        mPresenter.loadProcessEntities(map);
    }

    private void setupAdapter() {
        if (adapter == null) {
            adapter = new ProcessGridAdapter();
            adapter.setNewData(templates);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only form items and type are taken from the template; any other fields of
                    // the draft stay as they were.
                    processEntity.setFormitems(templates.get(position).getFormitems());
                    processEntity.setType(templates.get(position).getType());
                    Intent intent = new Intent(context, CustomFormActivity.class);
                    // Saving right before the launch makes the stored copy match the tapped
                    // template.
                    DataHelper.saveDeviceData(context,"processEntityTemp",processEntity);
                    startActivity(intent);
                }
            });
            recyclerView_template.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object o, int flag) {
        switch (flag) {
            case 258:
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                List<ProcessEntity> mlist = (List<ProcessEntity>) UserSession.parseResponse(o);
                                // Results are appended rather than replacing the list, so each
                                // reply adds to the grid. A null or empty reply leaves it
                                // unchanged. loadTemplates runs only from initData.
                                if (mlist != null && mlist.size() > 0) {
                                    templates.addAll(mlist);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // observeOn moves the dialog call to the main thread, so presenter threads can call this.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.dismiss();
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);

    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a ProcessModule around this view and injects this activity's
        // dependencies, including mPresenter.
        DaggerProcessComponent.builder().appComponent(appComponent).processModule(new ProcessModule(this)).build().inject(this);

    }
}
