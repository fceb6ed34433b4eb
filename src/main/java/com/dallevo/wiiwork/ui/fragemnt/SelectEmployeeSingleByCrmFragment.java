/*
 * Shows one level of the organisation, departments and employees under parentDepartmentId, for
 * choosing a single employee. The request carries the CRM module name that
 * SelectEmployeeSingleByCrmActivity exposes statically. initData wires a letter side bar, row
 * clicks and the first load; requestData calls OfficePresenter.loadOrgData, and the answer returns
 * through updateItem type 100, which refills the lists and calls updateAdapter. Tapping a
 * department posts it on "ClickDepartmentItem"; tapping an employee posts that Employee on
 * "SelectEmployeeSingle" and closes the host activity. A "RefereshEmployee" event reloads the
 * list.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectFilterEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.DepsAndEmpsSortSingleAdapter;
import com.dallevo.wiiwork.util.PinyinComparator;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SideBar;

import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 所有部门和成员的碎片
 */

public class SelectEmployeeSingleByCrmFragment extends WEFragment<OfficePresenter> implements SwipeRefreshLayout.OnRefreshListener, OfficeContract.OfficeView {
    private static final String param1 = "param1";
    private static final String param2 = "param2";
    private String str;
    /**
     * The default "0" remains only when there are no arguments; onCreate otherwise replaces it
     * with the param2 value.
     */
    private String parentDepartmentId = "0";
    private Context context;
    private DepsAndEmpsSortSingleAdapter adapter;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.recyclerView)
    ListView recyclerView;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    private List<Employee> employees = new ArrayList<>();
    private List<Department> departments = new ArrayList<>();
    /**
     * Filled in place and shared with the adapter, so refreshes only need notifyDataSetChanged.
     */
    private List<SortModel<Employee>> sortEmployees = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private ResponOrgBean bean;
    /**
     * Copied in initData from the host activity's static field and sent as the "module" request
     * parameter.
     */
    public String moduleName;
    /**
     * The host activity's intent action, passed on to the adapter.
     */
    private String action;

    /**
     * EventBus handler: any String posted on this tag re-runs requestData. It is only delivered
     * while the fragment is registered with EventBus.
     */
    @Subscriber(tag = "RefereshEmployee")
    private void RefereshEmployee(String event) {
        requestData();
    }

    public static SelectEmployeeSingleByCrmFragment newInstance(String param1, String param2) {
        SelectEmployeeSingleByCrmFragment fragment = new SelectEmployeeSingleByCrmFragment();
        Bundle args = new Bundle();
        args.putString(SelectEmployeeSingleByCrmFragment.param1, param1);
        args.putString(SelectEmployeeSingleByCrmFragment.param2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SelectEmployeeSingleByCrmFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            str = getArguments().getString(param1);
            parentDepartmentId = getArguments().getString(param2);
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_depart_employee, null, false);
    }

    @Override
    protected void initData() {
        context = getContext();
        // Read once here, so later changes to the activity's static field are not seen until the
        // fragment is rebuilt.
        moduleName = SelectEmployeeSingleByCrmActivity.moduleName;
        action = getActivity().getIntent().getAction();
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    // The letter's position is looked up among employee rows, and -1 means no
                    // match. Adding departments.size() skips the department rows above. Example:
                    // with 4 departments and the letter's first employee at index 2, the list
                    // jumps to row 6. Exceptions are only printed, for instance when adapter is
                    // still null before the first load.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        recyclerView.setSelection(position + departments.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getItemViewType(position) == 0) {
                    EventBus.getDefault().post(departments.get(position), "ClickDepartmentItem");
                } else {
                    // Employee rows follow the department rows, so the index is shifted back.
                    // Example: with 3 departments, position 5 is sortEmployees[2].
                    EventBus.getDefault().post(sortEmployees.get(position - departments.size()).getModel(), "SelectEmployeeSingle");
                    // Finishing right after posting makes a single tap end the selection screen.
                    getActivity().finish();
                }
            }
        });
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    /**
     * 联网请求数据
     */
    private synchronized void requestData() {
        // Sends the session's company and user ids, the parent department and the module name. It
        // is synchronized on the fragment, so concurrent callers build their parameters one at a
        // time.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("parent", parentDepartmentId);
        params.put("operate", "filterDepartmentByCrmAccess");
        params.put("module", moduleName);
        mPresenter.loadOrgData(params);

    }


    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void updateItem(Object o, int type) {
        switch (type) {
            case 100:
                // subscribeOn(mainThread) runs the subscription, and the emission from just, on
                // the Android main thread, so the list edits below happen there.
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The cast throws if the parsed response is not a ResponOrgBean; both
                        // lists are replaced, not merged.
                        bean = (ResponOrgBean) UserSession.parseResponse(o);
                        departments.clear();
                        departments.addAll(bean.getDepartments());
                        employees.clear();
                        employees.addAll(bean.getUsers());
                        updateAdapter();
                    }
                });
                break;

        }
    }

    /**
     * 更新适配器
     */
    private void updateAdapter() {
        // Sorts employees with PinyinComparator, then checks departments and employees whose id
        // equals the id of any entry in SelectFilterEmployeeSingleActivity.selectedEmployees.
        // Checks are only ever set here, never cleared.
        sortEmployees.clear();
        sortEmployees.addAll(UserSession.buildEmployeeSortModels(employees));
        Collections.sort(sortEmployees, pinyinComparator);
        for (int i = 0; i < departments.size(); i++) {
            for (int j = 0; j < SelectFilterEmployeeSingleActivity.selectedEmployees.size(); j++) {
                if (departments.get(i).getId().equals(SelectFilterEmployeeSingleActivity.selectedEmployees.get(j).getId())) {
                    departments.get(i).setCheckStates(true);
                }
            }
        }
        for (int i = 0; i < sortEmployees.size(); i++) {
            for (int j = 0; j < SelectFilterEmployeeSingleActivity.selectedEmployees.size(); j++) {
                if (sortEmployees.get(i).getModel().getId().equals(SelectFilterEmployeeSingleActivity.selectedEmployees.get(j).getId())) {
                    sortEmployees.get(i).setCheckStates(true);
                }
            }
        }
        // The adapter is built once over the shared lists together with the intent action; later
        // loads only notify it.
        if (adapter == null) {
            adapter = new DepsAndEmpsSortSingleAdapter(context, 1, departments, sortEmployees, action);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        // The hop to the main thread lets the presenter call this from any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                lay_fresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void hideLoading() {
        // Same main-thread hop, clearing the spinner.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                lay_fresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void endLoadMore() {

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
    public void onRefresh() {
        // A swipe reloads the same level with the current module name.
        requestData();
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Returns null; this view supplies no permission helper.
        return null;
    }

    /**
     * 刷新内容
     */
    public void showRefreshToast() {
        // Needs the context captured in initData.
        Toast.makeText(context, "刷新" + param1, Toast.LENGTH_SHORT).show();
    }
}
