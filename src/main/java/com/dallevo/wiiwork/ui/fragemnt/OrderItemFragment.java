/*
 * Lists order items for the current employee one page at a time and opens an order's detail screen
 * when a row is tapped. initData sets up the RecyclerView, builds the adapter and paginator over
 * the shared orderItems list, and then requests page 1 through loadOrderItems. The presenter
 * answers through renderData, which merges each page into orderItems and redraws the adapter.
 * Scrolling to the end makes the paginator advance page and request the next one. The page
 * counter, the noMoreData flag and the isLoading flag are the state shared between the request
 * side and the paginator.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.dallevo.wiiwork.di.component.DaggerOrderItemComponent;
import com.dallevo.wiiwork.di.module.OrderItemModule;
import com.dallevo.wiiwork.mvp.contract.EmptyContract;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.OrderItem;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.presenter.OrderItemPresenter;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.OrderItemAdapter;
import com.dallevo.wiiwork.util.UserSession;

import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Shows a list of OrderItem, the orders I hold (param1 "1") or take part in ("2"); a row opens
 * its order.
 */
public class OrderItemFragment extends WEFragment<OrderItemPresenter> implements EmptyContract.View{
    /**
     * Bundle key under which newInstance stores the list type and onCreate reads it back.
     */
    private static final String ARG_PARAM = "param1";
   

    /**
     * Sent as the request's type parameter. It stays null when the fragment is created without
     * arguments.
     */
    private String param1;
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;

    /**
     * Reported to the paginator, which asks for no further page while this is true. Only
     * onRefreshComplete and hideEmptyView change it.
     */
    private boolean isLoading;
    private Paginate paginator;
    /**
     * One-based page number sent with each request. renderData treats page 1 as a fresh list.
     */
    private int page =1;
    /**
     * Starts true so that the paginator asks for no further page until the first response has said
     * whether more exist.
     */
    private boolean noMoreData = true;
    private OrderItemAdapter adapter;

    /**
     * The same list object is handed to the adapter, so adding to it or clearing it here is what
     * the rows show after notifyDataSetChanged.
     */
    public List<OrderItem> orderItems = new ArrayList<>();



    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of OrderItemFragment.
     */
    public static OrderItemFragment newInstance(String param1) {
        // The type goes into the arguments Bundle rather than a field, so it is still there when
        // the system recreates the fragment.
        OrderItemFragment fragment = new OrderItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public OrderItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    protected View initView() {

        // Inflated with no parent. The layout has to contain mFilterContentView, which the binding
        // requires.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_notification,null,false);
    }

    @Override
    protected void initData() {
        // The layout manager and adapter are set before the first request, so page 1 has a list to
        // render into.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupAdapter();
        loadOrderItems();
    }

    /**
     * The first call creates the adapter, its click handler and the paginator. Later calls only
     * redraw, which is how renderData shows each new page.
     */
    public void  setupAdapter() {
        if (adapter == null) {
            adapter = new OrderItemAdapter();
            adapter.setNewData(orderItems);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), OrderInformationActivity.class);
                    // position indexes orderItems directly, so this list must stay the adapter's
                    // data. The order's screen loads the order by its id.
                    Order order = new Order();
                    order.setId(orderItems.get(position).getId());
                    intent.putExtra("Order", order);
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            initPaginate();
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void renderData(Object data, int where) {

        switch (where){
            // Only result 685 is handled; any other value is ignored.
            case 685:{

                // Each response is passed as a single item to a subscriber that parses it and
                // merges it into orderItems.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ResponCommonBean<OrderItem> bean = UserSession.parseResponse(o);
                        // Page 1 replaces the list; a page of fewer than 10 is the last one.
                        if (page == 1)
                            orderItems.clear();
                        orderItems.addAll(bean.getList());
                        // Example: a first page of 10 items gives 10 rows and sets noMoreData to
                        // false, so reaching the end asks for page 2. If page 2 brings 4 items,
                        // the list grows to 14 and loading stops.
                        noMoreData = bean.getList().size() < 10;
                        setupAdapter();
                    }
                });
                break;
            }
        }

    }

    @Override
    public void onRefreshComplete() {
        this.isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        this.isLoading = false;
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
        // Hops to the main thread so the progress dialog is shown on the UI thread whichever
        // thread calls this. The emitted 1 only carries the call through.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showProgress((Integer)o);
            }
            public void showProgress(Integer uid){
                progressDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, here dismissing the dialog.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideProgress((Integer)o);
            }

            public void hideProgress(Integer uid){
                progressDialog.dismiss();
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

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the component with this fragment passed to OrderItemModule and injects its
        // objects into this fragment.
        DaggerOrderItemComponent.builder().appComponent(appComponent).orderItemModule(new OrderItemModule(this)).build().inject(this);
    }

    /**
     * Built only once. A threshold of 0 asks for more only when the last row is reached.
     */
    private void initPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page is advanced before the request so loadOrderItems sends the next
                    // number, and renderData appends because page is no longer 1.
                    page++;
                    loadOrderItems();

                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return noMoreData;
                }
            };
            paginator = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();

            // No loading row is shown.
            paginator.setHasMoreDataToLoad(false);
        }
    }

    /**
     * Each request carries the employee's cid and uid from UserSession, the list type and the
     * current page. For example, the third page of type "2" sends type=2 and page=3.
     */
    private void loadOrderItems() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "orderItemList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("type", param1);
        params.put("page", String.valueOf(page));
        mPresenter.loadOrderItems(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the paginator reference when the fragment is destroyed.
        paginator=null;
    }
}
