/*
 * Shows a list of options passed in the "Options" extra and returns the one tapped. initData
 * copies the options into options, reads the "TAG" string and the "isMultiSelect" flag, and sets
 * up the list. A row tap puts the option at that position and the unchanged tag into the result
 * with RESULT_OK, then closes. No data is loaded through the presenter, so renderData does
 * nothing.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.SelectTagAdapter;
import com.dallevo.wiiwork.widget.TopBarView;
import com.tbruyelle.rxpermissions.RxPermissions;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择取值
 */
public class SelectTagActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    RecyclerView list;
    private Context context;
    private SelectTagAdapter adapter;
    /**
     * Filled once from the intent; it stays empty when no "Options" extra is given, which shows an
     * empty list.
     */
    public List<AttrTags> options = new ArrayList<>();
    //是否允许多选
    private boolean multiSelect = false;
    /**
     * Received under "TAG" and sent back unchanged under the same key, together with the chosen
     * option.
     */
    private String tag;

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_item, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        context = this;
        // The extra is read twice, once to test it for null and once to copy its items.
        if (getIntent().getSerializableExtra("Options")!=null)
            options.addAll((List<AttrTags>) getIntent().getSerializableExtra("Options"));
        tag = getIntent().getStringExtra("TAG");
        multiSelect = getIntent().getBooleanExtra("isMultiSelect", false);
        top_title.mTvTitle.setText("选择");
        top_title.setActivity(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        setupAdapter();
    }

    public void setupAdapter() {
        // The first call creates the adapter, sets its data and click handler and attaches it. Any
        // later call only redraws, so changes made to options after setup show on the next call.
        if (adapter == null) {
            adapter = new SelectTagAdapter();
            adapter.setNewData(options);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // The tapped position indexes options directly; one tap ends the activity with
                    // that single option.
                    intent.putExtra("Options",options.get(position));
                    intent.putExtra("TAG",tag);
                    setResult(RESULT_OK, intent);
                    killMyself();
                }
            });
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderData(Object t, int operate) {

    }

    @Override
    public void scrollToTop() {
    }

    @Override
    public void hideEmptyView() {
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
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


}
