/*
 * A fragment that lists contracts. It offers a sort dropdown, a member dropdown, swipe-to-refresh
 * and endless paging. Filter changes, refreshes, event-bus events and page requests all set
 * pageIndex and call loadContracts. loadContracts builds a request map from the session and the
 * filter fields and passes it to the presenter. The presenter answers through renderData, whose
 * type code sends the result to onContractsLoaded or showPermissionError. The contracts list is
 * the adapter's backing list, and pageIndex decides whether a result replaces it or is appended.
 * lastPage and loading drive the Paginate callbacks.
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
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractBean;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractListActivity;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ContractListAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenuUtils;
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

public class ContractOtherFragment extends WEFragment<ContractPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,ContractContract.View {
    /**
     * Optional binding: stays null if the layout has no view with this id, yet initData uses it
     * without a null check.
     */
    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    @Nullable
    @BindView(R.id.dm_dropdown)
    DropdownMenu dm_dropdown;
    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;

    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @Nullable
    @BindView(R.id.search)
    TextView search;
    private ContractListAdapter adapter;
    /**
     * Handed to the adapter in initAdapter and only changed in place, so notifyDataSetChanged is
     * enough to redraw. Click positions index straight into it.
     */
    @NonNull
    public List<Contract> contracts = new ArrayList<>();
    /**
     * One-based page number. Page 1 makes onContractsLoaded clear the list before appending.
     */
    private int pageIndex = 1;
    /**
     * Position 0 clears dueFilter and position 1 sets it to "1".
     */
    final String[] sortOptions = new String[] { "最新创建", "最近到期" };
    /**
     * Filled in initData. Position 0 clears selectedEmployee and position 1 opens the employee
     * picker.
     */
    final List<String> memberOptions = new ArrayList<>();
    private ArrayDropdownAdapter dropdownTwoAdapter;
    private Context context;

    @Nullable
    private Paginate paginate;
    /**
     * Reported to Paginate through isLoading. Set only by onRefreshComplete and hideEmptyView.
     */
    private boolean loading;
    /**
     * When null, loadContracts sends no member parameter.
     */
    private Employee selectedEmployee;
    @NonNull
    private String titleFilter = "";
    @NonNull
    private String dueFilter = "";

    /**
     * Starts true so Paginate reports all items loaded until the first page of 10 or more arrives.
     */
    private boolean lastPage = true;

    /**
     * Event-bus hook: reloads from page 1 with the current filters. The event string is not read.
     */
    @Subscriber(tag = "RefereshContracts")
    private void RefereshContracts(String event) {
        pageIndex = 1;
        loadContracts(true);
    }


    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee member) {
        pageIndex = 1;
        if (member != null) {
            selectedEmployee = member;
            loadContracts(true);
            if (dm_dropdown_two.mTextTitle != null) {
                dm_dropdown_two.mTextTitle.setText(selectedEmployee.getName());
            }
        }
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so the layout's root layout params are not applied against a
        // container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_contract_other,null,false);
    }

    @Override
    protected void initData() {
        memberOptions.add("全部成员");
        memberOptions.add("选择成员");
        // Cached for building intents inside the listeners below.
        context = getContext();
        dm_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(),R.drawable.inset_divider));
        dm_dropdown.getListView().setDividerHeight(1);
        dm_dropdown.setAdapter(new ArrayDropdownAdapter(
                getContext(), R.layout.dropdown_light_item_1line, sortOptions));
        dm_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pageIndex = 1;
                if (position == 0) {
                    dueFilter = "";
                } else {
                    dueFilter = "1";
                }
                loadContracts(true);
            }

        });
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(),R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);

        dropdownTwoAdapter = new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, memberOptions);
        dm_dropdown_two.setAdapter(dropdownTwoAdapter);
        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pageIndex = 1;
                if (position == 0) {
                    selectedEmployee = null;
                    loadContracts(true);
                } else {
                    Intent intent = new Intent(context,SelectEmployeeSingleByCrmActivity.class);
                    intent.putExtra("parent","0");
                    intent.putExtra("module","2");
                    startActivity(intent);
                }
            }

        });

        // Links the two menus through DropdownMenuUtils.bindMenus.
        DropdownMenuUtils.bindMenus(dm_dropdown, dm_dropdown_two);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator( new DefaultItemAnimator());
        initAdapter();
        // Initial load of page 1, after the adapter and paginator exist.
        loadContracts(true);
        search.setOnClickListener(this);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadContracts(true);
    }

    public void initAdapter(){
        // The adapter and paginator are built only once. Later calls just redraw the current list.
        if ( adapter == null) {
            adapter = new ContractListAdapter();
            adapter.setNewData(contracts);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context,ContractInformationActivity.class);
                    intent.putExtra("Contract",contracts.get(position));
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            // Needs recyclerView to already have its adapter, so it follows setAdapter.
            initPaginate();
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: pageIndex 3, dueFilter "1", empty titleFilter and no employee give cid, uid,
     * operate, find_type, page "3" and due "1", with no title or member entries.
     */
    private void loadContracts(boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "getContractList");
        map.put("find_type", "enabled");
        map.put("page", String.valueOf(pageIndex));
        if (!TextUtils.isEmpty(titleFilter))
            map.put("title", titleFilter);
        if (!TextUtils.isEmpty(dueFilter))
            map.put("due", dueFilter);
        if (selectedEmployee != null)
            map.put("member", selectedEmployee.getUid());
        // isRefresh is true for first loads, refreshes and filter changes, and false for
        // onLoadMore.
        mPresenter.fetchContract(map,isRefresh);
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.search:
                // Hands searching to ContractListActivity with the same find_type used by this
                // list.
                Intent intent = new Intent(context,ContractListActivity.class);
                intent.setAction("Search");
                intent.putExtra("find_type", "enabled");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
        }
    }

    /**
     * Type 685 delivers a contract page and type 404 a permission message. Any other type is
     * ignored.
     */
    @Override
    public void renderData(Object response, int type) {
        // Both cases push the response through Observable.just with subscribeOn(mainThread), so
        // the handler runs on the main thread.
        switch (type) {
            case 685:
                Observable.just(response)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onContractsLoaded);
                break;
            case 404:
                Observable.just(response)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showPermissionError);
                break;
        }

    }

    /**
     * Example: page 1 returning 7 items clears the list, adds 7 and sets lastPage true. A page
     * returning exactly 10 sets lastPage false, so Paginate may call onLoadMore again. A null
     * parse result changes nothing.
     */
    final void onContractsLoaded(Object result) {
        ResponContractBean callBean = (ResponContractBean) UserSession.parseResponse(result);
        if (callBean != null) {
            if (pageIndex == 1){

                contracts.clear();
                // Shows nullView only when the first page is empty. Later empty pages just set
                // lastPage.
                if (callBean.getList().size()==0){
                    adapter.setEmptyView(nullView);
                }
            }
            contracts.addAll(callBean.getList());
            if (callBean.getList().size() <10)
                lastPage = true;
            else
                lastPage = false;
            adapter.notifyDataSetChanged();
        }
    }

    private void showPermissionError(Object response) {
        // Hides the normal empty layout and shows the parsed message in its place. Tapping the
        // message opens ApplyCrmPermissionActivity for the current employee.
        String message = (String) UserSession.parseResponse(response);
        nullView.mull_layout.setVisibility(View.GONE);
        nullView.text_permission.setVisibility(View.VISIBLE);
        nullView.text_permission.setText(message);
        nullView.text_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ApplyCrmPermissionActivity.class);
                intent.putExtra("selectemployee",UserSession.getCurrentEmployee());
                startActivity(intent);
            }
        });
        adapter.setEmptyView(nullView);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        // Makes isLoading report true, which keeps Paginate from requesting another page.
        loading = true;
    }

    @Override
    public void hideEmptyView() {
        // Makes isLoading report false, so Paginate may request the next page.
        loading = false;
    }

    @Nullable
    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Posts to the main thread because SwipeRefreshLayout must be changed there.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showRefreshing((Integer) o);
            }

            public void showRefreshing(Integer integer) {
                lay_fresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideRefreshing((Integer) o);
            }

            public void hideRefreshing(Integer integer) {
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
        // Builds the Dagger component with this fragment as the view in ContractModule, then
        // injects fields such as mPresenter.
        DaggerContractComponent
                .builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build()
                .inject(this);
    }

    private void initPaginate() {
        // Built once. onDestroy clears the field so a new view gets a new paginator.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Advances the page before loading, so loadContracts(false) requests the next
                    // page and the result is appended.
                    pageIndex += 1;
                    loadContracts(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return lastPage;
                }
            };
            // A threshold of 0 triggers onLoadMore only when the last item comes into view.
            paginate = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets initPaginate build a new paginator if the fragment is created again.
        paginate = null;
    }
}
