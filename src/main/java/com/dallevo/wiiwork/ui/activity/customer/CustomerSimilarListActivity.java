/*
 * Lists the similar customers passed in the "CustomerSimilars" Intent extra and lets the user go
 * on with creating a customer. The list is read once in initData and handed to
 * SimilarCustomerAdapter; nothing is requested through the presenter. The right title-bar button
 * finishes the screen with RESULT_OK and an empty Intent. Most View callbacks are empty or only
 * log.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerSimilar;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.SimilarCustomerAdapter;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class CustomerSimilarListActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View{
    @BindView(R.id.title)
    TopBarView top_title;//头部

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private SimilarCustomerAdapter adapter;

    /**
     * Replaced in initData by the list from the Intent, and becomes null if that extra is absent.
     */
    private List<CustomerSimilar> similarList = new ArrayList<>();

    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_customer_similar, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        // The cast is unchecked, so elements that are not CustomerSimilar fail only when the
        // adapter reads them.
        similarList = (List<CustomerSimilar>)getIntent().getSerializableExtra("CustomerSimilars");

        top_title.mTvTitle.setText("相似客户");
        top_title.mTvRight.setText("继续创建");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK, intent);
                killMyself();
            }
        });
        top_title.setActivity(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    private void initAdapter(){
        adapter  = new SimilarCustomerAdapter();
        // The list is set once and never refreshed, since renderData ignores every result.
        adapter.setNewData(similarList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCustomerComponent.builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void renderData(Object message, int type) {

    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // Loading calls are only logged; no indicator is shown.
        Timber.tag(TAG).d("showLoading");
    }

    @Override
    public void hideLoading() {
        Timber.tag(TAG).d("hideLoading");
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
