/*
 * Shows a paged list of expired contracts, filtered by values taken from the launching Intent.
 * initData reads the month, time range and v_uid/v_did extras, sets up the RecyclerView and
 * adapter, then asks the presenter for page 1. The result comes back through renderData tagged
 * 685: page 1 clears the list, and every page is appended and redrawn. Paginate's onLoadMore
 * advances page and requests again, with the shared isLoading and loadedAll flags gating further
 * loads. Tapping a row opens ContractInformationActivity with that Contract.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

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
import com.dallevo.wiiwork.ui.adapter.basequick.ContractCodeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 已到期合同列表
 */
public class ContractExpiredActivity extends WEActivity<ContractPresenter> implements ContractContract.View {


    /**
     * Bound with an optional lookup, so it stays null if the inflated layout has no view with this
     * id.
     */
    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    private ContractCodeAdapter adapter;
    private Context context;
    @NonNull
    public List<Contract> contracts = new ArrayList<>();

    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;


    /**
     * Filter values read from Intent extras in initData; each is null when its extra is missing.
     */
    private String month;
    private String beginTime;
    private String endTime;
    private String vUid;
    private String vDid;

    @Nullable
    private Paginate paginate;
    /**
     * Reported to Paginate through the isLoading callback; set by onRefreshComplete and
     * hideEmptyView.
     */
    private boolean isLoading;
    /**
     * Set once a page returns fewer than 10 items and never reset here, so pagination stops for
     * the rest of this activity's life.
     */
    private boolean loadedAll;
    /**
     * One-based page number sent with each request; onLoadMore increments it before requesting.
     */
    private int page = 1;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_contract_exppried_list, null, false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("已到期合同");
        top_title.setActivity(this);
        context = this;
        month = getIntent().getStringExtra("month");
        beginTime = getIntent().getStringExtra("begin_time");
        endTime = getIntent().getStringExtra("end_time");
        vUid = getIntent().getStringExtra("v_uid");
        vDid = getIntent().getStringExtra("v_did");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created before the first request so that renderData has an adapter to
        // notify and an empty view to set.
        refreshAdapter();
        requestData(true);
    }

    /**
     * The first call builds the adapter, wires clicks, attaches it and sets up pagination, while
     * later calls only redraw the existing list.
     */
    public void refreshAdapter() {
        if (adapter == null) {
            adapter = new ContractCodeAdapter();
            adapter.setNewData(contracts);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, ContractInformationActivity.class);
                    // The click position indexes contracts directly, since that list is the
                    // adapter's data.
                    intent.putExtra("Contract", contracts.get(position));
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            // Pagination is set up after setAdapter because Paginate attaches to the RecyclerView.
            initPaginate();
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the request parameters from the current employee's cid and uid, the Intent filters
     * and the current page. For example, with no v_uid extra and page 2, it sends v_uid "0" and
     * page "2". isRefresh is passed on to the presenter unchanged.
     */
    private void requestData(boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "contractOfExpired");
        map.put("month", month);
        map.put("begin_time", beginTime);
        map.put("end_time", endTime);
        map.put("type", "expired");
        map.put("page", String.valueOf(page));
        // Both null and empty strings count as missing here, and are sent as "0".
        if (!TextUtils.isEmpty(vUid)) {
            map.put("v_uid", vUid);
        } else {
            map.put("v_uid", "0");
        }
        if (!TextUtils.isEmpty(vDid)) {
            map.put("v_did", vDid);
        } else {
            map.put("v_did", "0");
        }
        mPresenter.fetchContract(map, isRefresh);
    }

    @Override
    public void renderData(Object successData, int apiName) {
        switch (apiName) {
            // Only results tagged 685 are handled, and all other tags are ignored.
            case 685:
                Observable.just(successData)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponContractBean data = (ResponContractBean) UserSession.parseResponse(o);
                                // An unparsable response changes nothing: the list, page and flags
                                // keep their values.
                                if (data == null) return;
                                // The first page replaces the old rows, and an empty first page
                                // shows the empty view.
                                if (page == 1) {
                                    contracts.clear();
                                    if (data.getList().size() == 0) {
                                        adapter.setEmptyView(nullview);
                                    }
                                }
                                contracts.addAll(data.getList());
                                adapter.notifyDataSetChanged();
                                // A short page is taken as the last one. For example, if page 3
                                // returns 7 rows, loadedAll becomes true and Paginate is told
                                // there is no more data. A full page of 10 leaves paging open, so
                                // one more request may come back empty.
                                if (data.getList().size() < 10) {
                                    loadedAll = true;
                                    paginate.setHasMoreDataToLoad(false);
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshComplete() {
        // Paginate's isLoading callback reads this flag.
        isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        isLoading = false;
    }

    @Nullable
    @Override
    public RxPermissions getRxPermissions() {
        // No RxPermissions instance is supplied to the presenter.
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Shows the dialog through observeOn(mainThread), so this can be called from any thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Dismisses on the main thread in the same way as showLoading.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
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
     * Built only once because of the null check. Threshold 0 triggers onLoadMore only when the
     * last row becomes visible.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page is advanced first, so the request carries the next page number.
                    page++;
                    requestData(false);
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
            paginate = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            // Paginate's loading row is turned off from the start.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection supplies the mPresenter that requestData calls, with the module bound to this
        // view.
        DaggerContractComponent.builder().appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The paginator reference is dropped after the base class finishes destroying the
        // activity.
        paginate = null;
    }
}
