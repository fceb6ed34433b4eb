/*
 * Lets the user pick one industry from a tree that is loaded level by level. A horizontal tab
 * strip holds the path opened so far, starting with an "all" entry, and the vertical list shows
 * the children of the current level. Tapping a row that has sub-industries either reopens a cached
 * level or appends a tab and requests that level through the presenter. That result arrives in
 * renderData under tag 254 and is cached in industryGroups. The title bar's right button returns
 * the checked row as the activity result.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Industry;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.IndustryAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.SelectIndustryAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectIndustryActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tabs)
    RecyclerView tabs;

    /**
     * Root tab whose id and pid are both "all". Its group holds the top-level list that is loaded
     * when no pid was passed in.
     */
    private Industry allIndustry;
    /**
     * Holds the last row found checked when confirm ran. It keeps its old value, which is null at
     * first, when no row is checked.
     */
    private Industry selectedIndustry;

    /**
     * Cache of loaded levels. Each entry pairs a tab industry with its child list, so revisiting a
     * level needs no new request.
     */
    private List<IndustryGroup> industryGroups = new ArrayList<>();
    /**
     * Tabs shown in the strip. Index 0 stays allIndustry, because truncation only ever starts at
     * an index above 0.
     */
    public List<Industry> tabItems = new ArrayList<>();
    /**
     * Backing list of the row adapter. It is cleared and refilled in place, because the adapter
     * was given this same list object.
     */
    public List<Industry> industries = new ArrayList<>();
    private Employee employee;
    private Context context;
    /**
     * Id of the level to request next. It is read from the intent's optional "pid" extra, then set
     * to each opened row's id; null means the top level.
     */
    private String parentId;

    private SelectIndustryAdapter industryAdapter;
    private IndustryAdapter tabsAdapter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_select_industry, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {
        allIndustry = new Industry();
        allIndustry.setIndustry("全部");
        allIndustry.setId("all");
        allIndustry.setPid("all");
        tabItems.add(allIndustry);
        parentId = getIntent().getStringExtra("pid");
        context = this;
        employee = UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("选择行业");
        top_title.mTvRight.setText("确定");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                // Scans every row. At most one is checked, because the check handler clears all
                // others; if none is checked, the previous selectedIndustry is returned.
                for (int i = 0; i < industries.size(); i++) {
                    if (industries.get(i).getCheck()) {
                        selectedIndustry = industries.get(i);
                    }
                }
                returnIntent.putExtra("Industry", selectedIndustry);
                setResult(Activity.RESULT_OK, returnIntent);
                // The screen is closed through the app manager. setResult runs first so the caller
                // receives the chosen industry.
                MyApplication.getInstance().getAppManager().killActivity(SelectIndustryActivity.class);
            }
        });
        // 设置有固定大小
        tabs.setHasFixedSize(true);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        // 设置布局管理器
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabs.setLayoutManager(layoutManager1);
        // 设置Adapter

        setupTabs();

        // 设置有固定大小
        recyclerview.setHasFixedSize(true);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerview.setLayoutManager(layoutManager);
        // 设置Adapter
        setupIndustryList();

        // The request is sent last, after both adapters exist, because its result calls
        // notifyDataSetChanged on industryAdapter.
        loadIndustries();
    }

    private void setupTabs() {
        tabsAdapter = new IndustryAdapter();
        tabsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<Industry> tempListt = new ArrayList<>();

                // Finds the cached group whose tab id matches the tapped tab, and the last match
                // wins. With no match, tempListt stays a new empty list and the rows are emptied.
                for (int i = 0; i < industryGroups.size(); i++) {
                    if (tabItems.get(position).getId().equals(industryGroups.get(i).industry.getId())) {
                        tempListt = industryGroups.get(i).industries;
                    }
                }

                // The list is refilled in place because the row adapter holds this very list;
                // assigning a new list would leave it showing stale rows.
                industries.clear();
                industries.addAll(tempListt);
                industryAdapter.notifyDataSetChanged();
            }
        });
        // The adapter is given tabItems itself, so later edits to tabItems need only
        // notifyDataSetChanged.
        tabsAdapter.setNewData(tabItems);
        tabs.setAdapter(tabsAdapter);
    }

    /**
     * Builds the getIndustryList request from the logged-in employee's cid and uid. pid is added
     * only when a level below the top is wanted, and the answer comes back through renderData.
     */
    private void loadIndustries() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getIndustryList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        if (parentId != null) {
            map.put("pid", parentId);
        }
        mPresenter.getIndustries(map);
    }

    /**
     * Creates and wires the row adapter on the first call; later calls only refresh it.
     */
    public void setupIndustryList() {
        if (industryAdapter == null) {
            industryAdapter = new SelectIndustryAdapter();
            industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Rows whose issub is "0" have no children, so tapping them does nothing.
                    // Selection happens only through the check child view.
                    if (!industries.get(position).getIssub().equals("0")) {
                        int temp = 0;
                        List<Industry> tempListt = new ArrayList<>();
                        Industry item = industries.get(position);
                        // Looks for the last tab, other than the tapped row, that shares the
                        // tapped row's pid, meaning a sibling that is already open. temp stays 0
                        // if there is none.
                        for (int i = 0; i < tabItems.size(); i++) {
                            if (tabItems.get(i).getPid().equals(item.getPid()) && !tabItems.get(i).getId().equals(item.getId())) {
                                temp = i;
                            }
                        }

                        // Example: tabs [all, A, A1], and tapped A2 has the same pid as A1. temp
                        // becomes 2, the loop removes index 2 and leaves [all, A], and then A2 is
                        // handled. A match at index 0 counts as no match.
                        if (temp != 0) {
                            while (tabItems.size() > temp) {
                                tabItems.remove(temp);
                            }
                            tabsAdapter.notifyDataSetChanged();
                        }

                        // A row that is already among the tabs shows its cached children without a
                        // request. Otherwise the row becomes a new tab and its level is fetched.
                        if (tabItems.contains(item)) {
                            for (int i = 0; i < industryGroups.size(); i++) {
                                if (item.getId().equals(industryGroups.get(i).industry.getId())) {
                                    tempListt = industryGroups.get(i).industries;
                                }
                            }

                            industries.clear();
                            industries.addAll(tempListt);
                            industryAdapter.notifyDataSetChanged();
                        } else {
                            tabItems.add(industries.get(position));
                            tabsAdapter.notifyDataSetChanged();
                            // parentId must be set before loadIndustries, which sends it as pid;
                            // renderData also uses it to pick the tab the result is cached under.
                            parentId = industries.get(position).getId();
                            loadIndustries();
                        }
                    }
                }
            });
            industryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.check:
                            // Makes the check single-choice: the tapped row flips and every other
                            // row is unchecked, so tapping an already checked row leaves none
                            // checked.
                            for (int j = 0; j < industries.size(); j++) {
                                if (j == position) {
                                    if (industries.get(j).getCheck()) {
                                        industries.get(j).setCheck(false);
                                    } else {
                                        industries.get(j).setCheck(true);
                                    }
                                } else {
                                    industries.get(j).setCheck(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
            industryAdapter.setNewData(industries);
            recyclerview.setAdapter(industryAdapter);
        } else {
            industryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderData(Object data, int tag) {
        // Only tag 254 is acted on; any other tag is ignored.
        switch (tag) {
            case 254: // industry list result
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() { // 进行订阅
                            @Override
                            public void call(Object information) {
                                List<Industry> temp = (List<Industry>) UserSession.parseResponse(information);
                                // A null or empty parsed list leaves both the rows and the cache
                                // untouched, so the previous level stays on screen.
                                if (temp != null && temp.size() > 0) {
                                    // Caches the new list under the tab whose id equals parentId.
                                    // When parentId is null, a group under allIndustry is added
                                    // once per tab; at first load only the "all" tab exists, so
                                    // that adds one group.
                                    for (int j = 0; j < tabItems.size(); j++) {
                                        IndustryGroup temp2 = new IndustryGroup();
                                        if (parentId == null) {
                                            temp2.industry = allIndustry;
                                            temp2.industries = temp;
                                            industryGroups.add(temp2);
                                        } else if (parentId.equals(tabItems.get(j).getId())) {
                                            temp2.industry = tabItems.get(j);
                                            temp2.industries = temp;
                                            industryGroups.add(temp2);
                                        }
                                    }
                                    // Shows the new level by refilling the adapter's list in
                                    // place.
                                    industries.clear();
                                    industries.addAll(temp);
                                    industryAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // The work runs on the main thread, so this may be called from any thread. Confirm stays
        // disabled until hideLoading, so no result can be returned mid-request.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Action1() {
                    @Override
                    public void call(Object item) {
                        showLoadingState((Integer) item);
                    }

                    public void showLoadingState(Integer item) {
                        loading.show();
                        top_title.mTvRight.setEnabled(false);
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading on the main thread: it dismisses the dialog and re-enables the
        // confirm button.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Action1() {
                    @Override
                    public void call(Object item) {
                        hideLoadingState((Integer) item);
                    }

                    public void hideLoadingState(Integer item) {
                        loading.dismiss();
                        top_title.mTvRight.setEnabled(true);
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
        // Builds the Dagger component with this activity as the customer view and injects the
        // mPresenter that loadIndustries calls.
        DaggerCustomerComponent.builder().appComponent(appComponent).customerModule(new CustomerModule(this)).build().inject(this);
    }

    /**
     * One cached level: the tab industry together with the child list loaded for it.
     */
    public class IndustryGroup {
        public Industry industry;
        public List<Industry> industries;
    }
}
