/*
 * Shows a paged ranking list of customer follow-ups, either conversation follow-ups or site
 * visits, depending on the title passed in the intent. initData reads the query parameters, sets
 * up the RecyclerView, adapter and Paginate, then asks the presenter for the first page. Responses
 * arrive through renderData with code 433; each one is parsed and appended to rankBeans, which the
 * adapter displays. Paginate asks for the next page when the bottom of the list is reached.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.CusRankBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomerRankAdapter;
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

/**
 * 排行榜列表
 */
public class FollowRanksActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rank_List)
    RecyclerView rank_List;
    private CustomerRankAdapter adapter;
    private List<CusRankBean> rankBeans = new ArrayList<>();
    /**
     * page is the last page whose data arrived; requestedPage is the page sent in the next
     * request.
     */
    private int page = 1;
    private int requestedPage = 1;
    private boolean loading;//是否加载数据中
    /**
     * Starts true, so Paginate asks for no more pages until the first response shows a full page.
     */
    private boolean reachedEnd = true;//是否加载完所有数据
    private Paginate paginate;
    private String monthType;
    private String title;

    //会话跟进  type=1  现场拜访  type=2
    private int rankType;
    private String viewUid = "0", viewDid = "0";//查看人的id, 查看人的部门id 默认是0
    private String startDate = "0", endDate = "0";//查看的开始时间和结束时间
    /**
     * Chooses the date filter in requestRanks: 0 sends month, and anything else sends begin_time
     * and end_time.
     */
    private int isCustom = 0;//0 按月份查询，否则按开始和结束时间查询


    @Override
    public void renderData(Object o, int what) {

        switch (what) {
            case 433:
                // Only code 433 is handled; it carries the rank response.
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRanksLoaded);
                break;
            default:
                break;
        }
    }

    void onRanksLoaded(Object response) {

        // When parsing yields null, page, the list and reachedEnd all stay as they were.
        ResponCustomerRank data = (ResponCustomerRank) UserSession.parseResponse(response);
        if (data != null) {
            page = requestedPage;
            if (page == 1) { //刷新页面，手动刷新，第一次加载
                rankBeans.clear();

                // An empty first page shows the adapter's empty view instead of a blank list.
                if (data.getList().size() == 0) { //每一个adapter控制的是一个ItemView 所以 设置一个 空布局的 Layout
                    adapter.setEmptyView(nullview);
                }
            }

            // A page with fewer than 10 entries is taken as the last one; e.g. 10 entries lets
            // another page be requested, while 7 stops paging.
            if (data.getList().size() < 10) {
                reachedEnd = true;
            } else {
                reachedEnd = false;
            }
            //上拉加载 多页进行叠加放进到list中
            rankBeans.addAll(data.getList());
            adapter.notifyDataSetChanged();
        }
    }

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



    /**
     * These two callbacks set the loading flag that isLoading reports to Paginate, so no further
     * page is requested while it is true.
     */
    @Override
    public void scrollToTop() {
        this.loading = true;
    }

    @Override
    public void hideEmptyView() {
        this.loading = false;
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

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
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_customer_list, null, false);
    }

    @Override
    protected void initData() {

        title = getIntent().getStringExtra("title");
        viewUid = getIntent().getStringExtra("v_uid");
        viewDid = getIntent().getStringExtra("v_did");
        // Extras missing from the intent leave these fields null; requestRanks sends "0" in place
        // of an empty viewer or department id.
        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");
        isCustom = getIntent().getIntExtra("is_custom",0);
        monthType = getIntent().getStringExtra("monthType");//排行查询的月份

        top_title.mTvTitle.setText(title);
        top_title.setActivity(this);
        rank_List.setHasFixedSize(true);
        rank_List.setNestedScrollingEnabled(false);
        rank_List.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter();
        requestRanks(true);
    }

    private void setupAdapter() {

        // The title decides the rank type: the site-visit ranking title gives 2 and any other
        // title gives 1, matching the type that requestRanks sends.
        if (title.equals("现场拜访排行")) {
            rankType = 2;
        } else {
            rankType = 1;
        }

        adapter = new CustomerRankAdapter(rankType);
        adapter.setNewData(rankBeans);
        rank_List.setAdapter(adapter);
        initPaginate();

    }

    private void requestRanks(boolean showRefresh) {

        // Builds the customerFollowRank request for the current company and user; each call sends
        // requestedPage, so page 1 on the first load and page + 1 after onLoadMore.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "customerFollowRank");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());

        if (isCustom == 0) {
            map.put("month", monthType);
        } else {
            map.put("begin_time", startDate);
            map.put("end_time", endDate);
        }

        if (title.equals("现场拜访排行")) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("page", String.valueOf(requestedPage));
        if (!TextUtils.isEmpty(viewUid)) {
            map.put("v_uid", viewUid);
        } else {
            map.put("v_uid", "0");
        }

        if (!TextUtils.isEmpty(viewDid)) {
            map.put("v_did", viewDid);
        } else {
            map.put("v_did", "0");
        }

        // showRefresh is true only for the first request from initData; paging requests pass
        // false.
        mPresenter.getCustomerRank(map, showRefresh);
    }

    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page advances only when a response arrives, so a failed request is retried
                    // on the same page. It is never reset, so page 1 occurs only on the first load.
                    requestedPage = page + 1;
                    requestRanks(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return reachedEnd;
                }
            };

            // A threshold of 0 triggers onLoadMore only once the last item comes into view;
            // setHasMoreDataToLoad(false) starts the list without the loading row.
            paginate = Paginate.with(rank_List, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.paginate = null;

    }

}
