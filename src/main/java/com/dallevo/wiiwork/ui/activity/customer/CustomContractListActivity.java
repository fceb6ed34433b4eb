/*
 * Shows a paged list of contracts and picks its mode from the launching intent's action: "Search"
 * shows a search bar and waits for a query, "Order" filters by an order id, "Customer" filters by
 * a customer, and anything else loads the list straight away. loadContracts builds the request
 * parameters and hands them to the presenter, which calls back into renderData. renderData
 * replaces the list on page 1 and appends on later pages. Paginate's onLoadMore advances
 * pageNumber, and the loadingMore and loadedAll flags decide when another page may be requested.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractBean;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.ui.activity.contract.ContractAddActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomContractListAdapter;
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
import rx.functions.Action1;

/**
 * Acts as the contract view for ContractPresenter. The presenter is injected in
 * setupActivityComponent and is reached through mPresenter.
 */
public class CustomContractListActivity extends WEActivity<ContractPresenter> implements View.OnClickListener, ContractContract.View {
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

    private Context context;
    @NonNull
    public List<Contract> contracts = new ArrayList<>();//全部合同列表
    private CustomContractListAdapter adapter;
    /**
     * Starts at 1, is reset to 1 by a refresh or a new search, and is incremented by onLoadMore.
     * renderData clears the list only when this is 1.
     */
    private int pageNumber = 1;//当前页码
    private int pageSize=10; //每页数量
    @Nullable
    private Paginate paginator;
    /**
     * Returned to Paginate as isLoading. onRefreshComplete sets it true and hideEmptyView sets it
     * false, so no further page is requested between those two callbacks.
     */
    private boolean loadingMore;
    /**
     * Set in renderData once a page comes back with fewer than 10 contracts, which stops Paginate
     * from calling onLoadMore.
     */
    private boolean loadedAll;
    /**
     * Overwritten in initData with getIntent().getAction(), which may be null, so every comparison
     * checks for null first.
     */
    private String action="";
    private String orderId="";
    /**
     * Set only in "Customer" mode. In the other modes the Customer passed to ContractAddActivity
     * carries a null id and an empty name.
     */
    private String customerId;
    private String customerName="";

    @NonNull
    private String searchText="";
    @NonNull
    private String keyword="";


    /**
     * Sent as "find_type". It keeps "my" unless "Search" or "Customer" mode replaces it with the
     * intent's "find_type" extra.
     */
    private String findType="my";

