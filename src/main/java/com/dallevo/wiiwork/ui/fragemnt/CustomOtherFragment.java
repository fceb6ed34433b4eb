/*
 * Shows a paged, pull-to-refresh list of customers, with a tag cascade filter, a sort dropdown, a
 * member dropdown and a search button. Each filter handler sets page back to 1 and updates
 * filterWhere, activeFilter, customerAdapter.currentLocation or selectedEmployee, then calls
 * loadCustomers, which turns those fields into the request map passed to the presenter. The
 * presenter's answer arrives in renderData, which replaces the list on page 1, appends on later
 * pages and sets isLastPage. Paginate reads isLoading and isLastPage to decide when to call
 * onLoadMore, which asks for the next page. Event-bus subscribers feed tag lists, a picked
 * employee and refresh requests into the same path.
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
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerBean;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomerListAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownClearListener;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;
import com.dallevo.wiiwork.widget.dropdownmenu.widget.CascadeView;
import com.tbruyelle.rxpermissions.RxPermissions;

import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * CRM 其他
 */
public class CustomOtherFragment extends WEFragment<CustomerPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CustomerContract.View {
    @BindView(R.id.customs_lists)
    RecyclerView customs_lists;
    @Nullable
    @BindView(R.id.search)
    TextView search;

    @Nullable
    @BindView(R.id.filter_dropdown)
    DropdownMenu filter_dropdown;
    @Nullable
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;
    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;

    /**
     * Backing list shared with customerAdapter through setNewData, so renderData edits it in place
     * and then only needs notifyDataSetChanged; row clicks also index into it.
     */
    public List<Customer> customers = new ArrayList<>();
    private CustomerListAdapter customerAdapter;
    /**
     * One-based page number sent as "page"; every filter change and refresh resets it to 1, and
     * only onLoadMore increments it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Child-tag title sent as "where"; an empty string leaves the key out of the request.
     */
    private String filterWhere = "";
    /**
     * Sent as "active" when not empty; only the third sort option sets it, to "1".
     */
    private String activeFilter = "";


