/*
 * Shows contract counts for the current user (total, newly added, expired and soon to expire),
 * filtered by a month or a custom time span and by an optional department or employee scope.
 * initData fills the month dropdown and calls loadData. loadData builds the request from the
 * shared filter fields (monthParam or beginTime/endTime, plus vUid and vDid) and hands it to the
 * presenter. The presenter answers through renderData, which fills the four counters and wires the
 * expired row, the soon row and the scope dropdown. Picker activities report back through
 * onActivityResult, which updates the same fields and calls loadData again, as pull-to-refresh
 * also does.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerContractComponent;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractAnalysis;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.ui.activity.contract.ContractExpiredActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractNotExpiredActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectCrmDepEmpActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectLeavePersonctivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

import common.AppComponent;
import common.WEFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the MVP view for ContractPresenter and as the pull-to-refresh listener for lay_fresh.
 */
public class ContractNumberFragment extends WEFragment<ContractPresenter> implements SwipeRefreshLayout.OnRefreshListener, ContractContract.View {
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    /**
     * Bound as optional, but initData and renderData call into it directly, so the layout is
     * expected to provide it.
     */
    @Nullable
    @BindView(R.id.time_dropdown)
    DropdownMenu time_dropdown;
    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;
    @BindView(R.id.totle)
    TextView totle;
    @BindView(R.id.newAdd)
    TextView newAdd;
    @BindView(R.id.expired)
    TextView expired;
    @BindView(R.id.soon)
    TextView soon;
    @BindView(R.id.expired_layout)
    LinearLayout expired_layout;
    @BindView(R.id.soon_layout)
    LinearLayout soon_layout;

