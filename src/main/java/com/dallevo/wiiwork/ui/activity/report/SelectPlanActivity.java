/*
 * Lists the current employee's plans page by page and returns the one the user taps. initData sets
 * up the pull-to-refresh and load-more listener and the adapter, then loads page 1. The fields
 * page and planList are shared state: refresh resets page to 1 and load-more raises it, and every
 * reply, arriving in updateItem with flag 100, either replaces planList or appends to it. A tapped
 * item is put in the result intent as "plan" with RESULT_OK, and the screen closes.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPlanComponent;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.ui.adapter.list.PlanAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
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

/**
 * 选择关联计划
 */

public class SelectPlanActivity extends WEActivity<PlanPresenter> implements PlanContract.PlanView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerview)
    SwipeRecyclerView recyclerview;
    /**
     * Built from planList, which updateItem changes in place before calling notifyDataSetChanged.
     */
    private PlanAdapter adapter;
    /**
     * Last parsed page of plans; each reply overwrites it.
     */
    private ResponCommonBean<Plan> planResponse;
    private Employee employee;

    /**
     * Page number sent with each request, starting at 1; refresh sets it to 1 and load-more raises
     * it before the request.
     */
    private int page = 1;

    private List<Plan> planList = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_plan_list_select, null, false);
    }

    @Override
    protected void initData() {
        recyclerview.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        //设置上下拉加载监听器
        recyclerview.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPlans();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadPlans();
            }
        });
        setupAdapter();

        employee = UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("选择关联计划");
        top_title.setActivity(this);

        loadPlans();
    }

    /**
     * Requests the current page of getPlanList for the employee's own uid, with type, decMeUid,
     * isopen, fuid, copyto and auditors all fixed at "0". The reply reaches updateItem as flag
     * 100.
     */
    private void loadPlans() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getPlanList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("page", String.valueOf(page));
        params.put("type", "0");
        params.put("target_uid", UserSession.getCurrentEmployee().getUid());
        params.put("decMeUid", "0");
        params.put("isopen", "0");
        params.put("fuid", "0");
        params.put("copyto", "0");
        params.put("auditors", "0");
        mPresenter.loadPlan(params);
    }

    //初始化适配器
    public void setupAdapter() {
        // The first call creates the adapter and its click listener; any later call only refreshes
        // the list.
        if (adapter == null) {
            adapter = new PlanAdapter(planList);
            adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    Intent intent = new Intent();
                    // Returns the plan at the tapped position of planList, so the list and the
                    // adapter's positions must match.
                    intent.putExtra("plan", (Serializable) planList.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    killMyself();
                }
            });
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object item, int flag) {
        switch (flag) {
            case 100:
                Observable.just(item).subscribeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
                    planResponse = (ResponCommonBean) UserSession.parseResponse(response);
                    if (planResponse != null) {
                        // A first page replaces the old list and turns load-more back on, since an
                        // earlier short page may have turned it off.
                        if (page == 1) {
                            planList.clear();
                            recyclerview.setLoadMoreEnable(true);
                        }

                        if (planResponse.getList().size() > 0) {
                            planList.addAll(planResponse.getList());
                        } else {
                            // An empty reply adds nothing and shows nullview as the list's empty
                            // view.
                            recyclerview.setEmptyView(nullview);
                        }
                        adapter.notifyDataSetChanged();
                        // A page with fewer than 10 plans is taken as the last one: page 3 with 7
                        // plans turns load-more off, while a full page of 10 leaves it on.
                        if (planResponse.getList().size() < 10) {
                            recyclerview.setLoadMoreEnable(false);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((i) -> {
            recyclerview.complete();
        });
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPlanComponent.builder()
                .appComponent(appComponent)
                .planModule(new PlanModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }
}
