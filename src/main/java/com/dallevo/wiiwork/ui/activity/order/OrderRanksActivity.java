/*
 * Shows a paged ranking of orders for one period, user and department. initData reads the filters
 * from the launching intent, setupAdapter picks the ranking kind from the title and installs the
 * adapter and paginator, and requestRanks builds the map that the presenter sends. Results come
 * back through renderData with request type 433 and are appended by handleRanks, which also
 * decides from the page size whether more pages exist. The paginator callbacks and the response
 * handler share page, loading and hasNoMore, and onLoadMore increments page before each further
 * request.
 */
package com.dallevo.wiiwork.ui.activity.order;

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
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.CusRankBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.OrderRankAdapter;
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

public class OrderRanksActivity extends WEActivity<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.rank_List)
    RecyclerView rank_List;

    @BindView(R.id.title)
    TopBarView  top_title;
    private OrderRankAdapter                 rankAdapter;
    /**
     * Backing list handed to rankAdapter through setNewData, so handleRanks changes it in place
     * and then notifies the adapter.
     */
    private List<CusRankBean> rankList        = new ArrayList<>();
    private Paginate                          mPaginate;
    private String title;
    private String monthType;
    /**
     * These "0" defaults are overwritten in initData by getStringExtra, which gives null for a
     * missing extra; requestRanks sends "0" again whenever uid or did is null or empty.
     */
    private String uid = "0";
    private String did = "0";
    /**
     * The start and end times are sent only when isCustom is nonzero; otherwise monthType is sent
     * instead.
     */
    private String startTime ="0";
    private String endTime ="0";
    private int isCustom =0;
    private int rankType;
    private boolean loading;
    /**
     * Page numbers start at 1, and a response while page is 1 replaces the list instead of
     * extending it.
     */
    private int page = 1;
    /**
     * Starts true so the paginator does not ask for more before the first response arrives;
     * handleRanks resets it from each page's size.
     */
    private boolean hasNoMore = true;

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * The paginator reads this flag through isLoading. It is set here and when a page is
     * requested, and cleared in hideEmptyView.
     */
    @Override
    public void onRefreshComplete() {
        loading=true;
    }

    @Override
    public void hideEmptyView() {
        loading=false;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void renderData(Object data,int reqType) {
        switch (reqType){
            // ranking result
            case 433:
                // Passes the response to handleRanks through a one-item Observable subscribed on
                // the main thread, where the list and adapter are updated.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleRanks);
                break;
        }
    }

    private void handleRanks(Object data) {
        // A null result leaves the list and adapter untouched.
        ResponCustomerRank result= (ResponCustomerRank) UserSession.parseResponse(data);
        if (result!=null){
            // On the first page the old rows are cleared first, so a fresh request replaces the
            // ranking rather than adding to it.
            if(page==1){
               rankList.clear();
                if(result.getList().size()==0) {
                    rankAdapter.setEmptyView(nullview);
                }
            }
            // A page with fewer than 10 rows is taken as the last one. For example, 10 rows keep
            // hasNoMore false and let the paginator ask for page 2, while 7 rows stop paging. When
            // the total is an exact multiple of 10, one more request returns an empty page.
            if(result.getList().size()<10){
                hasNoMore=true;
            }else{
                hasNoMore=false;
            }
           rankList.addAll(result.getList());

            rankAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderComponent.builder()
                .appComponent(appComponent).orderModule(new OrderModule(this)).build().inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_customer_list, null, false);
    }

    @Override
    protected void initData() {
        title=getIntent().getStringExtra("title");
        uid=getIntent().getStringExtra("v_uid");
        did=getIntent().getStringExtra("v_did");
        startTime=getIntent().getStringExtra("start");
        endTime=getIntent().getStringExtra("end");
        isCustom= getIntent().getIntExtra("is_custom",0);
        monthType= getIntent().getStringExtra("monthType");
        // Precondition: the intent must carry "title", because it is compared with equals here, in
        // setupAdapter and in requestRanks.
        top_title.mTvTitle.setText(title);
        top_title.setActivity(this);
        rank_List.setHasFixedSize(true);
        rank_List.setNestedScrollingEnabled(false);
        rank_List.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter();
        requestRanks(true);
    }

    /**
     * The title text picks rankType 1 or 2 for the two known rankings, and 3 for any other title.
     * requestRanks maps the same two titles to the request's type field, so the two branches must
     * stay in step.
     */
    private void setupAdapter() {
        //rankType是标题对应的下标
        if (title.equals("签单量排行")) {
            rankType = 1;
        } else if (title.equals("签单金额排行")) {
            rankType = 2;
        } else {
            rankType = 3;
        }
        rankAdapter = new OrderRankAdapter(rankType);
        rankAdapter.setNewData(rankList);
        rank_List.setAdapter(rankAdapter);
        setupPaginate();
    }

    private void requestRanks(boolean clear) {
        Map<String ,String> map=new HashMap<>();
        map.put("operate","orderRank");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());

        // An isCustom of 0 sends a preset month; any other value sends explicit begin and end
        // times instead.
        if(isCustom ==0){
            map.put("month",monthType);
        }else{
            map.put("begin_time",startTime);
            map.put("end_time",endTime);

        }

        if (title.equals("签单量排行")) {
            map.put("type",  "order_num");
        }else if (title.equals("签单金额排行")) {
            map.put("type", "deal_amount");
        } else {
            map.put("type", "rate");

        }

        // For later pages this value has already been incremented by onLoadMore.
        map.put("page",String.valueOf(page));

        if (!TextUtils.isEmpty(uid)) {
            map.put("v_uid", uid);
        } else {
            map.put("v_uid","0");
        }

        if (!TextUtils.isEmpty(did)) {
            map.put("v_did", did);
        } else {
            map.put("v_did","0");
        }
        // clear is true only for the first request from initData; requests from the paginator pass
        // false.
        mPresenter.loadCustomerRank(map,clear);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPaginate=null;
    }



    private void setupPaginate() {
        if (mPaginate==null){

            Paginate.Callbacks callbacks=new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // loading is set before the request so the paginator does not trigger again
                    // while this page is in flight.
                    loading=true;
                    page++;
                    requestRanks(false);

                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return hasNoMore;
                }
            };
            // A threshold of 0 asks for more only when the last row comes into view.
            mPaginate=Paginate.with(rank_List,callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            mPaginate.setHasMoreDataToLoad(false);
        }
    }
}
