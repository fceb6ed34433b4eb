/*
 * Edits a list of classification labels passed in through the "Classifys" intent extra and submits
 * the result. classifies is the one list shared with the adapter. Adding appends a blank label.
 * Deleting removes a row, and for a label that already has an id it also flags that label with
 * setOt(1) and keeps it in deletedClassifies. The top bar's right button checks the names and then
 * sends current and deleted labels together through the presenter. When updateItem receives
 * operation 489, the screen reports RESULT_OK and closes.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.Classify;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ClassifyEditAdapter;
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

public class ProcessClassifyActivity extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.classify_lists) RecyclerView classify_lists;
    @BindView(R.id.add_layout) LinearLayout add_layout;

    private Context context;

    private ClassifyEditAdapter adapter;
    /**
     * Handed to the adapter by reference in initAdapter, so every change here needs a
     * notifyDataSetChanged before it shows.
     */
    private List<Classify> classifies = new ArrayList<>();
    /**
     * Saved labels the user has removed; they are no longer on screen but still go out with the
     * submit.
     */
    private List<Classify> deletedClassifies = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_classify, null, false);
    }

    @Override
    protected void initData() {
        context = this;

        // The extra is optional: with none, the list starts empty and only new labels can be
        // added.
        List<Classify> temp = (List<Classify>) getIntent().getSerializableExtra("Classifys");
        if (temp != null) {
            classifies.addAll(temp);
        }

        top_title.mTvTitle.setText("编辑分类标签");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set when the name check fails, which skips the submit below.
                boolean flag = false;
                for (int i = 0; i < classifies.size(); i++) {
                    // An empty name ends the whole scan at once. The duplicate break below leaves
                    // only the inner loop, so later labels are still compared. For names A, B, A,
                    // i=0 matches j=2 and flag turns true.
                    if (classifies.get(i).getName().equals("")) {
                        UiUtils.SnackbarText("请填写标签名称");
                        flag = true;
                        break;
                    }
                    for (int j = 0; j < classifies.size(); j++) {
                        if (i != j) {
                            if (classifies.get(i).getName().equals(classifies.get(j).getName())) {
                                UiUtils.SnackbarText("标签名称不能重复");
                                flag = true;
                                break;
                            }
                        }
                    }
                }

                if (!flag) {
                    // Only an empty list with nothing deleted counts as unchanged; a non-empty
                    // list is sent even if no label was altered.
                    if (0 == classifies.size() && 0 == deletedClassifies.size()) {
                        UiUtils.SnackbarText("分类标签无变化");
                        return;
                    }

                    Map<String, String> headerMap = new HashMap<>();
                    headerMap.put("Content-Type", "application/json");

                    Map<String, Object> params = new HashMap<>();
                    params.put("cid", UserSession.getCurrentEmployee().getCid());

                    // The token is added only when one is stored; otherwise the request goes
                    // without it.
                    String access_token = DataHelper.getStringSF(context, "access_token");
                    if (!TextUtils.isEmpty(access_token)) {
                        params.put("access_token", access_token);
                    }
                    params.put("uid", UserSession.getCurrentEmployee().getUid());

                    params.put("terminal", "Android");
                    params.put("version", String.valueOf("2.1.0"));

                    params.put("operate", "process_class_manager");
                    // Removed server-side labels are sent along, marked for deletion
                    List<Classify> sent = new ArrayList<>(classifies);
                    // Copying first keeps deleted labels out of classifies, which the adapter
                    // still displays. Current labels come first and deleted ones after.
                    sent.addAll(deletedClassifies);
                    params.put("datas", sent);

                    mPresenter.submitApply(headerMap, params);
                }
            }
        });
        add_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addEmptyClassify();
            }
        });
        top_title.setActivity(this);

        classify_lists.setHasFixedSize(true);
        classify_lists.setLayoutManager(new LinearLayoutManager(this));
        classify_lists.setNestedScrollingEnabled(false);

        initAdapter();
    }

    /**
     * Appends a label that carries only the employee's cid and an empty name. No id is set here,
     * and the delete handler treats an id of 0 as never saved. The blank name must be filled in
     * before the right button's check passes.
     */
    private void addEmptyClassify() {
        Classify classify = new Classify();
        classify.setCid(UserSession.getCurrentEmployee().getCid());
        classify.setName("");
        classifies.add(classify);
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        adapter = new ClassifyEditAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_view:

                        // A non-zero id marks a label that is already saved, so it is flagged and
                        // remembered for deletion. A label with id 0 is simply dropped from the
                        // list.
                        if (0 != classifies.get(position).getId()) {
                            classifies.get(position).setOt(1);
                            deletedClassifies.add(classifies.get(position));
                        }

                        // position indexes classifies directly because the adapter shows this same
                        // list. Removal comes after the record so that the right object is kept.
                        classifies.remove(position);
                        adapter.notifyDataSetChanged();
                        break;

                }
            }
        });

        // Passes the same list object, not a copy, so classifies and the displayed rows stay in
        // step.
        adapter.setNewData(classifies);
        classify_lists.setAdapter(adapter);
    }

    @Override
    public void updateItem(Object object, int CMD_Operation) {
        switch (CMD_Operation) {

            // On 489 the screen returns RESULT_OK with no data and finishes.
            case 489:

                // subscribeOn with the main-thread scheduler makes the emission and call run on
                // the main thread, where setResult and finish belong.
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // No result data is attached; the caller receives only RESULT_OK.
                                setResult(RESULT_OK, null);
                                killMyself();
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
    public RxPermissions getRxPermissions() {
        // This screen supplies no RxPermissions object.
        return null;
    }

    @Override
    public void showLoading() {

        // Posts to the main thread through observeOn so the inherited loading dialog can be shown
        // whichever thread calls this.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        show((Integer) o);
                    }

                    public void show(Integer o) {
                        ProcessClassifyActivity.this.loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {

        // Uses the same main-thread hop as showLoading, but dismisses the dialog.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        hide((Integer) o);
                    }

                    public void hide(Integer o) {
                        ProcessClassifyActivity.this.loading.dismiss();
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
        DaggerProcessComponent
                .builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }
}
