/*
 * Shows the current employee's own customers in a paged, pull-to-refresh list, with a two-level
 * tag filter dropdown, a three-option sort dropdown, and buttons that open a map screen and a
 * search screen. Every reload goes through loadCustomers, which builds a request map from the
 * shared state (pageNumber, filterValue, activeFilter and the adapter's currentLocation) and hands
 * it to the presenter. The response comes back through renderData into handleCustomerResponse,
 * which replaces the list on page 1 and appends to it otherwise. Paging is driven by Paginate
 * callbacks that read isLoading and isLastPage, which scrollToTop, hideEmptyView and the response
 * handler set.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerBean;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomMapActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomerListAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownClearListener;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;
import com.dallevo.wiiwork.widget.dropdownmenu.widget.CascadeView;

import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 客户
 */

public class CustomMineFragment extends WEFragment<CustomerPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CustomerContract.View {

    @BindView(R.id.search)
    @Nullable
    TextView search;
    @BindView(R.id.filter_dropdown)
    @Nullable
    DropdownMenu filter_dropdown;
    @BindView(R.id.sort_dropdown)
    @Nullable
    DropdownMenu sort_dropdown;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.customs_lists)
    RecyclerView customs_lists;
    @BindView(R.id.map)
    ImageView map;

    private Context context;
    private ArrayAdapter<String> leftAdapter;
    private ArrayDropdownAdapter rightAdapter;
    private CascadeView cascadeView;
    /**
     * Titles of the top-level tags, in the same order as tags; leftAdapter is built over this very
     * list, so it is refilled in place rather than replaced.
     */
    private List<String> tagTitles = new ArrayList<>();
    /**
     * Scratch list of the selected tag's child titles, rebuilt on each left-column click before
     * being copied into rightAdapter.
     */
    private List<String> childTitles = new ArrayList<>();
    private List<AttrTags> tags = new ArrayList<>();
    /**
     * Positions 0, 1 and 2 pick the branches in the sort listener, so reordering this array
     * changes which request parameters each label sends.
     */
    final String[] sortOptions = {"最新创建", "离我最近", "最近活跃"};
    private CustomerListAdapter customerAdapter;

    /**
     * Same list passed to customerAdapter through setNewData; results are added here, and item
     * clicks index into it by adapter position.
     */
    public List<Customer> customers = new ArrayList<>();
    /**
     * One-based page sent as the page parameter; every refresh path resets it to 1 and onLoadMore
     * increments it.
     */
    private int pageNumber = 1;
    private String filterValue = "";
    private String coordinate = "";
    /**
     * Holds "1" after the third sort option is picked and is then sent as active; it is empty
     * otherwise.
     */
    private String activeFilter = "";
    private Paginate paginate;
    /**
     * Read by Paginate to hold back load-more while true; scrollToTop sets it and hideEmptyView
     * clears it.
     */
    private boolean isLoading;

    /**
     * True once a page returns fewer than 10 customers; starting true keeps Paginate from asking
     * for more before the first response arrives.
     */
    private boolean isLastPage = true;


    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Reloads from page 1 while keeping the current filter and sort.
     */
    @Subscriber(tag = "RefereshCustoms")
    private void RefereshCustoms(String event) {
        pageNumber = 1;
        loadCustomers(true);
    }

    /**
     * A null event leaves the previous tags in place; leftAdapter is created in initData.
     */
    @Subscriber(tag = "SendCustomerTags")
    private void ReceivedCustomerTags(List<AttrTags> event) {
        if (event != null) {
            tags.clear();
            tags.addAll(event);
            tagTitles.clear();
            for (AttrTags tag : tags) {
                tagTitles.add(tag.getTitle());
            }

            leftAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_custom_mine, null, false);
    }

    @Override
    protected void initData() {

        context = getContext();
        customs_lists.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        customs_lists.setItemAnimator(new DefaultItemAnimator());
        // The adapter and paginator are set up before the first load because loadCustomers reads
        // customerAdapter.currentLocation.
        setupCustomerAdapter();
        loadCustomers(true);
        search.setOnClickListener(this);
        map.setOnClickListener(this);

        cascadeView = new CascadeView(getContext());
        setupLeftAdapter();
        setupRightAdapter();

        cascadeView.setScale(1, 1);
        cascadeView.close.setText("不限");
        cascadeView.setBackgroundColor(Color.WHITE);

        cascadeView.setLeftOnSelected(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a top-level tag replaces the right column with that tag's child titles;
                // a tag without children leaves the right column empty.
                rightAdapter.clear();
                childTitles.clear();
                if (tags.get(position).getChildren() != null) {
                    for (AttrTags tag : tags.get(position).getChildren()) {
                        childTitles.add(tag.getTitle());
                    }
                }
                rightAdapter.addAll(buildPrefixedItems("", childTitles));
                rightAdapter.notifyDataSetChanged();
            }
        });

        filter_dropdown.setCustomView(cascadeView, cascadeView.getFinalListView(), new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only clicks coming from the right column's ArrayDropdownAdapter reload: the
                // chosen child title becomes filterValue and the distance sort is dropped, while
                // activeFilter is kept.
                Adapter adapter = parent.getAdapter();

                if (adapter instanceof ArrayDropdownAdapter) {
                    pageNumber = 1;
                    customerAdapter.currentLocation = "";
                    filterValue = ((ArrayDropdownAdapter) adapter).getTitleString(position);
                    loadCustomers(true);
                }
            }
        }, new OnDropdownClearListener() {
            @Override
            public void onClick(View view) {
                // Clearing removes both the tag filter and the distance sort, reloads page 1 and
                // resets the title to the same label as the cascade's clear button.
                pageNumber = 1;
                customerAdapter.currentLocation = "";
                filterValue = "";
                loadCustomers(true);
                if (filter_dropdown.mTextTitle != null)
                    filter_dropdown.mTextTitle.setText("不限");
            }
        });

        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortOptions));
        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each option clears the tag filter and keeps only its own criterion: 0 sends
                // neither coor nor active, 1 sends the coordinate stored under the key coordinate
                // as coor, 2 sends active=1.
                pageNumber = 1;
                if (position == 0) {
                    filterValue = "";
                    customerAdapter.currentLocation = "";
                    activeFilter = "";
                } else if (position == 1) {
                    filterValue = "";
                    activeFilter = "";
                    coordinate = DataHelper.getStringSF(getContext(), "coordinate");
                    customerAdapter.currentLocation = coordinate;
                } else if (position == 2) {
                    filterValue = "";
                    customerAdapter.currentLocation = "";
                    activeFilter = "1";
                }
                loadCustomers(true);
            }
        });

        //配置SwipeRefreshLayout
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);//设置主题
        lay_fresh.setOnRefreshListener(this);
    }

    private void setupRightAdapter() {
        // Created once over an empty list and attached to cascadeView; later calls only refresh
        // it.
        if (rightAdapter == null) {
            rightAdapter = new ArrayDropdownAdapter(getContext(), R.layout.cascade_right, new ArrayList<String>());
            cascadeView.setRightAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    private void setupLeftAdapter() {
        if (leftAdapter == null) {
            // Built over tagTitles itself, so edits to that list appear after
            // notifyDataSetChanged.
            leftAdapter = new ArrayAdapter<>(getContext(), R.layout.cascade_left, tagTitles);
            cascadeView.setLeftAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Prepends the given prefix to each of the items.
     */
    public String[] buildPrefixedItems(String prefix, List<String> items) {
        // Example: prefix "#" with ["A", "B"] gives ["#A", "#B"]; an empty list gives a
        // zero-length array.
        String[] prefixedItems = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            prefixedItems[i] = prefix + items.get(i);
        }
        return prefixedItems;
    }

    public void setupCustomerAdapter() {
        // Wires item clicks to the details screen, then sets up paging on the same RecyclerView.
        customerAdapter = new CustomerListAdapter();
        customerAdapter.setNewData(customers);
        customerAdapter.setOnItemClickListener(this::onCustomerItemClick);
        customs_lists.setAdapter(customerAdapter);
        initPaginate();
    }

    /**
     * 客户列表详情基本页
     */
    final void onCustomerItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, CustomInformationActivity.class);
        // The position indexes customers directly, which matches the adapter because both share
        // one list.
        intent.putExtra("CUSTOMER", customers.get(position));
        startActivity(intent);
    }

    /**
     * 获取客户列表
     */
    private void loadCustomers(boolean pullToRefresh) {

        // Optional parameters are sent only when non-empty, so clearing a field drops it from the
        // request; for example, page 2 after sort option 2 sends page=2 and active=1 with no where
        // or coor.
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getCustomerList");
        params.put("find_type", "my");
        params.put("page", String.valueOf(pageNumber));
        if (!TextUtils.isEmpty(filterValue)) {
            params.put("where", filterValue);
        }
        if (!TextUtils.isEmpty(customerAdapter.currentLocation)) {
            params.put("coor", customerAdapter.currentLocation);
        }

        if (!TextUtils.isEmpty(activeFilter)) {
            params.put("active", activeFilter);
        }

        // pullToRefresh is passed through unchanged: true for refreshes, filter and sort changes,
        // and false only from onLoadMore.
        mPresenter.getCustomerBean(params, pullToRefresh);
    }

    @Override
    public void onClick(View v) {

        // Map opens the map screen with its action string; search opens the multiselect screen in
        // search mode with find_type my, sliding in from the bottom.
        switch (v.getId()) {
            case R.id.map:
                Intent intent1 = new Intent(context, CustomMapActivity.class);
                intent1.setAction("我的客户");
                startActivity(intent1);
                break;
            case R.id.search:
                Intent intent = new Intent(context, SelectCustomerMultiselectActivity.class);
                intent.setAction("Search");
                intent.putExtra("find_type", "my");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
        }
    }

    @Override
    public void renderData(Object model, int tag) {

        switch (tag) {
            // Only tag 685 is handled; other tags are ignored. subscribeOn the main thread makes
            // the handler run there, because just emits on subscription.
            case 685:
                Observable.just(model)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleCustomerResponse);
                break;
        }
    }

    private void handleCustomerResponse(Object model) {
        ResponCustomerBean bean = (ResponCustomerBean) UserSession.parseResponse(model);
        if (bean != null) {
            // Page 1 clears first, so a refresh replaces the list instead of appending to it; a
            // null parsed bean leaves the list and paging state unchanged.
            if (pageNumber == 1) {
                customers.clear();
            }
            if (bean.getList().size() > 0) {
                customers.addAll(bean.getList());
            } else {
                customerAdapter.setEmptyView(nullView);
            }
            // Fewer than 10 results marks the last page: 7 results on page 3 set isLastPage and
            // Paginate stops calling onLoadMore, while exactly 10 keep paging on.
            if (bean.getList().size() < 10) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
            customerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToTop() {
        // Marks a request as in flight so Paginate holds off the next page.
        isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        isLoading = false;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Switches to the main thread before touching the SwipeRefreshLayout.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRefreshing);
    }

    final void showRefreshing(Integer i) {
        lay_fresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideRefreshing);
    }

    private void hideRefreshing(Integer i) {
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
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the Dagger graph with this fragment as the view handed to CustomerModule, which
        // supplies the mPresenter that loadCustomers uses.
        DaggerCustomerComponent.builder().appComponent(appComponent).customerModule(new CustomerModule(this)).build()
                .inject(this);
    }


    private void initPaginate() {
        // The null check keeps a single paginator per fragment; threshold 0 fires load-more only
        // when the last item is reached, and setHasMoreDataToLoad(false) starts without the
        // loading row.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Advances the page before requesting it and passes false rather than true to
                    // the presenter.
                    pageNumber++;
                    loadCustomers(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return isLastPage;
                }
            };

            paginate = Paginate.with(customs_lists, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference lets a later initPaginate call build a fresh paginator.
        paginate = null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 and keeps the current filter and sort.
        pageNumber = 1;
        loadCustomers(true);
    }
}
