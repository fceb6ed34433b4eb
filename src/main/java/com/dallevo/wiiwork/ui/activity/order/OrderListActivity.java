/*
 * Shows a paged list of orders fetched through OrderPresenter. Depending on the launching intent's
 * action, a tapped row either opens that order's details or is handed back to the caller. initData
 * sets up the RecyclerView and adapter, reads the action and filter extras, then requests page 1.
 * loadOrders turns the current page and filters into request parameters, and the presenter's reply
 * arrives in renderData, which passes it to handleOrdersResponse to merge into the orders list.
 * Paging is driven by a Paginate instance whose callbacks read the loading and loadedAll flags and
 * advance page before each further request.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrders;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.OrderListAdapter;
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

public class OrderListActivity extends WEActivity<OrderPresenter>
        implements OrderContract.View  {
    /**
     * Optional binding: the generated binder uses findOptionalViewAsType, so this stays null if
     * the layout has no view with this id.
     */
    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;
    /**
     * Same optional lookup as the title bar; this list shows one row per entry of orders.
     */
    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;


    private Context context;
    /**
     * Launching intent's action. "Show" and "Select" make the request filter by cus_id instead of
     * find_type and decide what a row tap does; null lists the employee's own orders.
     */
    private String action = "";
    private Paginate paginate;
    /**
     * Reported to Paginate through isLoading; onRefreshComplete sets it and hideEmptyView clears
     * it.
     */
    private boolean loading;
    /**
     * Set when a reply holds fewer than 10 orders; Paginate reads it through hasLoadedAllItems to
     * stop asking for more.
     */
    private boolean loadedAll;
    /**
     * Backing data for orderAdapter. handleOrdersResponse clears and appends to it in place, and
     * row taps index into it by adapter position.
     */
    public List<Order> orders = new ArrayList<>();

    private OrderListAdapter orderAdapter;
    /**
     * where, coor and state are sent only when non-empty; where and coor start empty and this
     * class never assigns them.
     */
    private String where = "";
    private String coor = "";
    private String state = "";
    private String customerId = "";
    /**
     * 1-based page number sent with each request. onLoadMore increments it before loading, and a
     * value of 1 makes the reply replace the list rather than extend it.
     */
    private int page = 1;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_list, null, false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("订单列表");
        top_title.setActivity(this);
        context = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built before the action is read, so this first call only creates the
        // adapter and pagination without touching the filters.
        initAdapter();
        action = getIntent().getAction();
        if (action != null) {
            customerId = getIntent().getStringExtra("CustomerId");
            // getStringExtra gives null for an absent extra; a null state is then skipped by the
            // TextUtils.isEmpty check in loadOrders.
            state = getIntent().getStringExtra("state");
        }
        // First request, for page 1, passes true to the presenter; later pages pass false.
        loadOrders(true);
    }

    /**
     * Creates the adapter, click handling and pagination only once; any later call just refreshes
     * the rows.
     */
    public void initAdapter() {
        if (orderAdapter == null) {
            orderAdapter = new OrderListAdapter();
            orderAdapter.setNewData(orders);
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The action is read again at tap time. Any action other than "Show" or
                    // "Select", including null, makes a tap do nothing.
                    action = getIntent().getAction();
                    if (action != null && action.equals("Show")) {
                        Intent intent = new Intent(context, OrderInformationActivity.class);
                        // position indexes orders directly because that list is what the adapter
                        // was given.
                        intent.putExtra("Order", orders.get(position));
                        startActivity(intent);
                    } else if (action != null && action.equals("Select")) {
                        Intent intent = new Intent();
                        intent.putExtra("Order", orders.get(position));
                        // The caller receives the chosen order under the "Order" extra.
                        setResult(RESULT_OK, intent);
                        killMyself();
                    }
                }
            });
            // Paginate wraps whatever adapter the RecyclerView already holds, so the adapter must
            // be set before initPaginate runs.
            recyclerView.setAdapter(orderAdapter);
            initPaginate();
        } else {
            orderAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds the request from the signed-in employee's cid and uid plus the current page and
     * filters. Example: action "Select" with CustomerId "42" on page 2 and no state sends cid,
     * uid, operate=ordersList, cus_id=42 and page=2. The flag goes to the presenter unchanged.
     */
    private void loadOrders(boolean bool) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("cid", UserSession.getCurrentEmployee().getCid());
        mapParam.put("uid", UserSession.getCurrentEmployee().getUid());
        mapParam.put("operate", "ordersList");
        if (action != null && (action.equals("Show") || action.equals("Select"))) {
            mapParam.put("cus_id", customerId);
        } else {
            mapParam.put("find_type", "my");
        }
        mapParam.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(state)) {
            mapParam.put("state", state);
        }
        if (!TextUtils.isEmpty(where)) {
            mapParam.put("where", where);
        }
        if (!TextUtils.isEmpty(coor)) {
            mapParam.put("coor", coor);
        }
        mPresenter.loadOrders(mapParam, bool);
    }

    @Override
    public void renderData(Object o, int type) {
        // Only reply type 528 is handled; any other type is ignored.
        switch (type){
            case 528:
                // subscribeOn the main thread makes just() emit there, so the handler changes the
                // list and adapter on the UI thread.
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleOrdersResponse);
                break;
        }

    }

    /**
     * Parses the raw reply; a null result leaves the list untouched.
     */
    private void handleOrdersResponse(Object data) {
        ResponOrders bean = (ResponOrders) UserSession.parseResponse(data);
        if (bean != null) {

            // Page 1 replaces the list, so a reload does not mix with old rows. An empty first
            // page also shows the empty view.
            if (page == 1) {
                orders.clear();
                if (bean.getList().size() == 0) {
                    orderAdapter.setEmptyView(nullview);
                }
            }
            orders.addAll(bean.getList());
            // Fewer than 10 results marks the last page. For example, page 3 returning 7 orders
            // sets loadedAll and turns off Paginate's loading row, while exactly 10 lets another
            // page be requested.
            loadedAll = bean.getList().size() < 10;
            orderAdapter.notifyDataSetChanged();
            if (bean.getList().size() < 10) {
                paginate.setHasMoreDataToLoad(false);
            }
        }
    }
    @Override
    public void onRefreshComplete() {
        loading = true;
    }
    @Override
    public void hideEmptyView() {
        loading = false;
    }


    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }
    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // observeOn moves the call to the main thread, where the title bar's right-hand button is
        // disabled while a request runs; hideLoading re-enables it the same way.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                      setRightEnabled((Integer)o);
                    }
                    public void setRightEnabled(Integer integer) {
                    
                        top_title.mTvRight.setEnabled(false);
                    
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                       setRightEnabled((Integer)o);
                    }
                    
                        public void setRightEnabled(Integer integer) {
                    
                            top_title.mTvRight.setEnabled(true);
                    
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
        DaggerOrderComponent
                .builder()
                .appComponent(appComponent)
                .orderModule(new OrderModule(this))
                .build()
                .inject(this);
    }

    /**
     * Built once and starts with no loading row. A threshold of 0 asks for more only when the last
     * row comes into view.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page must advance first because loadOrders reads it to build the request.
                    page++;
                    loadOrders(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            paginate = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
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
