/*
 * Lets the user pick departments and employees by walking the company's department tree one level
 * at a time. loadDepartments sends a request through mPresenter with the module and parent from
 * the intent. updateItem takes the reply, caches it as a DepartmentNode and refills the
 * current-level lists that sortAdapter shows in the ListView, with departments first and then
 * employees sorted by pinyin. departmentPath backs the horizontal tab row; tapping a tab or a
 * department row either restores a cached level or asks for it again. Picks from every level build
 * up in selectedEmployees and selectedDepartments, which start from the intent extras and go back
 * to the caller when the title's right button is tapped.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.listener.ItemListener;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.ui.adapter.SelectCrmAllSortAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.FaceDepartmentAdapter;
import com.dallevo.wiiwork.ui.adapter.face.EmployeeFaceAdapter;
import com.dallevo.wiiwork.util.PinyinComparator;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectCrmDepEmpActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerView)
    ListView mContentRecyclerView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Shows selectedEmployees as a horizontal strip, so it must be notified after that list
     * changes.
     */
    public EmployeeFaceAdapter employeeAdapter;//员工列表
    @BindView(R.id.tabs)
    RecyclerView tabs;//部门头部
    FaceDepartmentAdapter departmentTabAdapter;//部门头部
    @BindView(R.id.select_all)
    CheckBox select_all;
    private Context context;
    /**
     * Build up across all visited levels and are returned in the result intent; employees are
     * matched by id here or by uid in the select-all handler, and departments by id.
     */
    public List<Employee> selectedEmployees = new ArrayList<>();
    public List<Department> selectedDepartments = new ArrayList<>();
    private List<Employee> inputEmployees;
    private List<Department> inputDepartments;
    /**
     * Breadcrumb of the visited departments, starting at a root entry with id "0"; the tab adapter
     * is handed this list, so its edits show after departmentTabAdapter.notifyDataSetChanged().
     */
    private List<Department> departmentPath = new ArrayList<>();
    /**
     * Cache of loaded levels, with at most one node per department id, because updateItem only
     * adds a node for an id not yet cached.
     */
    private List<DepartmentNode> departmentNodes = new ArrayList<>();
    /**
     * These three lists are handed to sortAdapter at construction, so they are cleared and
     * refilled in place rather than reassigned.
     */
    private List<Employee> currentEmployees = new ArrayList<>();
    private List<Department> currentDepartments = new ArrayList<>();
    private List<SortModel<Employee>> currentSortModels = new ArrayList<>();
    public String module;//模块
    public String parent;//id
    private PinyinComparator pinyinComparator;
    private SelectCrmAllSortAdapter sortAdapter;
    /**
     * The department whose level was last requested; updateItem files the reply under it and drops
     * replies that name a different department.
     */
    private Department currentDepartment;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_select_depart_employee, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        module = getIntent().getStringExtra("module");
        parent = getIntent().getStringExtra("parent");
        // Both extras may be absent, giving null, which is why the copies below are guarded; the
        // lists are copied so the caller's lists are not edited.
        inputEmployees = (List<Employee>) getIntent().getSerializableExtra("SelectEmployees");
        inputDepartments = (List<Department>) getIntent().getSerializableExtra("SelectDepartments");
        if (inputEmployees != null) {
            selectedEmployees.addAll(inputEmployees);
        }
        if (inputDepartments != null) {
            selectedDepartments.addAll(inputDepartments);
        }
        top_title.mTvTitle.setText("选择部门或人员");
        top_title.setActivity(this);
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns every pick made on any level, not just the current one, then closes.
                Intent intent = new Intent();
                intent.putExtra("employees", (Serializable) selectedEmployees);
                intent.putExtra("departments", (Serializable) selectedDepartments);
                setResult(RESULT_OK, intent);
                killMyself();
            }
        });
        // The root department shown as the first tab.
        departmentPath.add(new Department("0", "company", "部门列表"));
        tabs.setHasFixedSize(true);
        LinearLayoutManager tabsLayoutManager = new LinearLayoutManager(this);
        tabsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabs.setLayoutManager(tabsLayoutManager);
        //初始化头部部门列表
        initTabAdapter();
        //初始化底部部门列表
        initSortAdapter();

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //初始化底部员工
        initEmployeeAdapter();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // Letter positions count only employee rows, but the ListView puts department
                    // rows first, so the department count is added. With 3 departments and 'B'
                    // first at employee index 5, the list jumps to row 8. An empty letter makes
                    // charAt throw, and the catch swallows it.
                    int position = sortAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mContentRecyclerView.setSelection(position + currentDepartments.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Set before the first load so the first reply is cached under the root department.
        currentDepartment = new Department("0", "company", "部门列表");
        // Runs last, because the reply refreshes adapters that must already exist and
        // sortEmployees needs pinyinComparator.
        loadDepartments(parent);
        select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Acts only on the rows of the current level. Each employee (by uid) and each
                // department (by id) is added only if it is not already selected, so ticking again
                // adds no duplicates.
                if (b) {//全选
                    for (int i = 0; i < currentSortModels.size(); i++) {
                        currentSortModels.get(i).setCheckStates(true);
                        boolean xinzeng = true;
                        Employee tep = currentSortModels.get(i).getModel();
                        for (int t = 0; t < selectedEmployees.size(); t++) {
                            if (selectedEmployees.get(t).getUid().equals(tep.getUid())) {
                                xinzeng = false;
                                break;
                            }
                        }
                        if (xinzeng) {//不包含这层数据
                            selectedEmployees.add(tep);
                        }
                    }
                    for (int i = 0; i < currentDepartments.size(); i++) {
                        currentDepartments.get(i).setCheckStates(true);
                        Department tep = currentDepartments.get(i);
                        boolean xinzeng = true;
                        for (int t = 0; t < selectedDepartments.size(); t++) {
                            if (selectedDepartments.get(t).getId().equals(tep.getId())) {
                                xinzeng = false;
                                break;
                            }
                        }
                        if (xinzeng) {
                            selectedDepartments.add(tep);
                        }
                    }
                } else {//全不选
                    for (int i = 0; i < currentSortModels.size(); i++) {
                        currentSortModels.get(i).setCheckStates(false);
                        Employee tep = currentSortModels.get(i).getModel();
                        // Walks backwards so that removing an entry does not shift entries not yet
                        // checked; every entry with a matching uid is removed.
                        for (int t = selectedEmployees.size() - 1; t > -1; t--) {
                            if (selectedEmployees.get(t).getUid().equals(tep.getUid())) {
                                selectedEmployees.remove(t);
                            }
                        }
                    }
                    for (int i = 0; i < currentDepartments.size(); i++) {
                        currentDepartments.get(i).setCheckStates(false);
                        Department tep = currentDepartments.get(i);
                        for (int t = selectedDepartments.size() - 1; t > -1; t--) {
                            if (selectedDepartments.get(t).getId().equals(tep.getId())) {
                                selectedDepartments.remove(t);
                            }
                        }
                    }
                }
                // Both the level list and the selected-employee strip show check state, so both
                // are refreshed.
                sortAdapter.notifyDataSetChanged();
                employeeAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 员工选中列表
     */
    private void initEmployeeAdapter() {
        employeeAdapter = new EmployeeFaceAdapter();
        employeeAdapter.setData(selectedEmployees);
        mRecyclerView.setAdapter(employeeAdapter);
    }

    /**
     * Each call sends one request; the reply comes back in updateItem, and currentDepartment must
     * already point at the requested department.
     */
    private synchronized void loadDepartments(String parent) {
        Map<String, String> options = new HashMap<>();
        options.put("cid", UserSession.getCurrentEmployee().getCid());
        options.put("uid", UserSession.getCurrentEmployee().getUid());
        options.put("parent", parent);
        options.put("operate", "filterDepartmentByCrmAccess");
        options.put("module", module);
        mPresenter.loadOrgData(options);
    }

    private void initSortAdapter() {
        sortAdapter = new SelectCrmAllSortAdapter(context, 1, currentDepartments, currentSortModels);
        sortAdapter.setItemListener(new ItemListener() {
            @Override
            public void onItemClick(int position) {
                // View type 0 is a department row, and because departments come first, position
                // indexes currentDepartments directly.
                if (sortAdapter.getItemViewType(position) == 0) {//部门点击
                    Department tepDepartment = currentDepartments.get(position);
                    boolean xinzeng = true;
                    // xinzeng ends false when the tapped department's id is already on
                    // departmentPath.
                    for (int t = 0; t < departmentPath.size(); t++) {
                        if (departmentPath.get(t).getId().equals(tepDepartment.getId())) {
                            xinzeng = false;
                        }
                    }
                    // The department is already on the path, so its level is rebuilt from the
                    // cache, or requested again when no cached level exists.
                    if (!xinzeng) {//已经在路径上，点击改列表里面的改部门
                        for (DepartmentNode tepDepartmentNode : departmentNodes) {
                            if (tepDepartmentNode.department.getId().equals(tepDepartment.getId())) {//找到吧数据补上
                                currentDepartments.clear();
                                currentDepartments.addAll(tepDepartmentNode.subDepartments);
                                currentEmployees.clear();
                                currentEmployees.addAll(tepDepartmentNode.employees);
                                currentSortModels.clear();
                                currentSortModels.addAll(sortEmployees(currentEmployees));

                                // Employee check marks are set again by id, since sortEmployees
                                // builds fresh models from the cached employees.
                                for (int two = 0; two < currentSortModels.size(); two++) {
                                    for (int three = 0; three < selectedEmployees.size(); three++) {
                                        if (currentSortModels.get(two).getModel().getId().equals(selectedEmployees.get(three).getId())) {
                                            currentSortModels.get(two).setCheckStates(true);
                                        }
                                    }
                                }
                                sortAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        // No cached node exists, for example because the earlier reply never
                        // arrived, so the level is requested again without changing the path.
                        currentDepartment = tepDepartment;//该层数据尚未加载成功，重新请求
                        loadDepartments(tepDepartment.getId());
                    } else {//不在路径上的点击部门
                        // ys becomes the last path index whose department shares the tapped one's
                        // parent, which is a sibling on the same level. The path is cut from there
                        // so the tapped department takes its place. For example, with path [root,
                        // A, A1], tapping A2 (parent A) gives ys 2, the path becomes [root, A],
                        // and then A2 is added. When ys is 0, nothing is removed.
                        int ys = 0;
                        for (int t = 0; t < departmentPath.size(); t++) {
                            if (departmentPath.get(t).getParent().equals(tepDepartment.getParent())) {
                                ys = t;
                            }
                        }
                        if (ys != 0) {
                            while (departmentPath.size() > ys) {
                                departmentPath.remove(ys);
                            }
                        }
                        departmentPath.add(tepDepartment);
                        departmentTabAdapter.notifyDataSetChanged();
                        currentDepartment = tepDepartment;
                        loadDepartments(tepDepartment.getId());
                    }
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        sortAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Handles the row's check box. Department rows toggle the department's own check
                // state and its entry in selectedDepartments.
                if (sortAdapter.getItemViewType(position) == 0) {//部门点击
                    Department tepDepartment = currentDepartments.get(position);
                    if (tepDepartment.getCheckStates()) {//选中状态，取消状态
                        tepDepartment.setCheckStates(false);
                        for (int three = 0; three < selectedDepartments.size(); three++) {
                            if (tepDepartment.getId().equals(selectedDepartments.get(three).getId())) {
                                selectedDepartments.remove(selectedDepartments.get(three));
                            }
                        }
                    } else {
                        tepDepartment.setCheckStates(true);
                        selectedDepartments.add(tepDepartment);
                    }
                    sortAdapter.notifyDataSetChanged();
                } else {//员工
                    //员工选中
                    SortModel<Employee> model = currentSortModels.get(position - currentDepartments.size());
                    if (model.getCheckStates()) {
                        model.setCheckStates(false);
                        for (int three = 0; three < selectedEmployees.size(); three++) {
                            if (model.getModel().getId().equals(selectedEmployees.get(three).getId())) {
                                selectedEmployees.remove(three);
                            }
                        }
                    } else {
                        model.setCheckStates(true);
                        selectedEmployees.add(model.getModel());
                    }
                    // Only the selected-employee strip is refreshed here; the row's check state is
                    // shown on the next sortAdapter refresh.
                    employeeAdapter.notifyDataSetChanged();
                }
            }
        });
        mContentRecyclerView.setAdapter(sortAdapter);
    }

    private void initTabAdapter() {
        departmentTabAdapter = new FaceDepartmentAdapter();
        departmentTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Like the department-row click, ys finds the last other path entry that shares
                // the tapped entry's parent, and the path is cut from that index. This only
                // happens when ys is not 0.
                Department tep = departmentPath.get(position);
                int ys = 0;
                for (int t = 0; t < departmentPath.size(); t++) {
                    if (departmentPath.get(t).getParent().equals(tep.getParent()) && !departmentPath.get(t).getId().equals(tep.getId())) {
                        ys = t;
                    }
                }
                if (ys != 0) {
                    while (departmentPath.size() > ys) {
                        departmentPath.remove(ys);
                    }
                    departmentTabAdapter.notifyDataSetChanged();
                }

                // Uses equals on Department, so after a cut the tapped entry may no longer be
                // found and is then added again at the end.
                if (departmentPath.contains(tep)) {//已经在路径上了
                    List<Department> temSubDepartments = null;
                    List<Employee> temEmployees = null;
                    // If several nodes match, the last one wins; temSubDepartments and
                    // temEmployees stay null when none match.
                    for (int t = 0; t < departmentNodes.size(); t++) {
                        if (tep.getId().equals(departmentNodes.get(t).department.getId())) {
                            temSubDepartments = departmentNodes.get(t).subDepartments;
                            temEmployees = departmentNodes.get(t).employees;
                        }
                    }

                    if (temSubDepartments == null || temEmployees == null) {//该层数据尚未加载成功，重新请求
                        currentDepartment = tep;
                        loadDepartments(tep.getId());
                        return;
                    }
                    // Rebuilds the current level from the cache without any request, then sets the
                    // employee check marks again from the selection.
                    currentDepartments.clear();
                    currentDepartments.addAll(temSubDepartments);
                    currentEmployees.clear();
                    currentEmployees.addAll(temEmployees);
                    currentSortModels.clear();
                    currentSortModels.addAll(sortEmployees(currentEmployees));

                    for (int two = 0; two < currentSortModels.size(); two++) {
                        for (int three = 0; three < selectedEmployees.size(); three++) {
                            if (currentSortModels.get(two).getModel().getId().equals(selectedEmployees.get(three).getId())) {
                                currentSortModels.get(two).setCheckStates(true);
                            }
                        }
                    }
                    sortAdapter.notifyDataSetChanged();
                } else {//不在路径上,请求服务器数据
                    departmentPath.add(tep);
                    departmentTabAdapter.notifyDataSetChanged();
                    currentDepartment = tep;
                    loadDepartments(tep.getId());
                }
            }
        });
        // Hands departmentPath itself to the tab adapter, so later edits to the path need only a
        // notify.
        departmentTabAdapter.setNewData(departmentPath);
        tabs.setAdapter(departmentTabAdapter);
    }

    /**
     * One cached level: the department that was requested, with the sub-departments and employees
     * its reply held.
     */
    public class DepartmentNode {
        public Department department;
        public List<Department> subDepartments;
        public List<Employee> employees;
    }

    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {

            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {

            }
        });
    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void updateItem(Object data, int what) {
        // Only code 100, the org-data reply, is handled; other codes are ignored.
        switch (what) {
            case 100://请求到公司的部门数据啦
                // subscribeOn the main thread makes the emission, and so call(), run on the UI
                // thread where the lists and adapters are touched.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // A reply that parses to null leaves the screen and the cache unchanged.
                        ResponOrgBean tepResponOrgBean = (ResponOrgBean) UserSession.parseResponse(o);
                        // The reply names its department through its rows (a sub-department's
                        // parent, else an employee's did). One that names another id answers a
                        // department tapped before the current one and is neither shown nor cached.
                        String replied = tepResponOrgBean == null ? null
                                : !tepResponOrgBean.getDepartments().isEmpty() ? tepResponOrgBean.getDepartments().get(0).getParent()
                                : !tepResponOrgBean.getUsers().isEmpty() ? tepResponOrgBean.getUsers().get(0).getDid() : null;
                        // A reply with no rows names no department and is accepted for the current
                        // department.
                        if (tepResponOrgBean != null && (replied == null || replied.equals(currentDepartment.getId()))) {
                            DepartmentNode tep = new DepartmentNode();
                            tep.department = currentDepartment;
                            tep.employees = tepResponOrgBean.getUsers();
                            tep.subDepartments = tepResponOrgBean.getDepartments();
                            boolean isAdd = true;
                            // If this department is already cached, the old node is kept, but the
                            // view below is still refreshed from the new reply.
                            for (DepartmentNode tepDepartments : departmentNodes) {
                                if (tepDepartments.department.getId().equals(currentDepartment.getId())) {
                                    isAdd = false;
                                }
                            }
                            if (isAdd) {
                                departmentNodes.add(tep);
                            }
                            //子部门集合
                            currentDepartments.clear();
                            currentDepartments.addAll(tepResponOrgBean.getDepartments());
                            // Fresh department objects from the reply are checked again by
                            // matching ids against selectedDepartments.
                            for (int d = 0; d < currentDepartments.size(); d++) {
                                for (int t = 0; t < selectedDepartments.size(); t++) {
                                    if (currentDepartments.get(d).getId().equals(selectedDepartments.get(t).getId())) {
                                        currentDepartments.get(d).setCheckStates(true);
                                    }
                                }
                            }
                            //员工设置
                            currentEmployees.clear();
                            currentEmployees.addAll(tepResponOrgBean.getUsers());
                            currentSortModels.clear();
                            currentSortModels.addAll(sortEmployees(currentEmployees));

                            // The same is done for employees, by id, against selectedEmployees.
                            for (int two = 0; two < currentSortModels.size(); two++) {
                                for (int three = 0; three < selectedEmployees.size(); three++) {
                                    if (currentSortModels.get(two).getModel().getId().equals(selectedEmployees.get(three).getId())) {
                                        currentSortModels.get(two).setCheckStates(true);
                                    }
                                }
                            }

                            sortAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void startLoadMore() {

    }

    /**
     * Builds sort models for the employees and orders them with pinyinComparator, which must be
     * set before the first call; Collections.sort is stable, so ties keep the server's order.
     */
    private List<SortModel<Employee>> sortEmployees(List<Employee> allEmployeeOne) {
        List<SortModel<Employee>> dataOne = UserSession.buildEmployeeSortModels(allEmployeeOne);
        //拼音排序
        Collections.sort(dataOne, pinyinComparator);
        return dataOne;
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
        // Builds the injection graph, with PageModule receiving this activity as its view, and
        // fills mPresenter before loadDepartments uses it.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }
}
