/*
 * Lets the user pick departments and employees for a sign rule by drilling down a department tree,
 * one tab per level, and returns the picks to the caller. initData copies the earlier picks and
 * the rule id from the intent into static fields, builds a horizontal tab strip over
 * tabDepartments with a root fragment for the parent id, and shows the picked employees in a
 * second strip. Each ClickDepartmentItem event from the event bus appends a tab with its own
 * fragment and switches to it, and tapping a tab switches back to it. The confirm button returns
 * both static lists as result extras.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.ui.adapter.face.EmployeeFaceAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.FaceDepartmentAdapter;
import com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeDepartmentFragment;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 选择部门的Activity
 * 在已有人员基础上进行选择
 */
public class SelectDepartmentsForRuleActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tabs)
    RecyclerView tabs;
    /**
     * The adapter's data is the tabDepartments list itself, set in initData, so changing that list
     * and then calling notifyDataSetChanged updates the strip.
     */
    FaceDepartmentAdapter tabAdapter;
    public static final int ROOT_LEVEL = 0;
    private String parentId = "0";
    /**
     * Key in fragments of the fragment that is shown now; switchTab hides this fragment before it
     * shows another.
     */
    private int currentTab;
    /**
     * The index of each tab matches its key in fragments, so tab i always shows fragments.get(i).
     */
    private List<Department> tabDepartments = new ArrayList<>();
    //选中的部门
    public static List<Department> selectedDepartments = new ArrayList<>();
    //选中的人员
    public static List<Employee> selectedEmployees = new ArrayList<>();
    /**
     * Filled from the signruleId extra in initData.
     */
    public static String signRuleId;
    private FragmentTransaction transaction;
    private int containerId = R.id.container;
    /**
     * Maps a tab index to that tab's fragment; key 0 is the root list added in initData.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Static and created in initData over selectedEmployees, so the strip shows that shared list.
     */
    public static EmployeeFaceAdapter employeeAdapter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_department_select, null, false);
    }

    /**
     * Receives event bus events posted with this tag. A department whose id is already among the
     * tabs is ignored; otherwise it becomes the new last tab.
     */
    @Subscriber(tag = "ClickDepartmentItem")
    private void ClickDepartmentItem(Department department) {
        // Despite its name, isHave stays true only when no tab has the same id as the clicked
        // department.
        boolean isHave = true;
        for (int i = 0; i < tabDepartments.size(); i++) {
            if (tabDepartments.get(i).getId().equals(department.getId())) {
                isHave = false;
            }
        }
        if (isHave) {
            // Ends as the last tab index whose parent equals the clicked department's parent.
            // Example: with tabs [root, A (parent root), B (parent A)], clicking C (parent A)
            // gives 2, so tab 2 is dropped and C becomes tab 2.
            int isHasParent = 0;
            for (int i = 0; i < tabDepartments.size(); i++) {
                if (tabDepartments.get(i).getParent().equals(department.getParent()))
                    isHasParent = i;
            }
            // When the match is at index 0 or there is no match, no trimming happens, so the root
            // tab always stays.
            if (isHasParent != 0)
                while (tabDepartments.size() > isHasParent) {
                    tabDepartments.remove(isHasParent);
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(fragments.get(isHasParent));
                    transaction.commit();
                }
            // The department is appended and the strip refreshed; a fragment is then stored under
            // the new last index so that switchTab can find it.
            tabDepartments.add(department);
            tabAdapter.notifyDataSetChanged();
            new SelectEmployeeDepartmentFragment();
            // The new fragment is created with the department's name and id and is stored under
            // the tab's index.
            fragments.put(tabDepartments.size() - 1, SelectEmployeeDepartmentFragment.newInstance(department.getName(), department.getId()));
            switchTab(tabDepartments.size() - 1);
        }
    }


    /**
     * Does nothing when position is already current. The target fragment is added to the container
     * only the first time it is shown, and the current one is hidden rather than removed, so it
     * keeps its state when the user returns to it.
     */
    private void switchTab(final int position) {
        if (currentTab != position) {
            Fragment fragment = fragments.get(position);
            transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.add(containerId, fragment);
            }
            transaction.hide(fragments.get(currentTab));
            transaction.show(fragments.get(position));
            currentTab = position;
            // The switch is skipped while the activity is finishing. commitAllowingStateLoss lets
            // the switch commit even after the activity state was saved.
            if (!isFinishing()) {
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void initData() {
        // Reads these intent extras: signruleId; departments and employees, which are optional
        // Serializable lists; and parent, the id the root fragment loads.
        signRuleId = getIntent().getStringExtra("signruleId");
        if (getIntent().getSerializableExtra("departments") != null) {
            // Each list is cleared only when its extra is present; otherwise picks from a previous
            // opening remain in the static lists.
            selectedDepartments.clear();
            selectedDepartments.addAll((List<Department>) getIntent().getSerializableExtra("departments"));
        }
        if (getIntent().getSerializableExtra("employees") != null) {
            selectedEmployees.clear();
            selectedEmployees.addAll((List<Employee>) getIntent().getSerializableExtra("employees"));
        }
        // If the parent extra is absent, parentId becomes null, replacing its "0" default.
        parentId = getIntent().getStringExtra("parent");
        top_title.mTvTitle.setText("选择人员");
        top_title.setActivity(this);
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回数据
                Intent intent = new Intent();
                // Both static lists are returned in their current state, including any changes
                // made while the screen was open.
                intent.putExtra("employees", (Serializable) selectedEmployees);
                intent.putExtra("departments", (Serializable) selectedDepartments);
                setResult(RESULT_OK, intent);
                killMyself();
            }
        });
        // Tab 0 is a fixed root entry with id "0", but its fragment loads parentId from the
        // intent.
        tabDepartments.add(new Department("0", "company", "部门列表"));
        new SelectEmployeeDepartmentFragment();
        fragments.put(0, SelectEmployeeDepartmentFragment.newInstance("部门列表", parentId));
        tabs.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabs.setLayoutManager(linearLayoutManager);
        tabAdapter = new FaceDepartmentAdapter();
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switchTab(position);
            }
        });
        tabAdapter.setNewData(tabDepartments);
        tabs.setAdapter(tabAdapter);
        // The root fragment is added here directly, under a tag, because switchTab does nothing
        // when position equals currentTab, and currentTab starts at 0.
        transaction = getSupportFragmentManager().beginTransaction();
        if (!fragments.get(0).isAdded()) {
            transaction.add(containerId, fragments.get(0), "部门列表");
        }
        currentTab = 0;
        transaction.commit();
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        // The employee strip is bound to the static selectedEmployees list.
        employeeAdapter = new EmployeeFaceAdapter();
        employeeAdapter.setData(selectedEmployees);
        mRecyclerView.setAdapter(employeeAdapter);
    }


    @Override
    public void updateItem(Object data, int position) {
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
                    public void call(Integer aLong) {

                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer aLong) {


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
        // Injects the presenter through a page component built on the app-wide component, with
        // this activity passed in as the view.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

}
