/*
 * Shows a paged list of orders fetched through the injected OrderPresenter, and reacts to taps
 * according to the launching intent's action. initData reads the intent extras, wires the title
 * bar's add button and the RecyclerView, then requests page 1. renderData receives the presenter's
 * result codes and refills or extends the shared orders list that the adapter draws from. Paging
 * runs through Paginate: its onLoadMore raises page and calls loadOrders again, while the loading
 * and loadedAll flags, set by onRefreshComplete, hideEmptyView and renderData, tell it when to
 * wait or stop. With action "Show" a tap opens the order's details; with "Select" it returns the
 * order as the result.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrders;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.order.PlaceOrderActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomOrderListAdapter;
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

public class CustomOrderListActivity extends WEActivity<OrderPresenter> implements OrderContract.View {
    /**
     * Title bar whose right-hand text is the add button and whose title shows the loaded order
     * count.
     */
    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;
    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    /**
     * Created once by setupAdapter; later calls to setupAdapter only ask it to redraw.
     */
    private CustomOrderListAdapter orderAdapter;
    private Context context;
    /**
     * Backing list handed to the adapter with setNewData, so changes here appear once
     * notifyDataSetChanged runs; renderData clears it for page 1 and appends for later pages.
     */
    public List<Order> orders = new ArrayList<>();
    private String sortName = "";
    private String sortType = "";
    private String state = "";
    /**
     * Intent action: null means no customer filter is sent and taps do nothing; "Show" and
     * "Select" pick the tap behaviour.
     */
    private String action = "";
    /**
     * Sent as cus_id only for "Show" or "Select", and copied into the Customer handed to
     * PlaceOrderActivity.
     */
    private String customerId;
    private String customerName = "";
    /**
     * 1-based page number sent with each request; onLoadMore raises it before loading, and
     * renderData treats page 1 as a fresh list.
     */
    private int page = 1;
    /**
     * Default filter sent as find_type unless the intent supplies its own.
     */
    private String findType = "enabled";
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_list, null, false);
    }
    @Override
    protected void initData() {
        // The default is replaced only when the extra is present, so a missing extra keeps
        // "enabled".
        if (getIntent().getStringExtra("find_type") != null) {
            findType = getIntent().getStringExtra("find_type");
        }
        context = this;
        top_title.mTvRight.setText("添加");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // customerId and customerName are read at click time, so they carry the values
                // initData assigns further down.
                Intent intent = new Intent(context, PlaceOrderActivity.class);
                Customer customer = new Customer();
                customer.setCustomer(customerName);
                customer.setId(customerId);
                intent.putExtra("Customer",customer);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter and paginator are attached before the first request, so the first result has
        // a list to land in.
        setupAdapter();
        action = getIntent().getAction();
        // Customer extras are read only when an action is set; otherwise customerId stays null and
        // customerName stays empty.
        if (action != null) {
            customerId = getIntent().getStringExtra("CustomerId");
            customerName = getIntent().getStringExtra("CustomerName");
            state = getIntent().getStringExtra("state");
        }
        // First request, with page still 1 and isRefresh true.
        loadOrders(true);
    }

    public void setupAdapter(){
        if (orderAdapter == null){
            orderAdapter = new CustomOrderListAdapter();
            orderAdapter.setNewData(orders);
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The action is read from the intent again on each tap; position indexes
                    // orders directly because the adapter shows that same list.
                    action = getIntent().getAction();
                    if (action != null && action.equals("Show")) {
                        Intent intent = new Intent(context, OrderInformationActivity.class);
                        intent.putExtra("Order", orders.get(position));
                        startActivity(intent);
                    } else if (action != null && action.equals("Select")) {
                        Intent intent = new Intent();
                        intent.putExtra("Order", orders.get(position));
                        setResult(Activity.RESULT_OK, intent);
                        killMyself();
                    }
                }
            });
            recyclerView.setAdapter(orderAdapter);
            setupPaginate();
        } else {
            orderAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Builds the request from the current employee's cid and uid plus the filter and page, then
     * passes isRefresh on to the presenter; for example, action "Show" on page 2 sends cus_id with
     * page "2".
     */
    private void loadOrders(boolean isRefresh){
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "ordersList");
        params.put("find_type", findType);
        if (action != null){
            if (action.equals("Show") || action.equals("Select")){
                params.put("cus_id",customerId);
            }
        }
        params.put("page", String.valueOf(page));
        mPresenter.loadOrders(params,isRefresh);
    }

    /**
     * Only result codes 404 and 528 are handled; any other code is ignored.
     */
    @Override
    public void renderData(Object response, int type) {
        switch (type)
        {
            case 404:
                Observable.just(response)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                top_title.mTvTitle.setText("订单");
                                UiUtils.SnackbarText("您暂时没有访问CRM权限，请向CRM管理员申请");

                            }
                        });
                break;
            case 528:
                Observable.just(response)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null parse result changes nothing in the list, but the title
                                // is still refreshed below.
                                ResponOrders responOrders = UserSession.parseResponse(response);
                                if (responOrders != null) {
                                    // Page 1 replaces the list, and an empty first page shows
                                    // nullview in the adapter.
                                    if (page == 1){
                                        orders.clear();
                                        if (responOrders.getList().size() == 0){
                                            orderAdapter.setEmptyView(nullview);
                                        }
                                    }
                                    orders.addAll(responOrders.getList());
                                    // A page shorter than 10 rows ends paging: 10 rows leave
                                    // loadedAll false, while 7 rows set it true and also tell the
                                    // paginator there is no more data.
                                    loadedAll = responOrders.getList().size() < 10;
                                    orderAdapter.notifyDataSetChanged();
                                    if (responOrders.getList().size() < 10){
                                        paginator.setHasMoreDataToLoad(false);
                                    }
                                }
                                // Count of all pages loaded so far, e.g. pages of 10 and 3 rows
                                // give "订单(23)".
                                top_title.mTvTitle.setText("订单(" + orders.size() + ")");
                            }
                        });
                break;
        }
    }

    /**
     * Sets the flag that Paginate's isLoading reads, so no further page is requested while it is
     * true.
     */
    @Override
    public void onRefreshComplete() {
        loading = true;
    }

    /**
     * Clears that flag, letting Paginate ask for the next page.
     */
    @Override
    public void hideEmptyView() {
        loading = false;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * The add button is disabled while a request runs and re-enabled by hideLoading.
     */
    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        top_title.mTvRight.setEnabled(false);
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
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
        // Injects mPresenter, giving OrderModule this activity as its view.
        DaggerOrderComponent.builder()
                .appComponent(appComponent)
                .orderModule(new OrderModule(this))
                .build().inject(this);
    }
    private boolean loading;
    private boolean loadedAll;
    private Paginate paginator;

    /**
     * Built only once. A threshold of 0 asks for more only when the last row shows.
     * hasLoadedAllItems reports the end once a short page has come back.
     */
    private void setupPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page is raised before the request, so after page 1 the next call sends
                    // page "2".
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
            // Threshold 0 asks for more only when the last row is reached.
            paginator = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Starts with Paginate's more-data row turned off.
            paginator.setHasMoreDataToLoad(false);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference means a later setupPaginate call would build a new paginator.
        paginator = null;
    }
}
