/*
 * Shows the current employee's paged list of tasks of type "participate", with one dropdown
 * choosing the sort order, another the state filter, pull-to-refresh and a search button. Each
 * trigger (a swipe, a dropdown pick or any of the event-bus tags) sets page to 1 and calls
 * loadTasks. loadTasks turns the selected labels into request parameters for the presenter. The
 * presenter's answer reaches updateItem, which replaces or appends rows in tasks and decides
 * whether more pages exist. The loading and noMoreData flags, set through
 * startLoadMore/endLoadMore and by each response, gate Paginate's onLoadMore calls.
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

/**
 * Implements TaskContract.TaskView so the TaskPresenter injected by injectComponent can push
 * results and loading state back through the view methods below.
 */
public class MyJoinFragment extends WEFragment<TaskPresenter>  implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,TaskContract.TaskView{
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.task_lists)
    RecyclerView task_lists;
    @Nullable
    @BindView(R.id.search)
    TextView search;

    /**
     * One-based page number sent with every request; set back to 1 before any full reload and
     * incremented by onLoadMore.
     */
    private int page = 1;
    private Paginate paginate;//分页
    private boolean loading;
    /**
     * Only passed to TaskListAdapter's constructor; the end of paging is judged separately in
     * updateItem.
     */
    private int pageSize = 2;

    /**
     * Filled by updateItem and read by the item click handler by adapter position.
     */
    private List<Task> tasks = new ArrayList<>();
    private String keywords = "";
    /**
     * sortType and stateFilter hold display labels, not request values; loadTasks maps them.
     */
    private String sortType = "按发布时间";
    private String stateFilter = "全部状态";
    final String sortOptions[] = {"按到期时间", "按发布时间", "按最新进度", "按紧急程度"};
    final String stateOptions[] = {"全部状态", "待接收", "进行中", "已拒收", "暂停中", "已完成", "已撤销"};
    private TaskListAdapter taskAdapter;
    @Nullable
    @BindView(R.id.filter_dropdown)
    DropdownMenu filter_dropdown;
    @Nullable
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;
    private Context context;
    /**
     * Starts true, so Paginate reports everything loaded until a response with 10 or more items
     * arrives.
     */
    private boolean noMoreData = true;

    /**
     * This and the four subscribers below react to their event-bus tags the same way, ignoring the
     * payload and reloading from the first page in refresh mode.
     */
    @Subscriber(tag = "addTask")
    private void addTask(String obj) {
        //刷新
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "deleteTask")
    private void deleteTask(String obj) {
        //刷新
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "refereshTaskState")
    private void TaskState(String obj) {
        //刷新
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "RefereshTask")
    public void EnvenBusUpdate(String msg) {
        //刷新
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "addSonTask")
    private void addSonTask(String obj) {
        //刷新
        page = 1;
        loadTasks(true);
    }


    @Override
    protected View initView() {

        // Inflated with no parent, so the root's layout_ attributes are not resolved against a
        // container.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_task_list,null,false);
    }

    @Override
    protected void initData() {
        // Cached for onClick, which builds its Intent from it.
        context = getContext();
        task_lists.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        task_lists.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before the first load, because updateItem calls taskAdapter when
        // the response arrives.
        setupList();
        loadTasks(true);
        // search and both dropdowns are optional bindings but are dereferenced here, so
        // layout_task_list must contain them.
        search.setOnClickListener(this);

        filter_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        filter_dropdown.getListView().setDividerHeight(1);
        // filter_dropdown lists sortOptions and its clicks set sortType.
        filter_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortOptions));
        filter_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                sortType = sortOptions[position];
                loadTasks(true);
            }
        });
        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        // sort_dropdown lists stateOptions and its clicks set stateFilter.
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, stateOptions));
        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                stateFilter = stateOptions[position];
                loadTasks(true);
            }
        });
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }
    /**
     * Builds a fresh parameter map on every call from the current employee, sort, state, keywords
     * and page, then hands it to the presenter with the refresh flag unchanged.
     */
    private void loadTasks(boolean isRefereshing) {

        Map<String, String> params = new HashMap<>();
        params.put("operate", "task_list");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("type", "participate");
        // A label with no match adds no "sort" entry; for example "按最新进度" sends sort=schedule.
        if (sortType.equals("按到期时间"))
            params.put("sort", "end_time");
        else if (sortType.equals("按发布时间"))
            params.put("sort", "start_time");
        else if (sortType.equals("按最新进度"))
            params.put("sort", "schedule");
        else if (sortType.equals("按紧急程度"))
            params.put("sort", "level");
        // Maps the state label to a signed code; for example "暂停中" sends state=-1 and "全部状态" sends
        // state=0.
        if (stateFilter.equals("全部状态"))
            params.put("state", "0");
        else if (stateFilter.equals("待接收"))
            params.put("state", "1");
        else if (stateFilter.equals("进行中"))
            params.put("state", "2");
        else if (stateFilter.equals("已拒收"))
            params.put("state", "-2");
        else if (stateFilter.equals("暂停中"))
            params.put("state", "-1");
        else if (stateFilter.equals("已完成"))
            params.put("state", "3");
        else if (stateFilter.equals("已撤销"))
            params.put("state", "-3");
        // keywords is sent only when it is non-empty.
        if (!TextUtils.isEmpty(keywords))
            params.put("keywords", keywords);
        params.put("page", String.valueOf(page));
        mPresenter.loadTask(params, isRefereshing);
    }

    /**
     * While loading is true, Paginate's isLoading() blocks onLoadMore. endLoadMore clears it
     * again.
     */
    @Override
    public void startLoadMore() {
        loading = true;
    }

    public void setupList() {
        // Only the first call builds the adapter, click listener and paginator; later calls just
        // redraw.
        if (taskAdapter == null) {
            taskAdapter = new TaskListAdapter(pageSize);
            taskAdapter.setNewData(tasks);
            taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), NewTaskDetailActivity.class);
                    // Opens the detail screen for the task at the clicked position, tagged with
                    // the action "Mypublish".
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


    /**
     * Paginate calls onLoadMore only while isLoading and hasLoadedAllItems both return false.
     */
    private void setupPaginate() {
        if (paginate == null) {
            Paginate.Callbacks paginateCallbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is advanced before the request, so updateItem sees page > 1 and appends
                    // instead of clearing.
                    page++;
                    loadTasks(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return noMoreData;
                }
            };
            // A threshold of 0 triggers onLoadMore only once the last item becomes visible.
            paginate = Paginate.with(task_lists, paginateCallbacks).setLoadingTriggerThreshold(0).build();
            // The loading row starts hidden.
            paginate.setHasMoreDataToLoad(false);
        }
    }


    @Override
    public void updateItem(Object data, int tag) {
        // Only tag 444 is handled; any other tag is ignored.
        switch (tag) {
            case 444:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // When parsing yields null, the list, the flags and the display are all
                        // left unchanged.
                        ResponCommonBean bean = UserSession.parseResponse(o);
                        if (bean != null) {
                            // A first-page response replaces the list; later pages are appended.
                            if (page == 1)
                                tasks.clear();
                            if (bean.getList().size() > 0) {
                                tasks.addAll(bean.getList());
                            } else {
                                // Set whenever a response is empty, including an empty later page.
                                taskAdapter.setEmptyView(nullView);
                            }
                            // 是否已经分页结束
                            if (bean.getList().size() < 10) {
                                noMoreData = true;
                            } else {
                                noMoreData = false;
                            }
                            taskAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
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
        // observeOn moves the setRefreshing call onto the Android main thread, whatever thread
        // calls showLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> showRefreshing(integer));

    }
    final void showRefreshing(Integer i) {
        lay_fresh.setRefreshing(true);
    }
    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, but clears the spinner.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> hideRefreshing(integer));

    }
    private void hideRefreshing(Integer i) {
        lay_fresh.setRefreshing(false);
    }
    @Override
    public void endLoadMore() {
        // Clears the flag set by startLoadMore so Paginate may request the next page.
        loading = false;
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
        // Drops the paginator reference; setupPaginate builds a new one only if it is called
        // again.
        this.paginate = null;
    }

    /**
     * The swipe gesture reloads from the first page, like the event and dropdown paths.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadTasks(true);
    }

    @Override
    public void onClick(View v) {
        // Only the search view is handled here; its "find_type" value matches the "type" sent by
        // loadTasks.
        switch (v.getId()) {
            case R.id.search:
                Intent intent = new Intent(context, TaskSearchListActivity.class);
                intent.setAction("Search");
                intent.putExtra("find_type", "participate");
                startActivity(intent);
                // Must follow startActivity so the slide-in and fade-out animations apply to this
                // transition.
                getActivity().overridePendingTransition(R.anim.push_bottom_in,
                        R.anim.fade_out);
                break;
        }
    }
}
