/*
 * Lets the user pick people from a list of leaving users for a time range, plus departments, and
 * returns both selections as the activity result. initData reads earlier selections and the time
 * filter from the Intent, wires up the views, and asks the presenter for the users. The reply
 * arrives in updateItem with type 200, where it is sorted by PinyinComparator and marked checked
 * where it matches the running selection. The content list shows the rows of currentDepartments
 * first and then sortedPersons, so a person's list position is offset by the department count. The
 * employees and departments lists hold the running selection, which is shown in the horizontal
 * strip and returned when the right title button is tapped.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.app.Activity;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.listener.ItemListener;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.ui.adapter.basequick.LeavePersonAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.FaceDepartmentAdapter;
import com.dallevo.wiiwork.ui.adapter.face.LeavePersonFaceAdapter;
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

public class SelectLeavePersonctivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView)
    ListView mContentRecyclerView;
    @BindView(R.id.tabs)
    RecyclerView tabs;
    @BindView(R.id.select_all)
    CheckBox select_all;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    /**
     * Shows the employees list itself (set in setupSelectedList), so any change to employees needs
     * only a notifyDataSetChanged here.
     */
    public LeavePersonFaceAdapter selectedAdapter;
    /**
     * Running person selection, seeded from the "SelectEmployees" extra and returned under
     * "employees"; entries are matched by uid in select-all and by id elsewhere.
     */
    public List<LeavePerson> employees = new ArrayList<>();
    /**
     * Running department selection, seeded from "SelectDepartments" and returned under
     * "departments".
     */
    public List<Department> departments = new ArrayList<>();
    public String module;
    public String parent;
    FaceDepartmentAdapter breadcrumbAdapter;
    private Context context;
    private LeavePersonAdapter contentAdapter;
    private PinyinComparator pinyinComparator;
    /**
     * Department path shown in the tabs list, starting with the root entry whose id is "0"; index
     * 0 is never trimmed by the click handlers.
     */
    private List<Department> breadcrumbs = new ArrayList<>();
    /**
     * Cache looked up by department id when a breadcrumb is clicked, to restore that level's
     * sub-departments and persons.
     */
    private List<DepartmentNode> departmentNodes = new ArrayList<>();
    private List<LeavePerson> initialEmployees;
    private List<Department> initialDepartments;
    /**
     * Raw persons of the current level, kept unsorted; sortedPersons is rebuilt from it.
     */
    private List<LeavePerson> currentPersons = new ArrayList<>();
    private List<Department> currentDepartments = new ArrayList<>();
    private Department currentDepartment;
    /**
     * Sorted persons with per-row check flags; the content adapter holds this same list, so it
     * must be cleared and refilled in place rather than reassigned.
     */
    private List<SortModel<LeavePerson>> sortedPersons = new ArrayList<>();
    /**
     * Time filter sent with the request: monthType is used when isCustom is 0, startTime and
     * endTime otherwise.
     */
    private String monthType;
    private String startTime = "0";
    private String endTime = "0";
    private int isCustom = 0;

    @Override
    protected View initView() {
        // A null root means the layout params of the top view are not resolved against a parent
        // here.
        return LayoutInflater.from(this).inflate(R.layout.activity_select_leave_person, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        module = getIntent().getStringExtra("module");
        parent = getIntent().getStringExtra("parent");
        // getSerializableExtra returns null when the caller passed no earlier selection, hence the
        // null checks before copying.
        initialEmployees = (List<LeavePerson>) getIntent().getSerializableExtra("SelectEmployees");
        initialDepartments = (List<Department>) getIntent().getSerializableExtra("SelectDepartments");
        if (initialEmployees != null)
            employees.addAll(initialEmployees);
        if (initialDepartments != null)
            departments.addAll(initialDepartments);
        // These overwrite the "0" defaults; a missing extra leaves null here.
        startTime = getIntent().getStringExtra("start");
        endTime = getIntent().getStringExtra("end");
        isCustom = getIntent().getIntExtra("is_custom", 0);
        monthType = getIntent().getStringExtra("monthType");
        top_title.mTvTitle.setText("选择人员");
        top_title.setActivity(this);
        top_title.mTvRight.setText("确定");
        // Confirm hands back both selection lists and closes; both are ArrayLists, so the
        // Serializable cast holds.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("employees", (Serializable) employees);
                intent.putExtra("departments", (Serializable) departments);
                setResult(Activity.RESULT_OK, intent);
                killMyself();
            }
        });
        // Root entry of the path, so the breadcrumb list is never empty.
        breadcrumbs.add(new Department("0", "company", "部门列表"));

        tabs.setHasFixedSize(true);
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(this);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabs.setLayoutManager(tabLayoutManager);
        setupPersonList();
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager_ = new LinearLayoutManager(this);
        layoutManager_.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager_);
        setupSelectedList();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {

                    // Finds the first person row for the touched letter; -1 means no person starts
                    // with that letter, and the list is left where it is.
                    int position = contentAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {

                        // persons are listed after the department rows
                        mContentRecyclerView.setSelection(position + currentDepartments.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Starts at the root level, matching the first breadcrumb.
        currentDepartment = new Department("0", "company", "部门列表");
        // The reply comes back through updateItem, which fills the person list.
        requestLeavingUsers();
        // Select-all acts only on the persons of the current level: checking adds each one whose
        // uid is not yet selected, and unchecking removes every selected entry with that uid.
        select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < sortedPersons.size(); i++) {
                        sortedPersons.get(i).setCheckStates(true);
                        LeavePerson emp = sortedPersons.get(i).getModel();
                        boolean isNew = true;
                        // Checks uid against the selection so a person already chosen, for example
                        // from the Intent extras, is not added twice.
                        for (int m = 0; m < employees.size(); m++) {
                            if (employees.get(m).getUid().equals(emp.getUid())) {
                                isNew = false;
                                break;
                            }
                        }
                        if (isNew) {

                            employees.add(emp);
                        }
                    }
                } else {
                    for (int i = 0; i < sortedPersons.size(); i++) {
                        sortedPersons.get(i).setCheckStates(false);
                        LeavePerson emp = sortedPersons.get(i).getModel();
                        // Walks backwards so a removal does not shift the next entry past the loop
                        // index; this lets duplicates with the same uid all be removed.
                        for (int m = employees.size() - 1; m > -1; m--) {
                            if (employees.get(m).getUid().equals(emp.getUid())) {
                                employees.remove(m);
                            }
                        }
                    }
                }
                // Both lists need a refresh: the row check flags changed, and so did the selection
                // strip.
                contentAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupSelectedList() {
        selectedAdapter = new LeavePersonFaceAdapter();
        selectedAdapter.setData(employees);
        mRecyclerView.setAdapter(selectedAdapter);
    }

    /**
     * Builds the request map for the "leavingUsers" operation of the current employee's company.
     * For example, isCustom 0 with monthType set sends "month"; any other value sends "begin_time"
     * and "end_time" instead.
     */
    private synchronized void requestLeavingUsers() {
        Map<String, String> maps = new HashMap<>();
        maps.put("operate", "leavingUsers");
        maps.put("cid", UserSession.getCurrentEmployee().getCid());
        if (isCustom == 0) {
            maps.put("month", monthType);
        } else {
            maps.put("begin_time", startTime);
            maps.put("end_time", endTime);
        }
        mPresenter.loadLeavePersons(maps);
    }

    private void setupPersonList() {
        // The adapter receives currentDepartments and sortedPersons by reference, with departments
        // rendered as view type 0 ahead of the persons.
        contentAdapter = new LeavePersonAdapter(context, 1, currentDepartments, sortedPersons);
        contentAdapter.setItemListener(new ItemListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a department row extends the path unless that department is already in
                // it. If a later breadcrumb shares its parent, the last such one and everything
                // after it are dropped first, so a sibling replaces it. For example, with path
                // [root, X, Y] and Y sharing the tapped department's parent, parentPosition is 2,
                // the path becomes [root, X], and the new department is appended.
                if (contentAdapter.getItemViewType(position) == 0) {
                    Department department = currentDepartments.get(position);
                    boolean isAdd = true;
                    for (int i = 0; i < breadcrumbs.size(); i++) {
                        if (breadcrumbs.get(i).getId().equals(department.getId())) {
                            isAdd = false;
                        }
                    }
                    if (isAdd) {
                        int parentPosition = 0;
                        for (int i = 0; i < breadcrumbs.size(); i++) {
                            if (breadcrumbs.get(i).getParent().equals(department.getParent())) {
                                parentPosition = i;
                            }
                        }
                        // A result of 0 means either no match or a match on the root, and in both
                        // cases nothing is trimmed.
                        if (parentPosition != 0) {
                            while (breadcrumbs.size() > parentPosition) {
                                breadcrumbs.remove(parentPosition);
                            }
                        }
                        breadcrumbs.add(department);
                        breadcrumbAdapter.notifyDataSetChanged();
                        currentDepartment = department;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        contentAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // A child view tap toggles selection. Department rows flip their flag and add or
                // remove themselves in departments by id, while person rows do the same on
                // employees.
                if (contentAdapter.getItemViewType(position) == 0) {
                    Department depart = currentDepartments.get(position);
                    if (depart.getCheckStates()) {
                        depart.setCheckStates(false);
                        for (int i = 0; i < departments.size(); i++) {
                            if (depart.getId().equals(departments.get(i).getId())) {
                                departments.remove(departments.get(i));
                            }
                        }
                    } else {
                        depart.setCheckStates(true);
                        departments.add(depart);
                    }
                    contentAdapter.notifyDataSetChanged();
                } else {
                    // Person rows follow the department rows, so the department count is
                    // subtracted. For example, with 3 departments, position 5 maps to
                    // sortedPersons index 2.
                    SortModel<LeavePerson> sort = sortedPersons.get(position - currentDepartments.size());
                    if (sort.getCheckStates()) {
                        sort.setCheckStates(false);
                        for (int i = 0; i < employees.size(); i++) {
                            if (sort.getModel().getId().equals(employees.get(i).getId())) {
                                employees.remove(i);
                            }
                        }
                    } else {
                        sort.setCheckStates(true);
                        employees.add(sort.getModel());
                    }
                    // The row's check flag was already set on the model, so only the selection
                    // strip is refreshed here.
                    selectedAdapter.notifyDataSetChanged();
                }
            }
        });
        mContentRecyclerView.setAdapter(contentAdapter);
    }

    /**
     * Sets up the breadcrumb tabs. Clicking one trims the path after the last other entry that has
     * the same parent, then reloads that level from departmentNodes. If no cached node exists, the
     * method returns before touching the content list.
     */
    private void setupBreadcrumbs() {
        breadcrumbAdapter = new FaceDepartmentAdapter();
        breadcrumbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Department department = breadcrumbs.get(position);
                int parentPosition = 0;
                for (int i = 0; i < breadcrumbs.size(); i++) {
                    // The id check skips the clicked entry itself, so only a different entry with
                    // the same parent sets the cut point.
                    if (breadcrumbs.get(i).getParent().equals(department.getParent()) && !breadcrumbs.get(i).getId().equals(department.getId())) {
                        parentPosition = i;
                    }
                }
                if (parentPosition != 0) {
                    while (breadcrumbs.size() > parentPosition) {
                        breadcrumbs.remove(parentPosition);
                    }
                    breadcrumbAdapter.notifyDataSetChanged();
                }
                if (breadcrumbs.contains(department)) {
                    List<Department> cachedDepartments = null;
                    List<LeavePerson> cachedPersons = null;
                    for (int i = 0; i < departmentNodes.size(); i++) {
                        if (department.getId().equals(departmentNodes.get(i).department.getId())) {
                            cachedDepartments = departmentNodes.get(i).subDepartments;
                            cachedPersons = departmentNodes.get(i).persons;
                        }
                    }
                    // Without a cached node for this department, the current lists are left as
                    // they are.
                    if (cachedDepartments == null) {
                        return;
                    }
                    currentDepartments.clear();
                    currentDepartments.addAll(cachedDepartments);
                    currentPersons.clear();
                    currentPersons.addAll(cachedPersons);
                    // The level is re-sorted and re-checked against employees, because its
                    // SortModels are built fresh without check flags.
                    sortedPersons.clear();
                    sortedPersons.addAll(sortPersons(currentPersons));
                    for (int i = 0; i < sortedPersons.size(); i++) {
                        for (int j = 0; j < employees.size(); j++) {
                            if (sortedPersons.get(i).getModel().getId().equals(employees.get(j).getId())) {
                                sortedPersons.get(i).setCheckStates(true);
                            }
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                } else {
                    breadcrumbs.add(breadcrumbs.get(position));
                    breadcrumbAdapter.notifyDataSetChanged();
                    currentDepartment = currentDepartments.get(position);
                }
            }
        });
        breadcrumbAdapter.setNewData(breadcrumbs);
        tabs.setAdapter(breadcrumbAdapter);
    }

    @Override
    public void updateItem(final Object data, int type) {
        switch (type) {
            case 200:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object s) {
                                List<LeavePerson> results = (List<LeavePerson>) UserSession.parseResponse(s);
                                if (results != null) {
                                    currentPersons.clear();
                                    if (results.size() > 0) {
                                        currentPersons.addAll(results);
                                    }
                                    sortedPersons.clear();
                                    sortedPersons.addAll(sortPersons(currentPersons));
                                    // keep already selected persons checked
                                    for (int i = 0; i < sortedPersons.size(); i++) {
                                        for (int j = 0; j < employees.size(); j++) {
                                            if (sortedPersons.get(i).getModel().getId().equals(employees.get(j).getId())) {
                                                sortedPersons.get(i).setCheckStates(true);
                                            }
                                        }
                                    }
                                    contentAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Wraps the persons in SortModels, sorts them in place with the pinyin comparator, and returns
     * the new list; callers copy it into sortedPersons.
     */
    private List<SortModel<LeavePerson>> sortPersons(List<LeavePerson> data) {
        List<SortModel<LeavePerson>> sourceDataList = UserSession.buildLeavePersonSortModels(data);
        Collections.sort(sourceDataList, pinyinComparator);
        return sourceDataList;
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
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
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    /**
     * Cache entry pairing a department with the sub-departments and persons shown at its level,
     * matched by department id.
     */
    public class DepartmentNode {
        public Department department;
        public List<Department> subDepartments;
        public List<LeavePerson> persons;
    }
}