    /**
     * Entry 0 clears the member filter and any other entry opens the employee picker, so initData
     * must add the two names in that order.
     */
    final List<String> memberNames = new ArrayList<>();
    private Employee selectedEmployee;
    private Context context;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Replaces tags and rebuilds tagTitles in the same order, so a position in the left cascade
     * list indexes tags directly; leftAdapter wraps tagTitles, so notifying it shows the new
     * titles. A null list is ignored.
     */
    @Subscriber(tag = "SendCustomerTags")
    private void ReceivedCustomerTags(List<AttrTags> attrTags) {
        if (attrTags != null) {
            tags.clear();
            tags.addAll(attrTags);
            tagTitles.clear();
            for (AttrTags attrTag : tags) {
                tagTitles.add(attrTag.getTitle());
            }
            leftAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee selectedEmployee) {
        // page is reset before the null check, so a null employee leaves the filter and the list
        // unchanged but still sets page to 1.
        page = 1;
        if (selectedEmployee != null) {
            this.selectedEmployee = selectedEmployee;
            loadCustomers(true);
            if (null != dm_dropdown_two.mTextTitle) {
                dm_dropdown_two.mTextTitle.setText(this.selectedEmployee.getName());
            }

        }
    }

    @Subscriber(tag = "RefereshCustoms")
    private void RefereshCustoms(String keyword) {
        page = 1;
        loadCustomers(true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_custom_other, null, false);
    }

    @Override
    protected void initData() {

        memberNames.add("全部成员");
        memberNames.add("选择成员");

        context = getContext();
        search.setOnClickListener(this);
        customs_lists.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        customs_lists.setItemAnimator(new DefaultItemAnimator());
        customs_lists.setNestedScrollingEnabled(false);
        // Must run before loadCustomers, because loadCustomers reads
        // customerAdapter.currentLocation.
        initAdapter();
        loadCustomers(true);

        //region dropdown_one
        //级联popup
        cascadeView = new CascadeView(getContext());
        initLeftAdapter();
        initRightAdapter();
        cascadeView.setScale(1, 1);
        cascadeView.close.setText("不限");
        cascadeView.setBackgroundColor(Color.WHITE);
        // Picking a left entry rebuilds the right list from that tag's children; a tag with null
        // children leaves the right list empty.
        cascadeView.setLeftOnSelected(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.clear();
                childTagTitles.clear();
                if (tags.get(position).getChildren() != null) {
                    for (AttrTags attrTags : tags.get(position).getChildren()
                            ) {
                        childTagTitles.add(attrTags.getTitle());
                    }
                }
                // With an empty prefix buildCascadeItems returns the child titles unchanged.
                rightAdapter.addAll(buildCascadeItems("", childTagTitles));
                rightAdapter.notifyDataSetChanged();
            }
        });
        filter_dropdown.setCustomView(cascadeView, cascadeView.getFinalListView(), new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                // Only clicks coming from an ArrayDropdownAdapter, the right cascade list, change
                // the filter; the chosen child title becomes filterWhere and any distance sort is
                // dropped.
                if (adapter instanceof ArrayDropdownAdapter) {
                    page = 1;
                    customerAdapter.currentLocation = "";
                    ArrayDropdownAdapter arrayAdapter = (ArrayDropdownAdapter) adapter;
                    filterWhere = arrayAdapter.getTitleString(position);
                    loadCustomers(true);

                }
            }
        }, new OnDropdownClearListener() {
            @Override
            public void onClick(View v) {
                // Clearing removes the tag filter and sets the dropdown title back to the same
                // label as the close button.
                page = 1;
                customerAdapter.currentLocation = "";
                filterWhere = "";
                loadCustomers(true);
                if (null != filter_dropdown.mTextTitle) {
                    filter_dropdown.mTextTitle.setText("不限");
                }
            }
        });

        //endregion


        //region sort_dropdown
        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortOptions));

        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow sortOptions. Each branch clears the other two sort fields and
                // the tag filter, so only one choice applies: position 1 sends the stored
                // "coordinate" preference as "coor", position 2 sends active "1". Any other
                // position only resets the page and reloads.
                page = 1;
                if (position == 0) {
                    filterWhere = "";
                    customerAdapter.currentLocation = "";
                    activeFilter = "";
                } else if (position == 1) {
                    filterWhere = "";
                    activeFilter = "";
                    customerAdapter.currentLocation = DataHelper.getStringSF(getContext(), "coordinate");
                } else if (position == 2) {
                    filterWhere = "";
                    customerAdapter.currentLocation = "";
                    activeFilter = "1";
                }
                loadCustomers(true);
            }
        });
        //endregion

        //region dm_dropdown_two
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        memberAdapter = new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, memberNames);

        dm_dropdown_two.setAdapter(memberAdapter);

        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 drops the member filter and reloads at once. Other positions open the
                // picker, whose result comes back through the SelectEmployeeSingle subscriber.
                page = 1;
                if (position == 0) {
                    selectedEmployee = null;
                    loadCustomers(true);
                } else {
                    Intent intent = new Intent(context, SelectEmployeeSingleByCrmActivity.class);
                    intent.putExtra("module", "5");
                    intent.putExtra("parent", "0");
                    startActivity(intent);
                }
            }
        });
        //endregion

        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);


    }

    /**
     * Creates the right adapter once, with an empty list, and attaches it to the cascade view;
     * later calls only refresh it.
     */
    private void initRightAdapter() {
        if (rightAdapter == null) {
            rightAdapter = new ArrayDropdownAdapter(getContext(), R.layout.cascade_right, new ArrayList<String>());
            cascadeView.setRightAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The left adapter is backed by tagTitles itself, so later edits to that list appear after
     * notifyDataSetChanged.
     */
    private void initLeftAdapter() {
        if (leftAdapter == null) {
            leftAdapter = new ArrayAdapter<>(getContext(), R.layout.cascade_left, tagTitles);
            cascadeView.setLeftAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }

    private ArrayDropdownAdapter memberAdapter;
    private ArrayDropdownAdapter rightAdapter;
    private ArrayAdapter<String> leftAdapter;
    private CascadeView cascadeView;
    //左
    private List<String> tagTitles = new ArrayList<>();
    /**
     * Scratch list refilled on each left selection.
     */
    private List<String> childTagTitles = new ArrayList<>();
    private List<AttrTags> tags = new ArrayList<>();

    /**
     * Prefixes each child title with firstOption: "A" with ["x", "y"] gives ["Ax", "Ay"]; an empty
     * list gives an empty array.
     */
    public String[] buildCascadeItems(String firstOption, List<String> childItems) {
        String[] options = new String[childItems.size()];
        for (int i = 0; i < childItems.size(); i++) {
            options[i] = firstOption + childItems.get(i);
        }
        return options;
    }

    /**
     * Paginate is attached only when the adapter is first created; later calls only refresh the
     * rows. A row click opens the detail screen with the customer at that position.
     */
    public void initAdapter() {
        if (customerAdapter == null) {
            customerAdapter = new CustomerListAdapter();
            customerAdapter.setNewData(customers);
            customerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, CustomInformationActivity.class);
                    intent.putExtra("CUSTOMER", customers.get(position));
                    startActivity(intent);
                }
            });
            customs_lists.setAdapter(customerAdapter);
            initPaginate();
        } else {
            customerAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Always sends the company and user ids of the current session employee, the operation,
     * find_type and page. "where", "coor", "active" and "member" are added only when set. For
     * example, page 2 with filterWhere "X" and a selected employee adds page "2", where "X" and
     * that employee's uid as member. b is passed through unchanged: filter changes and refreshes
     * pass true, onLoadMore passes false.
     */
    private void loadCustomers(boolean b) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getCustomerList");
        params.put("find_type", "enabled");
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(filterWhere)) {
            params.put("where", filterWhere);
        }
        if (!TextUtils.isEmpty(customerAdapter.currentLocation)) {
            params.put("coor", customerAdapter.currentLocation);
        }

        if (!TextUtils.isEmpty(activeFilter)) {
            params.put("active", activeFilter);
        }

        if (null != selectedEmployee) {
            params.put("member", selectedEmployee.getUid());
        }
        mPresenter.getCustomerBean(params, b);
    }


    @Override
    public void onClick(View view) {
        // Only the search view is handled; it opens the multiselect customer screen in search mode
        // for enabled customers, with a bottom-in animation.
        switch (view.getId()) {
            case R.id.search:
                Intent intent = new Intent(context, SelectCustomerMultiselectActivity.class);
                intent.setAction("Search");
                intent.putExtra("find_type", "enabled");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void renderData(Object o, int type) {
        // Type 685 carries a customer page and type 404 carries a message shown in the empty view.
        // Other types are ignored.
        switch (type) {
            case 685: {
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponCustomerBean responCustomerBean = (ResponCustomerBean) UserSession.parseResponse(o);
                                if (responCustomerBean != null) {
                                    // On page 1 the old rows are cleared first, so a refresh or
                                    // filter change replaces the list, while later pages append to
                                    // it.
                                    if (page == 1) {
                                        customers.clear();
                                    }
                                    if (responCustomerBean.getList().size() > 0) {
                                        customers.addAll(responCustomerBean.getList());
                                    } else {
                                        customerAdapter.setEmptyView(nullView);
                                    }
                                    // Fewer than 10 rows marks the last page: 7 rows sets
                                    // isLastPage, so Paginate stops calling onLoadMore, while
                                    // exactly 10 allows another load on scroll.
                                    if(responCustomerBean.getList().size()<10){
                                        isLastPage=true;
                                    }else{
                                        isLastPage=false;
                                    }
                                    customerAdapter.notifyDataSetChanged();
                                }
                            }
                        });

            }
            break;
            case 404:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                String msg = (String) UserSession.parseResponse(o);
                                // Swaps the empty view's normal layout for the message text;
                                // tapping the text opens the permission request screen for the
                                // current employee. Paging is switched off, so no further pages
                                // are requested.
                                nullView.mull_layout.setVisibility(View.GONE);
                                nullView.text_permission.setVisibility(View.VISIBLE);
                                nullView.text_permission.setText(msg);
                                nullView.text_permission.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(context, ApplyCrmPermissionActivity.class);
                                        intent.putExtra("selectemployee", UserSession.getCurrentEmployee());
                                        startActivity(intent);
                                    }
                                });
                                customerAdapter.setEmptyView(nullView);
                                customerAdapter.notifyDataSetChanged();
                                paginate.setHasMoreDataToLoad(false);

                            }
                        });

                break;
            default:
                break;
        }
    }

    /**
     * Returned by the Paginate isLoading callback; while true, Paginate issues no onLoadMore.
     */
    private boolean isLoading;
    private com.paginate.Paginate paginate;
    /**
     * Starts true, so Paginate asks for no extra page before the first response has set it.
     */
    private boolean isLastPage = true;

    @Override
    public void scrollToTop() {
        // Marks a load as in progress for Paginate; hideEmptyView clears the mark.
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
    public void setAdapter(DefaultAdapter defaultAdapter) {

    }

    @Override
    public void showLoading() {
        // observeOn moves setRefreshing onto the main thread whichever thread calls this.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        lay_fresh.setRefreshing(true);
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        lay_fresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void showMessage(String s) {
        UiUtils.SnackbarText(s);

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
        // Builds the Dagger component with this fragment passed to CustomerModule and injects the
        // fragment's fields.
        DaggerCustomerComponent.builder().appComponent(appComponent).customerModule(new CustomerModule(this)).build().inject(this);
    }

    private void initPaginate() {
        if (paginate == null) {
            // onLoadMore moves to the next page before loading, so the request carries the new
            // page number.
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    page++;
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
            // A threshold of 0 starts a load only when the last row comes into view. Turning off
            // the loading row at first hides it until data arrives.
            paginate = Paginate.with(customs_lists, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference means a later initPaginate builds a new Paginate instead of
        // reusing this one.
        paginate = null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 and keeps the current filters.
        page = 1;
        loadCustomers(true);
    }

    /**
     * Order must match the position checks in the sort dropdown handler.
     */
    final String[] sortOptions = {"最新创建", "离我最近", "最近活跃"};
}
