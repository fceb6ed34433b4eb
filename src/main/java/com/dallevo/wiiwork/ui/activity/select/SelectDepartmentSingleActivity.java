/*
 * Lets the user pick one department by drilling down a breadcrumb row of tabs, each tab owning a
 * SelectDepartMentSingleFragment built for that department's id. initData seeds the root tab at
 * position 0. Each department posted on EventBus under the tag "SelectDepartmentSingleActivity"
 * appends a tab, first trimming tabs at the same level, and then switches to that tab's fragment
 * through showFragment. tabDepartments and fragmentsByIndex are both indexed by tab position. The
 * confirm button posts selectedDepartment under the tag "GetDepartment" and closes the activity.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.ui.adapter.basequick.FaceDepartmentAdapter;
import com.dallevo.wiiwork.ui.fragemnt.SelectDepartMentSingleFragment;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 选择单个部门
 * 通过Subscriber接收点击的部门
 */

public class SelectDepartmentSingleActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    FaceDepartmentAdapter tabAdapter;

    @BindView(R.id.tabs)
    RecyclerView tabs;
    List<Department> tabDepartments = new ArrayList<>();
    /**
     * The confirm button reads this as the user's choice; this class never assigns it, and being
     * static it is one value shared by every instance.
     */
    public static Department selectedDepartment;

    private Context context;
    private int containerId = R.id.container;
    /**
     * Fragments keyed by tab position, so key i must stay the fragment for tabDepartments.get(i);
     * showFragment and the trimming in ClickDepartmentItem both depend on that pairing.
     */
    private HashMap<Integer, Fragment> fragmentsByIndex = new HashMap<>();
    /**
     * Position of the fragment now on screen; showFragment hides this one before showing the next.
     */
    private int currentTabIndex;
    private FragmentTransaction fragmentTransaction;
    public static final int ROOT_TAB_INDEX = 0;
    /**
     * Department id handed to the root fragment, the same id as the root tab entry.
     */
    private String rootDepartmentId = "0";

    @Override
    protected View initView() {
        return LayoutInflater.from(this)
                .inflate(R.layout.activity_department_select_single, null, false);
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

    @Override
    protected void initData() {
        context =this;
        top_title.mTvTitle.setText("部门列表");
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, a toast is shown, nothing is posted and the screen stays
                // open.
                if(selectedDepartment==null){
                    Toast.makeText(context, "请选择一个部门", Toast.LENGTH_SHORT).show();
                }else{
                    //发送广播
                    EventBus.getDefault().post(selectedDepartment, "GetDepartment");
                    killMyself();
                }

            }
        });
        top_title.setActivity(this);

        // Root breadcrumb tab, always at position 0 and paired with the root fragment below.
        tabDepartments.add(new Department("0", "company", "部门列表"));

        new SelectDepartMentSingleFragment();
        fragmentsByIndex.put(ROOT_TAB_INDEX, SelectDepartMentSingleFragment.newInstance("部门列表", rootDepartmentId));
        tabs.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabs.setLayoutManager(linearLayoutManager);

        tabAdapter = new FaceDepartmentAdapter();
        // Tapping a breadcrumb tab only switches fragments; the tabs after it stay in the row.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showFragment(position);
            }
        });
        tabAdapter.setNewData(tabDepartments);
        tabs.setAdapter(tabAdapter);

        fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // Adds the root fragment only if the fragment manager does not hold it yet;
        // currentTabIndex starts at 0 so the first switch hides it.
        if (!fragmentsByIndex.get(0).isAdded()) {
            fragmentTransaction.add(this.containerId, fragmentsByIndex.get(ROOT_TAB_INDEX), "部门列表");
        }
        currentTabIndex = 0;
        fragmentTransaction.commit();

    }

    private void showFragment(int index) {

        // Re-selecting the tab already shown does nothing. Otherwise the target is added on first
        // use, the current fragment is hidden and the target shown in one transaction, so hidden
        // fragments keep their state.
        if (currentTabIndex != index) {

            Fragment fragment = fragmentsByIndex.get(index);

            fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

            if (!fragment.isAdded()) {
                fragmentTransaction.add(containerId, fragment);
            }

            fragmentTransaction.hide(fragmentsByIndex.get(currentTabIndex));

            fragmentTransaction.show(fragmentsByIndex.get(index));

            currentTabIndex = index;

            // No commit while the activity is finishing; commitAllowingStateLoss lets the switch
            // go through even after state has been saved.
            if (!this.isFinishing()) {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Receives departments posted under this tag; a department whose id already matches a tab is
     * ignored.
     */
    @Subscriber(tag = "SelectDepartmentSingleActivity")
    private void ClickDepartmentItem(final Department department) {
        boolean createNewFragment = true;
        for (int i = 0; i < tabDepartments.size(); i++) {
            if (tabDepartments.get(i).getId().equals(department.getId())) {
                createNewFragment = false;
            }
        }

        if (createNewFragment) {
            // Finds the last tab whose parent equals the new department's parent, i.e. one on the
            // same level. Example: tabs [root, A, B] where B shares the clicked C's parent gives
            // index 2, so B is dropped and C becomes tab 2.
            int index = 0;
            for (int i = 0; i < tabDepartments.size(); i++) {
                if (tabDepartments.get(i).getParent().equals(department.getParent())) {
                    index = i;
                }
            }

            // Index 0 means either no tab on the same level was found or the match is the root
            // tab; in both cases nothing is trimmed and the root tab is kept.
            if (index != 0) {
                while (tabDepartments.size() > index) {
                    tabDepartments.remove(index);
                    fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.remove(fragmentsByIndex.get(index));
                    fragmentTransaction.commit();
                }
            }

            tabDepartments.add(department);
            tabAdapter.notifyDataSetChanged();
            // The new tab's position becomes its fragment key, replacing any fragment still stored
            // under that key.
            index = tabDepartments.size() - 1;
            new SelectDepartMentSingleFragment();
            fragmentsByIndex.put(index, SelectDepartMentSingleFragment.newInstance(department.getName(), department.getId()));
            showFragment(index);
        }

    }

    @Override
    public void updateItem(Object id, int index) {
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void showLoading() {
        // Moves to the main thread so the presenter may call this from any thread; the confirm
        // button stays disabled until hideLoading re-enables it the same way.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(false);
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
                        top_title.mTvRight.setEnabled(true);
                    }
                });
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
}
