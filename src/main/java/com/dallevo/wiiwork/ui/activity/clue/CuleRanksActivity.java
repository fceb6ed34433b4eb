/*
 * Shows a paged clue ranking for the filters passed in the intent. initData reads the filters,
 * builds the adapter and a Paginate helper on the list, and requests page 1. Responses of type 433
 * go to handleRankResponse, which replaces rankData on page 1 and appends to it on later pages.
 * Paginate's onLoadMore bumps page and requests again only while lastPage is false and loadingMore
 * reports no load in progress. onRefreshComplete sets loadingMore and hideEmptyView clears it.
 */
package com.dallevo.wiiwork.ui.activity.clue;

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
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.mvp.modle.entity.CusRankBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ClueRankingAdapter;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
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

public class CuleRanksActivity extends WEActivity<CluePresenter> implements ClueContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rank_List)
    RecyclerView rank_List;
    private ClueRankingAdapter rankAdapter;
    private List<CusRankBean> rankData = new ArrayList<>();
    private String title;
    /**
     * These "0" defaults are replaced in initData by intent extras, which are null when absent.
     * requestRank then sends "0" for an empty or null v_uid or v_did.
     */
    private String vUid = "0";
    private String vDid = "0";
    private String startTime = "0";
    private String endTime = "0";
    private int isCustom = 0;
    private String monthType;
    private Paginate paginate;
    private int page = 1;
    private boolean loadingMore;
    /**
     * Starts true so Paginate loads nothing before the first page has arrived.
     */
    private boolean lastPage = true;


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
    public void killMyself() {finish();}

    @Override
    public void renderData(Object object, int type) {
        switch (type) {
            case 433:{
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleRankResponse);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Parses the response as ResponCustomerRank, and a null result changes nothing. Ten items
     * counts as a full page: 10 items set lastPage false so scrolling asks for the next page,
     * while 7 items set it true. An empty first page shows the empty view, but an empty later page
     * only ends paging.
     */
    private void handleRankResponse(Object o) {
        ResponCustomerRank rank = (ResponCustomerRank)UserSession.parseResponse(o);
        if (rank != null) {
            if (page == 1) {
                rankData.clear();
                if (rank.getList().size() == 0) {
                    rankAdapter.setEmptyView(nullview);
                }
            }
            // a page with fewer than 10 items is the last one
            if (rank.getList().size() < 10) {
                lastPage = true;
            } else {
                lastPage = false;
            }
            rankData.addAll(rank.getList());
            rankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * loadingMore stays true from here until hideEmptyView, which keeps Paginate from firing
     * onLoadMore during a request.
     */
    @Override
    public void onRefreshComplete() {
        loadingMore = true;
    }

    @Override
    public void hideEmptyView() {
        loadingMore = false;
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
        DaggerClueComponent.builder().appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build().inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_customer_list, null, false);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        vUid = getIntent().getStringExtra("v_uid");
        vDid = getIntent().getStringExtra("v_did");
        startTime = getIntent().getStringExtra("start");
        endTime = getIntent().getStringExtra("end");
        isCustom = getIntent().getIntExtra("is_custom",0);
        monthType = getIntent().getStringExtra("monthType");
        top_title.mTvTitle.setText(title);
        top_title.setActivity(this);
        rank_List.setHasFixedSize(true);
        rank_List.setNestedScrollingEnabled(false);
        rank_List.setLayoutManager(new LinearLayoutManager(this));
        initRankAdapter();
        requestRank(true);
    }

    private void initRankAdapter() {
        rankAdapter = new ClueRankingAdapter();
        rankAdapter.setNewData(rankData);
        rank_List.setAdapter(rankAdapter);
        initPaginate();
    }

    /**
     * Sends month when isCustom is 0, and begin_time and end_time otherwise. notLoadmore is true
     * for the first request from initData and false for pages requested by Paginate.
     */
    private void requestRank(boolean notLoadmore) {
        Map<String,String> optionMap = new HashMap<>();
        optionMap.put("operate","clueRank");
        optionMap.put("cid",UserSession.getCurrentEmployee().getCid());
        optionMap.put("uid",UserSession.getCurrentEmployee().getUid());
        if (isCustom == 0) {
            optionMap.put("month",monthType);
        } else {
            optionMap.put("begin_time",startTime);
            optionMap.put("end_time",endTime);
        }
        optionMap.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(vUid)) {
            optionMap.put("v_uid",vUid);
        } else {
            optionMap.put("v_uid","0");
        }
        if (!TextUtils.isEmpty(vDid)) {
            optionMap.put("v_did",vDid);
        } else {
            optionMap.put("v_did","0");
        }
        mPresenter.fetchCustomerRank(optionMap,notLoadmore);
    }

    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    page ++;
                    requestRank(false);
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return lastPage;
                }
            };
            // A threshold of 0 triggers loading only when the last item becomes visible.
            // setHasMoreDataToLoad(false) starts with no loading row shown.
            paginate = Paginate.with(rank_List,callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the Paginate reference once the activity is torn down; initPaginate builds one
        // only while the field is null.
        super.onDestroy();
        paginate = null;
    }
}
