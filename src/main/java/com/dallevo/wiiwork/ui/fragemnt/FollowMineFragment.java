/*
 * Shows the signed-in employee's own customer follow-up records in a paged list, with a type
 * dropdown, pull-to-refresh, a search entry and reloads on event-bus messages. Every trigger sets
 * page and calls loadData, which builds a request map and passes it to the presenter. The
 * presenter answers through renderData, and handleResponse replaces or appends rows in
 * customerFollows, the same list the adapter displays. Paginate reads the shared loading and
 * endReached flags to decide when to ask for the next page. initData must run after the views are
 * bound, and it creates the adapter before the first request because handleResponse uses it.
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
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomFollowBean;
import com.dallevo.wiiwork.mvp.modle.entity.VisitState;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomFollowDetailsActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SelectCustomerFollowActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.adapter.FollowAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import common.AppComponent;
import common.WEFragment;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the view side of the customer contract; the presenter it talks to is injected in
 * injectComponent.
 */
public class FollowMineFragment extends WEFragment<CustomerPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CustomerContract.View {
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerview;
    @Nullable
    @BindView(R.id.dm_dropdown)
    DropdownMenu dm_dropdown;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    private Context context;
    public List<VisitState> visitStates = new ArrayList<>();
    /**
     * Backing list handed to the adapter in initAdapter; handleResponse changes it in place, and
     * the click handlers index it by adapter position, so it must stay in the same order as the
     * displayed rows.
     */
    private List<CustomerFollow> customerFollows = new ArrayList<>();
    /**
     * One-based page index; each fresh query resets it to 1, and handleResponse clears the list
     * only when it is 1.
     */
    private int page = 1;
    /**
     * 类型筛选
     */
    final String[] typeNames = {"全部类型", "会话沟通", "现场拜访"};
    @NonNull
    private String keyword = "";
    /**
     * An empty value means no "type" parameter is sent, which lists all types.
     */
    @NonNull
    private String typeFilter = "";
    private FollowAdapter followAdapter;
    private String searchText = "";
    private String filterValue = "";
    private Map<String, String> extraParams = new HashMap<>();
    /**
     * Returned to Paginate by isLoading; scrollToTop sets it and hideEmptyView clears it.
     */
    private boolean loading;
    /**
     * Starts true so that no extra page is requested until a response has arrived with a full
     * page.
     */
    private boolean endReached = true;

    private Paginate paginate;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Each subscriber below ignores its payload and reloads from the first page.
     */
    @Subscriber(tag = "addcomment")
    private void addcomment(String message) {
        page = 1;
        loadData(true);
    }

    @Subscriber(tag = "deleteFollow")
    private void delete(String s) {
        page = 1;
        loadData(true);
    }

    @Subscriber(tag = "addvisit")
    private void add(String s) {
        page = 1;
        loadData(true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_myfollow, null, false);
    }


