/*
 * Lists the tasks of type "shoulder" for the signed-in employee in pages. It adds a sort dropdown,
 * a state dropdown, pull-to-refresh and a search button. loadTasks turns the fields sortOrder,
 * stateFilter, keywords and page into a request map and hands it to the presenter. The answer
 * comes back through updateItem, which clears tasks when page is 1, appends otherwise and sets
 * lastPage. Dropdown picks, swipe refresh and event-bus posts all set page to 1 before loading,
 * while Paginate's onLoadMore raises page by one. The adapter holds the same tasks list object, so
 * changing tasks and then notifying the adapter is what redraws the rows.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.Task;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.activity.task.NewTaskDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.TaskSearchListActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.TaskListAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyReceiveTaskFragment extends WEFragment<TaskPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TaskContract.TaskView {
    private Context context;
    private TaskListAdapter taskAdapter;
    /**
     * One-based page number sent with each request; while it is 1 the next response replaces the
     * list instead of extending it.
     */
    private int page = 1;
    private Paginate paginate;
    private int layoutMode = 1;
    /**
     * Backing list shared by reference with taskAdapter through setNewData, so a clicked position
     * indexes straight into it.
     */
    private List<Task> tasks = new ArrayList<>();
    @BindView(R.id.task_lists)
    RecyclerView task_lists;
    @Nullable
    @BindView(R.id.filter_dropdown)
    DropdownMenu filter_dropdown;
    @Nullable
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;
    @Nullable
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;

    /**
     * Sent as "keywords" only when non-empty; otherwise the request carries no keyword filter.
     */
    private String keywords = "";
    /**
     * Current sort label; loadTasks maps only the sortOptions labels to a "sort" value, and any
     * other string sends no sort at all.
     */
    private String sortOrder = "按发布时间";
    /**
     * Current state label; loadTasks maps each stateOptions entry to a numeric "state" code, so
     * this default sends "0".
     */
    private String stateFilter = "全部状态";

    /**
     * Label order matches the dropdown rows, so the clicked position indexes directly into these
     * arrays.
     */
    final String[] sortOptions = {"按到期时间", "按发布时间", "按最新进度", "按紧急程度"};
    final String[] stateOptions = {"全部状态", "待接收", "进行中", "已拒收", "暂停中", "已完成", "已撤销"};

    /**
     * Starts true so Paginate asks for no further page until a response has shown a full page of
     * 10.
     */
    private boolean lastPage = true;

    /**
     * Each event-bus handler in this group ignores its string payload and reloads from page 1, so
     * a task added, deleted or changed elsewhere replaces the whole list rather than being patched
     * in.
     */
    @Subscriber(tag = "addTask")
    private void addTask(String mString) {
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "deleteTask")
    private void deleteTask(String mString) {
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "refereshTaskState")
    private void TaskState(String mString) {
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "RefereshTask")
    public void EnvenBusUpdate(String string) {
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "addSonTask")
    private void addSonTask(String mString) {
        page = 1;
        loadTasks(true);
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_task_list, null, false);
    }

    @Override
    protected void initData() {
        // Kept for onClick, which builds the search intent from it.
        context = getContext();
        task_lists.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false));
        task_lists.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before the first load, because updateItem writes into tasks and
        // calls notifyDataSetChanged on taskAdapter.
        setupAdapter();
        loadTasks(true);
        search.setOnClickListener(this);
        filter_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        filter_dropdown.getListView().setDividerHeight(1);
        // filter_dropdown lists the sort labels and sets sortOrder; sort_dropdown below lists the
        // state labels and sets stateFilter.
        filter_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortOptions));
        filter_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new sort order makes the loaded pages stale, so paging restarts at 1 and the
                // reply replaces the list.
                page = 1;
                sortOrder = sortOptions[position];
                loadTasks(true);
            }
        });

        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, stateOptions));
        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                stateFilter = stateOptions[position];
                loadTasks(true);
            }
        });
        lay_fresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark);
        // A swipe calls onRefresh, which reloads page 1.
        lay_fresh.setOnRefreshListener(this);

    }

    /**
     * Always sends operate, cid, uid, type and page. Example: with both defaults a first load
     * sends sort "start_time", state "0" and page "1".
     */
    private void loadTasks(boolean isScroll) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "task_list");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("type", "shoulder");
        if (sortOrder.equals("按到期时间")){
            params.put("sort", "end_time");
        }else if (sortOrder.equals("按发布时间")){
            params.put("sort", "start_time");
        }else if (sortOrder.equals("按最新进度")){
            params.put("sort", "schedule");
        }else if (sortOrder.equals("按紧急程度")){
            params.put("sort", "level");
        }
        if (stateFilter.equals("全部状态")) {
            params.put("state", "0");
        } else if (stateFilter.equals("待接收")){
            params.put("state", "1");
        }else if (stateFilter.equals("进行中")){
            params.put("state", "2");
        }else if (stateFilter.equals("已拒收")){
            params.put("state", "-2");
        }else if (stateFilter.equals("暂停中")){
            params.put("state", "-1");
        }else if (stateFilter.equals("已完成")){
            params.put("state", "3");
        }else if (stateFilter.equals("已撤销")){
            params.put("state", "-3");
        }

        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        params.put("page", String.valueOf(page));
        // isScroll is passed on unchanged: true from reloads and false from load-more. The reply
        // arrives later through updateItem, not as a return value here.
        mPresenter.loadTask(params, isScroll);

    }


    public void setupAdapter() {
        // Only the first call builds the adapter, wires clicks and sets up Paginate; later calls
        // just redraw.
        if (taskAdapter == null) {
            taskAdapter = new TaskListAdapter(layoutMode);
            taskAdapter.setNewData(tasks);
            taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), NewTaskDetailActivity.class);
                    // The task id is the only data handed to the detail screen.
                    intent.putExtra("id", tasks.get(position).getId());
                    intent.setAction("Mypublish");
                    startActivity(intent);

                }
            });
            task_lists.setAdapter(taskAdapter);
            setupPaginate();
        } else {
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object obj, int code) {

        // Only code 444 is handled; any other code is ignored.
        switch (code) {
            case 444:
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object loadsBean) {
                                // A null parse result leaves tasks and lastPage unchanged.
                                ResponCommonBean netCompaniesBean = (ResponCommonBean) UserSession.parseResponse(loadsBean);
                                if (netCompaniesBean != null) {
                                    // On page 1 the old rows are dropped first, so a refresh or
                                    // new filter does not append onto stale data.
                                    if (page == 1) {
                                        tasks.clear();
                                    }
                                    if (netCompaniesBean.getList().size() > 0) {
                                        tasks.addAll(netCompaniesBean.getList());

                                    } else {
                                        // An empty reply sets the adapter's empty view; on a page
                                        // above 1 the rows already shown stay.
                                        taskAdapter.setEmptyView(nullView);
                                    }
                                    // fewer than a full page of results means the last page was reached
                                    if (netCompaniesBean.getList().size() < 10) {
                                        // Example: a reply of 10 tasks sets lastPage false, so
                                        // scrolling to the end requests the next page; a reply of
                                        // 4 sets it true and stops load-more.
                                        lastPage = true;
                                    } else {
                                        lastPage = false;
                                    }
                                    // Redraws from the shared tasks list after all the changes
                                    // above.
                                    taskAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
        }
    }

    private void setupPaginate() {
        if (paginate == null) {
            // Paginate calls onLoadMore only while isLoading is false and hasLoadedAllItems,
            // backed by lastPage, is false.
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is raised before loading, so loadTasks sends the next page number and
                    // updateItem appends rather than clears.
                    page++;
                    loadTasks(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return lastPage;
                }
            };
            // A threshold of 0 triggers load-more only when the last row comes into view.
            paginate = Paginate.with(task_lists, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Starts with Paginate's loading row hidden.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    /**
     * Paginate skips onLoadMore while this is true. startLoadMore sets it and endLoadMore
     * clears it.
     */
    private boolean isLoading;

    @Override
    public void startLoadMore() {
        isLoading = true;
    }

    @Override
    public void endLoadMore() {
        isLoading = false;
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
        // Switches to the main thread before setting the swipe spinner, so this can be called from
        // any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showRefreshing);
    }

    /**
     * The emitted value is ignored; it only fits the method-reference signature.
     */
    final void showRefreshing(Integer data) {
        lay_fresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideRefreshing);
    }

    private void hideRefreshing(Integer data) {
        lay_fresh.setRefreshing(false);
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
        // Builds a TaskComponent with this fragment as the view and injects this fragment's fields
        // from it.
        DaggerTaskComponent
                .builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Paginate instance, which holds task_lists and the callbacks.
        paginate = null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, so the response replaces the list.
        page = 1;
        loadTasks(true);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.search:
                // Opens the search screen with find_type "shoulder", the same type this list
                // loads, sliding it in from the bottom.
                intent = new Intent(context, TaskSearchListActivity.class);
                intent.setAction("Search");
                intent.putExtra("find_type", "shoulder");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
        }
    }
}
