/*
 * Shows a paged list of contracts fetched through the presenter with a parameter map, filtered by
 * the launching intent's action: order, customer, search, or a plain list. initData reads the
 * action, sets up either the title bar or the search bar, and makes the first request. renderData
 * sends code 685 results to handleContractList, which replaces the list on page 1 and appends on
 * later pages. The shared page and searchTitle fields tie together the search box, the pagination
 * callbacks and the "RefereshContracts" event-bus reload.
 */
package com.dallevo.wiiwork.ui.activity.order;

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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerContractComponent;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractBean;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ContractTitleAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 合同列表Activity
 */
public class OrderContractListActivity extends WEActivity<ContractPresenter> implements View.OnClickListener, ContractContract.View {

    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;
    @Nullable
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @Nullable
    @BindView(R.id.back)
    TextView back;
    @Nullable
    @BindView(R.id.search_content)
    EditText search_content;

    /**
     * Backing list handed to the adapter by setNewData, so clearing or adding here and then
     * calling notifyDataSetChanged updates the RecyclerView; item clicks also index into it by
     * position.
     */
    @NonNull
    public List<Contract> contracts = new ArrayList<>();
    private Context context;
    private ContractTitleAdapter contractAdapter;
    /**
     * One-based page number sent as "page"; it is reset to 1 before every full reload and
     * incremented by onLoadMore.
     */
    private int page = 1;
    /**
     * A response shorter than this is treated as the last page; for example, 7 items is fewer than
     * 10, so everything counts as loaded.
     */
    private int pageSize = 10;
    /**
     * Returned to Paginate as isLoading; onRefreshComplete sets it true and hideEmptyView sets it
     * false.
     */
    private boolean isLoadingMore;
    private boolean loadedAllContracts;
    @Nullable
    private Paginate paginator;
    @NonNull
    private String searchTitle = "", dueDate = "";
    /**
     * These are used when the intent gives nothing; findType starts as "my" and, in search mode,
     * is replaced by the "find_type" extra.
     */
    private String action = "", orderId = "", createOrderId = "", customerId = "", findType = "my";
    private Order order;
    //接收到重载合同信息列表的消息
    @Subscriber(tag = "RefereshContracts")
    private void RefereshContracts(String msg) {
        // Going back to the first page makes handleContractList clear the old rows before adding
        // the reloaded ones; the current search text and filter still apply.
        page = 1;
        requestContracts(true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_contract_list, null, false);
    }

