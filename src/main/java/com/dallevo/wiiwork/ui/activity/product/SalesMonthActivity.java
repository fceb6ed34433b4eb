/*
 * Shows a list of this month's sales orders in a swipe-refresh recycler view. The rows come from
 * loadSampleData, which builds four identical fixed ProductMonth entries locally; no presenter
 * call fills them. setupAdapter attaches monthList to the adapter on first use, refreshes it
 * afterwards, and hides the list when it is empty. An activity result with request code 1 and
 * RESULT_OK clears and rebuilds the rows, and the top-bar right button opens
 * ProductManegenActivity.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.ProductMonth;
import com.dallevo.wiiwork.ui.adapter.ProductMonthAdapter;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 本月销量
 */
public class SalesMonthActivity extends WEActivity<ProductDataPresenter> implements ProductContract.ProductView {
    private Context context;
    private ProductMonthAdapter monthAdapter;
    /**
     * Handed to the adapter directly, so clearing it or adding to it changes what the adapter
     * shows after a notify.
     */
    public  List<ProductMonth> monthList = new ArrayList<>();

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    @BindView(R.id.title)
    TopBarView top_title;

    private String startDate;
    private String endDate;
    private String orderNo;
    private String customerName;
    private String remark;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_sales_month, null, false);
    }

    @Override
    protected void initData() {

        context = this;

        // The title bar is made visible before its text and click listener are set.
        top_title.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("本月销量");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductManegenActivity.class);
                startActivity(intent);
            }
        });
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Fills the list and, at its end, sets up the adapter, so no separate setupAdapter call is
        // needed here.
        loadSampleData();

    }

    /**
     * Appends four entries without clearing first, so each call adds four more rows;
     * onActivityResult clears monthList before calling it to get a fresh list.
     */
    private  synchronized void loadSampleData(){
        ProductMonth monthMonth = new ProductMonth();
        monthMonth.setOrderPrice("￥500000.00");
        monthMonth.setOrderQuantity("15");
        monthMonth.setOrderNumber("AF479298998");
        monthMonth.setTime("2017-06-16");
        monthMonth.setCustomerName("示例客户甲");
        monthList.add(monthMonth);

        ProductMonth monthMonth2 = new ProductMonth();
        monthMonth2.setOrderPrice("￥500000.00");
        monthMonth2.setOrderQuantity("15");
        monthMonth2.setOrderNumber("AF479298998");
        monthMonth2.setTime("2017-06-16");
        monthMonth2.setCustomerName("示例客户甲");
        monthList.add(monthMonth2);

        ProductMonth monthMonth3 = new ProductMonth();
        monthMonth3.setOrderPrice("￥500000.00");
        monthMonth3.setOrderQuantity("15");
        monthMonth3.setOrderNumber("AF479298998");
        monthMonth3.setTime("2017-06-16");
        monthMonth3.setCustomerName("示例客户甲");
        monthList.add(monthMonth3);

        ProductMonth monthMonth4 = new ProductMonth();
        monthMonth4.setOrderPrice("￥500000.00");
        monthMonth4.setOrderQuantity("15");
        monthMonth4.setOrderNumber("AF479298998");
        monthMonth4.setTime("2017-06-16");
        monthMonth4.setCustomerName("示例客户甲");
        monthList.add(monthMonth4);
        // Runs once the rows exist, which also decides whether the list is shown.
        setupAdapter();

    }

    /**
     * The first call builds the adapter over monthList and later calls only redraw it. Either way
     * the list is hidden when empty and shown otherwise; after a clear it stays GONE until rows
     * are added and this runs again.
     */
    public void setupAdapter() {
        if (monthAdapter == null) {
            monthAdapter = new ProductMonthAdapter(context, R.layout.item_sales_month, monthList);
            swipeRecyclerView.setAdapter(monthAdapter);
        } else {
            monthAdapter.notifyDataSetChanged();
        }
        if (monthList.size() == 0) {
            swipeRecyclerView.setVisibility(View.GONE);
        } else {
            swipeRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only request code 1 is handled, and only with RESULT_OK; any other result leaves the
            // list as it was.
            case 1:
                if (resultCode == RESULT_OK) {
                    monthList.clear();
                    // Redrawing the now-empty list hides it; loadSampleData then refills four rows
                    // and shows it again.
                    setupAdapter();
                    loadSampleData();
                }
                break;
        }

    }

    @Override
    public void updateItem(Object t, int index) {

    }

    @Override
    public void showLoading() {
        // Observed on the main thread so the loading dialog is shown on the UI thread whichever
        // thread the presenter calls from.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        showLoadingIndicator(integer);
                    }

                    private void showLoadingIndicator(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, dismissing the dialog instead.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        hideLoadingIndicator(integer);
                    }

                    private void hideLoadingIndicator(Integer integer) {
                        loading.dismiss();
                    }
                });

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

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
        // Builds the component that injects the presenter. ProductModule is given this activity.
        DaggerProductComponent
                .builder()
                .appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter defaultAdapter) {

    }


}
