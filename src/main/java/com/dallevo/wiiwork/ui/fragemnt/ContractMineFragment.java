/*
 * Shows the current employee's own contracts in a pull-to-refresh list with a sort dropdown, a
 * search button and page-by-page loading on scroll. Every request goes through loadContracts,
 * which builds a parameter map from the page counter and the two filters and hands it to the
 * presenter. Results come back through renderData, which replaces the list on page 1 and appends
 * to it on later pages. The page, contracts, hasMore and loadingMore fields are shared with the
 * Paginate callbacks. Refresh, a sort choice and the "RefereshContracts" event each reset page to
 * 1 before loading.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerContractComponent;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractBean;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractListActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ContractListAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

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

public class ContractMineFragment extends WEFragment<ContractPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ContractContract.View {

    /**
     * Optional bindings stay null if the layout lacks the id, but initData uses recyclerView,
     * search and dm_dropdown without checks, so the inflated layout must contain all three.
     */
    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;

    private Context context;
    @Nullable
    @BindView(R.id.search)
    TextView search;
    @Nullable
    @BindView(R.id.dm_dropdown)
    DropdownMenu dm_dropdown;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;

    /**
     * This same list object is handed to the adapter in setupAdapter, so the list is only ever
     * changed in place and followed by notifyDataSetChanged; assigning a new list here would leave
     * the adapter showing the old one.
     */
    @NonNull
    public List<Contract> contracts = new ArrayList<>();
    private ContractListAdapter adapter;
    private boolean loadingMore;
    /**
     * One-based page number sent as "page"; onLoadMore increments it and every full reload sets it
     * back to 1.
     */
    private int page = 1;
    @Nullable
    private Paginate paginate;
    /**
     * The dropdown position indexes this array, and onItemClick maps position 0 to an empty
     * dueFilter and any other position to "1".
     */
    final String sortTitles[] = {"最新创建", "最近到期"};
    /**
     * Sent as "title" only when non-empty.
     */
    @NonNull
    private String titleFilter = "";
    /**
     * Sent as "due" only when non-empty.
     */
    @NonNull
    private String dueFilter = "";
    private boolean hasMore = true;

    @Override
    protected View initView() {
        // The view is inflated without a parent and not attached; the fragment base class takes it
        // as the root view.
        return LayoutInflater.from(getContext()).inflate(com.dallevo.wiiwork.R.layout.fragment_contract_my, null, false);

    }


    @Override
    protected void initData() {
        context = getContext();
        dm_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        dm_dropdown.getListView().setDividerHeight(1);
        dm_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortTitles));
        dm_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                // first entry sorts by creation, any other by due date
                if (position == 0) {
                    dueFilter = "";
                } else {
                    dueFilter = "1";
                }
                loadContracts(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before the first load, because renderData calls
        // adapter.notifyDataSetChanged when the response arrives.
        setupAdapter();
        loadContracts(true);
        search.setOnClickListener(this);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    /**
     * The string payload is ignored; any post with this tag reloads page 1 with the current
     * filters.
     */
    @Subscriber(tag = "RefereshContracts")
    private void RefereshContracts(String agree) {
        page = 1;
        loadContracts(true);
    }

    /**
     * The first call creates the adapter, wires item clicks, attaches it and sets up paging; later
     * calls only redraw the existing rows.
     */
    public void setupAdapter() {
        if (adapter == null) {
            adapter = new ContractListAdapter();
            adapter.setNewData(contracts);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, ContractInformationActivity.class);
                    // The adapter displays this same list, so the clicked position indexes
                    // contracts directly.
                    intent.putExtra("Contract", contracts.get(position));
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            // Paginate is built only after the adapter is attached to the RecyclerView.
            setupPaginate();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * For example, the second page sorted by due date sends cid, uid, operate=getContractList,
     * find_type=my, page="2" and due="1". The first flag is passed through unchanged: true for
     * full reloads and false for load-more.
     */
    private void loadContracts(boolean first) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getContractList");
        params.put("find_type", "my");
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(titleFilter)) {
            params.put("title", titleFilter);
        }
        if (!TextUtils.isEmpty(dueFilter)) {
            params.put("due", dueFilter);
        }
        // mPresenter is set by injectComponent.
        mPresenter.fetchContract(params, first);
    }


    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.search:
                Intent intent = new Intent(context, ContractListActivity.class);
                intent.setAction("Search");
                intent.putExtra("find_type", "my");
                startActivity(intent);
                // The transition is overridden right after startActivity so that it applies to
                // this launch.
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
        }
    }


    @Override
    public void renderData(Object data, int dataFetcherType) {
        // Only fetcher type 685 is handled; any other type is ignored.
        switch (dataFetcherType) {
            case 685: {
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        // A null parse result leaves the list and hasMore unchanged.
                        ResponContractBean response = (ResponContractBean) UserSession.parseResponse(data);
                        if (response != null) {
                            // Clearing on page 1 makes a reload replace the rows instead of
                            // appending. An empty first page also installs the empty view.
                            if (page == 1) {
                                contracts.clear();
                                if (response.getList().size() == 0) {
                                    adapter.setEmptyView(nullView);
                                }
                            }
                            // For example, 10 items from page 1 followed by 4 from page 2 leave 14
                            // contracts.
                            contracts.addAll(response.getList());
                            // A page of fewer than 10 items sets hasMore true, and 10 or more sets
                            // it false. Paginate callback hasLoadedAllItems() returns this flag.
                            if (response.getList().size() < 10) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                });

            }
            break;
        }
    }

    @Override
    public void onRefreshComplete() {
        // Sets the flag that paginate callback isLoading() returns.
        loadingMore = true;
    }


    @Override
    public void hideEmptyView() {
        // Clears the flag that paginate callback isLoading() returns.
        loadingMore = false;
    }


    /**
     * Returns null, so no permission requests are made through this view.
     */
    @Override
    @Nullable
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // The work is moved to the main thread, so the presenter may call this method from any
        // thread before the swipe indicator is touched.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                lay_fresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                lay_fresh.setRefreshing(false);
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
        // Builds the Dagger component with a ContractModule bound to this view and injects the
        // fields, including mPresenter.
        DaggerContractComponent.builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build()
                .inject(this);
    }

    private void setupPaginate() {
        if (paginate == null) {
            // Paginate asks isLoading and hasLoadedAllItems before it calls onLoadMore.
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The counter is increased before the request so that it asks for the next
                    // page.
                    page++;
                    loadContracts(false);
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return hasMore;
                }
            };
            // With a threshold of 0, loading is triggered only when the last item is reached.
            paginate = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Turns off Paginate's own loading row.
            paginate.setHasMoreDataToLoad(false);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference lets setupPaginate build a new instance if paging is set up
        // again.
        paginate = null;
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadContracts(true);
    }
}
