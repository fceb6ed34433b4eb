/*
 * Lets the user walk down a department tree one level at a time and shows the chosen path as a
 * horizontal strip of tabs, each tab backed by its own list fragment. initData seeds the path with
 * a root department and a root fragment, binds the strip and shows the root. Departments picked
 * inside a fragment arrive through the event bus under the tag ClickDepartmentItem. That handler
 * may cut the path back to the clicked level, then appends the department and switches to a new
 * fragment. Tab taps and the handler both go through selectTab, so the path list, the fragment map
 * keyed by path index and currentIndex must stay in step.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.dallevo.wiiwork.ui.adapter.basequick.FaceDepartmentAdapter;
import com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeSingleByCrmFragment;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 按部门逐级选择单个人员
 */
public class SelectEmployeeSingleByCrmActivity extends WEActivity<OfficePresenter> implements SwipeRefreshLayout.OnRefreshListener, OfficeContract.OfficeView {
    private static final String LOG_TAG = "日志";

    /**
     * Drives the tab strip and is created in initData, so the event handler, which calls
     * notifyDataSetChanged on it, relies on initData having run first.
     */
    FaceDepartmentAdapter adapter;

    /**
     * Also the key of the root fragment in the fragment map and the starting value of
     * currentIndex.
     */
    public static final int ROOT_TAB = 0;           // Index of the root department tab

    private FragmentTransaction transaction;        // Transaction in charge of transfer fragments
    /**
     * selectTab reads this to know which fragment to hide, and does nothing when asked for this
     * same index.
     */
    private int currentIndex;                                // Current Fragment index

    /**
     * Static, so one list is shared by every instance of this activity and outlives it; this class
     * only creates it and never reads or changes it.
     */
    public static List<Employee> selectedEmployees = new ArrayList<>();
    /**
     * Static as well; initData sets it from the module extra, so it holds the value from the most
     * recently started instance.
     */
    public static String moduleName;

    @BindView(R.id.tabs)
    RecyclerView tabs;

    /**
     * Defaults to "0" but initData overwrites it with the parent extra, which is null when the
     * intent lacks it; it is handed only to the root fragment.
     */
    private String parentId = "0";

    @BindView(R.id.title)
    TopBarView top_title;
    /**
     * Departments from the root to the current level: tab position i, fragment key i and index i
     * here all describe the same level, with the root at 0.
     */
    private List<Department> departmentPath = new ArrayList<>();
    private int containerId = R.id.container;
    /**
     * The handler overwrites the entry at the index it appends to, and selectTab looks fragments
     * up here, so a key with no entry would give null.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Handles a department picked in a fragment; if its id is already on the path nothing happens,
     * so picking it again does not switch tabs.
     */
    @Subscriber (tag = "ClickDepartmentItem")
    private void ClickDepartmentItem(Department department){
        boolean flag = true;
        // The loop does not stop at the first match; any entry with the same id clears flag.
        for(int i = 0;i < departmentPath.size();i++){
            if (departmentPath.get(i).getId().equals(department.getId())){
                flag = false;
            }
        }
        if (flag){
            // temp ends as the last path index whose parent equals the new department's parent,
            // where a sibling sits; it stays 0 when nothing matches or only the root does.
            int temp = 0;
            for(int i = 0;i < departmentPath.size();i++){
                if (departmentPath.get(i).getParent().equals(department.getParent())){
                    temp = i;
                }
            }
            // With temp 0 the path is kept whole and the department goes one level deeper.
            // Example: on a four-entry path where index 2 shares the parent, temp is 2, entries
            // are removed until two remain, and the department becomes the new index 2.
            if (temp != 0){
                while(departmentPath.size() > temp){
                    departmentPath.remove(temp);
                    // Each pass commits its own transaction removing the fragment stored under key
                    // temp.
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(fragments.get(temp));
                    transaction.commit();
                }
            }
            departmentPath.add(department);
            // Redraws the tab strip from the edited path.
            adapter.notifyDataSetChanged();
            // Index of the appended department; the fragment built from its name and id replaces
            // whatever the map held under that key before selectTab shows it.
            temp = departmentPath.size()-1;
            fragments.put(temp , new SelectEmployeeSingleByCrmFragment().newInstance(department.getName(),department.getId()));
            selectTab(temp);
        }
    }
    @Override
    protected View initView() {
        // Inflated without a parent view, so the layout root gets no parent layout params.
        return LayoutInflater.from(this).inflate(R.layout.activity_selectcontast, null, false);
    }

    @Override
    protected void initData() {
        // A missing extra yields null for either field.
        parentId = getIntent().getStringExtra("parent");
        moduleName = getIntent().getStringExtra("module");
        top_title.mTvTitle.setText("选择人员");
        top_title.setActivity(this);
        // Root tab entry; its fragment below is built with parentId rather than this entry's id.
        departmentPath.add(new Department("0", "company", "部门列表"));
        fragments.put(ROOT_TAB, new SelectEmployeeSingleByCrmFragment().newInstance("部门列表",parentId));
        tabs.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabs.setLayoutManager(linearLayoutManager);
        adapter = new FaceDepartmentAdapter();
        // A tapped tab's position is a path index, which is also the fragment map key.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                selectTab(i);
            }
        });
        adapter.setNewData(departmentPath);
        tabs.setAdapter(adapter);
        // Adds the root fragment only if it is not attached yet and marks index 0 as shown; this
        // must precede any selectTab call, which hides fragments.get(currentIndex).
        transaction = getSupportFragmentManager().beginTransaction();
        if (!fragments.get(ROOT_TAB).isAdded()) {
            transaction.add(containerId, fragments.get(ROOT_TAB), "部门列表");
        }
        currentIndex = ROOT_TAB;
        transaction.commit();
    }
    /**
     * Adds the target fragment on first use, hides the shown one and shows the target;
     * currentIndex changes even when the commit is skipped because the activity is finishing.
     */
    private void selectTab(int position) {         // 切换显示的 fragment
        if (currentIndex != position) {                         // 如果不是 同一个item
            Fragment showFragment = fragments.get(position);
            transaction = getSupportFragmentManager().beginTransaction();
            if (!showFragment.isAdded()) {                      // 如果 fragment还没有被添加
                transaction.add(containerId, showFragment);
            }
            transaction.hide(fragments.get(currentIndex));        // 将当前显示的fragment隐藏
            transaction.show(fragments.get(position));           // 显示需要被切换到的fragment
            currentIndex = position;                            // 变更当前索引

            // commitAllowingStateLoss lets the switch go through after state has been saved, where
            // commit would throw.
            if (!isFinishing()) transaction.commitAllowingStateLoss();      // 每个activity 都有一个Activity.isFinishing() 方法，用户判断当前activity 是否正在结束。
        }

    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component from the app-wide component and a PageModule bound to this
        // activity as the view, then injects its fields such as the presenter.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    /**
     * The refresh, item update and load-more callbacks have empty bodies, so such requests have no
     * effect here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void updateItem(Object o, int position) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // Callers get null here, so they cannot rely on a permissions helper from this view.
        return null;
    }

    @Override
    public void showLoading() {
        // Posts an empty action to the main thread, so showing or hiding loading changes nothing
        // on screen.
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
    public void showMessage(String message) {
        // Shown as a snackbar through UiUtils.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closes this activity through finish.
        finish();
    }
}
