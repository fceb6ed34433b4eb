/*
 * Shows a paged product list that can be filtered by sale state and by a two-level category
 * cascade, refreshed by swiping, and extended by scrolling. Each filter change, refresh, event or
 * successful child-screen result resets pageNo to 1 and calls loadProducts, which sends the shared
 * filters map as JSON through the presenter. Replies come back through updateItem under a numeric
 * code and go to handlers that rebuild either the category lists or the product list. The Paginate
 * callbacks read isLoading and hasLoadedAll, kept current by the view callbacks and
 * handleProductList, and advance pageNo for each further page.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.modle.entity.Product;
import com.dallevo.wiiwork.mvp.modle.entity.ProductState;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductBean;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProductAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.widget.CascadeView;

import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as both the refresh listener and the click listener for its own views, and as the view the
 * injected presenter reports back to.
 */
public class ProductActivity extends WEActivity<ProductDataPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ProductContract.ProductView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.dataAnalysis)
    TextView dataAnalysis;
    @BindView(R.id.add_product)
    TextView add_product;
    @BindView(R.id.query)
    EditText query;
    @Nullable
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.state_dropdown)
    DropdownMenu state_dropdown;
    @BindView(R.id.class_dropdown)
    DropdownMenu class_dropdown;

    @BindView(R.id.mFilterContentView)
    RecyclerView list;

    @BindView(R.id.create_layout)
    LinearLayout create_layout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.dataAnalysis_layout)
    LinearLayout dataAnalysis_layout;

    private ProductAdapter productAdapter;
    private Paginate paginator;

    /**
     * Set by startLoadMore and cleared by endLoadMore; the paginator reads it so it does not fire
     * onLoadMore again while a page is still in flight.
     */
    private boolean isLoading;
    /**
     * True once a page came back with fewer than 10 items; the paginator then treats the list as
     * complete.
     */
    private boolean hasLoadedAll;

    /**
     * 1-based page sent as currPage; it is reset to 1 before every full reload, so
     * handleProductList replaces the list only on page 1 and appends on later pages.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * The adapter is given this exact list, so handleProductList changes it in place and then
     * notifies the adapter instead of handing over a new list.
     */
    public List<Product> products = new ArrayList<>();
    private List<AttrTags> classes = new ArrayList<>();
    private List<AttrTags> subClasses = new ArrayList<>();
    private List<ProductState> productStates = new ArrayList<>();

    /**
     * Holds the active "state" and "class_id" filters; loadProducts sends it only when it has at
     * least one entry.
     */
    private Map<String, String> filters = new HashMap<>();

    private CascadeView cascadeView;
    /**
     * The top-level category last tapped on the left; its id leads the class_id value when the
     * "all" row on the right is chosen.
     */
    private AttrTags selectedClass;
    /**
     * Backing list of leftAdapter, so clearing and refilling it and then notifying the adapter
     * redraws the left column.
     */
    private List<String> leftTitles = new ArrayList<>();
    private List<String> rightTitles = new ArrayList<>();
    private ArrayAdapter<String> leftAdapter;
    private ArrayDropdownAdapter rightAdapter;


    private Context context;
    private Employee currentEmployee;

    /**
     * Fired by the event bus under the "RefereshProduct" tag; the payload string is ignored and
     * the list reloads from page 1.
     */
    @Subscriber(tag = "RefereshProduct")
    private void Eeidtdepratment(String str) {
        pageNo = 1;
        loadProducts(true);
    }

    /**
     * Clears classes before reloading, because handleClassList appends to it and a reload would
     * otherwise duplicate every category.
     */
    @Subscriber(tag = "setClass")
    private void setClass(String str) {
        classes.clear();
        loadCrmCustom();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_list, null, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so the manage button and the create bar follow
        // permission changes made while other screens were open.
        if (UserSession.hasPermission(Permission.crm.getAuth())) {
            top_title.mTvRight.setVisibility(View.VISIBLE);
        } else {
            top_title.mTvRight.setVisibility(View.GONE);
        }

        if (UserSession.hasPermission(Permission.ProductCreat.getAuth())) {
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        currentEmployee = UserSession.getCurrentEmployee();
        context = this;
        top_title.mTvTitle.setText("产品");
        top_title.mTvRight.setText("管理");
        top_title.setActivity(this);
        search.setOnClickListener(this);
        top_title.mTvRight.setOnClickListener(v -> openManagement(v));
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        add_product.setOnClickListener(this);
        dataAnalysis_layout.setOnClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());

        // The order matters: setupAdapter builds the paginator that handleProductList uses, and
        // initStates must fill productStates before setupDropdowns turns it into the state menu
        // rows.
        setupAdapter();
        initStates();
        loadCrmCustom();
        setupDropdowns();
        loadProducts(true);
    }

    private void openManagement(View view) {
        Intent intent = new Intent(context, ProductManegenActivity.class);
        startActivity(intent);
    }

    /**
     * Row order here is the index contract for onStateItemSelected: 0 is "all" (empty id), 1 maps
     * to "1" and 2 maps to "-1".
     */
    private void initStates() {
        ProductState product_state = new ProductState();
        product_state.setStateName("全部状态");
        product_state.setId("");
        product_state.setCheckStates(false);
        productStates.add(product_state);
        ProductState product_state2 = new ProductState();
        product_state2.setStateName("上架中");
        product_state2.setId("1");
        product_state2.setCheckStates(false);
        productStates.add(product_state2);
        ProductState product_state3 = new ProductState();
        product_state3.setStateName("已下架");
        product_state3.setId("-1");
        product_state3.setCheckStates(false);
        productStates.add(product_state3);
    }


    /**
     * Builds the category request with fixed operation 5 and classid 10 for the current employee
     * and hands it to the presenter; handleClassList fills the category lists from what updateItem
     * delivers under code 201.
     */
    private void loadCrmCustom() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getCrmCustom");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operation", String.valueOf(5));
        map.put("classid", String.valueOf(10));
        mPresenter.removeProduct(map);
    }

    /**
     * Builds both dropdowns: a flat state list taken from productStates, and a cascade whose left
     * column holds categories and whose right column holds the chosen category's children.
     */
    private void setupDropdowns() {
//        state
        state_dropdown.getListView().setDivider(ContextCompat.getDrawable(this, R.drawable.inset_divider));
        state_dropdown.getListView().setDividerHeight(1);
        List<String> states = new ArrayList<>();
        for (ProductState product_state : productStates) {
            states.add(product_state.getStateName());
        }
        ArrayDropdownAdapter arrayDropdownAdapter = new ArrayDropdownAdapter(this, R.layout.dropdown_light_item_1line, states);
        state_dropdown.setAdapter(arrayDropdownAdapter);
        state_dropdown.setOnItemClickListener((parent, view, position, id) -> onStateItemSelected(parent, view, position, id));

//        cascade
        cascadeView = new CascadeView(this);
        setupLeftAdapter();
        setupRightAdapter();

        cascadeView.setScale(1, 1);
        cascadeView.close.setText("不限");
        cascadeView.setBackgroundColor(0xFFFFFFFF);
        cascadeView.setLeftOnSelected((parent, view, position, id) -> onClassItemSelected(parent, view, position, id));
        // Row clicks on the cascade's final list filter by subcategory, and its close button
        // ("不限") clears the category filter.
        class_dropdown.setCustomView(cascadeView, cascadeView.getFinalListView(), (parent, view, position, id) -> onSubClassItemSelected(parent, view, position, id), v -> resetClassFilter(v));
    }

    final void onStateItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
        pageNo = 1;
        // Row 0 is "全部状态", so it removes the key and leaves the request unfiltered; for example
        // row 2 puts state = "-1".
        if (position == 0) {
            filters.remove("state");
        } else {
            filters.put("state", productStates.get(position).getId());
        }

        loadProducts(true);
    }

    /**
     * Rebuilds the right column for the tapped category: an "全部<title>" row first, then one row
     * per child; a category without children leaves the column empty.
     */
    final void onClassItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
        rightAdapter.clear();
        rightTitles.clear();
        selectedClass = classes.get(position);
        if (classes.get(position).getChildren() != null) {
            subClasses.clear();
            subClasses.addAll(classes.get(position).getChildren());
            rightTitles.add("全部" + classes.get(position).getTitle());
            for (AttrTags tag : classes.get(position).getChildren()) {
                rightTitles.add(tag.getTitle());
            }
        }
        // prefixEach with an empty prefix only turns the titles into an array for addAll.
        rightAdapter.addAll(prefixEach("", rightTitles));
        rightAdapter.notifyDataSetChanged();
    }

    final void onSubClassItemSelected(AdapterView<?> parent, View view,
                                      int position, long id) {
        // Only clicks from the right column's ArrayDropdownAdapter change the filter.
        if (parent.getAdapter() instanceof ArrayDropdownAdapter) {
            pageNo = 1;
            // Row 0 is the "all" row, so the filter covers the parent and every child as a
            // comma-joined list; for example parent "3" with children "7" and "8" gives class_id =
            // "3,7,8".
            if (position == 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(selectedClass.getId());
                for (int i = 0; i < subClasses.size(); i++) {
                    sb.append("," + subClasses.get(i).getId());
                }
                filters.put("class_id", sb.toString());
            } else {

                // Rows after the first are shifted by one for the "all" row, so row 2 selects
                // subClasses.get(1).
                filters.put("class_id", subClasses.get(position - 1).getId());
            }
            loadProducts(true);
        }
    }

    private void resetClassFilter(View v) {
        pageNo = 1;
        filters.remove("class_id");
        loadProducts(true);
        if (class_dropdown.mTextTitle != null) {
            class_dropdown.mTextTitle.setText("不限");
        }
    }

    /**
     * Creates the right adapter with an empty list on first call and only notifies it afterwards;
     * the left adapter below follows the same pattern but is backed by leftTitles.
     */
    private void setupRightAdapter() {
        if (rightAdapter == null) {
            rightAdapter = new ArrayDropdownAdapter(this, R.layout.cascade_right, new ArrayList<String>());
            cascadeView.setRightAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    private void setupLeftAdapter() {
        if (leftAdapter == null) {
            leftAdapter = new ArrayAdapter<String>(this, R.layout.cascade_left, leftTitles);
            cascadeView.setLeftAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new array with prefix prepended to each item; ["a","b"] with "x-" gives
     * ["x-a","x-b"].
     */
    public String[] prefixEach(String prefix, List<String> items) {
        String[] array = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            array[i] = prefix + items.get(i);
        }
        return array;
    }

    /**
     * Always sends the current pageNo and pageSize, so callers set pageNo first: 1 for a reload,
     * or an increment for the next page.
     */
    private synchronized void loadProducts(boolean isLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", currentEmployee.getCid());
        map.put("uid", currentEmployee.getUid());
        map.put("operate", "listProduct");
        map.put("currPage", String.valueOf(pageNo));
        map.put("sizePage", String.valueOf(pageSize));
        // Filters go as one JSON object under "filtrate", for example
        // {"state":"1","class_id":"3,7,8"}.
        if (filters.size() > 0) {
            Gson gson = new Gson();
            map.put("filtrate", gson.toJson(filters));
        }
        mPresenter.loadProductSummary(map, isLoading);
    }

    public void setupAdapter() {
        if (productAdapter == null) {
            productAdapter = new ProductAdapter();
            productAdapter.setNewData(products);
            productAdapter.openLoadAnimation();
            // The clicked position indexes products directly, and request code 1 lets
            // onActivityResult reload the list after the detail screen returns RESULT_OK.
            productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent startNewIntent = new Intent(context, ProductInformationActivity.class);
                    startNewIntent.putExtra("Product", products.get(position));
                    startActivityForResult(startNewIntent, 1);
                }
            });
            list.setAdapter(productAdapter);
            setupPaginator();
        } else {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 1 is shared by the detail screen and the add screen, so a RESULT_OK from either
            // reloads from page 1.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    pageNo = 1;
                    loadProducts(true);
                }
                break;

            default:
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.setAction("Search");
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
            case R.id.dataAnalysis_layout:
                Intent intent2 = new Intent(context, ProductAnalysisActivity.class);
                startActivity(intent2);
                break;
            case R.id.add_product:
                Intent intent1 = new Intent(context, AddProductActivity.class);
                // Started for a result with code 1, so a product added with RESULT_OK appears
                // after the reload.
                intent1.setAction("AddProduct");
                startActivityForResult(intent1, 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void updateItem(Object obj, int what) {
        switch (what) {
            case 201:
                // Observable.just emits when it is subscribed, so subscribing on the main-thread
                // scheduler runs the handler on the UI thread, where it can touch the adapters.
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> handleClassList(data));
                break;
            case 685:
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> handleProductList(data));
                break;

            default:
                break;
        }
    }

    /**
     * Saves a non-empty category list to device storage, appends it to classes and rebuilds the
     * left titles from the whole list; an empty or null reply changes nothing.
     */
    private void handleClassList(final Object obj) {
        List<AttrTags> customers = (List<AttrTags>) UserSession.parseResponse(obj);
        if (customers != null && customers.size() > 0) {
            DataHelper.saveDeviceData(context, "ProductClassFirst", customers);
            classes.addAll(customers);
            leftTitles.clear();
            for (AttrTags tag : classes) {
                leftTitles.add(tag.getTitle());
            }
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A short page marks the end; for example 7 items on page 2 are appended, 7 < 10 sets
     * hasLoadedAll, and the paginator is told there is no more data.
     */
    private void handleProductList(final Object obj) {
        ResponProductBean data = (ResponProductBean) UserSession.parseResponse(obj);
        if (data != null) {
            hasLoadedAll = data.getList().size() < 10;
            // Page 1 replaces the list, so a refresh or filter change never mixes old and new
            // results.
            if (pageNo == 1) {
                products.clear();
            }
            if (data.getList().size() > 0) {
                products.addAll(data.getList());
            }
            if (pageNo == 1 && data.getList().size() == 0) {
                productAdapter.setEmptyView(nullview);
            }
            productAdapter.notifyDataSetChanged();
            if (hasLoadedAll) {
                paginator.setHasMoreDataToLoad(false);
            }
        }
    }

    @Override
    public void startLoadMore() {
        isLoading = true;
    }

    @Override
    public void endLoadMore() {
        isLoading = false;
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
        // Posts to the main thread so the presenter may call this from any thread; hideLoading
        // below does the same.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> showLoadingOnMain(integer));
    }

    private void showLoadingOnMain(Integer integer) {
        lay_fresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> hideLoadingOnMain(integer));
    }

    private void hideLoadingOnMain(Integer integer) {
        lay_fresh.setRefreshing(false);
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
    protected void setupActivityComponent(common.AppComponent appComponent) {
        DaggerProductComponent.builder()
                .appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }

    /**
     * Builds the paginator once with a trigger threshold of 0, so onLoadMore fires only when the
     * last row comes into view; it starts with no more data flagged.
     */
    private void setupPaginator() {
        if (paginator == null) {
            Paginate.Callbacks paginateCallbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    pageNo++;
                    loadProducts(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return hasLoadedAll;
                }
            };
            paginator = Paginate.with(list, paginateCallbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the paginator so it is built fresh if setupPaginator runs again.
        paginator = null;
    }

    @Override
    public void onRefresh() {
        // A swipe drops any deeper pages and reloads page 1 with the current filters.
        pageNo = 1;
        loadProducts(true);
    }
}
