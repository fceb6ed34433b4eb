/*
 * Lets the user pick several departments from a tree that is loaded one level at a time through
 * the presenter, and returns the picks to the caller. Clicking a department row adds it to a
 * horizontal tab path and requests its children. Clicking a tab goes back to that level and reuses
 * children kept in an in-memory cache. A result passed to updateItem with code 1025 is filed in
 * the cache under mCurrentDepartment and refills mCurrentDepartments, the list the content adapter
 * shows. Ticked departments collect in mSelectedDepartments, which is shown in a horizontal strip
 * and returned as the "DepartMents" extra when the right title button is pressed.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.ResponDepartment;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.DepartmentImageAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.FaceDepartmentAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.SelectedDepartmentAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MultiselectDepartmentActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {


    /**
     * Ticked departments from every level visited. Each add first compares ids, so a department id
     * appears at most once. The same list backs selectedAdapter and is the returned result.
     */
    public List<Department> mSelectedDepartments = new ArrayList<>();
    /**
     * Taken from the "ApproverType" extra and sent as the "type" parameter on every load.
     */
    private String mApproverType;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    public SelectedDepartmentAdapter selectedAdapter;

    private DepartmentImageAdapter mContentAdapter;

    @BindView(R.id.tabs)
    RecyclerView tabs;

    @BindView(R.id.recyclerView)
    RecyclerView mContentRecyclerView;

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.select_all)
    CheckBox select_all;

    FaceDepartmentAdapter tabAdapter;

    /**
     * Tab path from the root placeholder with id "0" down to the level being browsed; it backs
     * tabAdapter.
     */
    private List<Department> mTabDepartments = new ArrayList<>();
    /**
     * Children already fetched, looked up by the parent department's id. updateItem checks ids
     * before adding, so there is at most one entry per id, and entries are never replaced or
     * removed.
     */
    private List<DepartmentCache> mDepartmentCache = new ArrayList<>();

    /**
     * Departments of the level on screen. The content adapter is given this very list, so the
     * handlers clear and refill it in place and then notify the adapter.
     */
    private List<Department> mCurrentDepartments = new ArrayList<>();

    /**
     * The department whose children were last requested. updateItem files the reply under it, so
     * it must be set before loadDepartments is called.
     */
    private Department mCurrentDepartment;

    private Context mContext;

    @Override

    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_multiselect_department, null, false);
    }

    @Override
    protected void initData() {
        mContext = this;

        // Id of the level requested first.
        String parent = getIntent().getStringExtra("parent");

        mApproverType = getIntent().getStringExtra("ApproverType");

        top_title.mTvTitle.setText("选择部门");
        top_title.setActivity(this);
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The selection list travels as a Serializable extra, which holds because it is an
                // ArrayList.
                intent.putExtra("DepartMents",(Serializable) mSelectedDepartments);
                setResult(RESULT_OK, intent);
                killMyself();
            }
        });

        // Root tab, whose id "0" matches the initial mCurrentDepartment set below.
        mTabDepartments.add(new Department("0", "company", "部门列表"));

        tabs.setHasFixedSize(true);
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(this);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabs.setLayoutManager(tabLayoutManager);
        initTabAdapter();


        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initContentAdapter();

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(this);
        selectedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(selectedLayoutManager);
        initSelectedAdapter();

        // The first reply is cached under id "0", the root tab's id, so clicking the root tab
        // later restores the first level from the cache.
        mCurrentDepartment = new Department("0", "company", "部门列表");

        // Runs after all three adapters exist, because the reply handler notifies mContentAdapter.
        loadDepartments(parent);

        // Checking ticks every department on the current level and adds any whose id is not yet
        // selected. Unchecking clears the ticks on this level only, but empties the whole
        // selection, including departments picked on other levels.
        select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    for (int i=0;i< mCurrentDepartments.size();i++){
                        mCurrentDepartments.get(i).setCheckStates(true);
                    }
                    for (Department department : mCurrentDepartments) {
                        boolean flag = true;
                        for (Department selected : mSelectedDepartments) {
                            if (selected.getId().equals(department.getId())) {
                                flag = false;
                            }
                        }
                        if (flag) {
                            mSelectedDepartments.add(department);
                        }
                    }
                }else {
                    for (int i=0;i<mCurrentDepartments.size();i++){
                        mCurrentDepartments.get(i).setCheckStates(false);
                    }
                    mSelectedDepartments.clear();
                }
                mContentAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 部门数据选择器
     */
    private void initSelectedAdapter() {
        selectedAdapter = new SelectedDepartmentAdapter();
        selectedAdapter.setNewData(mSelectedDepartments);
        mRecyclerView.setAdapter(selectedAdapter);
    }


    /**
     * Builds the request. cid and uid come from the current employee session, and operate is
     * fixed. The result arrives later through updateItem, not as a return value.
     */
    private synchronized void loadDepartments(String parent) {
        Map<String, String> params = new HashMap<>();
        params.put("parent", parent);
        params.put("operate", "get_crm_steps_department");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("type", mApproverType);
        mPresenter.loadDepartmentInfo(params);
    }



    /**
     * 部门适配器
     */
    private void initContentAdapter() {
        mContentAdapter = new DepartmentImageAdapter();
        mContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows of view type 0 react to a click; other row types are ignored.
                if (mContentAdapter.getItemViewType(position) == 0) {
                    Department department = mCurrentDepartments.get(position);
                    boolean depart = true;
                    // depart stays true unless the clicked department's id is already on the tab
                    // path.
                    for (int i = 0; i < mTabDepartments.size(); i++) {
                        if (mTabDepartments.get(i).getId().equals(department.getId()))
                            depart = false;
                    }
                    // The department is already on the tab path, so its cached children are shown
                    // without a new request; with nothing cached it is requested again.
                    if (!depart) {
                        for (DepartmentCache cache : mDepartmentCache) {
                            if (cache.department.getId().equals(department.getId())) {
                                mCurrentDepartments.clear();
                                mCurrentDepartments.addAll(cache.children);
                                mContentAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        mCurrentDepartment = department;
                        loadDepartments(department.getId());
                    } else {
                        // Finds the last tab sharing the clicked department's parent and cuts the
                        // path from there, so a sibling replaces the tab instead of stacking after
                        // it. Example: tabs [root, A, B] with B sharing C's parent; clicking C
                        // gives poi 2, the path becomes [root, A], and then [root, A, C]. When poi
                        // is 0 nothing is removed, so the root tab stays.
                        int poi = 0;
                        for (int i = 0; i < mTabDepartments.size(); i++)
                            if (mTabDepartments.get(i).getParent().equals(department.getParent()))
                                poi = i;
                        if (poi != 0) {
                            while (mTabDepartments.size() > poi)
                                mTabDepartments.remove(poi);
                        }
                        mTabDepartments.add(department);
                        tabAdapter.notifyDataSetChanged();
                        mCurrentDepartment = department;
                        loadDepartments(department.getId());
                    }
                }
            }
        });
        mContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Toggles the row's tick and mirrors it in mSelectedDepartments by id.
                        // Removal stops at the first matching id, and adding skips ids already
                        // present.
                        if (mCurrentDepartments.get(position).getCheckStates()){
                            mCurrentDepartments.get(position).setCheckStates(false);
                            for (int i=0;i<mSelectedDepartments.size();i++){
                                if (mSelectedDepartments.get(i).getId().equals(mCurrentDepartments.get(position).getId())){
                                    mSelectedDepartments.remove(i);
                                    selectedAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }else {
                            mCurrentDepartments.get(position).setCheckStates(true);
                            boolean flag = true;
                            for (Department department : mSelectedDepartments){
                                if (mCurrentDepartments.get(position).getId().equals(department.getId())){
                                    flag = false;
                                }
                            }
                            if (flag){
                                mSelectedDepartments.add(mCurrentDepartments.get(position));
                                selectedAdapter.notifyDataSetChanged();
                            }
                        }
                        // Redraws the whole list so the row's checkbox shows its new state.
                        adapter.notifyDataSetChanged();
                }
            }
        });
        // The adapter is handed mCurrentDepartments itself; later clicks and replies only refill
        // that list and call notifyDataSetChanged.
        mContentAdapter.setNewData(mCurrentDepartments);
        mContentRecyclerView.setAdapter(mContentAdapter);
    }


    /**
     * 部门标签适配器
     */
    private void initTabAdapter() {
        tabAdapter = new FaceDepartmentAdapter();
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Department department = mTabDepartments.get(position);
                // Finds the last other tab with the same parent as the clicked tab. If that index
                // is past 0, the path is cut from there. The cut can remove the clicked tab
                // itself, and it is then re-added below and reloaded.
                int poi = 0;
                for (int i = 0; i < mTabDepartments.size(); i++)
                    if (mTabDepartments.get(i).getParent().equals(department.getParent()) && !mTabDepartments.get(i).getId().equals(department.getId()))
                        poi = i;
                if (poi != 0) {
                    while (mTabDepartments.size() > poi)
                        mTabDepartments.remove(poi);
                    tabAdapter.notifyDataSetChanged();
                }
                // If the clicked tab is still on the path, it shows that department's cached
                // children without a request. With no cache entry it shows an empty list.
                if (mTabDepartments.contains(department)) {
                    List<Department> children = new ArrayList<>();
                    for (int i = 0; i < mDepartmentCache.size(); i++) {
                        if (department.getId().equals(mDepartmentCache.get(i).department.getId())) {
                            children = mDepartmentCache.get(i).children;
                        }
                    }
                    mCurrentDepartments.clear();
                    mCurrentDepartments.addAll(children);
                    mContentAdapter.notifyDataSetChanged();
                } else {
                    mTabDepartments.add(department);
                    tabAdapter.notifyDataSetChanged();
                    mCurrentDepartment = department;
                    loadDepartments(department.getId());
                }
            }
        });
        tabAdapter.setNewData(mTabDepartments);
        tabs.setAdapter(tabAdapter);
    }



    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {

                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {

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
    public void startLoadMore() {
        
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects this activity through a component built from the app component and a PageModule
        // holding this view.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * Code 1025 carries the department list reply; other codes are ignored.
     */
    @Override
    public void updateItem(Object object, int what) {
        switch (what) {
            case 1025:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // A reply that parses to null leaves the list and the cache unchanged.
                        ResponDepartment bean = (ResponDepartment) UserSession.parseResponse(o);
                        if (bean != null) {
                            DepartmentCache cache = new DepartmentCache();
                            cache.department = mCurrentDepartment;
                            cache.children = bean.getDepartments();
                            // Only the first reply per department id is cached. Later replies
                            // still refresh the visible list, but the cache keeps the older
                            // children. The cache holds the reply's list, while
                            // mCurrentDepartments gets its elements through addAll, so a later
                            // clear() on mCurrentDepartments leaves cache entries intact.
                            boolean yes = true;
                            for (DepartmentCache c : mDepartmentCache) {
                                if (c.department.getId().equals(mCurrentDepartment.getId())) {
                                    yes = false;
                                }
                            }
                            if (yes)
                                mDepartmentCache.add(cache);
                            mCurrentDepartments.clear();
                            mCurrentDepartments.addAll(bean.getDepartments());
                            mContentAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Pairs a department with the children fetched for it; the tab and row click handlers read it
     * back.
     */
    public class DepartmentCache {

        public Department department;

        public List<Department> children;

    }
}
