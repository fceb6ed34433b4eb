/*
 * Shows the approval-rule steps for one process type in a pull-to-refresh list, and opens an
 * editor for any rule. The page key given to newInstance picks a type code: "Page1" gives "5",
 * "Page2" gives "7" and "Page3" gives "8". That code is sent with each load request, compared with
 * event-bus refresh tags, and passed to the editor activity. Loads go through the injected
 * presenter, and renderData's case 666 refills the approvers list that the adapter shows. A reload
 * happens on first setup, on pull-to-refresh, on a matching event and after a successful return
 * from the editor.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.OrderApprover;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.activity.order.OrderApproverSetActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ApproverStepAdapter;
import com.dallevo.wiiwork.util.UserSession;

import common.AppComponent;
import common.WEFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the presenter's view and as the swipe layout's refresh listener. Only the loading, data
 * and refresh callbacks do any work; the other view callbacks are empty.
 */
public class ApproverSetFragment extends WEFragment<OrderPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, OrderContract.View{

    private static final String argParam1 = "param1";
    /**
     * Set only from the arguments in onCreate, so the fragment has to be built through
     * newInstance. A value other than the three page keys leaves the type unset: loads go out
     * without a type parameter and the edit intent carries no Type extra.
     */
    private String pageType;
    private Employee employee;
    @BindView(R.id.swipeRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    private ImageLoader imageLoader;
    private Context context;
    /**
     * setupAdapter hands this list to the adapter. Later updates therefore clear and refill this
     * same instance and then notify the adapter, rather than assigning a new list.
     */
    private List<OrderApprover> approvers = new ArrayList<OrderApprover>();
    private ApproverStepAdapter adapter;

    /**
     * Reloads only the tab whose type code equals the posted string. For example, posting "7"
     * reloads the Page2 fragment, and the Page1 and Page3 fragments ignore it.
     */
    @Subscriber(tag = "refereshApproverLists")
    private void RefereshApproverLists(String type){
        String param =  "";
        if (pageType.equals("Page1")) {
             param =  "5";
        } else if (pageType.equals("Page2")) {
            param =  "7";
        } else if (pageType.equals("Page3")) {
            param =  "8";
        }
        if (type.equals(param)) {
            loadApprovers();
        }
    }

    /**
     * The page key goes into the arguments Bundle, so Android restores it when it recreates the
     * fragment and onCreate can read it back.
     */
    public static ApproverSetFragment newInstance(String param1) {
        ApproverSetFragment fragment = new ApproverSetFragment();
        Bundle args = new Bundle();
        args.putString(argParam1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getString(argParam1);
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_approver_set, null, false);
    }

    @Override
    protected void initData() {
        imageLoader = application.getAppComponent().getImageLoader();
        context = getContext();
        employee = UserSession.getCurrentEmployee();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupAdapter();
        loadApprovers();
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    /**
     * Reads cid and uid straight from UserSession rather than from the cached employee field. The
     * presenter call returns nothing here; an approver list is consumed in renderData under
     * request code 666.
     */
    private void loadApprovers() {
        HashMap<String, String> params = new HashMap<>();
        params.put("operate", "get_crm_process_rule_steps");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        if (pageType.equals("Page1")) {
            params.put("type", "5");
        } else if (pageType.equals("Page2")) {
            params.put("type", "7");
        } else if (pageType.equals("Page3")) {
            params.put("type", "8");
        }
        mPresenter.loadApproverList(params);
    }

    private void setupAdapter() {
        adapter = new ApproverStepAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    // Builds the edit intent from the tapped rule at position i: the type code,
                    // its departments, the employee of each step and the rule id.
                    case R.id.edit_btn:
                        Intent intent = new Intent(context, OrderApproverSetActivity.class);
                        if (pageType.equals("Page1")) {
                            intent.putExtra("Type", "5");
                        } else if (pageType.equals("Page2")) {
                            intent.putExtra("Type", "7");
                        } else if (pageType.equals("Page3")) {
                            intent.putExtra("Type", "8");
                        }
                        // department ids and names are parallel comma-separated lists
                        List<Department> departments = new ArrayList<Department>();
                        // With dids "3,9" and dname "Sales,Ops", this yields the departments (3,
                        // Sales) and (9, Ops). An empty dids skips parsing, and an empty list is
                        // still sent.
                        if(!TextUtils.isEmpty(approvers.get(i).getDids())){
                            String[] departs = approvers.get(i).getDids().split(",");
                            String[] names = approvers.get(i).getDname().split(",");
                            for (int k = 0; k < departs.length; k++){
                                Department department = new Department();
                                department.setId(departs[k]);
                                department.setName(names[k]);
                                departments.add(department);
                            }
                        }
                        intent.putExtra("Departments", (Serializable)departments);

                        List<Employee> Emps = new ArrayList<Employee>();
                        // Keeps step order, so the first employee belongs to the first approval
                        // step.
                        for (int j = 0; j < approvers.get(i).getSteps().size(); j++){
                            Emps.add(approvers.get(i).getSteps().get(j).getEmployee());
                        }
                        intent.putExtra("Employees", (Serializable)Emps);
                        intent.putExtra("Id", approvers.get(i).getId());
                        intent.setAction("Edit");
                        // Request code 999 is the one onActivityResult checks, and it reloads only
                        // when the editor returns RESULT_OK.
                        startActivityForResult(intent, 999);
                        break;
                }
            }
        });
        adapter.setNewData(approvers);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 999:
                if (resultCode == Activity.RESULT_OK) {
                    loadApprovers();
                }
                break;
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerOrderComponent.builder().appComponent(appComponent).orderModule(new OrderModule(this)).build().inject(this);
    }

    @Override
    public void renderData(Object data,int requestCode) {
        switch (requestCode){

            case 666:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        List<OrderApprover> resultList = (List<OrderApprover>) UserSession.parseResponse(data);
                        if(resultList != null){
                            approvers.clear();
                            if (resultList.size() > 0) {
                                approvers.addAll(resultList);
                            } else {
                                adapter.setEmptyView(nullView);
                            }
                            adapter.notifyDataSetChanged();

                        }
                    }
                });
                break;

            default:
                break;
        }
    }



    @Override
    public void showLoading() {
        // The spinner change is delivered through observeOn(mainThread), so it touches the
        // SwipeRefreshLayout on the UI thread whichever thread calls showLoading.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        refreshStart((Integer) o);
                    }

                    private void refreshStart(Integer integer) {
                        lay_fresh.setRefreshing(true);
                    }

                });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hand-off as showLoading, to stop the spinner.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        refreshStop((Integer) o);

                    }

                    private void refreshStop(Integer integer) {
                        lay_fresh.setRefreshing(false);

                    }

                });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh() {
        loadApprovers();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }
}
