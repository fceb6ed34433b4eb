/*
 * Shows a paged ranking of customers in a RecyclerView, asking the presenter for one page at a
 * time and appending each page as it arrives. initData reads the filter extras from the launching
 * Intent, builds the adapter over the shared rankBeans list, sets up Paginate and sends the first
 * request. renderData passes results tagged 433 to onRankLoaded, which commits requestedPage into
 * page, clears the list on page 1 and sets lastPage from the page size. Paginate polls isLoading
 * and lastPage, and isLoading is set by scrollToTop and cleared by hideEmptyView, so those
 * presenter callbacks gate further load-more requests.
 */
package com.dallevo.wiiwork.ui.activity.customer;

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
import com.dallevo.wiiwork.mvp.modle.entity.CusRankBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.CusRankAdapter;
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

public class CustomerRanksActivity extends WEActivity<CustomerPresenter> implements  CustomerContract.View{
    @BindView(R.id.title)
    TopBarView top_title;//头部

    @BindView(R.id.rank_List)
    RecyclerView rank_List;
    private CusRankAdapter adapter;
    /**
     * Handed to the adapter in initAdapter and then changed in place, with notifyDataSetChanged
     * called after each change.
     */
    private List<CusRankBean> rankBeans = new ArrayList<>();
    private String customerTitle;
    /**
     * The "0" defaults are overwritten in initData by getStringExtra, which gives null for an
     * absent extra; requestRankData sends "0" again for null or empty values.
     */
    private String vUid="0";
    private String vDid="0";
    private String startDate = "0";
    private String endDate = "0";
    /**
     * 0 sends the "month" parameter; any other value sends the begin_time/end_time range instead.
     */
    private int isCustom = 0;
    /**
     * page is the last page whose response arrived; requestedPage is the page being asked for, and
     * it only becomes page when a response parses.
     */
    private int page = 1;
    private int requestedPage = 1;
    /**
     * Returned to Paginate as hasLoadedAllItems; it stays true until a response brings 10 or more
     * rows.
     */
    private boolean lastPage = true;


    @Override
    public void renderData(Object message, int type) {
        switch (type) {
            // Only results tagged 433 are handled; every other type is ignored.
            case 433:
                // subscribeOn(AndroidSchedulers.mainThread()) makes onRankLoaded run on the main
                // thread, where the list and adapter may be touched.
                Observable.just(message)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRankLoaded);
                break;
        }
    }

    private void onRankLoaded(Object o){
        ResponCustomerRank responCustomerRank = (ResponCustomerRank) UserSession.parseResponse(o);
        // A null parse result leaves page, the list and lastPage as they were.
        if(responCustomerRank != null){
            page = requestedPage;
            // Page 1 replaces the list, and an empty first page shows the empty view; later pages
            // only append.
            if(page == 1){
                rankBeans.clear();
                if(responCustomerRank.getList().size() == 0){
                    adapter.setEmptyView(nullview);
                }
            }
            //不足10条说明已无更多数据
            if(responCustomerRank.getList().size() < 10){
                lastPage = true;
            }else{
                lastPage = false;
            }
            rankBeans.addAll(responCustomerRank.getList());
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Reported to Paginate so onLoadMore is not triggered while a request is running.
     */
    private boolean isLoading;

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
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void scrollToTop() {
        // Marks a load as running, which blocks further onLoadMore calls until hideEmptyView
        // clears it.
        isLoading = true;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void hideEmptyView() {
        // Clears the loading flag so Paginate may request the next page again.
        isLoading = false;
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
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

    private String monthType;
    @Override
    protected void initData() {
        // The title also picks the "type" parameter in requestRankData, so it must match the
        // expected text exactly.
        customerTitle = getIntent().getStringExtra("title");
        vUid = getIntent().getStringExtra("v_uid");
        vDid = getIntent().getStringExtra("v_did");
        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");
        isCustom = getIntent().getIntExtra("is_custom",0);
        monthType = getIntent().getStringExtra("monthType");
        top_title.mTvTitle.setText(customerTitle);
        top_title.setActivity(this);
        rank_List.setHasFixedSize(true);
        rank_List.setNestedScrollingEnabled(false);
        rank_List.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // First request goes out with requestedPage still at 1 and isFirst true.
        requestRankData(true);
    }

    private void initAdapter(){
        adapter  = new CusRankAdapter();
        adapter.setNewData(rankBeans);
        rank_List.setAdapter(adapter);
        // Paginate is built only after rank_List has its adapter, since it works with the list's
        // current adapter.
        initPaginate();
    }
    private void requestRankData(boolean isFirst){
        //请求参数
        Map<String, String> requestTokenParams = new HashMap<String, String>();
        requestTokenParams.put("operate", "customerRank");
        requestTokenParams.put("cid", UserSession.getCurrentEmployee().getCid());
        requestTokenParams.put("uid", UserSession.getCurrentEmployee().getUid());
        // Either the month filter or the custom date range is sent, never both.
        if(isCustom == 0){
            requestTokenParams.put("month", monthType);
        }else{
            requestTokenParams.put("begin_time", startDate);
            requestTokenParams.put("end_time", endDate);
        }
        // Only an exact match of this title sends "new_add"; any other title sends "total".
        if(customerTitle.equals("新增客户数排行")){
            requestTokenParams.put("type","new_add");
        }else{
            requestTokenParams.put("type","total");
        }
        // Page numbers start at 1. onLoadMore sets the next page before calling here, so the
        // second request sends "2".
        requestTokenParams.put("page", String.valueOf(requestedPage));


        // Null or empty viewer ids are sent as "0", so the key is always present.
        if (!TextUtils.isEmpty(vUid)) {
            requestTokenParams.put("v_uid", vUid);
        } else {
            requestTokenParams.put("v_uid", "0");
        }
        //验证DID
        if (!TextUtils.isEmpty(vDid)) {
            requestTokenParams.put("v_did", vDid);
        } else {
            requestTokenParams.put("v_did", "0");
        }

        mPresenter.getCustomerRank(requestTokenParams,isFirst);
    }
    private Paginate paginate;
    private void initPaginate() {
        // The null check keeps a single Paginate per activity, even if initPaginate runs again.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page advances only when a response arrives, so a failed request is
                    // retried on the same page.
                    requestedPage = page + 1;
                    requestRankData(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return lastPage;
                }
            };
            paginate = Paginate.with(rank_List, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the Paginate reference when the activity is destroyed.
        paginate = null;
    }
}