    @Override
    protected void initData() {

        top_title.mTvTitle.setText("合同列表");
        top_title.setActivity(this);

        context = this;

        // The right button opens the add screen with the current order, which stays null unless
        // the activity was started with the "Order" action.
        top_title.mTvRight.setOnClickListener(v -> {
            //添加合同
            Intent intent = new Intent(context, OrderContractAddActivity.class);
            intent.putExtra("Order",order);
            startActivity(intent);

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter and paginator are built before any request, since handleContractList uses
        // both.
        initAdapter();


        action = getIntent().getAction();
        // Search mode shows the search bar instead of the title bar and sends no request until the
        // user submits.
        if (action != null && action.equals("Search")) {
            //搜索合同
            top_title.setVisibility(View.GONE);
            search_layout.setVisibility(View.VISIBLE);

            findType = getIntent().getStringExtra("find_type");

        } else if (action != null && action.equals("Order")) {
            //订单合同
            order = (Order) getIntent().getSerializableExtra("Order");
            orderId = getIntent().getStringExtra("OrderId");
            createOrderId = getIntent().getStringExtra("createOrderId");
            // Only the employee who created the order gets the "添加" label on the right button.
            if (createOrderId.equals(UserSession.getCurrentEmployee().getUid())) {
                top_title.mTvRight.setText("添加");
            }

            requestContracts(true);

        } else if (action != null && action.equals("Customer")) {
            customerId = getIntent().getStringExtra("CustomerId");
            requestContracts(true);

        } else {
            //合同列表
            requestContracts(true);
        }


        back.setOnClickListener(this);
        search_content.setHint("输入合同相关信息");
        // The search key or an unspecified action restarts from page 1; it is ignored while the
        // loading dialog is showing, so a second request is not sent on top of one in progress.
        search_content.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                //执行搜索
                if (!loading.isShowing()) {
                    page = 1;
                    requestContracts(true);
                }
                handled = true;
            }
            return handled;
        });
        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                // searchTitle follows each edit, so the next request, including a load-more page,
                // filters by the text as it is currently typed.
                searchTitle = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    public void initAdapter() {
        // The adapter is created once; later calls only refresh the existing rows.
        if (null == contractAdapter) {
            contractAdapter = new ContractTitleAdapter();
            contractAdapter.setNewData(contracts);
            contractAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(context, ContractInformationActivity.class);
                intent.putExtra("Contract", contracts.get(position));
                startActivity(intent);
            });
            recyclerView.setAdapter(contractAdapter);
            setupPagination();
        } else {
            contractAdapter.notifyDataSetChanged();
        }
    }

    private void requestContracts(boolean pullToRefresh) {
        // Each request carries the company and user ids from the session plus the operate name;
        // the extra filter key depends on action, for example "Customer" adds cus_id.
        Map<String, String> params = new HashMap();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getContractList");
        if (action != null && action.equals("Order")) {
            params.put("oid", orderId);
        } else if (action != null && action.equals("Customer")) {
            params.put("cus_id", customerId);
        } else if (action != null && action.equals("Search")) {
            params.put("find_type", findType);
        }

        params.put("page", String.valueOf(page));
        // An empty title or due date is left out of the map rather than sent blank.
        if (!TextUtils.isEmpty(searchTitle))
            params.put("title", searchTitle);
        if (!TextUtils.isEmpty(dueDate))
            params.put("due", dueDate);

        // pullToRefresh is true for full reloads and false for load-more pages.
        mPresenter.fetchContract(params, pullToRefresh);
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.back:
                killMyself();
                break;
        }
    }


    @Override
    public void renderData(Object object, int code) {
        switch (code) {
            // Only code 685, the contract list, is handled; subscribing on the main thread makes
            // handleContractList run there, where the adapter may be changed.
            case 685:
                //合同列表
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe((result) -> {
                            handleContractList(result);
                        });
                break;
        }
    }

    private void handleContractList(Object result) {
        // If the parsed bean is null, the list and the pagination state stay as they were.
        ResponContractBean contractBean = (ResponContractBean) UserSession.parseResponse(result);
        if (contractBean != null) {
            // Page 1 replaces the list, and an empty first page sets nullview as the adapter's
            // empty view.
            if (page == 1) {
                contracts.clear();
                if (contractBean.getList().size() == 0) {
                    contractAdapter.setEmptyView(nullview);
                }
            }
            contracts.addAll(contractBean.getList());
            // For example, 10 items keeps paging open, while 3 items sets loadedAllContracts and
            // turns off Paginate's loading row.
            loadedAllContracts = contractBean.getList().size() < pageSize;
            contractAdapter.notifyDataSetChanged();
            if (contractBean.getList().size() < pageSize) {
                paginator.setHasMoreDataToLoad(false);
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        // While this flag is true, Paginate reports a load in progress and does not call
        // onLoadMore until hideEmptyView clears it.
        isLoadingMore = true;
    }

    @Override
    public void hideEmptyView() {
        isLoadingMore = false;
    }

    @Nullable
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Posting to the main thread lets the presenter call this from any thread, since dialogs
        // must be shown on the UI thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> showLoadingDialog(result));
    }

    private void showLoadingDialog(Integer result) {
        loading.show();
    }

    @Override
    public void hideLoading() {
        // The dialog is dismissed with the same main-thread hop.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> hideLoadingDialog(result));
    }

    private void hideLoadingDialog(Integer result) {
        loading.dismiss();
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
    private void setupPagination() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is advanced before the request, so the response is appended after the
                    // rows already shown instead of replacing them.
                    page++;
                    requestContracts(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAllContracts;
                }
            };
            // A threshold of 0 asks for more only when the last item comes into view.
            paginator = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            // The loading row starts hidden until paging is enabled.
            paginator.setHasMoreDataToLoad(false);
        }
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger graph that injects mPresenter, which requestContracts depends on.
        DaggerContractComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.paginator = null;
    }
}
