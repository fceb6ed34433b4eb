/*
 * Shows a paged list of customers whose ids arrive in the clueId extra, and opens a customer's
 * details when a row is tapped. loadCustomers sends the shared page number to the presenter, and
 * renderData replaces the list on page 1 and appends later pages. A page with fewer than 10 rows
 * marks the end. Paging depends on isLoading, which only scrollToTop and hideEmptyView change, and
 * on loadedAll, which each parsed result updates.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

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
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerBean;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomerListAdapter;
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

public class ClaimCustomListActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {

    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;
    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView list;
    private CustomerListAdapter adapter;
    private Employee user;
    private int page = 1;

    private Context context;
    private boolean isLoading;
    /**
     * Starts true, so Paginate requests nothing more until the first result shows whether a full
     * page came back.
     */
    private boolean loadedAll = true;
    @Nullable
    private Paginate paginate;
    /**
     * Customer ids from the launching intent, sent unchanged as comma_sep_id.
     */
    private String clueId;
    @NonNull
    public List<Customer> customers = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_claim_custom, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Reads the current employee and the clueId extra, sets the title, builds the list and
     * adapter, then requests page 1.
     */
    @Override
    protected void initData() {
        user = UserSession.getCurrentEmployee();
        context = this;
        clueId = getIntent().getStringExtra("clueId");
        top_title.mTvTitle.setText("客户列表");
        top_title.setActivity(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        initAdapter();
        loadCustomers(true);
    }

    /**
     * Requests one page for the current user and the given ids. loadingMore is passed through to
     * getCustomerBean: true for the first load, false for paginator loads. synchronized serializes
     * calls on this activity instance.
     */
    private synchronized void loadCustomers(boolean loadingMore) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getCustomerList");
        params.put("comma_sep_id", clueId);
        params.put("page", String.valueOf(page));
        mPresenter.getCustomerBean(params, loadingMore);
    }

    /**
     * Builds a new adapter on every call, then attaches the paginator, which wraps the adapter
     * already set on the list.
     */
    public void initAdapter() {
        adapter = new CustomerListAdapter();
        adapter.setNewData(customers);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, CustomInformationActivity.class);
                intent.putExtra("CUSTOMER", customers.get(position));
                startActivity(intent);
            }
        });

        list.setAdapter(adapter);
        initPaginate();
    }

    @Override
    public void renderData(Object t, int code) {
        switch (code) {
            case 685:
                // A page with fewer than 10 rows, for example 4, sets loadedAll true and stops
                // paging. Exactly 10 rows leaves it false, so the next page is requested at the
                // end of the list. An empty result shows the inherited empty view.
                Observable.just(t).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ResponCustomerBean bean = (ResponCustomerBean) UserSession.parseResponse(o);
                        if (bean != null) {
                            if (page == 1) {
                                customers.clear();
                            }
                            if (bean.getList().size() > 0) {
                                customers.addAll(bean.getList());
                            } else {
                                adapter.setEmptyView(nullview);
                            }
                            if (bean.getList().size() < 10) {
                                loadedAll = true;
                            } else {
                                loadedAll = false;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Here it only flags a load in progress for Paginate; nothing is scrolled.
     */
    @Override
    public void scrollToTop() {
        isLoading = true;

    }

    /**
     * Clears the in-progress flag so Paginate can request the next page.
     */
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

    /**
     * Shows the inherited loading dialog on the main thread; the emitted value is unused.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showLoadingIndicator((Integer) o);
            }

            public void showLoadingIndicator(Integer integer) {
                loading.show();
            }
        });
    }

    /**
     * Dismisses the loading dialog through the same main-thread hop.
     */
    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideLoadingIndicator((Integer) o);
            }

            public void hideLoadingIndicator(Integer integer) {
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        DaggerCustomerComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this)).build()
                .inject(this);
    }

    /**
     * Creates the paginator once. With threshold 0, onLoadMore runs at the last row and advances
     * page before loading.
     */
    private void initPaginate() {
        if (paginate == null) {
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
                    return loadedAll;
                }
            };
            paginate = Paginate.with(list, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Starts with the paginator's loading row hidden.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the paginator reference when the activity is destroyed.
        paginate = null;
    }
}