    @Override
    protected void initData() {
        // Cached for the intents built in the click listeners.
        context = getContext();
        search.setOnClickListener(this);

        dm_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        dm_dropdown.getListView().setDividerHeight(1);
        dm_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, typeNames));
        dm_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                // A new filter starts again from page 1, so the next response replaces the list
                // instead of adding to it.
                page = 1;
                // Maps dropdown position to the type parameter: 0 clears it, 1 gives "1", and any
                // later position gives "2".
                if (pos == 0) {
                    typeFilter = "";
                } else if (pos == 1) {
                    typeFilter = "1";
                } else {
                    typeFilter = "2";
                }
                loadData(true);
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // The adapter has to exist before loadData, because handleResponse calls followAdapter
        // when the reply arrives.
        initAdapter();
        loadData(true);

        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

    }

    public void initAdapter() {
        // The first call builds the adapter, wires the clicks, attaches it and sets up paging;
        // later calls only refresh the rows.
        if (followAdapter == null) {
            followAdapter = new FollowAdapter();

            followAdapter.setNewData(customerFollows);
            followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, CustomFollowDetailsActivity.class);
                    intent.putExtra("CustomerFollow", customerFollows.get(position));
                    startActivity(intent);
                }
            });
            followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.custom_name:
                            // The customer screen receives a Customer that carries only the
                            // record's cus_id and customer values.
                            Customer customer = new Customer();
                            customer.setId(customerFollows.get(position).getCus_id());
                            customer.setCustomer(customerFollows.get(position).getCustomer());
                            Intent intent = new Intent(context, CustomInformationActivity.class);
                            intent.putExtra("CUSTOMER", customer);
                            startActivity(intent);
                            break;
                        case R.id.content:
                            Intent intent1 = new Intent(context, CustomFollowDetailsActivity.class);
                            intent1.putExtra("CustomerFollow", customerFollows.get(position));
                            startActivity(intent1);
                            break;
                    }
                }
            });
            recyclerview.setAdapter(followAdapter);

            initPaginate();

        } else {
            followAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: page 3 with typeFilter "1" sends operate, cid, uid, find_type "my", page "3" and
     * type "1"; refresh is passed through to the presenter unchanged.
     */
    private void loadData(boolean refresh) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getCustomerFollowList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("find_type", "my");
        map.put("page", String.valueOf(page));
        // Leaving the key out, rather than sending an empty value, is what requests every type.
        if (!TextUtils.isEmpty(typeFilter)) {
            map.put("type", typeFilter);
        }
        mPresenter.getCustomerFollow(map, refresh);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing it lets initPaginate build a new instance the next time it runs.
        paginate = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                Intent intent = new Intent(context, SelectCustomerFollowActivity.class);
                intent.setAction("Search");
                // Uses the same "my" scope as the list request, so the search covers only this
                // employee's records.
                intent.putExtra("find_type", "my");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
        }
    }

    @Override
    public void renderData(Object data, int flag) {
        switch (flag) {

            // Only replies tagged 685 are handled; any other flag is dropped.
            case 685:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::handleResponse);
                break;
        }
    }


    void handleResponse(Object msg) {
        ResponCustomFollowBean responCustomFollowBeans = UserSession.parseResponse(msg);
        // A null parse result leaves the list and endReached as they were.
        if (responCustomFollowBeans != null) {
            // Page 1 replaces the rows; later pages append to them.
            if (page == 1) {
                customerFollows.clear();
            }
            if (responCustomFollowBeans.getList().size() > 0) {
                customerFollows.addAll(responCustomFollowBeans.getList());
            } else {
                // An empty page shows the empty view; on later pages the rows loaded earlier stay
                // in the list.
                followAdapter.setEmptyView(nullView);
            }
            // A page shorter than 10 items is treated as the last one. Example: 7 items sets
            // endReached and paging stops; exactly 10 lets Paginate ask for the next page.
            if (responCustomFollowBeans.getList().size() < 10) {
                endReached = true;
            } else {
                endReached = false;
            }
            followAdapter.notifyDataSetChanged();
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
        // Posts the change to the main thread before touching the refresh layout, so the call
        // works from any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                refresh((Integer) o);
            }

            public void refresh(Integer integer) {
                lay_fresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                refresh((Integer) o);
            }

            public void refresh(Integer integer) {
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
        // The module receives this fragment as the contract view, which is how the presenter calls
        // back into renderData and the loading methods.
        DaggerCustomerComponent.builder().appComponent(appComponent).customerModule(new CustomerModule(this)).build().inject(this);
    }

    /**
     * Builds the pager only once. onLoadMore moves to the next page and loads without refresh, so
     * handleResponse appends the rows.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    page++;
                    loadData(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return endReached;
                }
            };
            // A threshold of 0 makes load-more fire only when the last item comes into view.
            paginate = Paginate.with(recyclerview, callbacks).setLoadingTriggerThreshold(0).build();
            // Starts out matching the initial endReached value of true.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }
}
