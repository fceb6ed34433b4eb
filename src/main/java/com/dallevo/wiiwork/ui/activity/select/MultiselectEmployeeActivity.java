/*
 * Lets the user pick employees by walking a department tree, then returns the picks to the caller.
 * initData seeds selectedEmployees from the intent and builds the breadcrumb tabs, the mixed
 * department-and-employee list and the strip of picked employees, then requests the root
 * department. Each organisation reply reaches updateItem, which caches it per department and
 * refills currentDepartments, currentUsers and currentSortModels. Tapping a department row or a
 * crumb either rebuilds those lists from cachedGroups or requests that department again. Checkbox
 * taps and select-all edit selectedEmployees, department checkboxes edit AppConstants.departments,
 * and the confirm button sends selectedEmployees back with RESULT_OK.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.AppConstants;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.listener.ItemListener;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.MultiSelectSortAdapter;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*
 * 选择企业部门员工Activity
 */
public class MultiselectEmployeeActivity extends WEActivity<OfficePresenter>
        implements OfficeContract.OfficeView {
    /**
     * Set to this activity in initData and used only to build sortAdapter, so it must be assigned
     * before initSortAdapter runs.
     */
    private Context context;
    @BindView(R.id.dialog)
    TextView dialog;
    /**
     * Created in initData before the first department request; every sortEmployees call sits in a
     * click handler or in updateItem, which come after that.
     */
    private PinyinComparator pinyinComparator;
    // 组织结构
    @BindView(R.id.tabs)
    RecyclerView tabs;
    /**
     * Draws departmentPath as breadcrumbs; code that edits departmentPath calls
     * notifyDataSetChanged on this adapter afterwards.
     */
    FaceDepartmentAdapter departmentTabAdapter;
    /**
     * Running selection, seeded from the intent and returned by the confirm button; select-all
     * matches entries by uid, while the row checkboxes and the re-marking loops match by id.
     */
    public List<Employee> selectedEmployees = new ArrayList<>(); // 选择的员工

    /**
     * Department whose reply is awaited; updateItem files each reply under this department's id,
     * so it is set before each loadDepartments call.
     */
    private Department currentDepartment; // 当前点击的部门
    /**
     * Breadcrumb trail; index 0 is the root entry with id "0" added in initData, and the click
     * handlers cut and append to it.
     */
    private List<Department> departmentPath = new ArrayList<>();

    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.select_all)
    CheckBox select_all;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView)
    ListView mContentRecyclerView;

    public EmployeeFaceAdapter employeeAdapter;

    private MultiSelectSortAdapter sortAdapter;
    /**
     * Holds at most one group per department id, because updateItem skips the add when that id is
     * already present, so the first reply for an id is the one kept.
     */
    private List<DepartmentGroup> cachedGroups = new ArrayList<>(); // 缓存查询过的部门，以后进入，不必重新查询
    /**
     * The list passed in under "SelectEmployee"; when it is null the selection starts empty.
     */
    private List<Employee> initialEmployees; // 已选择的员工
    /**
     * Users of the department on display, refilled in place from a reply or from a cache entry.
     */
    private List<Employee> currentUsers = new ArrayList<>(); // 当前对应部门的员工

    /**
     * Sub-departments shown as the first rows of the list; this list object is handed to
     * sortAdapter, so it is cleared and refilled rather than reassigned, and its size is the
     * offset between list positions and employee indexes.
     */
    private List<Department> currentDepartments = new ArrayList<>(); // 当前部门的子部门
    /**
     * Employee rows in sorted order, handed to sortAdapter as the same object; a model's check
     * state is set from whether its employee id is in selectedEmployees.
     */
    private List<SortModel<Employee>> currentSortModels = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(
                R.layout.activity_process_select_depart_employee, null, false);
    }

    @Override
    protected void initData() {
        context = this;

        String parent = getIntent().getStringExtra("parent");
        // Unchecked cast of the serializable extra: a non-List value throws ClassCastException
        // here, and element types are not checked.
        initialEmployees = (List<Employee>) getIntent().getSerializableExtra(
                "SelectEmployee");
        if (initialEmployees != null) {
            // The entries are added to selectedEmployees, so later edits to the selection leave
            // the initialEmployees list itself unchanged.
            this.selectedEmployees.addAll(initialEmployees);
        }
        top_title.mTvTitle.setText("选择人员");
        top_title.setActivity(this);
        top_title.mTvRight.setText("确定");
        // Confirm returns the whole selection, including people picked in other departments, under
        // the key "selectemployee" (lower case, unlike the incoming "SelectEmployee"), then closes
        // the screen.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("selectemployee",
                        (Serializable) selectedEmployees);
                MultiselectEmployeeActivity.this.setResult(RESULT_OK, intent); // 设置返回数据
                killMyself();
            }
        });

        // Root crumb with id "0", the same id the root currentDepartment gets below, so tapping it
        // finds the root's cached group.
        departmentPath.add(new Department("0", "company", "部门列表"));

        // 组织结构
        tabs.setHasFixedSize(true);
        LinearLayoutManager tabManager = new LinearLayoutManager(this);
        tabManager.setOrientation(OrientationHelper.HORIZONTAL);
        tabs.setLayoutManager(tabManager);

        // Tabs come first because the department-row handler set up in initSortAdapter notifies
        // departmentTabAdapter when a department is opened.
        initTabs(); // 初始化部门选择tab
        initSortAdapter(); // 初始化展示部门和员工列表

        // 被选中改变的部门和联系组员
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // employeeAdapter has to exist before the select-all listener below can fire, since that
        // listener notifies it.
        initEmployeeList(); // 初始化已选中的员工

        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);

        // 设置右侧SideBar触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                try {
                    // Adding the department count turns the returned employee position into a list
                    // row: with 3 department rows and a section position of 5, row 8 is selected,
                    // while -1 leaves the list where it is.
                    int position = sortAdapter
                            .getPositionForSection(s.charAt(0));
                    LogUtils.debugInfo("s:" + s + ",s.charAt(0):" + s.charAt(0)
                            + ",position:" + position);
                    if (position != -1) {
                        mContentRecyclerView.setSelection(position
                                + currentDepartments.size());
                    }
                } catch (Exception e) {
                    // An empty letter string makes charAt(0) throw; the trace is printed and the
                    // touch is ignored.
                    e.printStackTrace();
                }
            }
        });

        // The first response is cached under id "0"; every caller passes parent "0".
        this.currentDepartment = new Department("0", "company", "部门列表");
        // First request; its reply fills the root view and the root's cache entry.
        this.loadDepartments(parent);
        // 员工全选
        select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
                if (ischecked) {
                    for (int i = 0; i < currentSortModels.size(); i++) {
                        currentSortModels.get(i).setCheckStates(true); // 员工列表变成全选

                        Employee user = currentSortModels.get(i).getModel();
                        boolean notfound = true;
                        for (int j = 0; j < selectedEmployees.size(); j++) {
                            if (selectedEmployees.get(j).getUid()
                                    .equals(user.getUid())) {
                                notfound = false;
                                break;
                            }
                        }
                        if (notfound) {
                            selectedEmployees.add(user);
                        }
                    }
                } else {
                    for (int i = 0; i < currentSortModels.size(); i++) {
                        currentSortModels.get(i).setCheckStates(false); // 员工列表取消全选
                        Employee user = currentSortModels.get(i).getModel();
                        // Walks backwards so that removing index j never shifts an entry still to
                        // be visited, which also removes repeated entries with the same uid.
                        for (int j = selectedEmployees.size() - 1; j > -1; j--) {
                            if (selectedEmployees.get(j).getUid()
                                    .equals(user.getUid())) {
                                selectedEmployees.remove(j);
                            }
                        }
                    }
                }
                // Both adapters are refreshed: the check marks in the list and the strip of picked
                // employees.
                sortAdapter.notifyDataSetChanged();
                employeeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The strip of picked employees is given selectedEmployees; code that edits the selection
     * calls employeeAdapter.notifyDataSetChanged afterwards.
     */
    private void initEmployeeList() {
        employeeAdapter = new EmployeeFaceAdapter();
        employeeAdapter.setData(this.selectedEmployees);
        mRecyclerView.setAdapter(employeeAdapter);
    }

    /**
     * Asks the presenter for the departments under parent, with needuser "1", for the company of
     * the session's current employee. This activity consumes the reply in updateItem's flag 100
     * branch, which files it under currentDepartment, so callers set currentDepartment first.
     */
    private synchronized void loadDepartments(String parent) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("parent", parent);
        params.put("operate", "department_list");
        params.put("needuser", "1");
        mPresenter.loadOrganization(params);
    }

    /**
     * 员工列表的适配器
     */
    private void initSortAdapter() {
        // The constructor receives the live currentDepartments and currentSortModels lists; every
        // refresh below clears and refills them, then calls notifyDataSetChanged.
        sortAdapter = new MultiSelectSortAdapter(context, 1,
                currentDepartments, currentSortModels);
        sortAdapter.setItemListener(new ItemListener() {

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemClick(int position) {
                // View type 0 marks a department row. Taps on employee rows do nothing here,
                // because employees are toggled through the child-click listener.
                if (sortAdapter.getItemViewType(position) == 0) {

                    Department depart = currentDepartments.get(position);
                    boolean notfound = true;
                    // Checks whether the tapped department's id is already on the breadcrumb path;
                    // the scan continues after a match, which does not change the outcome.
                    for (int i = 0; i < departmentPath.size(); i++) {
                        if (departmentPath.get(i).getId().equals(depart.getId())) {
                            notfound = false;
                        }
                    }

                    // The department is already on the path, so it is rebuilt from the cache. If
                    // no cached group matches, it is requested again.
                    if (!notfound) {
                        // 如果已经点击过
                        for (DepartmentGroup group : cachedGroups) {
                            if (group.department.getId().equals(
                                    depart.getId())) { // 从缓存中取
                                currentDepartments.clear();
                                currentDepartments.addAll(group.subDepartments);
                                currentUsers.clear();
                                currentUsers.addAll(group.users);
                                currentSortModels.clear();
                                currentSortModels
                                        .addAll(sortEmployees(currentUsers));

                                // Re-marks each row whose employee id is in selectedEmployees, so
                                // picks made on earlier visits show as checked.
                                for (int i = 0; i < currentSortModels.size(); i++) { // 列表显示选择员工
                                    for (int j = 0; j < selectedEmployees
                                            .size(); j++) {
                                        if (currentSortModels.get(i).getModel()
                                                .getId()
                                                .equals(selectedEmployees
                                                        .get(j).getId())) {
                                            currentSortModels.get(i)
                                                    .setCheckStates(true);
                                        }
                                    }
                                }
                                sortAdapter.notifyDataSetChanged();
                                // Stops at the first matching group and leaves the breadcrumb path
                                // as it is.
                                return;
                            }
                        }
                        currentDepartment = depart; // 当前点击的部门
                        loadDepartments(depart.getId());
                    } else { // 不含，点击事件
                        // Finds the last crumb that shares the tapped department's parent, that
                        // is, a sibling opened earlier, and cuts the path from there. For path
                        // [root, A, A1] with A2 tapped (parent A, like A1), pos is 2, so the path
                        // becomes [root, A] and then [root, A, A2]. With no sibling, pos stays 0
                        // and nothing is cut; 0 is also root's index, so a match there cuts
                        // nothing either.
                        int pos = 0;
                        for (int i = 0; i < departmentPath.size(); i++) {
                            if (departmentPath.get(i).getParent()
                                    .equals(depart.getParent())) {
                                pos = i;
                            }
                        }
                        if (pos != 0) { // 如果包含
                            while (departmentPath.size() > pos) {
                                departmentPath.remove(pos);
                            }
                        }

                        departmentPath.add(depart);
                        departmentTabAdapter.notifyDataSetChanged();

                        currentDepartment = depart; // 当前点击的部门
                        loadDepartments(depart.getId());
                    }
                }
            }
        });

        // 点击勾选事件
        sortAdapter
                .setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int position) {
                        // A department row toggles the department's own check state and its
                        // membership in the static AppConstants.departments list, which lives
                        // outside this activity; selectedEmployees is not touched.
                        if (sortAdapter.getItemViewType(position) == 0) { // 当前部门勾选事件
                            Department depart = currentDepartments
                                    .get(position);
                            if (depart.getCheckStates()) { // 已经勾选
                                depart.setCheckStates(false);
                                // 全局变量，存取选中部门
                                for (int i = 0; i < AppConstants.departments
                                        .size(); i++) {
                                    // Removal matches by id, so a different Department object with
                                    // the same id is removed as well.
                                    if (depart.getId().equals(
                                            AppConstants.departments.get(i)
                                                    .getId())) {
                                        AppConstants.departments.remove(AppConstants.departments
                                                .get(i));
                                    }
                                }
                            } else {
                                depart.setCheckStates(true);
                                AppConstants.departments.add(depart);
                            }
                            sortAdapter.notifyDataSetChanged();
                        } else { // 当前员工勾选事件
                            SortModel<Employee> model = currentSortModels
                                    .get(position - currentDepartments.size());
                            if (model.getCheckStates()) { // 已经勾选
                                model.setCheckStates(false);

                                for (int i = 0; i < selectedEmployees.size(); i++) {
                                    // Unchecking removes selected entries by id, not by uid as
                                    // select-all does.
                                    if (model.getModel().getId()
                                            .equals(selectedEmployees.get(i).getId())) {
                                        selectedEmployees.remove(i);
                                    }
                                }
                            } else { // 没有勾选
                                model.setCheckStates(true);
                                // Checking adds the employee without looking for an existing entry
                                // with the same id.
                                selectedEmployees.add(model.getModel());
                            }
                            employeeAdapter.notifyDataSetChanged();
                            sortAdapter.notifyDataSetChanged();
                        }
                    }
                });

        mContentRecyclerView.setAdapter(sortAdapter);
    }

    /**
     * 初始化顶部导航栏
     */
    private void initTabs() {
        departmentTabAdapter = new FaceDepartmentAdapter();

        // Tapping a crumb first cuts the path at the last other crumb that shares its parent (pos
        // 0 means none, or the root). If the crumb is still on the path, the lists are rebuilt
        // from cachedGroups; otherwise the crumb is appended and requested.
        departmentTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {
                Department depart = departmentPath.get(position);
                int pos = 0;
                for (int i = 0; i < departmentPath.size(); i++) {
                    if (departmentPath.get(i).getParent()
                            .equals(depart.getParent())
                            && !departmentPath.get(i).getId()
                            .equals(depart.getId())) {
                        pos = i;
                    }
                }

                if (pos != 0) {
                    while (departmentPath.size() > pos) {
                        departmentPath.remove(pos);
                    }
                    departmentTabAdapter.notifyDataSetChanged();
                }

                if (departmentPath.contains(depart)) { // 如果包含
                    // 数据存在缓存中
                    List<Department> currentDepartments = new ArrayList<>();
                    List<Employee> currentUsers = new ArrayList<>();
                    // The last group with a matching id wins, though updateItem adds at most one
                    // per id.
                    for (int i = 0; i < cachedGroups.size(); i++) {
                        if (depart.getId().equals(
                                cachedGroups.get(i).department.getId())) {
                            currentDepartments = cachedGroups.get(i).subDepartments;
                            currentUsers = cachedGroups.get(i).users;
                        }
                    }
                    MultiselectEmployeeActivity.this.currentDepartments
                            .clear();
                    MultiselectEmployeeActivity.this.currentDepartments
                            .addAll(currentDepartments);
                    MultiselectEmployeeActivity.this.currentUsers.clear();
                    MultiselectEmployeeActivity.this.currentUsers
                            .addAll(currentUsers);
                    MultiselectEmployeeActivity.this.currentSortModels.clear();
                    MultiselectEmployeeActivity.this.currentSortModels
                            .addAll(sortEmployees(MultiselectEmployeeActivity.this.currentUsers));

                    // Here the unqualified currentSortModels is the field, since no local has that
                    // name; rows are re-marked from selectedEmployees by id.
                    for (int i = 0; i < currentSortModels.size(); i++) {
                        for (int j = 0; j < selectedEmployees.size(); j++) {
                            if (currentSortModels.get(i).getModel().getId()
                                    .equals(selectedEmployees.get(j).getId())) {
                                currentSortModels.get(i).setCheckStates(true);
                            }
                        }
                    }

                    sortAdapter.notifyDataSetChanged();
                } else {
                    // Reached only when the cut above removed the tapped crumb itself; it is put
                    // back at the end and reloaded.
                    departmentPath.add(depart);
                    departmentTabAdapter.notifyDataSetChanged();

                    currentDepartment = depart; // 当前点击的部门
                    loadDepartments(depart.getId());
                }
            }
        });

        // The adapter is given departmentPath, and edits to the path are followed by
        // notifyDataSetChanged on it.
        departmentTabAdapter.setNewData(departmentPath);
        tabs.setAdapter(departmentTabAdapter);
    }

    @Override
    public void updateItem(Object data, int flag) {
        // Only flag 100 is handled; any other flag is ignored.
        switch (flag) {
            case 100:
                // subscribeOn the main thread makes just emit there, so the reply is applied on
                // the UI thread, where the adapters are notified.
                Observable.just(data).
                        subscribeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                ResponOrgBean result = (ResponOrgBean) UserSession.parseResponse(data);
                                // A null result, or the reply for a department tapped before the
                                // current one (its detail names another id), leaves the current
                                // lists and the cache unchanged.
                                String replied = result == null || result.getDetail() == null ? null : result.getDetail().getId();
                                if (result != null && (replied == null || replied.equals(currentDepartment.getId()))) {
                                    // The cache entry keeps the reply's own lists, while the
                                    // current lists get their elements via addAll, so clearing the
                                    // current lists later leaves the cache intact.
                                    DepartmentGroup group = new DepartmentGroup();
                                    group.department = currentDepartment;
                                    group.users = result.getUsers();
                                    group.subDepartments = result.getDepartments();
                                    // A group is added only if no group has this id yet, so a
                                    // repeated reply updates the screen but not the cache.
                                    boolean iscache = true;
                                    for (DepartmentGroup g : cachedGroups) {
                                        if (g.department.getId().equals(
                                                currentDepartment.getId())) {
                                            iscache = false;
                                        }
                                    }
                                    if (iscache)
                                        cachedGroups.add(group);

                                    currentDepartments.clear();
                                    currentDepartments.addAll(result
                                            .getDepartments());
                                    currentUsers.clear();
                                    currentUsers.addAll(result.getUsers());

                                    currentSortModels.clear();
                                    // 刷新列表员工
                                    currentSortModels
                                            .addAll(sortEmployees(currentUsers));

                                    // Re-marks employees that are already selected, matched by id,
                                    // so picks from earlier visits stay checked.
                                    for (int i = 0; i < currentSortModels.size(); i++){ // 列表显示选择员工
                                        for (int j = 0; j < selectedEmployees
                                                .size(); j++) {
                                            if (currentSortModels.get(i)
                                                    .getModel().getId()
                                                    .equals(selectedEmployees
                                                            .get(j).getId())) {
                                                currentSortModels.get(i)
                                                        .setCheckStates(true);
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

    /**
     * Builds sort models through UserSession, sorts them in place with pinyinComparator and
     * returns that same list; the raw List means the element type is not checked.
     */
    private List<SortModel<Employee>> sortEmployees(List<Employee> employees) {
        List list = UserSession
                .buildEmployeeSortModels(employees);
        // 根据a-z进行排序源数据
        Collections.sort(list, pinyinComparator);
        return list;
    }

    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        int type = (int) o;
                        handleLoading(type);
                    }

                    public void handleLoading(int type) {
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        int type = (int) o;
                        handleLoading(type);
                    }

                    public void handleLoading(int type) {
                    }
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
        // Builds the page's Dagger component around this view through PageModule and injects this
        // activity.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    /**
     * Holds data for a selection DepartmentGroup: 1. the department which was selected;
     * 2. the employees within the department; 3. the sub-departments of that
     * department.
     */
    public class DepartmentGroup {
        /**
         * Cache key: every lookup of a group compares this department's id.
         */
        public Department department;
        /**
         * Together with users, holds the list objects taken straight from the reply rather than
         * copies.
         */
        public List<Department> subDepartments;
        public List<Employee> users;
    }
}
