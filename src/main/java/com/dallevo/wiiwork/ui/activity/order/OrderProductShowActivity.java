/*
 * Lists product sale lines in one of two modes chosen by the launching intent's action. With
 * "Customer" it pages through a customer's product summaries from ProductDataPresenter, 10 per
 * request, and converts each reply into ProductSale rows. Otherwise it shows the product sales
 * already held by an Order passed in the intent and makes no request. Both modes feed the same
 * productSales list behind ProductSaleAdapter. Paginate is created only in customer mode, where
 * its callbacks share the page, loading and loadedAll fields with updateItem.
 */
package com.dallevo.wiiwork.ui.activity.order;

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
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.Product;
import com.dallevo.wiiwork.mvp.modle.entity.ProductSale;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductBean;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProductSaleAdapter;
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
 * 销售明细列表
 */

public class OrderProductShowActivity extends WEActivity<ProductDataPresenter>
        implements ProductContract.ProductView {
    /**
     * Optional binding, so this stays null if the layout lacks the id.
     */
    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;
    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView list;
    private Context context;
    /**
     * "Customer" selects the paged network mode; null or any other value selects showing the Order
     * extra.
     */
    private String action;
    private Paginate paginate;
    /**
     * Shadows the superclass field of the same name, which is why showLoading and hideLoading
     * reach the inherited one through OrderProductShowActivity.super.loading.
     */
    private boolean loading;
    /**
     * Set once a page returns fewer than 10 rows; Paginate reads it through hasLoadedAllItems.
     */
    private boolean loadedAll;

    /**
     * Order passed in as a Serializable extra outside customer mode; it may be null.
     */
    private Order order;
    private ProductSaleAdapter productAdapter;
    private List<ProductSale> productSales = new ArrayList<>();
    private String customerId = "";
    private int page = 1;
    /**
     * Sent as sizePage; updateItem's end-of-data check compares against the same 10.
     */
    private int pageSize = 10;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_list_sale, null, false);
    }

    @Override
    protected void initData() {
        // action must be read before initAdapter, which uses it to decide whether to set up
        // pagination.
        action = getIntent().getAction();
        context = this;
        top_title.mTvTitle.setText("产品");
        top_title.setActivity(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //设置增加或删除条目的动画
        list.setItemAnimator(new DefaultItemAnimator());
        initAdapter();
        if (action != null && action.equals("Customer")) {
            customerId = getIntent().getStringExtra("CustomerId");
            loadProducts(true);
        } else {
            // The Order's sales are copied into the list only when there is at least one; with no
            // extra or an empty list the screen stays blank.
            order = (Order) getIntent().getSerializableExtra("Order");
            if (order != null && order.getProduct_sale() != null && order.getProduct_sale().size() > 0) {
                productSales.addAll(order.getProduct_sale());
            }
        }
    }

    /**
     * Builds the request for the current page, adding cus_id only in customer mode. Example: page
     * 2 sends currPage=2 and sizePage=10 along with cid, uid and operate=listProduct. The flag is
     * forwarded unchanged: true for the first page, false for later ones.
     */
    private synchronized void loadProducts(boolean bool) {
        // 加载请求条件
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("cid", UserSession.getCurrentEmployee().getCid());
        mapParam.put("uid", UserSession.getCurrentEmployee().getUid());
        mapParam.put("operate", "listProduct");
        if (action != null && action.equals("Customer")) {
            mapParam.put("cus_id", customerId);
        }
        mapParam.put("currPage", String.valueOf(page));
        mapParam.put("sizePage", String.valueOf(pageSize));
        mPresenter.loadProductSummary(mapParam, bool);
    }

    public void initAdapter() {
        if (productAdapter == null) {
            productAdapter = new ProductSaleAdapter();
            productAdapter.setNewData(productSales);
            // Paginate wraps the adapter already set on the list, so setAdapter has to come before
            // initPaginate.
            list.setAdapter(productAdapter);
            if (action != null && action.equals("Customer")) {
                initPaginate();
            }
        } else {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object o, int type) {
        switch (type) {
            // Only reply type 685 is handled.
            case 685:
                // subscribeOn the main thread makes just() emit there, so the list and adapter are
                // changed on the UI thread.
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                // Cleared first, so Paginate may ask again even when the reply
                                // does not parse.
                                loading = false;
                                ResponProductBean bean = (ResponProductBean) UserSession.parseResponse(data);
                                if (bean != null) {

                                    // Page 1 replaces the earlier rows; later pages append.
                                    if (page == 1) {
                                        productSales.clear();
                                    }
                                    // An empty reply, on the first page or a later one, sets the
                                    // empty view instead of adding rows.
                                    if (bean.getList().size() > 0) {
                                        // Each reply item is copied into a new ProductSale, taking
                                        // id, state, class name, unit name, sales, product, unit
                                        // price and stock.
                                        List<ProductSale> products = new ArrayList<>();
                                        for (int i = 0; i < bean.getList().size(); i++) {
                                            ProductSale bean2 = new ProductSale();
                                            bean2.setId(bean.getList().get(i).getId());
                                            bean2.setState(bean.getList().get(i).getState());
                                            bean2.setClass_name(bean.getList().get(i).getClass_name());
                                            bean2.setUnit_name(bean.getList().get(i).getUnit_name());
                                            bean2.setSales(bean.getList().get(i).getSales());
                                            bean2.setProduct(bean.getList().get(i).getProduct());
                                            bean2.setU_price(bean.getList().get(i).getU_price());
                                            bean2.setStock(bean.getList().get(i).getStock());
                                            products.add(bean2);
                                        }
                                        productSales.addAll(products);
                                    } else {
                                        // 无数据时显示空视图
                                        productAdapter.setEmptyView(nullview);
                                    }
                                    productAdapter.notifyDataSetChanged();
                                    // A short page ends paging. For example, page 3 returning 4
                                    // rows sets loadedAll and, in customer mode, turns off
                                    // Paginate's loading row; a full page of 10 lets another be
                                    // requested.
                                    if (bean.getList().size() < 10) {
                                        loadedAll = true;
                                        // paginate exists only in customer mode, hence the check
                                        // before using it.
                                        if (action != null && action.equals("Customer")) {
                                            paginate.setHasMoreDataToLoad(false);
                                        }
                                    }
                                }
                            }
                        });
                break;

        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {
        // Clears the flag so Paginate may trigger the next page.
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
        // observeOn moves the call to the main thread, where the inherited loading object is
        // shown; hideLoading dismisses it the same way.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        showLoadingIndicator((Integer) o);
                    }

                    public void showLoadingIndicator(Integer integer) {

                        OrderProductShowActivity.super.loading.show();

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
                        hideLoadingIndicator((Integer) o);
                    }

                    public void hideLoadingIndicator(Integer integer) {

                        OrderProductShowActivity.super.loading.dismiss();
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
        DaggerProductComponent
                .builder()
                .appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }


    /**
     * Built once, only in customer mode. It starts with no loading row, and a threshold of 0 asks
     * for more only when the last row is visible.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // loading is set before the request so Paginate does not fire again until
                    // updateItem or endLoadMore clears it. page advances before loadProducts
                    // because that method reads it.
                    loading = true;
                    page++;
                    loadProducts(false);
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
            paginate = Paginate.with(list, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the Paginate reference on destroy.
        paginate = null;
    }
}
