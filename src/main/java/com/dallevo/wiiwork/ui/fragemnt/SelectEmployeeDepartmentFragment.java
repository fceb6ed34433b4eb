/*
 * Shows one level of the organisation, meaning the departments and employees under
 * parentDepartmentId, with a select-all box. The choice is kept in the static selectedEmployees
 * and selectedDepartments lists of SelectDepartmentsForRuleActivity. initData wires the views and
 * posts requestData, which sends the activity's signRuleId to OfficePresenter.loadCompanyOrg. The
 * answer comes back through updateItem with type 100, which refills the lists and calls
 * updateAdapter to sort employees and re-apply checks from the shared selection. Tapping a
 * department row posts that Department on the "ClickDepartmentItem" EventBus tag.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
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
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsForRuleActivity;
import com.dallevo.wiiwork.ui.adapter.DepsAndEmpsDepartemsSortAdapter;
import com.dallevo.wiiwork.util.PinyinComparator;
import com.dallevo.wiiwork.util.UserSession;

import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves both as the swipe layout's refresh listener and as the OfficeView the presenter reports
 * to; mPresenter is expected to be filled by the Dagger injection in injectComponent.
 */
public class SelectEmployeeDepartmentFragment extends WEFragment<OfficePresenter> implements SwipeRefreshLayout.OnRefreshListener, OfficeContract.OfficeView {

