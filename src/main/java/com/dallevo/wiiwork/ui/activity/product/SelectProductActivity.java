/*
 * Lists products in pages of 10 for multi-selection and offers a keyword search. Browsing results
 * build an allProducts cache and record their page state, and clearing the search box restores
 * that cache instead of reloading. When the paginator reaches the last item, onLoadMore increments
 * currentPage and calls the browse or search loader depending on whether searchKeyword is empty.
 * Replies arrive in updateItem: under tag 685 they fill both products and the cache, and under 686
 * they fill only products. The next button turns the checked products into ProductSale entries and
 * opens ProductSetActivity with them.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Product;
import com.dallevo.wiiwork.mvp.modle.entity.ProductSale;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductBean;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProductSimpleAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectProductActivity extends WEActivity<ProductDataPresenter> implements View.OnClickListener, ProductContract.ProductView {


    @Nullable
    private Paginate paginator;
    /**
     * True while a page load is in flight. startLoadMore sets it,
     * endLoadMore clears it, and the paginator reads it as isLoading.
     */
    private boolean isLoading;
    /**
     * One-based page number sent as currPage. onLoadMore increments it, and a new search or a
     * returning AddProductActivity resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Sent as sizePage. The reply handlers test for a full page with a literal 10, so the two
     * values must change together.
     */
    private int pageSize = 10;
    /**
     * Snapshot of the browse page and end flag taken on each 685 reply. Clearing the search text
     * restores them.
     */
    private int allProductsPage = 1;
    private boolean allProductsLoaded;
    /**
     * True once a reply held fewer than 10 items. The paginator reads it through
     * hasLoadedAllItems.
     */
    private boolean loadedAll;
    private Context context;
    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.query)
    EditText query;

    @BindView(R.id.search_clear)
    ImageButton clearSearch;

    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView list;
    @Nullable
    @BindView(R.id.select_count)
    TextView select_count;
    @Nullable
    @BindView(R.id.next)
    TextView next;

    private ProductSimpleAdapter productAdapter;
    @NonNull
    public List<Product> products = new ArrayList<>();
    /**
     * Browse results only. Search replies never touch it, which is what lets clearing the search
     * box restore the browse list.
     */
    public List<Product> allProducts=new ArrayList<>();
    @NonNull
    private Map<String, String> filterParams = new HashMap<>();
    /**
     * Updated on every text change. An empty value makes onLoadMore use the browse loader.
     */
    private String searchKeyword = "";
    private Employee employee;
    private Product selectedProduct;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_list_select, null, false);
    }

    @Override
    protected void initData() {
        employee = UserSession.getCurrentEmployee();
        context = this;
        top_title.mTvTitle.setText("产品列表");
        top_title.mTvRight.setText("新建产品");
        // Opens AddProductActivity for request code 1. A RESULT_OK return reloads page 1.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AddProductActivity.class);
                intent.setAction("AddProduct");
                startActivityForResult(intent, 1);
            }
        });
        top_title.setActivity(this);
        query.clearFocus();
        // The boolean passed to setListHidden is the has-focus flag, so gaining focus hides the
        // list. Losing focus does not show it again; replies and clearing the text do.
        query.setOnFocusChangeListener(this::setListHidden);
        // The touch handler returns false, so the EditText still processes the touch after focus
        // is requested.
        query.setOnTouchListener(this::onQueryTouch);
        query.setOnEditorActionListener(this::onQueryEditorAction);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString();
                // Example: after browsing three full pages, the cache holds 30 items and
                // allProductsPage is 3. A search replaces products, and clearing the text puts
                // back those 30 items with currentPage 3, so the next onLoadMore asks for page 4.
                if (TextUtils.isEmpty(searchKeyword)) {
                    query.clearFocus();
                    list.setVisibility(View.VISIBLE);
                    currentPage = allProductsPage;
                    loadedAll = allProductsLoaded;
                    products.clear();
                    products.addAll(allProducts);
                    productAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        next.setOnClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        setupAdapter();
        // Only this first load and explicit reloads show the loading dialog. Paging passes false.
        loadProducts(true);

    }

    private void setListHidden(View v, boolean hidden) {
        if (hidden) {
            list.setVisibility(View.GONE);
        }
    }

    private boolean onQueryTouch(View v, MotionEvent event) {
        if (!query.hasFocus()) {
            query.requestFocus();
        }
        return false;
    }

    /**
     * IME_ACTION_SEARCH and IME_NULL (the Enter key) run the search. It is skipped while the
     * loading dialog shows, so two searches do not overlap. Returning true consumes the action.
     */
    final boolean onQueryEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            query.clearFocus();
            if (!loading.isShowing()) {
                // Starting from page 1 makes the reply handler clear products instead of appending
                // to the previous results.
                currentPage = 1;
                loadSearchResults(true);
                foldKeybord();
            }
            return true;
        }
        return false;
    }

    /**
     * Browse request: paging, an optional Gson-encoded filter and an optional keyword, sent
     * through loadProductSummary. synchronized locks on the activity, so it cannot run at the same
     * time as loadSearchResults.
     */
    private synchronized void loadProducts(boolean isVisibleLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", employee.getCid());
        params.put("uid", employee.getUid());
        params.put("operate", "listProduct");
        params.put("currPage", String.valueOf(currentPage));
        params.put("sizePage", String.valueOf(pageSize));
        if (filterParams.size() > 0) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(filterParams);
            params.put("filtrate", jsonStr);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("search", searchKeyword);
        }
        // Both loaders send "other" as "transfer".
        params.put("other", "transfer");
        mPresenter.loadProductSummary(params, isVisibleLoading);
    }


    /**
     * Same request as loadProducts without the filter, sent through loadProductStats instead.
     */
    private synchronized void loadSearchResults(boolean isVisibleLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", employee.getCid());
        params.put("uid", employee.getUid());
        params.put("operate", "listProduct");
        params.put("currPage", String.valueOf(currentPage));
        params.put("sizePage", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("search", searchKeyword);
        }
        params.put("other", "transfer");
        mPresenter.loadProductStats(params, isVisibleLoading);
    }


    public void setupAdapter() {
        productAdapter = new ProductSimpleAdapter();
        productAdapter.setNewData(products);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row flips its check flag. The count below is then recomputed over the
                // whole products list rather than adjusted by one.
                if (products.get(position).getCheckStates()) {
                    products.get(position).setCheckStates(false);
                } else {
                    products.get(position).setCheckStates(true);
                }
                int j = 0;
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).getCheckStates()) {
                        j++;
                    }
                }
                // Example: with rows 2, 5 and 9 checked the label shows 3. The browse replies add
                // the same Product objects to both lists, so checks made while browsing are still
                // set after a search is cleared.
                select_count.setText("已选择" + j + "件产品");
                adapter.notifyDataSetChanged();
            }
        });
        list.setAdapter(productAdapter);
        // Paginate is attached after the adapter is set on the list.
        setupPaginate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Resetting to page 1 makes the reply replace the list, so the new product
                    // appears without duplicating the pages already shown.
                    currentPage = 1;
                    loadProducts(true);
                }
                break;
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.next:
                List<ProductSale> pro =new ArrayList<>();
                // Only the currently shown products list is scanned. While a search is active,
                // that means the search results.
                for (Product p:products) {
                     if (p.getCheckStates()) {
                         ProductSale ps=new ProductSale();
                         ps.setProduct(p.getProduct());
                         ps.setU_price(p.getU_price());
                         // Integer.parseInt throws NumberFormatException if a checked product's id
                         // is not a decimal integer.
                         ps.setPro_id(Integer.parseInt(p.getId()));
                         // Every selected product starts with quantity 1 and its listed unit
                         // price.
                         ps.setQuantity(1);
                         pro.add(ps);
                     }
                }
                // With nothing checked, a snackbar is shown and the screen stays open.
                if (pro.size() == 0) {
                    UiUtils.SnackbarText("请选择产品!");
                    return;
                }
                Intent intent = new Intent(context, ProductSetActivity.class);
                intent.putExtra("Products", (Serializable) pro);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void updateItem(Object item, int tag) {
        switch (tag) {
            case 685:
                Observable.just(item).
                        subscribeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponProductBean productBean = (ResponProductBean) UserSession.parseResponse((o));
                                list.setVisibility(View.VISIBLE);
                                if (productBean != null) {
                                    // A short page marks the end. Example: page 3 returning 4
                                    // items sets loadedAll and allProductsLoaded to true and stops
                                    // the paginator's loading row.
                                    loadedAll = productBean.getList().size() < 10;
                                    allProductsPage = currentPage;
                                    allProductsLoaded = loadedAll;
                                    // Page 1 replaces both lists, and later pages append to them.
                                    if (currentPage == 1) {
                                        products.clear();
                                        allProducts.clear();
                                    }
                                    if (productBean.getList().size() > 0) {
                                        products.addAll(productBean.getList());
                                        allProducts.addAll(productBean.getList());
                                    } else {
                                        // An empty reply installs the shared empty view on the
                                        // adapter.
                                        productAdapter.setEmptyView(nullview);
                                    }
                                    productAdapter.notifyDataSetChanged();
                                    if (productBean.getList().size() < 10) {
                                        paginator.setHasMoreDataToLoad(false);
                                    }
                                }
                            }
                        });

                break;
            // Search reply: same paging rules as 685, but the cache and the browse snapshot stay
            // untouched.
            case 686:
                Observable.just(item).
                        subscribeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponProductBean productBean = (ResponProductBean) UserSession.parseResponse((o));
                                list.setVisibility(View.VISIBLE);
                                // A null parsed reply changes nothing except making the list
                                // visible again.
                                if (productBean != null) {
                                    loadedAll = productBean.getList().size() < 10;
                                    if (currentPage == 1) {
                                        products.clear();
                                    }
                                    if (productBean.getList().size() > 0) {
                                        products.addAll(productBean.getList());
                                    } else {
                                        productAdapter.setEmptyView(nullview);
                                    }
                                    productAdapter.notifyDataSetChanged();
                                    if (productBean.getList().size() < 10) {
                                        paginator.setHasMoreDataToLoad(false);
                                    }
                                }
                            }
                        });

                break;

        }
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // observeOn(mainThread) lets the presenter call this from any thread, and the dialog is
        // shown on the UI thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showLoadingOnMain((Integer) o);
            }

            public void showLoadingOnMain(Integer o) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Mirror of showLoading: dismisses the loading dialog on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideLoadingOnMain((Integer) o);
            }

            public void hideLoadingOnMain(Integer o) {
                loading.dismiss();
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
        // Dagger injects mPresenter, with ProductModule given this activity as the view.
        DaggerProductComponent.builder()
                .appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }

    /**
     * This pair drives isLoading, which the paginator reads, so no new page is
     * requested while one is loading.
     */
    @Override
    public void startLoadMore() {
        isLoading = true;
    }

    @Override
    public void endLoadMore() {
        isLoading = false;
    }

    @Override
    @Nullable
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * Built once. A threshold of 0 triggers onLoadMore only at the last item. hasLoadedAllItems
     * reports whether the last reply held fewer than a full page, which stops paging.
     */
    private void setupPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // currentPage is incremented before the request is built, so the loader asks
                    // for the next page.
                    currentPage++;
                    if (TextUtils.isEmpty(searchKeyword)) {
                        loadProducts(false);
                    } else {
                        loadSearchResults(false);
                    }
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            paginator = Paginate.with(list, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // The loading row starts hidden. Only onLoadMore and the reply handlers drive it
            // afterwards.
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the reference means a later setupPaginate call would build a new paginator.
        paginator = null;
    }
}
