/*
 * Lists customers on the same route, fetched page by page through the presenter and shown in a
 * RecyclerView with pull-to-refresh and scroll-to-end paging. initData reads filters from the
 * launching intent, builds the adapter and paginator, then requests page 1; renderData, for
 * request code 685, parses each response into the customers list. The page, loading and
 * isLoadedAll fields are shared by the paginator callbacks, the presenter's view callbacks and the
 * refresh handler. The header's right action opens a map screen with the same coordinate, address
 * and customer extras.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerBean;
import com.dallevo.wiiwork.ui.adapter.CustomerAdapter;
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

public class VisitCustomActivity extends WEActivity<CustomerPresenter> implements SwipeRefreshLayout.OnRefreshListener, CustomerContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    private CustomerAdapter adapter;
    /**
     * The adapter is given this list in initAdapter; renderData clears and fills it in place, then
     * notifies the adapter.
     */
    private List<Customer> customers;
    private Context context;
    private Paginate paginate;
    /**
     * Returned by the paginator's isLoading: scrollToTop sets it true and hideEmptyView sets it
     * false.
     */
    private boolean loading;
    /**
     * These five fields are read from the launching intent in initData and stay null when an extra
     * is missing.
     */
    private String coordinate;
    private String createrId;
    private String address;
    private String customerName;
    private String customerId;
    /**
     * 1-based page sent with each request; onLoadMore increments it, onRefresh resets it, and page
     * 1 makes renderData replace the list rather than append.
     */
    private int page = 1;
    private boolean firstLoad = true;
    /**
     * Reported to the paginator as hasLoadedAllItems.
     */
    private boolean isLoadedAll;


    /**
     * The list exists before initData, so initAdapter can hand it to the adapter at once.
     */
    public VisitCustomActivity() {
        customers = new ArrayList<>();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_visitcustom,null,false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {
        coordinate = getIntent().getStringExtra("coordinate");
        createrId = getIntent().getStringExtra("CreaterId");
        address = getIntent().getStringExtra("addr");
        customerName = getIntent().getStringExtra("customer");
        customerId = getIntent().getStringExtra("customerId");

        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("同路线客户");
        top_title.mTvRight.setText("地图模式");
        top_title.setActivity(this);

        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Adapter and paginator must exist before the first request, since renderData uses both.
        initAdapter();
        loadCustomers(true);

        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        top_title.mTvRight.setOnClickListener(this::startMapActivity);

    }

    private void startMapActivity(View v) {
        Intent intent = new Intent(context, CustomMapActivity.class);
        intent.setAction("同路线客户");
        intent.putExtra("coordinate", coordinate);
        intent.putExtra("addr", address);
        intent.putExtra("customer",customerName);
        intent.putExtra("customerID",customerId);
        startActivity(intent);
    }

    public void initAdapter() {
        adapter = new CustomerAdapter();
        adapter.setOnItemClickListener(this::onCustomerClick);
        adapter.setNewData(customers);
        recyclerview.setAdapter(adapter);
        initPaginate();
    }

    /**
     * position indexes customers directly, which matches because the adapter displays this same
     * list.
     */
    final void onCustomerClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, CustomInformationActivity.class);
        intent.putExtra("CUSTOMER", customers.get(position));
        startActivity(intent);
    }

    /**
     * For example, after one scroll to the end page is 2 and the map carries page=2; createrId and
     * coordinate are added only when non-null, and pullToRefresh goes to the presenter unchanged.
     */
    private void loadCustomers(boolean pullToRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "getCustomerList");
        if (createrId != null) {
            map.put("cus_coor_uid", createrId);
        }
        if (coordinate != null) {
            map.put("cus_coor", coordinate);
        }
        map.put("page", String.valueOf(page));
        mPresenter.getCustomerBean(map, pullToRefresh);
    }

    @Override
    public void renderData(Object data, int requestCode) {
        // Any other request code is ignored.
        switch (requestCode) {
            case 685:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponCustomerBean bean = (ResponCustomerBean) UserSession.parseResponse(o);
                                if (bean != null) {
                                    // the first page replaces the list, later pages are appended
                                    if (page == 1) {
                                        customers.clear();
                                    }
                                    if (bean.getList().size() > 0) {
                                        customers.addAll(bean.getList());
                                    } else {
                                        adapter.setEmptyView(nullview);
                                    }
                                    // Example: 7 customers set isLoadedAll and stop paging;
                                    // exactly 10 keep paging open, so the next scroll asks for
                                    // another page.
                                    isLoadedAll = bean.getList().size() < 10;
                                    adapter.notifyDataSetChanged();
                                    // a page shorter than 10 items is the last one
                                    if (bean.getList().size() < 10) {
                                        paginate.setHasMoreDataToLoad(false);
                                    }
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void scrollToTop() {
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
        // The dummy value 1 only triggers showRefresh on the main thread, so the presenter may
        // call this from any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRefresh);
    }

    final void showRefresh(Integer integer) {
        lay_fresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideRefresh);
    }

    private void hideRefresh(Integer integer) {
        lay_fresh.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        com.jess.arms.utils.UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter. CustomerModule receives this activity as the view.
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    private void initPaginate() {
        // Guarded so one paginator is built per activity instance.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Incremented first, so the response is treated as a later page and appended.
                    page++;
                    loadCustomers(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return isLoadedAll;
                }
            };
            // Threshold 0 triggers onLoadMore only when the last item is reached.
            paginate = Paginate.with(recyclerview, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paginate = null;
    }

    @Override
    public void onRefresh() {
        // Both resets come before the request, so the reply replaces the list and paging may
        // resume.
        page = 1;
        isLoadedAll = false;
        loadCustomers(true);
    }

}