    /**
     * Event bus hook for the "RefereshContracts" tag. It ignores the payload and reloads from page
     * 1.
     */
    @Subscriber(tag = "RefereshContracts")
    private void RefereshContracts(String s){
        pageNumber=1;
        loadContracts(true);
    }
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_contract_list, null, false);
    }

    @Override
    protected void initData() {
      top_title.mTvRight.setText("添加");
      top_title.setActivity(this);
        context=this;
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contract=new Intent(context, ContractAddActivity.class);
                Customer customer=new Customer();
                customer.setCustomer(customerName);
                customer.setId(customerId);
                contract.putExtra("Customer",customer);
                startActivity(contract);
            }
        });
        // The layout manager must be set before setupAdapter, which attaches the adapter and the
        // paginator to this RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupAdapter();
        action=getIntent().getAction();
        // "Search" mode loads nothing here. The first request waits for the keyboard's search
        // action.
        if (action != null&&action.equals("Search")){
            top_title.setVisibility(View.GONE);
            search_layout.setVisibility(View.VISIBLE);
            findType=getIntent().getStringExtra("find_type");

        }else if (action != null&&action.equals("Order")){
            orderId=getIntent().getStringExtra("OrderId");
            loadContracts(true);
        }else if (action != null&&action.equals("Customer")){
            findType=getIntent().getStringExtra("find_type");
             customerId=getIntent().getStringExtra("CustomerId");
             customerName=getIntent().getStringExtra("CustomerName");
            loadContracts(true);
        }else {
            loadContracts(true);
        }

        back.setOnClickListener(this);
        search_content.setHint("输入合同相关信息");
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // A search is ignored while the loading dialog is up, so repeated key presses
                    // do not send overlapping page-1 requests.
                    if (!loading.isShowing()){
                        pageNumber=1;
                        loadContracts(true);
                    }
                    return true;
                }
                return false;
            }
        });

        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                searchText=s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * The first call creates the adapter, wires up item clicks and starts pagination. Any later
     * call only redraws the rows.
     */
    public void setupAdapter() {
        if (adapter == null) {
            adapter = new CustomContractListAdapter();
            adapter.setNewData(contracts);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   Intent contract_information=new Intent(context, ContractInformationActivity.class);
                    contract_information.putExtra("Contract",contracts.get(position));
                    startActivity(contract_information);
                }
            });
            recyclerView.setAdapter(adapter);
            initPaginate();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Builds the request map. For example, "Customer" mode on page 2 sends cid, uid,
     * operate=getContractList, find_type, cus_id and page="2". pullToRefresh is true for a first
     * or reset load and false for a page appended by onLoadMore.
     */
    private void loadContracts(boolean pullToRefresh) {
        Map<String,String> path=new HashMap<>();
        path.put("cid",UserSession.getCurrentEmployee().getCid());
        path.put("uid",UserSession.getCurrentEmployee().getUid());
        path.put("operate","getContractList");
        path.put("find_type",findType);
        if (action != null&&action.equals("Customer")){
            path.put("cus_id",customerId);
        }
        if (action != null&&action.equals("Order")){
            path.put("oid",orderId);
        }
        if (action != null&&action.equals("Search")){
            path.put("title",searchText);
        }
        path.put("page",String.valueOf(pageNumber));

        mPresenter.fetchContract(path, pullToRefresh);
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()){
            case R.id.back:
                killMyself();
                overridePendingTransition(0,R.anim.push_bottom_out);
                break;
        }
    }

    @Override
    public void renderData(Object data, int code) {
        switch (code) {
            case 685:
                final Object finalData = data;
                // subscribeOn(mainThread) makes the body run on the main thread, so the adapter
                // and title are touched there.
                Observable.just(finalData)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponContractBean bean=(ResponContractBean) UserSession.parseResponse(finalData);
                                if (bean != null){
                                    // On page 1 the old rows are dropped, and an empty result
                                    // shows the empty view.
                                    if (pageNumber==1){
                                        contracts.clear();
                                        if (bean.getList().size()==0){
                                            adapter.setEmptyView(nullview);
                                        }
                                    }
                                    contracts.addAll(bean.getList());
                                    // For example, if page 1 returns 10 contracts, more may load.
                                    // If page 2 then returns 3, loadedAll becomes true, the
                                    // loading row is hidden and the title reads "合同(13)".
                                    loadedAll = bean.getList().size()<10;
                                    adapter.notifyDataSetChanged();
                                    if (bean.getList().size()<10){
                                        paginator.setHasMoreDataToLoad(false);
                                    }
                                }
                                // Runs even when parsing yields null, so the count shown is
                                // whatever the list already holds.
                                top_title.mTvTitle.setText("合同("+contracts.size()+")");

                            }
                        });
                break;
            case 404:
                final Object finalData1 = data;
                Observable.just(finalData1)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Resets the title and tells the user they lack CRM access and
                                // should ask a CRM administrator.
                                top_title.mTvTitle.setText("合同");
                                UiUtils.SnackbarText("您暂时没有访问CRM权限，请向CRM管理员申请");

                            }
                        });
                break;
        }
    }
    @Override
    public void onRefreshComplete() {
        loadingMore = true;
    }

    @Override
    public void hideEmptyView() {
        loadingMore = false;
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
        // observeOn moves the dialog call to the main thread, so the presenter may call this from
        // any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showLoadingDialog((Integer) o);
            }

            public void showLoadingDialog(Integer o) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideLoadingDialog((Integer) o);
            }

            public void hideLoadingDialog(Integer o) {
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
    /**
     * Created once, from setupAdapter, after the adapter is attached to the RecyclerView.
     */
    private void initPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                        // The page number advances before the request, and pullToRefresh is false,
                        // so renderData appends rather than replaces.
                        pageNumber++;
                        loadContracts(false);
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // True once a page of fewer than 10 contracts has come back.
                    return loadedAll;
                }
            };
            // A threshold of 0 triggers onLoadMore only when the last row comes into view.
            paginator = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Only hides the loading row: more pages still load until hasLoadedAllItems() is true.
            paginator.setHasMoreDataToLoad(false);
        }}
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerContractComponent
                .builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the paginator reference after the activity is torn down.
        this.paginator = null;
    }
}