    private static final String param1 = "param1";
    private static final String param2 = "param2";
    private String str;
    private ResponOrgBean bean;
    private Context context;
    private Employee currentEmployee;
    @BindView(R.id.select_all)
    CheckBox select_all;
    /**
     * Parent whose children are loaded. "0" stays only when the fragment has no arguments;
     * otherwise onCreate overwrites it with the param2 value, even if that value is null.
     */
    private String parentDepartmentId = "0";
    private DepsAndEmpsDepartemsSortAdapter adapter;
    private InputMethodManager imm;
    private PinyinComparator pinyinComparator;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.recyclerView)
    ListView recyclerView;
    /**
     * The lists are created once and refilled in place, because the adapter is built over these
     * same instances; reassigning them would leave the adapter showing the old lists.
     */
    private List<Employee> employees = new ArrayList<>();
    private List<Department> departments = new ArrayList<>();
    /**
     * Employees wrapped with sort keys and check states; the adapter and the select-all box work
     * on these wrappers rather than on employees.
     */
    private List<SortModel<Employee>> sortEmployees = new ArrayList<>();

    /**
     * Both strings go into the arguments bundle so they survive re-creation; onCreate later reads
     * param2 back as the parent department id.
     */
    public static SelectEmployeeDepartmentFragment newInstance(String param1, String param2) {
        SelectEmployeeDepartmentFragment fragment = new SelectEmployeeDepartmentFragment();
        Bundle args = new Bundle();
        args.putString(SelectEmployeeDepartmentFragment.param1, param1);
        args.putString(SelectEmployeeDepartmentFragment.param2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SelectEmployeeDepartmentFragment() {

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
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_depart_employee_all, null, false);
    }

    @Override
    protected void initData() {
        // Kept for building the adapter in updateAdapter and for the toast in showRefreshToast.
        context = getContext();
        currentEmployee = UserSession.getCurrentEmployee();
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        pinyinComparator = new PinyinComparator();
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Department rows come first in the adapter, so a type-0 position indexes
                // departments directly; a tap on an employee row does nothing here.
                if (adapter.getItemViewType(position) == 0) {
                    EventBus.getDefault().post(departments.get(position), "ClickDepartmentItem");
                }
            }
        });
        // Posting queues the first request on the UI thread, so it runs after initData has
        // finished wiring the views and listeners.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });

        // Checking adds every shown employee and department to the activity's shared selection,
        // skipping ones already there; employees match by uid, departments by id. Unchecking
        // removes every matching entry. Example: the selection holds uids [a, b] and the list
        // shows b and c. Checking gives [a, b, c]; unchecking then leaves [a]. Each shown item's
        // own check state follows the box.
        select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < sortEmployees.size(); i++) {
                        sortEmployees.get(i).setCheckStates(true);
                        Employee employee = sortEmployees.get(i).getModel();
                        boolean flag = true;
                        for (int j = 0; j < SelectDepartmentsForRuleActivity.selectedEmployees.size(); j++) {
                            if (SelectDepartmentsForRuleActivity.selectedEmployees.get(j).getUid().equals(employee.getUid())) {
                                flag = false;
                                break;
                            }
                        }
                        if (flag) {
                            SelectDepartmentsForRuleActivity.selectedEmployees.add(employee);
                        }
                    }
                    for (int i = 0; i < departments.size(); i++) {
                        departments.get(i).setCheckStates(true);
                        Department department = departments.get(i);
                        boolean flag = true;
                        for (int j = 0; j < SelectDepartmentsForRuleActivity.selectedDepartments.size(); j++) {
                            if (SelectDepartmentsForRuleActivity.selectedDepartments.get(j).getId().equals(department.getId())) {
                                flag = false;
                                break;
                            }
                        }
                        if (flag) {
                            SelectDepartmentsForRuleActivity.selectedDepartments.add(department);
                        }
                    }
                } else {
                    for (int i = 0; i < sortEmployees.size(); i++) {
                        sortEmployees.get(i).setCheckStates(false);
                        Employee employee = sortEmployees.get(i).getModel();
                        // Walks backwards so remove(j) only shifts entries already visited; every
                        // duplicate of the uid is removed, not just the first.
                        for (int j = SelectDepartmentsForRuleActivity.selectedEmployees.size() - 1; j > -1; j--) {
                            if (SelectDepartmentsForRuleActivity.selectedEmployees.get(j).getUid().equals(employee.getUid())) {
                                SelectDepartmentsForRuleActivity.selectedEmployees.remove(j);
                            }
                        }
                    }
                    for (int i = 0; i < departments.size(); i++) {
                        departments.get(i).setCheckStates(false);
                        Department department = departments.get(i);
                        for (int j = SelectDepartmentsForRuleActivity.selectedDepartments.size() - 1; j > -1; j--) {
                            if (SelectDepartmentsForRuleActivity.selectedDepartments.get(j).getId().equals(department.getId())) {
                                SelectDepartmentsForRuleActivity.selectedDepartments.remove(j);
                            }
                        }
                    }
                }
                // adapter stays null until the first response arrives, so the box can be toggled
                // before any load while both lists are still empty.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Also refreshes the activity's shared employee list view; employeeAdapter must
                // already be set, because this call is not null-checked.
                SelectDepartmentsForRuleActivity.employeeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 联网请求数据
     */
    private synchronized void requestData() {
        // Builds the request from the session's company and user ids, the parent department and
        // the rule id. It is synchronized on the fragment, so the initial post and a swipe refresh
        // build their parameters one at a time.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("parent", parentDepartmentId);
        params.put("id", SelectDepartmentsForRuleActivity.signRuleId);
        params.put("operate", "filterDepartmentAndUserBySignRule");
        mPresenter.loadCompanyOrg(params);

    }


    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the page component around this view and injects it; it must run before
        // requestData uses mPresenter.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void updateItem(Object o, int type) {
        // Only type 100, the organisation response, is handled; other types are ignored.
        switch (type) {
            case 100:
                // subscribeOn(mainThread) schedules the subscription, and so the emission from
                // just, on the Android main thread, so the list and adapter changes below happen
                // there.
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // 记载成员和部门实体
                        bean = (ResponOrgBean) UserSession.parseResponse(o);
                        // The parsed object must be a ResponOrgBean or the cast above throws.
                        // Departments and users replace the old contents rather than merging with
                        // them.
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
        // Sorts employees with PinyinComparator, then re-checks any department or employee already
        // in the shared selection: departments by id, employees by their model's getId. Checks are
        // only set here, never cleared, so items already marked stay marked across reloads.
        List<SortModel<Employee>> builtSortEmployees = UserSession.buildEmployeeSortModels(employees);
        sortEmployees.clear();
        sortEmployees.addAll(builtSortEmployees);
        Collections.sort(sortEmployees, pinyinComparator);
        for (int i = 0; i < departments.size(); i++) {
            for (int j = 0; j < SelectDepartmentsForRuleActivity.selectedDepartments.size(); j++) {
                if (departments.get(i).getId().equals(SelectDepartmentsForRuleActivity.selectedDepartments.get(j).getId())) {
                    departments.get(i).setCheckStates(true);
                }
            }
        }
        for (int i = 0; i < sortEmployees.size(); i++) {
            for (int j = 0; j < SelectDepartmentsForRuleActivity.selectedEmployees.size(); j++) {
                if (sortEmployees.get(i).getModel().getId().equals(SelectDepartmentsForRuleActivity.selectedEmployees.get(j).getId())) {
                    sortEmployees.get(i).setCheckStates(true);
                }
            }
        }
        // The first call builds the adapter over the shared list instances, passing the literal 1.
        // Later calls only notify, since the lists were changed in place.
        if (adapter == null) {
            adapter = new DepsAndEmpsDepartemsSortAdapter(context, 1,
                    departments, sortEmployees);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        // observeOn moves setRefreshing to the main thread, whatever thread the presenter calls
        // from.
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
        // Same main-thread hop as showLoading, clearing the spinner.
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
        // A swipe reloads the same parent level with the same parameters.
        requestData();
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Returns null; this view supplies no permission helper to callers.
        return null;
    }

    /**
     * 刷新内容
     */
    public void showRefreshToast() {
        // Uses the context captured in initData, so it must not be called before initData has run.
        Toast.makeText(context, "刷新" + param1, Toast.LENGTH_SHORT).show();
    }
}