    /**
     * Current month as two digits, e.g. month 3 becomes "03"; it is only used to build the initial
     * monthParam.
     */
    private String monthNum;
    /**
     * Month filter in the form <year>-<two-digit month>, sent as "month" when isCustomRange is 0
     * and also forwarded to the detail and leave-person screens.
     */
    private String monthParam;
    /**
     * Reset to 1 on each time selection.
     */
    private int page = 1;
    /**
     * Custom span bounds, sent instead of the month when isCustomRange is 1; they stay "0" until
     * the time picker returns a span.
     */
    private String beginTime = "0";
    private String endTime ="0";
    /**
     * 0 means filter by monthParam and 1 means filter by beginTime/endTime; picking a month sets
     * it to 0 and a returned custom span sets it to 1.
     */
    private int isCustomRange = 0;
    /**
     * Labels of the month dropdown, running from the current month down to 1, then a trailing
     * custom-time entry; onTimeItemSelected compares against this text to tell what was chosen.
     */
    private List<String> dropdownItems = new ArrayList<>();
    /**
     * Scope dropdown entries; the scope listener in renderData matches on their positions 0, 1 and
     * 2.
     */
    final String[] rangeOptions = new String[]{"全部范围", "选择范围", "离职人员"};
    /**
     * Comma-separated employee uids and department ids for the scope filter; "0" stands for the
     * full scope, and loadData sends "0" whenever either one is empty.
     */
    private String vUid = "0";
    private String vDid = "0";
    /**
     * Last chosen scope, kept so the picker screens open with it preselected; departments is
     * filled by both the scope picker and the leave-person picker.
     */
    private List<Department> departments = new ArrayList<>();
    private List<Employee> employees = new ArrayList<>();
    private List<LeavePerson> leavePersons = new ArrayList<>();

    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_contract_number, null, false);
    }

    @Override
    protected void initData() {
        // Kept in a field because the click listeners and intents built later use it.
        context = getContext();
        //显示本月编号  <10补充0
        monthNum = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1); //从0开始
        if (monthNum.length() < 2) {
            monthNum = "0" + monthNum;
        }

        time_dropdown.setTitle(Calendar.getInstance().get(Calendar.MONTH) + 1 + "月");
        monthParam = Calendar.getInstance().get(Calendar.YEAR) + "-" + monthNum;

        //按月时间选择下拉菜单集合
        for (int i = Calendar.getInstance().get(Calendar.MONTH) + 1; i > 0; i--) {
            dropdownItems.add(i + "月");
        }
        dropdownItems.add("自定义时间");

        //按时间下拉菜单监听事件回调
        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, dropdownItems));
        time_dropdown.setOnItemClickListener(this::onTimeItemSelected);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        // Initial load with the current month and the full scope.
        loadData(true);
    }

    /**
     * 按时间下拉菜单监听事件
     */
    final void onTimeItemSelected(AdapterView<?> parent, View view, int position, long id) {
        page = 1;
        if (dropdownItems.get(position).equals("自定义时间")) {
            startActivityForResult(new Intent(context, SelectTimePeriodActivity.class), 1000);
            getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
        } else {
            isCustomRange = 0;
            String temp = dropdownItems.get(position);
            //一位数月份补0（含"月"字）
            if (temp.length() < 3) {
                temp = "0" + dropdownItems.get(position);
            }
            monthParam = Calendar.getInstance().get(Calendar.YEAR) + "-" + temp.replace("月", "");
            loadData(true);
        }
    }


    /**
     * Builds the contractAnalysis request from the session user and the shared filter fields, then
     * passes it to the presenter, whose answer comes back through renderData. Either the month or
     * the begin/end pair is sent, never both.
     */
    private void loadData(boolean pullToRefresh) {
        Map<String, String> maps = new HashMap<>();
        maps.put("operate", "contractAnalysis");
        maps.put("cid", UserSession.getCurrentEmployee().getCid());
        maps.put("uid", UserSession.getCurrentEmployee().getUid());

        if (isCustomRange == 0) {
            maps.put("month", monthParam);
        } else {
            maps.put("begin_time", beginTime);
            maps.put("end_time", endTime);
        }
        // An empty id list, for example after a picker returns no employees, is sent as "0", the
        // same value as the full scope.
        if (!TextUtils.isEmpty(vUid)) {
            maps.put("v_uid", vUid);
        } else {
            maps.put("v_uid", "0");
        }

        if (!TextUtils.isEmpty(vDid)) {
            maps.put("v_did", vDid);
        } else {
            maps.put("v_did", "0");
        }
        mPresenter.fetchContractAnalysis(maps, pullToRefresh);
    }

    @Override
    public void renderData(Object o, int type) {
        switch (type) {
            case 685:  //1.+查询合同统计数量
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                        // When parseResponse returns null, the counters, listeners and scope
                        // dropdown keep their previous state.
                        final Object json = UserSession.parseResponse(o);
                        if (json != null) {
                            final ResponContractAnalysis analysis = (ResponContractAnalysis) json;
                            totle.setText(analysis.getTotal());
                            newAdd.setText(analysis.getNew_add());
                            expired.setText(analysis.getExpired());
                            soon.setText(analysis.getSoon());
                            // These listeners are replaced on every render and capture this
                            // analysis, so the zero check uses the latest counts, while the filter
                            // fields are read at click time.
                            expired_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A count of "0" shows a snackbar instead of opening an empty
                                    // list.
                                    if (analysis.getExpired().equals("0")) {
                                        UiUtils.SnackbarText("暂无数据");
                                    } else {
                                        // Both the month and the begin/end pair are passed on;
                                        // isCustomRange itself is not.
                                        Intent intent = new Intent(context, ContractExpiredActivity.class);
                                        intent.putExtra("month", monthParam);
                                        intent.putExtra("begin_time", beginTime);
                                        intent.putExtra("end_time", endTime);
                                        intent.putExtra("v_uid", vUid);
                                        intent.putExtra("v_did", vDid);
                                        startActivity(intent);
                                    }

                                }
                            });
                            soon_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (analysis.getSoon().equals("0")) {
                                        UiUtils.SnackbarText("暂无数据");
                                    } else {
                                        Intent intent = new Intent(context, ContractNotExpiredActivity.class);
                                        intent.putExtra("month", monthParam);
                                        intent.putExtra("begin_time", beginTime);
                                        intent.putExtra("end_time", endTime);
                                        intent.putExtra("v_uid", vUid);
                                        intent.putExtra("v_did", vDid);
                                        startActivity(intent);
                                    }
                                }
                            });

                            // A range of "0" hides the scope dropdown; otherwise the dropdown is
                            // shown and its adapter and listener are set up again on each render.
                            if (analysis.getRange().equals("0")) {
                                dm_dropdown_two.setVisibility(View.GONE);
                            } else {
                                dm_dropdown_two.setVisibility(View.VISIBLE);

                                //按范围下拉菜单监听事件回调
                                dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
                                dm_dropdown_two.getListView().setDividerHeight(1);
                                dm_dropdown_two.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, rangeOptions));
                                dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Position 0 resets to the full scope, and positions 1 and
                                        // 2 open pickers with request codes 100 and 101, passing
                                        // the current selection for preselection. loadData runs
                                        // right after in every branch, so for 1 and 2 it reloads
                                        // with the filters as they were, and onActivityResult
                                        // reloads again once a choice returns.
                                        if (position == 0) {    //全部范围
                                            vUid = "0";
                                            vDid = "0";
                                        } else if (position == 1) { //选择范围
                                            Intent intent = new Intent(getContext(), SelectCrmDepEmpActivity.class);
                                            intent.putExtra("parent", "0");
                                            intent.putExtra("module", "2");
                                            intent.putExtra("SelectDepartments", (Serializable) departments);
                                            intent.putExtra("SelectEmployees", (Serializable) employees);
                                            startActivityForResult(intent, 100);
                                        } else {    //离职人员
                                            Intent intent = new Intent(getContext(), SelectLeavePersonctivity.class);
                                            // The leave-person picker also receives the time
                                            // filter in effect: the mode flag, the month and the
                                            // span.
                                            intent.putExtra("is_custom", isCustomRange);
                                            intent.putExtra("monthType", monthParam);
                                            intent.putExtra("start", beginTime);
                                            intent.putExtra("end", endTime);
                                            intent.putExtra("SelectEmployees", (Serializable) leavePersons);
                                            startActivityForResult(intent, 101);
                                        }
                                        loadData(true);
                                    }
                                });
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Empty implementations required by ContractContract.View; this screen has no list adapter,
     * permission handling or empty view.
     */
    @Override
    public void onRefreshComplete() {
        return;
    }

    @Override
    public void hideEmptyView() {
        return;
    }

    @Override
    @Nullable
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        return;
    }

    @Override
    public void showLoading() {
        // Moves the spinner change onto the main thread, so the presenter may call this from
        // another thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showRefresh((Integer) o);
            }

            public void showRefresh(Integer i) {
                lay_fresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, this time to stop the spinner.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideRefresh((Integer) o);
            }

            public void hideRefresh(Integer i) {
                lay_fresh.setRefreshing(false);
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
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerContractComponent.builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //自定义时间
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    // Switches loadData to the begin/end pair; the month dropdown title is left as
                    // it was.
                    isCustomRange = 1;
                    beginTime = data.getStringExtra("starttime");
                    endTime = data.getStringExtra("endtime");
                    loadData(true);
                }
                break;

            //选择范围
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    List<Department> departs = (List<Department>) data.getSerializableExtra("departments");
                    List<Employee> emps = (List<Employee>) data.getSerializableExtra("employees");
                    // Returns early only when both lists are missing.
                    if (departs == null && emps == null) {
                        return;
                    }

                    // Departments whose permission is "0" are dropped before storing, so they
                    // neither show as selected nor reach vDid.
                    this.departments.clear();
                    for (Iterator iterator = departs.iterator(); iterator.hasNext(); ) {
                        Department department = (Department) iterator.next();
                        if ("0".equals(department.getPermissions())) {   //防止出现有部门没有权限的也显示在了被选部门里
                            iterator.remove();
                        }
                    }
                    this.departments.addAll(departs);
                    employees.clear();
                    employees.addAll(emps);

                    StringBuilder result1 = new StringBuilder();//范围结果
                    StringBuilder deId = new StringBuilder();
                    // Ids are joined with commas and no leading separator, e.g. departments 5 and
                    // 7 give vDid "5,7"; with no departments vDid becomes "", which loadData then
                    // sends as "0".
                    for (int i = 0; i < departments.size(); i++) {
                        if (i == 0) {
                            result1.append(departments.get(i).getName());
                            deId.append(departments.get(i).getId());
                        } else {
                            result1.append("," + departments.get(i).getName());
                            deId.append("," + departments.get(i).getId());
                        }
                    }

                    StringBuilder empId = new StringBuilder();
                    // Employee uids are joined the same way into vUid; in the name list, a comma
                    // comes before the first employee only when departments were listed first.
                    for (int i = 0; i < employees.size(); i++) {
                        if (i == 0) {
                            if (departments.size() > 0) {
                                result1.append("," + employees.get(i).getName());
                            } else {
                                result1.append(employees.get(i).getName());
                            }
                            empId.append(employees.get(i).getUid());
                        } else {
                            result1.append("," + employees.get(i).getName());
                            empId.append("," + employees.get(i).getUid());
                        }
                    }

                    // The returned selection replaces the previous scope completely, so a
                    // selection with departments only leaves vUid as "".
                    vDid = deId.toString();
                    vUid = empId.toString();

                    loadData(true);
                    // The dropdown title only says a scope is chosen, not which one.
                    dm_dropdown_two.setTitle("已选择");
                }
                break;

            //离职人员
            case 101:
                // Same flow as request 100, but the people are leave persons stored in
                // leavePersons instead of employees, and vUid then holds their uids.
                if (resultCode == Activity.RESULT_OK) {
                    List<Department> departs = (List<Department>) data.getSerializableExtra("departments");
                    List<LeavePerson> emps = (List<LeavePerson>) data.getSerializableExtra("employees");
                    if (departs == null && emps == null) {
                        return;
                    }

                    this.departments.clear();
                    for (Iterator iterator = departs.iterator(); iterator.hasNext(); ) {
                        Department department = (Department) iterator.next();
                        if ("0".equals(department.getPermissions())) {   //防止出现有部门没有权限的也显示在了被选部门里
                            iterator.remove();
                        }
                    }
                    this.departments.addAll(departs);
                    leavePersons.clear();
                    leavePersons.addAll(emps);

                    StringBuilder result1 = new StringBuilder();//范围结果
                    StringBuilder deId = new StringBuilder();
                    for (int i = 0; i < departments.size(); i++) {
                        if (i == 0) {
                            result1.append(departments.get(i).getName());
                            deId.append(departments.get(i).getId());
                        } else {
                            result1.append("," + departments.get(i).getName());
                            deId.append("," + departments.get(i).getId());
                        }
                    }

                    StringBuilder empId = new StringBuilder();
                    for (int i = 0; i < leavePersons.size(); i++) {
                        if (i == 0) {
                            if (departments.size() > 0) {
                                result1.append("," + leavePersons.get(i).getName());
                            } else {
                                result1.append(leavePersons.get(i).getName());
                            }
                            empId.append(leavePersons.get(i).getUid());
                        } else {
                            result1.append("," + leavePersons.get(i).getName());
                            empId.append("," + leavePersons.get(i).getUid());
                        }
                    }

                    vDid = deId.toString();
                    vUid = empId.toString();

                    loadData(true);
                    dm_dropdown_two.setTitle("已选择");
                }

                break;

        }

    }

    @Override
    public void onRefresh() {
        loadData(true);
    }
}
