/*
 * Lets the user pick departments and employees from the company tree, one level at a time, and
 * hands both picks back to the calling activity. Each level is fetched through requestDepartments.
 * A ResponOrgBean reply handled in updateItem under code 100 is cached in departmentGroups and
 * copied into currentDepartments and mAllSortModels. Those two lists feed a single list with
 * department rows first and pinyin-sorted employee rows after. departmentPath drives the
 * breadcrumb tabs, and a click on a tab or a department row either restores a cached level or
 * fetches a new one. Checkbox toggles and select all keep selectedDepartments and
 * selectedEmployees in step with the per-row check flags, and the confirm button returns both
 * lists.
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
import com.dallevo.wiiwork.ui.adapter.SelectAllSortAdapter;
import com.dallevo.wiiwork.ui.adapter.face.EmployeeFaceAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.FaceDepartmentAdapter;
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

public class SelectDepartmentsEmployeesActivity extends WEActivity<OfficePresenter>  implements  OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView)
    ListView mContentRecyclerView;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.tabs)
    RecyclerView tabs;
    @BindView(R.id.select_all)
    CheckBox select_all;


    /**
     * Selections passed in by the caller; copied into the running selections in initData and not
     * read again.
     */
    private List<Employee> initialEmployees;
    private List<Department> initialDepartments;
    /**
     * Running selections returned on confirm. Row handlers match employees by getId, select all
     * matches them by getUid, and departments are matched by getId everywhere.
     */
    public List<Employee> selectedEmployees=new ArrayList<>();
    public List<Department> selectedDepartments=new ArrayList<>();
    /**
     * Breadcrumb shown by the tabs, starting with a fixed root entry; index 0 is never trimmed,
     * because both trimming loops treat a match at 0 the same as no match.
     */
    private List<Department>departmentPath=new ArrayList<>();
    /**
     * Cache of loaded levels, at most one group per department id; the first reply for an id is
     * kept and later replies do not replace it.
     */
    private List<DepartmentGroup> departmentGroups = new ArrayList<DepartmentGroup>();
    private List<Employee>currentEmployees=new ArrayList<>();
    /**
     * The level on screen. Sort-adapter positions below currentDepartments.size() are department
     * rows; the rest index mAllSortModels after subtracting that size.
     */
    private List<Department>currentDepartments=new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private SelectAllSortAdapter sortAdapter;
    /**
     * Employee rows for the level on screen, rebuilt from currentEmployees whenever the level
     * changes and re-flagged from selectedEmployees by id.
     */
    private List<SortModel<Employee>> mAllSortModels = new ArrayList<>();
    public EmployeeFaceAdapter employeeAdapter;
    /**
     * Department the next reply is filed under; every call of requestDepartments is preceded by
     * setting it.
     */
    private Department currentDepartment;
    private Context context;
    FaceDepartmentAdapter tabsAdapter;
    @Override
    protected View initView() {

        return LayoutInflater.from(this).inflate(R.layout.activity_process_select_depart_employee,null,false);
    }

    @Override
    protected void initData() {
        context=this;
         // Id of the first level to load, passed straight to requestDepartments below.
         final String parent=getIntent().getStringExtra("parent");
        initialEmployees= (List<Employee>) getIntent().getSerializableExtra("SelectEmployees");
        initialDepartments= (List<Department>) getIntent().getSerializableExtra("SelectDepartments");
        // Both extras are optional; when one is absent that selection starts empty.
        if(initialEmployees!=null) {
            selectedEmployees.addAll(initialEmployees);
        }
        if(initialDepartments!=null){
            selectedDepartments.addAll(initialDepartments);
        }
        top_title.mTvTitle.setText("选择部门或人员");
        top_title.setActivity(this);
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The result keys differ from the input keys SelectEmployees and
                // SelectDepartments, so a caller must read employees and departments.
                intent.putExtra("employees", (Serializable) selectedEmployees);
                intent.putExtra("departments", (Serializable) selectedDepartments);
                setResult(RESULT_OK, intent);
                killMyself();

            }
        });

        // Root tab; it must be in departmentPath before initTabsAdapter hands that list to the
        // adapter.
        departmentPath.add(new Department("0","company","部门列表"));
        tabs.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabs.setLayoutManager(linearLayoutManager);
        initTabsAdapter();
        // initSortAdapter passes context to the adapter, so context has to be assigned first, as
        // at the top of this method.
        initSortAdapter();

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager2);
        initEmployeeAdapter();

        // Created before the first request below, so it is set by the time a reply reaches
        // convertToSortModels.
        pinyinComparator= new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    //该字母首次出现的位置
                    int position = sortAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // The position is offset by currentDepartments.size() because department
                        // rows come before employee rows; with 3 departments and a letter first
                        // found at employee 5, the list jumps to row 8.
                        mContentRecyclerView.setSelection(position+currentDepartments.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The first response is filed under the root entry; every caller passes parent "0".
        currentDepartment=new Department("0","company","部门列表");
        requestDepartments(parent);
        // Select all covers only the level on screen, meaning every row in mAllSortModels and
        // currentDepartments, not the whole tree.
        select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    for (int i = 0; i < mAllSortModels.size(); i++) {
                        mAllSortModels.get(i).setCheckStates(true);
                        Employee model=mAllSortModels.get(i).getModel();
                        // isContains stays true when no selected employee has the same uid, and
                        // true is what triggers the add, so each employee is added at most once
                        // here.
                        boolean isContains=true;
                        for(int j=0;j<selectedEmployees.size();j++){
                            if(selectedEmployees.get(j).getUid().equals(model.getUid())){
                                isContains=false;
                                break;
                            }

                        }
                        if(isContains){
                            selectedEmployees.add(model);
                        }
                    }
                    // Departments on this level get the same treatment, matched by id.
                    for(int i=0;i<currentDepartments.size();i++){
                        currentDepartments.get(i).setCheckStates(true);
                        Department department=currentDepartments.get(i);
                        boolean isContains=true;
                        for(int j=0;j<selectedDepartments.size();j++){
                            if(selectedDepartments.get(j).getId().equals(department.getId())){
                                isContains=false;
                                break;
                            }

                        }
                        if(isContains){
                            selectedDepartments.add(department);
                        }
                    }

                } else {
                    // Unchecking removes every selected entry that matches a row on this level,
                    // including ones supplied by the caller; entries from other levels stay.
                    for (int i = 0; i < mAllSortModels.size(); i++) {
                        mAllSortModels.get(i).setCheckStates(false);
                        Employee model=mAllSortModels.get(i).getModel();
                        // Walks backwards so that removing index j does not shift an unvisited
                        // entry into j and skip it.
                        for(int j=selectedEmployees.size()-1;j>-1;j--){
                            if(selectedEmployees.get(j).getUid().equals(model.getUid())){
                                selectedEmployees.remove(j);
                            }
                        }
                    }
                    for(int i=0;i<currentDepartments.size();i++){
                        currentDepartments.get(i).setCheckStates(false);
                        Department department=currentDepartments.get(i);
                        for(int j=selectedDepartments.size()-1;j>-1;j--){
                            if(selectedDepartments.get(j).getId().equals(department.getId())){
                                selectedDepartments.remove(j);
                            }
                        }
                    }
                }
                // Both the row list and the selected-employee strip are refreshed, since both show
                // flags or lists changed above.
                sortAdapter.notifyDataSetChanged();
                employeeAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * A tab click first trims any sibling of the clicked department off the path, then shows that
     * department's cached level or fetches it.
     */
    private void initTabsAdapter() {
        tabsAdapter = new FaceDepartmentAdapter();

        tabsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tabs show departmentPath itself, so the tab position indexes it directly.
                Department clickedDepartment=departmentPath.get(position);
                int postion=0;
                // Finds the last path entry that shares the clicked department's parent but has a
                // different id, that is, a sibling on the path.
                for(int i=0;i<departmentPath.size();i++){
                    if(departmentPath.get(i).getParent().equals(clickedDepartment.getParent())&&!departmentPath.get(i).getId().equals(clickedDepartment.getId())){
                        postion=i;
                    }
                }
                // A sibling at index 0 counts as none, so the root is never removed; otherwise the
                // path is cut from the sibling onward.
                if(postion!=0) {
                    while (departmentPath.size() > postion) {
                        departmentPath.remove(postion);
                    }
                    tabsAdapter.notifyDataSetChanged();
                }
                // Example: path [root, A, B] with B a child of A; clicking tab A finds no sibling,
                // keeps the path and shows A's cached children while tab B stays.
                if(departmentPath.contains(clickedDepartment)){
                    List<Department> groupDepartments=null;
                    List<Employee> groupEmployees=null;
                    for(int i=0;i<departmentGroups.size();i++){
                        if(clickedDepartment.getId().equals(departmentGroups.get(i).department.getId())){
                            groupDepartments=departmentGroups.get(i).subDepartments;
                            groupEmployees=departmentGroups.get(i).employees;
                        }
                    }
                    // No cached group means this level was never answered, so it is fetched
                    // instead of shown.
                    if(groupDepartments==null){
                        currentDepartment=clickedDepartment;
                        requestDepartments(clickedDepartment.getId());
                        return;
                    }
                    // Cleared and refilled in place rather than reassigned, since sortAdapter was
                    // built from these list objects; department flags keep whatever state the
                    // cached objects hold.
                    currentDepartments.clear();
                    currentDepartments.addAll(groupDepartments);

                    currentEmployees.clear();
                    currentEmployees.addAll(groupEmployees);
                    mAllSortModels.clear();
                    mAllSortModels.addAll(convertToSortModels(currentEmployees));

                    //判断员工选中标识选中状态
                    for (int j = 0; j < mAllSortModels.size(); j++) {
                        for(int k=0;k<selectedEmployees.size();k++) {
                            if (mAllSortModels.get(j).getModel().getId().equals(selectedEmployees.get(k).getId())) {
                                mAllSortModels.get(j).setCheckStates(true);
                            }
                        }
                    }
                    sortAdapter.notifyDataSetChanged();
                }else{
                    departmentPath.add(clickedDepartment);
                    tabsAdapter.notifyDataSetChanged();
                    currentDepartment=clickedDepartment;
                    requestDepartments(clickedDepartment.getId());
                }


            }
        });
        // setNewData receives departmentPath itself; later code only changes that list and calls
        // notifyDataSetChanged.
        tabsAdapter.setNewData(departmentPath);
        tabs.setAdapter(tabsAdapter);
    }
    /**
     * The horizontal strip shows selectedEmployees and is notified after each checkbox toggle and
     * after select all.
     */
    private void initEmployeeAdapter() {
        employeeAdapter = new EmployeeFaceAdapter();
        employeeAdapter.setData(selectedEmployees);

        mRecyclerView.setAdapter(employeeAdapter);

    }
    /**
     * Builds the department_list query for one parent id, scoped to the session employee's company
     * id, and passes it to the presenter. synchronized locks on the activity.
     */
    private synchronized void requestDepartments(String parent) {
        Map<String ,String> params=new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("parent",parent);
        params.put("operate","department_list");
        params.put("needuser","1");
        mPresenter.loadOrganization(params);
    }

    /**
     * Row clicks on a department navigate into it; child clicks toggle a row's selection.
     */
    private void initSortAdapter() {
        sortAdapter = new SelectAllSortAdapter(context,1,currentDepartments,mAllSortModels);
        sortAdapter.setItemListener(new ItemListener() {
            @Override
            public void onItemClick(int position) {

                // View type 0 marks department rows; a row click on an employee does nothing, and
                // selection goes through the child click listener below.
                if(sortAdapter.getItemViewType(position)==0){
                    final  Department department=currentDepartments.get(position);
                    // isContains ends false when the department is already somewhere on the path.
                    boolean isContains=true;
                    //判断点击的部门是否已在部门路径中
                    for(int s=0;s<departmentPath.size();s++) {
                        if (departmentPath.get(s).getId().equals(department.getId())) {
                            isContains = false;
                        }
                    }
                    if(!isContains){
                        //部门已在路径中，切换到已加载的部门组
                        for (DepartmentGroup group : departmentGroups) {
                            if(group.department.getId().equals(department.getId())){
                                currentDepartments.clear();
                                currentDepartments.addAll(group.subDepartments);
                                currentEmployees.clear();
                                currentEmployees.addAll(group.employees);
                                mAllSortModels.clear();
                                mAllSortModels.addAll(convertToSortModels(currentEmployees));
                                //判断员工选中标识选中状态
                                for (int j = 0; j < mAllSortModels.size(); j++) {
                                    for (int k = 0; k < selectedEmployees.size(); k++) {
                                        if (mAllSortModels.get(j).getModel().getId().equals(selectedEmployees.get(k).getId())) {
                                            mAllSortModels.get(j).setCheckStates(true);
                                        }
                                    }
                                }
                                sortAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        // An id that is on the path but has no cached group yet is requested again.
                        currentDepartment=department;
                        requestDepartments(department.getId());
                        return;
                    }
                    // Finds the last path entry with the same parent, a sibling to replace.
                    // Example: path [root, A, B] with B a child of A; clicking B2, another child
                    // of A, gives p = 2, cuts the path to [root, A] and then appends B2. Clicking
                    // C, a child of B, leaves p at 0 and just appends C.
                    int p=0;
                    for(int m=0;m<departmentPath.size();m++){
                        if(departmentPath.get(m).getParent().equals(department.getParent())){
                            p=m;
                        }
                    }
                    // A p of 0 leaves the path untouched, so the root survives.
                    if(p!=0) {
                        while (departmentPath.size() > p) {
                            departmentPath.remove(p);
                        }
                    }
                    departmentPath.add(department);
                    tabsAdapter.notifyDataSetChanged();
                    // Set before requesting so that updateItem files the reply under this
                    // department.
                    currentDepartment=department;
                    requestDepartments(department.getId());
                }

            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // Department rows use the list position directly; employee rows subtract the department
        // count to index mAllSortModels.
        sortAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
                if(sortAdapter.getItemViewType(position)==0){
                    Department department=currentDepartments.get(position);
                    // Unchecking removes matching ids with a forward scan; checking appends the
                    // row object itself.
                    if(department.getCheckStates()==true){
                        department.setCheckStates(false);
                        for(int i=0;i<selectedDepartments.size();i++){
                            if(department.getId().equals(selectedDepartments.get(i).getId())){
                                selectedDepartments.remove(selectedDepartments.get(i));
                            }
                        }
                    }else{
                        department.setCheckStates(true);
                        selectedDepartments.add(department);
                    }
                    sortAdapter.notifyDataSetChanged();
                }else {

                    // Example: with 2 department rows, list position 5 is mAllSortModels index 3.
                    SortModel sortModel = mAllSortModels.get(position - currentDepartments.size());
                    if (sortModel.getCheckStates() == true) {
                        sortModel.setCheckStates(false);

                        for (int i = 0; i < selectedEmployees.size(); i++) {
                            if (((Employee) sortModel.getModel()).getId().equals(selectedEmployees.get(i).getId())) {
                                selectedEmployees.remove(i);
                            }
                        }
                    } else {
                        sortModel.setCheckStates(true);
                        selectedEmployees.add((Employee) sortModel.getModel());
                    }
                    // Only the selected strip is notified here; the department branch refreshes
                    // the row list instead.
                    employeeAdapter.notifyDataSetChanged();
                }
            }
        });

        mContentRecyclerView.setAdapter(sortAdapter);
    }

    /**
     * No paging on this screen; both load-more callbacks have empty bodies.
     */
    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component with this view in PageModule and injects the presenter that
        // requestDepartments calls.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Emits one value on the main thread into a local hook with an empty body, so neither
        // showing nor hiding loading changes anything on screen.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onLoadingToggled((Integer)o);
            }
            protected void onLoadingToggled(Integer loading1) {

            }


        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onLoadingToggled((Integer)o);
            }
            protected void onLoadingToggled(Integer loading1) {

            }


        });
    }

    @Override
    public void showMessage(String message) {
        com.jess.arms.utils.UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        com.jess.arms.utils.UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    public RxPermissions getRxPermissions() {
        // Returns null rather than an RxPermissions instance.
        return null;
    }

    @Override
    public void updateItem(Object item, int what) {
        // Only code 100 is handled, carrying one organization reply.
        switch (what) {

            case 100:
                // subscribeOn with the main-thread scheduler makes just emit there, so the lists
                // and the adapter are changed on the UI thread.
                Observable
                        .just(item)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {

                                // A null parse result, or the reply for a department clicked
                                // before the current one (its detail names another id), leaves
                                // the lists and the cache unchanged.
                                ResponOrgBean data = (ResponOrgBean) UserSession.parseResponse(o);
                                String replied=data==null||data.getDetail()==null?null:data.getDetail().getId();
                                if(data!=null&&(replied==null||replied.equals(currentDepartment.getId()))){
                                    // The group keeps the reply's own lists, while
                                    // currentDepartments and currentEmployees get their elements
                                    // through addAll. Clearing them later leaves the cache intact,
                                    // though the Department and Employee objects and their flags
                                    // are shared.
                                    DepartmentGroup departmentGroup=new DepartmentGroup();
                                    departmentGroup.department=currentDepartment;
                                    departmentGroup.employees=data.getUsers();
                                    departmentGroup.subDepartments=data.getDepartments();
                                    // isAdd turns false when a group for this id already exists,
                                    // so a repeated reply for the same department keeps the first
                                    // cached one.
                                    boolean isAdd=true;
                                    for(DepartmentGroup group:departmentGroups){
                                        if(group.department.getId().equals(currentDepartment.getId())){
                                            isAdd=false;
                                        }
                                    }
                                    if(isAdd){
                                         departmentGroups.add(departmentGroup);
                                    }
                                    currentDepartments.clear();
                                    //取出当前部门的子部门
                                    currentDepartments.addAll(data.getDepartments());
                                    //设置部门选中标识
                                    for(int l=0;l<currentDepartments.size();l++){
                                        for(int m=0;m<selectedDepartments.size();m++){
                                            // Matched by id, so a Department supplied by the
                                            // caller marks the row even though it is a different
                                            // object.
                                            if(currentDepartments.get(l).getId().equals(selectedDepartments.get(m).getId())){
                                                currentDepartments.get(l).setCheckStates(true);
                                            }
                                        }
                                    }

                                    currentEmployees.clear();
                                    currentEmployees.addAll(data.getUsers());

                                    mAllSortModels.clear();
                                    mAllSortModels.addAll(convertToSortModels(currentEmployees));

                                    //判断员工选中标识选中状态
                                    for (int j = 0; j < mAllSortModels.size(); j++) {
                                        for(int k=0;k<selectedEmployees.size();k++) {
                                            if (mAllSortModels.get(j).getModel().getId().equals(selectedEmployees.get(k).getId())) {
                                                mAllSortModels.get(j).setCheckStates(true);
                                            }
                                        }
                                    }
                                    // One notify covers both parts, since the adapter draws
                                    // department and employee rows from these two lists.
                                    sortAdapter.notifyDataSetChanged();

                                }
                            }
                        });
                break;
            // Other codes are ignored.
            default:
                break;
        }
    }
    /**
     * 将员工列表转化成SortModel格式数据并排序
     *
     * @param list
     *            List<Employee>
     *
     * @return List<SortModel> 排序后的数据
     */
    private List<SortModel<Employee>> convertToSortModels(List<Employee> list) {
        // UserSession builds the SortModel wrappers, and the sort then orders them with
        // pinyinComparator, which initData creates before the first request.
        List<SortModel<Employee>> employees = UserSession.buildEmployeeSortModels(list);

        Collections.sort(employees,pinyinComparator);
        return employees;
    }



    /**
     * One cached level: the department it was fetched for, plus the users and sub-departments from
     * its reply. The fields are filled in updateItem and read by both click handlers.
     */
    public class DepartmentGroup{
        public Department department;
        public List<Employee> employees;
        public List<Department>subDepartments;

    }
}
