/*
 * Shows a paged product ranking, with the ranking type, category, period and title taken from the
 * launching intent's extras. initData reads the extras, builds the adapter and the paginator, and
 * requests page 1 at once. requestRanks sends the filters to the presenter, which answers through
 * updateItem with handler code 594 and through the load-more callbacks. page, isLoading and
 * isLastPage are shared by the paginator callbacks and handleRankList: the paginator raises page
 * and requests more rows, and the handler decides whether more pages exist.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductRank;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProductRankingAdapter;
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

public class ProductRanksActivity extends WEActivity<ProductDataPresenter> implements ProductContract.ProductView {

    @BindView(R.id.title)
    TopBarView top_title;

    private ProductRankingAdapter adapter;

    /**
     * Rows shown by the adapter; cleared when page 1 arrives and extended by each later page.
     */
    private List<ResponProductAnalysis.SalesBean> salesList = new ArrayList<>();

    @BindView(R.id.rank_List)
    RecyclerView rank_List;

    private String rankType;

    private String title;

    /**
     * These defaults are overwritten in initData, where getStringExtra returns null for any extra
     * the intent lacks.
     */
    private String classId = "0";
    private String startDate = "0";
    private String endDate = "0";
    private String monthType;
    /**
     * 0 selects month mode, in which the month filter is sent; any other value sends the begin and
     * end dates.
     */
    private int isCustom = 0;

    private int page = 1;

    private boolean isLoading;

    private Paginate paginator;

    private boolean isLastPage = true;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void updateItem(Object data, int handlercode) {
        // Only handler code 594 is acted on; any other code is ignored.
        switch (handlercode) {
            case 594:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleRankList);

                break;
        }
    }

    void handleRankList(Object data) {
        // When parsing yields null, the list and isLastPage stay unchanged.
        ResponProductRank rank = (ResponProductRank) UserSession.parseResponse(data);
        if (rank != null) {

            if (page == 1) {
                salesList.clear();
                // The empty view is set only when page 1 comes back empty; an empty later page
                // changes nothing on screen.
                if (rank.getList().size() == 0) {
                    adapter.setEmptyView(nullview);
                }
            }
            // Fewer than 10 rows ends paging: 10 rows keep load-more open, while 3 rows stop it.
            if (rank.getList().size() < 10) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
            salesList.addAll(rank.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startLoadMore() {
        isLoading = true;
    }

    @Override
    public void endLoadMore() {
        isLoading = false;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerProductComponent.builder().appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_rank_list, null, false);
    }

    @Override
    protected void initData() {

        this.title = getIntent().getStringExtra("title");
        this.rankType = getIntent().getStringExtra("rankType");
        this.classId = getIntent().getStringExtra("class_id");
        this.startDate = getIntent().getStringExtra("start");
        this.endDate = getIntent().getStringExtra("end");
        // With no is_custom extra this defaults to 0, so month mode is used.
        this.isCustom = getIntent().getIntExtra("is_custom",0);
        this.monthType = getIntent().getStringExtra("monthType");

        top_title.mTvTitle.setText(title);
        top_title.setActivity(this);

        rank_List.setHasFixedSize(true);
        rank_List.setNestedScrollingEnabled(false);
        rank_List.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter();
        // The first page is requested at once, as a refresh.
        requestRanks(true);

    }

    private void setupAdapter(){
        // rankType must be non-null here, because equals is called on it; "sales" gives the
        // adapter false as its first argument and any other type gives true.
        if (rankType.equals("sales")) {
            adapter = new ProductRankingAdapter(false,1);
        }else {
            adapter = new ProductRankingAdapter(true,1);
        }
        adapter.setNewData(salesList);
        rank_List.setAdapter(adapter);
        // Called after the adapter is attached to rank_List.
        setupPaginator();
    }

    private void requestRanks(boolean isRefreash) {

        Map<String, String> map = new HashMap<>();

        map.put("operate", "productRank");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());

        // Example: with is_custom 0 only month is sent; with is_custom 1, begin_time and end_time
        // are sent instead, and month is left out.
        if (isCustom == 0) {
            map.put("month",monthType);
        }else {
            map.put("begin_time",startDate);
            map.put("end_time",endDate);
        }

        map.put("type", rankType);
        map.put("page",String.valueOf(page));

        // TextUtils.isEmpty also covers null, so a missing class_id extra is sent as "0".
        if (!TextUtils.isEmpty(classId)) {
            map.put("class_id", classId);
        } else {
            map.put("class_id", "0");
        }

        // isRefreash is true for the first load and false for each load-more.
        mPresenter.loadProductRank(map, isRefreash);

    }
    private void setupPaginator() {
        if (paginator == null) {

            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Example: from page 1 a load-more requests page 2, and handleRankList then
                    // appends those rows.
                    page++;
                    requestRanks(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return isLastPage;
                }
            };

            // A trigger threshold of 0 makes onLoadMore fire only when the last row comes into
            // view.
            paginator = Paginate.with(rank_List, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the paginator, which holds rank_List and the callbacks that reference this
        // activity.
        paginator = null;
    }
}
