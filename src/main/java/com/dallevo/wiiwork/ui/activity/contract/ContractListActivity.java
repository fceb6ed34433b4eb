/*
 * Shows a paged list of contracts and opens a detail screen for the tapped one. The intent action
 * picks the mode: "Search" shows a search box and waits for the user, "Order" and "Customer"
 * filter by an id from the extras, and any other action loads at once. loadContracts builds each
 * request from page, the mode's filter, keyword and dueDate. Replies come back through renderData
 * to handleContractResponse, which replaces the list on page 1 and appends otherwise. Paginate
 * asks for the next page at the bottom of the list, and an event tagged "RefereshContracts"
 * reloads from page 1.
 */
package com.dallevo.wiiwork.ui.activity.contract;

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
import com.dallevo.wiiwork.ui.adapter.basequick.ContractListAdapter;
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

public class ContractListActivity extends WEActivity<ContractPresenter> implements View.OnClickListener, ContractContract.View {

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
     * Reported to Paginate as the loading state. onRefreshComplete sets it to true and
     * hideEmptyView sets it to false.
     */
    private boolean isLoading;
    private Context context;
    @NonNull
    public List<Contract> contracts = new ArrayList<>();
    @Nullable
    private Paginate paginator;
    /**
     * Becomes true once a reply holds fewer than 10 rows, and Paginate then stops asking for more.
     */
    private boolean loadedAll;
    /**
     * Page number sent with each request, counted from 1. It is reset to 1 for a new search or
     * refresh and incremented by onLoadMore.
     */
    private int page = 1;
    private int pageSize = 10;
    @NonNull
    private String keyword = "";
    @NonNull
    private String dueDate = "";
    /**
     * Intent action read in initData. Null or any unlisted value means the unfiltered list.
     */
    private String action = "";
    private String orderId = "";
    private String customerId = "";
    /**
     * Stays "my" unless search mode replaces it with the find_type extra. It is sent only in
     * search mode.
     */
    private String findType = "my";
    private ContractListAdapter adapter;
    /**
     * EventBus subscriber. Any post with this tag reloads from page 1 with clear set, and the
     * string payload is ignored.
     */
    @Subscriber(tag = "RefereshContracts")
    private void RefereshContracts(String s) {
        page = 1;
        loadContracts(true);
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
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter and paginator are set up before any load, so the first reply has a list to
        // fill.
        setupAdapter();
        action = getIntent().getAction();
        // In search mode nothing is loaded until the user runs a search.
        if (action != null && action.equals("Search")) {//合同搜索
            top_title.setVisibility(View.GONE);
            search_layout.setVisibility(View.VISIBLE);
            findType = getIntent().getStringExtra("find_type");
        } else if (action != null && action.equals("Order")) {//订单关联下的合同列表
            orderId = getIntent().getStringExtra("OrderId");
            loadContracts(true);
        } else if (action != null && action.equals("Customer")) {//客户关联下的合同列表
            customerId = getIntent().getStringExtra("CustomerId");
            loadContracts(true);
        } else {//默认加载合同列表
            loadContracts(true);
        }
        // These listeners are set in every mode, so the layout is expected to contain the back
        // button and the search field even though they are bound as optional.
        back.setOnClickListener(this);
        search_content.setHint("输入合同名称");
        search_content.setOnEditorActionListener(this::onSearchEditorAction);
        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both the keyboard's search action and IME_NULL, which is sent for the Enter key, start a
        // search from page 1.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            // While loading is showing, the search is skipped, but the key event is still
            // consumed.
            if (!loading.isShowing()) {
                page = 1;
                loadContracts(true);
            }
            return true;
        }
        return false;
    }

    public void setupAdapter() {
        if (adapter == null) {
            adapter = new ContractListAdapter();
            adapter.setNewData(contracts);
            adapter.setOnItemClickListener(this::openContractDetail);
            recyclerView.setAdapter(adapter);
            // The paginator is attached once, at the same moment the adapter is created.
            setupPaginate();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void openContractDetail(BaseQuickAdapter adapter1, View view, int pos) {
        Intent intent = new Intent(context, ContractInformationActivity.class);
        // The Contract goes into the intent as an extra, so its type must be Serializable or
        // Parcelable.
        intent.putExtra("Contract", contracts.get(pos));
        startActivity(intent);
    }

    /**
     * The clear flag is passed on to the presenter. The rows themselves are cleared in
     * handleContractResponse whenever page is 1.
     */
    private void loadContracts(boolean clear) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "getContractList");
        // Each mode adds at most one filter: an order id, a customer id, or find_type for search.
        if (action != null && action.equals("Order")) {
            map.put("oid", orderId);
        } else if (action != null && action.equals("Customer")) {
            map.put("cus_id", customerId);
        } else if (action != null && action.equals("Search")) {
            map.put("find_type", findType);
        }
        map.put("page", String.valueOf(page));
        // An empty keyword or dueDate leaves that parameter out instead of sending an empty value.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("title", keyword);
        }
        if (!TextUtils.isEmpty(dueDate)) {
            map.put("due", dueDate);
        }
        mPresenter.fetchContract(map, clear);
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.back:
                killMyself();
                // Closes with no enter animation and uses push_bottom_out as the exit animation.
                overridePendingTransition(0, R.anim.push_bottom_out);
                break;
        }
    }

    @Override
    public void renderData(Object data, int load_type) {
        switch (load_type) {
            case 685://合同获取完毕 刷新
                // The callback runs on the main-thread scheduler because it updates the adapter.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleContractResponse);
                break;
        }
    }

    /**
     * A null parse result leaves the list unchanged. On page 1 the old rows are cleared first, and
     * an empty reply shows the empty view. Example: if page 2 returns 7 rows, they are appended,
     * loadedAll becomes true and paging stops. A reply of 10 rows keeps paging open.
     */
    private void handleContractResponse(Object data) {
        ResponContractBean list = (ResponContractBean) UserSession.parseResponse(data);
        if (list != null) {
            if (page == 1) {
                contracts.clear();
                if (list.getList().size() == 0) {
                    adapter.setEmptyView(nullview);
                }
            }
            contracts.addAll(list.getList());
            loadedAll = list.getList().size() < 10;
            adapter.notifyDataSetChanged();
            if (list.getList().size() < 10) {
                paginator.setHasMoreDataToLoad(false);
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        isLoading = false;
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
        // Observing on the main thread lets the presenter call this from any thread and still show
        // the indicator on the UI thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLoadingIndicator);
    }

    final void showLoadingIndicator(Integer integer) {
        loading.show();
    }

    @Override
    public void hideLoading() {
        // Dismissed on the main thread for the same reason that showLoading shows on it.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideLoadingIndicator);
    }

    private void hideLoadingIndicator(Integer integer) {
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

    /**
     * A threshold of 0 asks for more only when the last row is reached. onLoadMore increments page
     * before loading and does not clear. hasLoadedAllItems stops paging after a short page.
     */
    private void setupPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    page++;
                    loadContracts(false);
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
            paginator = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            // The paginator starts with more-data loading set off.
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the contract component around this activity as the view and injects its
        // dependencies before initData uses mPresenter.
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
        paginator = null;
    }
}
