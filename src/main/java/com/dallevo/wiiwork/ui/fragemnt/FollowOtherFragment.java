/*
 * Shows a paged, pull-to-refresh list of customer follow-up records, filtered by follow type and
 * team member, and opens detail, customer, search or permission screens from it. Every reload path
 * (swipe refresh, a dropdown pick, the three event-bus tags, a picked employee) sets page to 1 and
 * calls requestFollowList, which builds the query map and hands it to the presenter. The presenter
 * answers through renderData, which fills the shared followList that the adapter shows. Reaching
 * the end of the list makes Paginate increment page and request without refresh, while loadingMore
 * and loadedAll tell Paginate when to hold off or stop.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomFollowBean;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomFollowDetailsActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SelectCustomerFollowActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.adapter.FollowDetailAdapter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenuUtils;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

import common.AppComponent;
import common.WEFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FollowOtherFragment extends WEFragment<CustomerPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CustomerContract.View {
    /**
     * Type filter menu; its item positions 0 to 2 follow typeItems and decide the type parameter
     * sent with each request.
     */
    @Nullable
    @BindView(R.id.dm_dropdown)
    DropdownMenu dm_dropdown;
    /**
     * Member filter menu: position 0 clears selectedEmployee, and any other position opens the
     * employee picker, whose result comes back through the SelectEmployeeSingle event.
     */
    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;
    /**
     * Label order must match the position mapping in initData: 0 sends no type, 1 sends "1", 2
     * sends "2".
     */
    final String[] typeItems = new String[]{"全部类型", "会话沟通", "现场拜访"};
    /**
     * Filled with two labels in initData; index 0 means all members and index 1 opens the picker.
     */
    final List<String> memberItems = new ArrayList<>();
    @Nullable
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerview;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    private ArrayDropdownAdapter employeeFilterAdapter;
    private FollowDetailAdapter customerFollowAdapter;
    private Context context;
    /**
     * Empty means no type filter, and requestFollowList then leaves out the type key.
     */
    @NonNull
    private String typeFilter = "";
    /**
     * When non-null its uid is sent as member; null means all members.
     */
    private Employee selectedEmployee;
    /**
     * Given to the adapter in setupAdapter and changed in place by renderData; the click handlers
     * index it by adapter position.
     */
    private List<CustomerFollow> followList = new ArrayList<>();
    private Paginate paginator;
    /**
     * loadingMore is Paginate's isLoading answer and loadedAll its hasLoadedAllItems answer.
     */
    private boolean loadingMore, loadedAll;
    /**
     * One-based page sent with every request; each reload path resets it to 1 and only Paginate's
     * onLoadMore increments it.
     */
    private int page = 1;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Reloads from the first page when the addcomment tag is posted.
     */
    @Subscriber(tag = "addcomment")
    private void addcomment(String str) {
        page = 1;
        requestFollowList(true);
    }

    /**
     * Reloads from the first page when the deleteFollow tag is posted.
     */
    @Subscriber(tag = "deleteFollow")
    private void delete(String str) {
        page = 1;
        requestFollowList(true);
    }

    /**
     * Reloads from the first page when the addvisit tag is posted.
     */
    @Subscriber(tag = "addvisit")
    private void add(String str) {
        page = 1;
        requestFollowList(true);
    }

    /**
     * Takes the employee chosen in the picker opened from dm_dropdown_two; page is reset before
     * the null check, so a null event sets page to 1 without reloading.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        page = 1;
        if (employee != null) {
            selectedEmployee = employee;
            requestFollowList(true);
            // Shows the chosen member's name as the menu title.
            if (dm_dropdown_two.mTextTitle != null) {
                dm_dropdown_two.mTextTitle.setText(selectedEmployee.getName());
            }
        }
    }

    @Override
    protected View initView() {
        // Inflated with no parent and attachToRoot false.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_seecustom, null, false);
    }

    @Override
    protected void initData() {
        // Order matters: the member menu treats position 0 as all members and any other position
        // as pick a member.
        memberItems.add("全部成员");
        memberItems.add("选择成员");
        search.setOnClickListener(this);
        this.context = getContext();
        dm_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        dm_dropdown.getListView().setDividerHeight(1);
        dm_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, typeItems));
        dm_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A type change restarts paging so the filtered list starts at the first page.
                page = 1;
                if (position == 0) {
                    typeFilter = "";
                } else if (position == 1) {
                    typeFilter = "1";
                } else {
                    typeFilter = "2";
                }

                requestFollowList(true);
            }
        });
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        employeeFilterAdapter = new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, memberItems);
        dm_dropdown_two.setAdapter(employeeFilterAdapter);
        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resetting page here also covers the picker path, since the picked employee's
                // event reloads without changing page again.
                page = 1;
                if (position == 0) {
                    selectedEmployee = null;
                    requestFollowList(true);
                } else {
                    Intent intent = new Intent(context, SelectEmployeeSingleByCrmActivity.class);
                    intent.putExtra("module", "5");
                    intent.putExtra("parent", "0");
                    startActivity(intent);
                }
            }
        });
        DropdownMenuUtils.bindMenus(dm_dropdown, dm_dropdown_two);
        recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Runs before the first request because renderData uses customerFollowAdapter and
        // paginator, both created here.
        setupAdapter();
        requestFollowList(true);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    /**
     * 请求客户跟进记录
     */
    private void requestFollowList(boolean isRefresh) {
        // Example: typeFilter "1", an employee picked and page 2 give operate, cid, uid,
        // find_type=enabled, page=2, type=1 and member=the employee's uid.
        Map<String, String> param = new HashMap<>();
        param.put("operate", "getCustomerFollowList");
        param.put("cid", UserSession.getCurrentEmployee().getCid());
        param.put("uid", UserSession.getCurrentEmployee().getUid());
        param.put("find_type", "enabled");
        param.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(typeFilter)) {
            param.put("type", typeFilter);
        }

        if (selectedEmployee != null) {
            param.put("member", selectedEmployee.getUid());
        }
        // isRefresh is true for every reload path and false only from onLoadMore.
        mPresenter.getCustomerFollow(param, isRefresh);
    }

    /**
     * 设置客户跟进Adapter
     */
    public void setupAdapter() {
        // The first call builds the adapter, its click handlers and the paginator; later calls
        // only redraw.
        if (customerFollowAdapter == null) {
            customerFollowAdapter = new FollowDetailAdapter();
            customerFollowAdapter.setNewData(followList);
            customerFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, CustomFollowDetailsActivity.class);
                    // position indexes followList directly, so it relies on the adapter showing
                    // that same list in the same order.
                    intent.putExtra("CustomerFollow", (Serializable) followList.get(position));
                    startActivity(intent);
                }
            });
            customerFollowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the content view opens the same details screen as a row tap; tapping
                    // custom_name opens the customer screen.
                    switch (view.getId()) {
                        case R.id.content:
                            Intent intent = new Intent(context, CustomFollowDetailsActivity.class);
                            intent.putExtra("CustomerFollow", (Serializable) followList.get(position));
                            startActivity(intent);
                            break;
                        case R.id.custom_name:
                            // Only the id and customer fields are copied into a new Customer for
                            // the information screen.
                            Customer customer = new Customer();
                            customer.setId(followList.get(position).getCus_id());
                            customer.setCustomer(followList.get(position).getCustomer());
                            Intent intent2 = new Intent(context, CustomInformationActivity.class);
                            intent2.putExtra("CUSTOMER", customer);
                            startActivity(intent2);
                            break;
                    }
                }
            });
            recyclerview.setAdapter(customerFollowAdapter);
            // Comes after setAdapter, since Paginate is attached to the RecyclerView that now
            // holds the adapter.
            setupPaginator();
        } else
            customerFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                Intent intent = new Intent(context, SelectCustomerFollowActivity.class);
                // The search screen gets the same find_type as the list query.
                intent.setAction("Search");
                intent.putExtra("find_type", "enabled");
                startActivity(intent);
                // Called right after startActivity, so the slide-in and fade-out apply to this
                // transition.
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
        }
    }

    @Override
    public void renderData(Object o, int id) {
        switch (id) {
            case 685:
                Observable.just(o).
                        subscribeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponCustomFollowBean responCustomer = (ResponCustomFollowBean) UserSession.parseResponse(o);
                                if (responCustomer != null) {
                                    // Page 1 replaces the list and later pages append. Example:
                                    // page 1 with 10 items gives 10 rows and loadedAll false; page
                                    // 2 with 4 items gives 14 rows, loadedAll true and no more
                                    // loading.
                                    if (page == 1) {
                                        followList.clear();
                                    }
                                    // A page shorter than 10 items is taken as the last page.
                                    loadedAll = responCustomer.getList().size() < 10;
                                    if (responCustomer.getList().size() > 0) {
                                        followList.addAll(responCustomer.getList());
                                    } else {
                                        // An empty page shows the empty view.
                                        customerFollowAdapter.setEmptyView(nullView);
                                    }
                                    customerFollowAdapter.notifyDataSetChanged();

                                    if (responCustomer.getList().size() < 10) {
                                        paginator.setHasMoreDataToLoad(false);
                                    }
                                }
                            }
                        });
                break;
            case 404:
                Observable.just(o).
                        subscribeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                String str = (String) UserSession.parseResponse(o);
                                // Hides the normal empty layout and shows the message text in its
                                // place.
                                nullView.mull_layout.setVisibility(View.GONE);
                                nullView.text_permission.setVisibility(View.VISIBLE);
                                nullView.text_permission.setText(str);
                                nullView.text_permission.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(context, ApplyCrmPermissionActivity.class);
                                        intent.putExtra("selectemployee", UserSession.getCurrentEmployee());
                                        startActivity(intent);
                                    }
                                });
                                // Stops paging so Paginate asks for no more pages after this
                                // message.
                                loadedAll = true;
                                customerFollowAdapter.setEmptyView(nullView);
                                customerFollowAdapter.notifyDataSetChanged();
                                paginator.setHasMoreDataToLoad(false);
                            }
                        });
                break;
        }
    }

    @Override
    public void scrollToTop() {
        // Paginate reads this through isLoading and does not call onLoadMore while it is true.
        loadingMore = true;
    }

    @Override
    public void hideEmptyView() {
        // Clears the flag so Paginate can ask for the next page again.
        loadingMore = false;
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
        // observeOn makes setRefreshing run on the main thread whatever thread calls showLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showRefresh((Integer) o);
            }

            private void showRefresh(Integer integer) {
                lay_fresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, this time stopping the refresh spinner.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showRefresh((Integer) o);
            }

            private void showRefresh(Integer integer) {
                lay_fresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void showMessage(@NonNull String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the Dagger component that injects mPresenter, with CustomerModule given this
        // fragment as the view.
        DaggerCustomerComponent.builder().
                appComponent(appComponent).
                customerModule(new CustomerModule(this)).build().
                inject(this);
    }

    /**
     * 初始化上拉加载
     */
    private void setupPaginator() {
        // Builds the paginator only once; onDestroy clears it, so a later call would build it
        // again.
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Moves to the next page, then requests it without refresh so renderData
                    // appends.
                    page++;
                    requestFollowList(false);
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // True once a page shorter than 10 items (or a permission message) has come.
                    return loadedAll;
                }
            };

            // A threshold of 0 triggers loading only when the last item is reached.
            paginator = Paginate.with(recyclerview, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Starts with no loading row shown; renderData also sets this when a page has fewer
            // than 10 items.
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the paginator reference when the fragment is destroyed.
        paginator = null;
    }


    @Override
    public void onRefresh() {
        // Swipe refresh reloads from the first page with the current filters.
        page = 1;
        requestFollowList(true);
    }
}
