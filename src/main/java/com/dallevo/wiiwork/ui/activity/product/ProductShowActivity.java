/*
 * Lists product sales in one of two modes, chosen by the intent action. With action "Customer" it
 * asks the presenter for that customer's products ten at a time. Each page arrives through
 * updateItem and is appended, and reaching the end of the list triggers the next page. Otherwise
 * it shows the product sales of the Order passed in the intent, with no request and no paging.
 * Both modes fill the products list that the adapter holds directly.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.Product;
import com.dallevo.wiiwork.mvp.modle.entity.ProductSale;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductBean;
import com.dallevo.wiiwork.ui.adapter.basequick.ProductShowAdapter;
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

/**
 * 产品展示界面
 */
public class ProductShowActivity extends WEActivity<ProductDataPresenter> implements ProductContract.ProductView {
    private Context context;
    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.mFilterContentView)
    @Nullable
    RecyclerView list;
    private ProductShowAdapter productAdapter;
    /**
     * Single backing list for the adapter; cleared when page 1 arrives and appended to by later
     * pages.
     */
    private List<ProductSale> products = new ArrayList<>();
    private Order order;
    private String customerId = "";

    /**
     * Page number sent as currPage, starting at 1; raised by one before each load-more request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Serves as the in-flight flag Paginate reads through isLoading: set when a further page is
     * requested, cleared by endLoadMore.
     */
    private boolean hasMore;
    /**
     * Set when a page comes back with fewer than ten items, which tells Paginate to stop asking.
     */
    private boolean loadedAll;
    private Paginate paginate;
    /**
     * The intent action; "Customer" turns on remote loading and paging, and any other value, null
     * included, means order mode.
     */
    private String action;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_list_sale, null, false);
    }

    @Override
    protected void initData() {
        action = getIntent().getAction();
        context = this;
        top_title.setActivity(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        // Set up before either mode fills the list; since the adapter holds the products list
        // itself, the order rows added below are the ones it shows.
        setupAdapter();
        if (action != null && action.equals("Customer")) {
            customerId = getIntent().getStringExtra("CustomerId");
            // true shows the loading dialog for the first page; scroll-triggered pages pass false.
            loadProducts(true);
        } else {
            order = (Order) getIntent().getSerializableExtra("Order");
            // An order with no sales list, or an empty one, leaves the screen empty.
            if (order != null && order.getProduct_sale() != null && order.getProduct_sale().size() > 0) {
                products.addAll(order.getProduct_sale());
            }
        }
    }

    /**
     * Builds the request from the current employee's ids, the paging state and, in customer mode,
     * the customer id, then hands it to the presenter; the reply comes back later through
     * updateItem.
     */
    private synchronized void loadProducts(boolean isShowDialog) {

        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "listProduct");
        if (action != null && action.equals("Customer")) {
            params.put("cus_id", customerId);
        }
        // After two load-more calls this sends currPage "3" with sizePage "10".
        params.put("currPage", String.valueOf(pageIndex));
        params.put("sizePage", String.valueOf(pageSize));
        mPresenter.loadProductSummary(params, isShowDialog);
    }

    public void setupAdapter() {
        if (productAdapter == null) {
            productAdapter = new ProductShowAdapter();
            productAdapter.setNewData(products);
            list.setAdapter(productAdapter);
            if (action != null && action.equals("Customer")) {
                // Paging is set up only in customer mode, because order mode has its whole list
                // from the start.
                setupPaginate();
            }
        } else {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object t, int index) {
        // Only index 685 is handled; any other index is ignored.
        switch (index) {
            case 685:
                Observable.just(t).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object t) {
                        // The raw reply is parsed into a product response; a null result skips
                        // every update below, leaving the rows and paging state as they were.
                        ResponProductBean ins = (ResponProductBean) UserSession.parseResponse(t);
                        top_title.mTvTitle.setText("产品(" + products.size() + ")");
                        if (ins != null) {
                            // Ten matches pageSize: a full page of 10 keeps paging open, while a
                            // page of 7 marks everything loaded.
                            loadedAll = ins.getList().size() < 10;
                            // A first page replaces any earlier rows instead of being appended to
                            // them.
                            if (pageIndex == 1) {
                                products.clear();
                            }
                            if (ins.getList().size() > 0) {
                                // Each Product in the reply is copied field by field into a new
                                // ProductSale, the type the adapter shows; other fields keep what
                                // new ProductSale() gives them.
                                List<ProductSale> list = new ArrayList<>();
                                for (int i = 0; i < ins.getList().size(); i++) {
                                    ProductSale productSale = new ProductSale();
                                    productSale.setId(ins.getList().get(i).getId());
                                    productSale.setState(ins.getList().get(i).getState());
                                    productSale.setClass_name(ins.getList().get(i).getClass_name());
                                    productSale.setUnit_name(ins.getList().get(i).getUnit_name());
                                    productSale.setSales(ins.getList().get(i).getSales());
                                    productSale.setProduct(ins.getList().get(i).getProduct());
                                    productSale.setU_price(ins.getList().get(i).getU_price());
                                    productSale.setStock(ins.getList().get(i).getStock());
                                    list.add(productSale);
                                }
                                products.addAll(list);

                            } else {
                                productAdapter.setEmptyView(nullview);
                            }
                            productAdapter.notifyDataSetChanged();
                            // A short page also switches off Paginate's loading row; the action
                            // check keeps this away from paginate, which is built only in customer
                            // mode.
                            if (ins.getList().size() < 10 && action != null && action.equals("Customer")) {
                                paginate.setHasMoreDataToLoad(false);
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void showLoading() {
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

    /**
     * Clears the in-flight flag so Paginate may request the next page.
     */
    @Override
    public void endLoadMore() {
        hasMore = false;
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
        // Supplies the mPresenter that loadProducts sends requests to.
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

    /**
     * Creates the Paginate helper once. Its callbacks only read hasMore and loadedAll, so
     * updateItem and endLoadMore steer paging by changing those fields.
     */
    private void setupPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {

                @Override
                public void onLoadMore() {
                    // Marks a request in flight before raising the page, so isLoading reports true
                    // and Paginate does not fire again while this page loads.
                    hasMore = true;
                    pageIndex++;
                    loadProducts(false);
                }

                @Override
                public boolean isLoading() {
                    return hasMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };

            paginate = Paginate.with(list, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Starts with Paginate's loading row hidden.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the helper reference once the activity is destroyed.
        paginate = null;
    }
}
