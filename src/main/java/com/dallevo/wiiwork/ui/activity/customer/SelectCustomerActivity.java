/*
 * Shows the customers linked to the current employee through my_follow, page by page, and returns
 * either one tapped customer or all checked ones to the caller through setResult. The intent
 * action picks the mode. In single-select mode the confirm button is hidden and a tap returns at
 * once. In multi-select mode the button is shown, and a tap toggles a checked flag stored on each
 * Customer. The first page is requested from a posted runnable and later pages through Paginate,
 * and every response reaches handleCustomerList through renderData.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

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
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerBean;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomerSelectAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SelectCustomerActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {

    private Context context;

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Intent action. It must equal one of the two mode strings for setupAdapter to build an
     * adapter.
     */
    private String action;
    /**
     * TAG extra from the launching intent, copied back unchanged into the result intent and also
     * used as the Timber log tag.
     */
    private String tag;
    /**
     * 本次请求页码
     */
    private int page = 1;
    /**
     * 加载更多需要的类
     */
    private Paginate paginate;
    /**
     * 判断是否是加载更多操作
     */
    private boolean isLoadingMore;
    private boolean loadedAll;
    public List<Customer> customers = new ArrayList<>();
    /**
     * Rebuilt from the checked flags on every confirm press, so it never keeps picks from an
     * earlier press.
     */
    public List<Customer> selectedCustomers = new ArrayList<>();
    /**
     * 列表构造器
     */
    private CustomerSelectAdapter customerAdapter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_selectcustomer, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {
        context = this;
        action = getIntent().getAction();
        tag = getIntent().getStringExtra("TAG");
        // The single-select action hides the confirm button, the multi-select action shows it, and
        // any other action leaves it as the layout set it.
        if (action != null && action.equals("单选客户")) {
            top_title.mTvRight.setVisibility(View.GONE);
        } else if (action != null && action.equals("多选客户")) {
            top_title.mTvRight.setVisibility(View.VISIBLE);
        }
        top_title.mTvTitle.setText("选择客户");
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans every loaded customer for its checked flag. Example: with 25 rows loaded
                // and 3 checked, the 3 are returned. With none checked, a toast appears and the
                // screen stays open.
                selectedCustomers.clear();
                for (int i = 0; i < customers.size(); i++) {
                    if (customers.get(i).ismChecked()) {
                        selectedCustomers.add(customers.get(i));
                    }
                }
                if (selectedCustomers.size() == 0) {
                    Toast.makeText(context, "请至少选择一个客户", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("TAG", tag);
                    // Multi-select puts the whole list under selectCustomers, while
                    // returnSingleCustomer puts a single Customer under the same key, so the
                    // caller must read that extra according to the mode it launched.
                    intent.putExtra("selectCustomers", (Serializable) selectedCustomers);
                    setResult(RESULT_OK, intent);
                    killMyself();
                }
            }
        });
        top_title.setActivity(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter();
        // The post queues the first request to run after initData returns, when the adapter and
        // Paginate are already in place.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadCustomers(true);
            }
        });
    }

    private void setupAdapter() {
        if (customerAdapter == null) {
            if (action != null && action.equals("单选客户")) {
                customerAdapter = new CustomerSelectAdapter();
                // Single-select taps return the customer at once, while multi-select taps only
                // flip its checked flag.
                customerAdapter.setOnItemClickListener(this::returnSingleCustomer);
            } else if (action != null && action.equals("多选客户")) {
                customerAdapter = new CustomerSelectAdapter(true);
                customerAdapter.setOnItemClickListener(this::toggleCheck);
            }
            customerAdapter.setNewData(customers);
            mRecyclerView.setAdapter(customerAdapter);
            setupPaginate();
        } else {
            customerAdapter.notifyDataSetChanged();
        }
    }

    final void returnSingleCustomer(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("TAG", tag);
        // The tapped position indexes customers directly. That customer goes back with the echoed
        // TAG, and the screen closes.
        intent.putExtra("selectCustomers", customers.get(position));
        setResult(RESULT_OK, intent);
        killMyself();
    }

    final void toggleCheck(BaseQuickAdapter adapter, View view, int position) {
        // The checked state lives on the Customer object itself, so it survives pages being
        // appended and only one row is redrawn.
        if (customers.get(position).ismChecked()) {
            customers.get(position).setmChecked(false);
        } else {
            customers.get(position).setmChecked(true);
        }
        adapter.notifyItemChanged(position);
    }


    /**
     * Requests getCustomerList for the current page. It sends the employee's cid and uid, and the
     * uid again as my_follow. isRefresh goes to the presenter unchanged.
     */
    private void loadCustomers(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getCustomerList");
        params.put("page", String.valueOf(page));
        params.put("my_follow", UserSession.getCurrentEmployee().getUid());
        mPresenter.getCustomerBean(params, isRefresh);
    }

    /**
     * 请求成功结果的回调处理,按 type 区分
     */
    @Override
    public void renderData(Object data, int type) {
        switch (type) {
            case 685:
                // The just/subscribeOn pair runs handleCustomerList on the Android main thread.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleCustomerList);
                break;
        }
    }

    private void handleCustomerList(Object data) {
        ResponCustomerBean customerBean = (ResponCustomerBean) UserSession.parseResponse(data);
        if (customerBean != null) {
            // Page 1 replaces the list and later pages append to it.
            if (page == 1) {
                customers.clear();
            }
            // Worked out from this page's size alone, before the append. Example: a page of 9 rows
            // sets it true, and a page of 10 leaves it false.
            loadedAll = customerBean.getList().size() < 10;
            if (customerBean.getList().size() > 0) {
                customers.addAll(customerBean.getList());
            } else {
                // An empty page shows the inherited nullview as the adapter's empty view.
                customerAdapter.setEmptyView(nullview);
            }
            customerAdapter.notifyDataSetChanged();
            if (customerBean.getList().size() < 10) {
                paginate.setHasMoreDataToLoad(false);
            }
        }
    }

    @Override
    public void scrollToTop() {
        // Paginate's isLoading reads this flag, which stays set until hideEmptyView clears it.
        isLoadingMore = true;
    }

    @Override
    public void hideEmptyView() {
        isLoadingMore = false;
    }

    /**
     * view空方法
     */
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * view空方法
     */
    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }


    @Override
    public void showLoading() {
        // Only logs under the TAG extra. No progress view is shown.
        timber.log.Timber.tag(tag).d("showLoading");
    }

    @Override
    public void hideLoading() {
        timber.log.Timber.tag(tag).d("hideLoading");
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
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    /**
     * 上拉加载更多
     */
    private void setupPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Advances page before requesting it, so handleCustomerList appends rather
                    // than replaces.
                    page++;
                    loadCustomers(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            // With a threshold of 0, load-more fires only when the last row comes into view.
            // Paginate then starts with its more-data state off.
            paginate = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paginate = null;
    }
}
