/*
 * Lets the user tick entries from an Option list passed in as the extra "Options", in
 * single-select or multi-select mode depending on "isMultiSelect". Taps on an item's productName
 * child flip the getChecked flags (1 selected, 0 not) in place on the shared options list, and the
 * adapter redraws that list. The confirm button refuses to finish until at least one option is
 * ticked. It then returns the full list and the unchanged "TAG" extra with RESULT_OK.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.Option;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.SingleTextAdapter;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectItemActivity extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * The list is filled once in initData and then given to the adapter by reference, so checked
     * flags changed here are exactly what the adapter shows and what confirm returns.
     */
    public List<Option> options = new ArrayList<>();
    private Context context;
    private boolean multiSelect = false;//默认为单选
    private String tag;
    private SingleTextAdapter adapter;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_item, null, false);
    }

    @Override
    protected void initData() {
        context=this;
        // A missing extra leaves options empty; the extra is read a second time to copy its items.
        if((List<Option>) getIntent().getSerializableExtra("Options")!=null){
            options.addAll((List<Option>) getIntent().getSerializableExtra("Options"));
        }
        // The tag is never read here; it is only returned with the result.
        tag= getIntent().getStringExtra("TAG");
        multiSelect = getIntent().getBooleanExtra("isMultiSelect", false);//是否为多选
        top_title.mTvTitle.setText("选择");
        top_title.mTvRight.setText("确定");
        top_title.setActivity(this);

        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tip becomes true if any option has checked == 1; for flags [0,1,0] it is true,
                // and for [0,0,0] the snackbar appears and the screen stays open.
                boolean tip = false;
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).getChecked() == 1) {
                        tip = true;
                    }
                }
                if (tip) {
                    Intent intent = new Intent();
                    // Every option is returned, not just the ticked ones, so the caller has to
                    // filter on getChecked() == 1.
                    intent.putExtra("Options", (Serializable) options);
                    intent.putExtra("TAG", tag);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    UiUtils.SnackbarText("请至少选择一个选项");
                }
            }
        });

        setupAdapter();
    }

    public void setupAdapter() {
        // The first call creates the adapter and wires the click handling; any later call only
        // redraws the existing list.
        if (adapter == null) {
            adapter = new SingleTextAdapter();
            adapter.setNewData(options);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                    // Only child clicks on productName change state; clicks on other child ids do
                    // nothing.
                    switch (view.getId()) {
                        case R.id.productName:
                            // In single mode the tapped item toggles and all others are cleared.
                            // With [1,0,0], a tap on index 2 gives [0,0,1], and a tap on index 0
                            // gives [0,0,0], so deselecting is possible.
                            if (!multiSelect) {
                                //单选：切换当前项的选中状态，其余项取消选中
                                for (int i = 0; i < options.size(); i++) {
                                    if (i == position) {
                                        if (options.get(i).getChecked() == 1) {
                                            options.get(position).setChecked(0);
                                        } else {
                                            options.get(position).setChecked(1);
                                        }
                                    } else {
                                        options.get(i).setChecked(0);
                                    }
                                }
                            } else {
                                // Multi mode toggles only the tapped item: [1,0,1] with index 1
                                // tapped becomes [1,1,1].
                                if (options.get(position).getChecked() == 1) {
                                    options.get(position).setChecked(0);
                                } else {
                                    options.get(position).setChecked(1);
                                }
                            }adapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object o, int flag) {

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

    }

    @Override
    public void hideLoading() {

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
        DaggerProcessComponent.builder().appComponent(appComponent).processModule(new ProcessModule(this)).build().inject(this);
    }
}
