/*
 * Shows the current user's published tasks ("type" = "my") in a pull-to-refresh list. One dropdown
 * picks the sort order, another picks the state filter, and a search entry opens a separate search
 * screen. Every trigger (a dropdown pick, a swipe, or one of five EventBus tags) resets page to 1
 * and calls loadTasks, which turns the chosen labels into request parameters for the presenter.
 * Results come back through updateItem, which replaces the list on page 1 and appends on later
 * pages. The size of each page then decides whether Paginate may ask for more; Paginate reads
 * loadingMore and isLastPage, and the presenter sets loadingMore through startLoadMore and
 * endLoadMore.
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
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import common.AppComponent;
import common.WEFragment;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyPublishFragment extends WEFragment<TaskPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TaskContract.TaskView {
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.task_lists)
    RecyclerView task_lists;

    /**
     * Created once in setupAdapter; later calls to setupAdapter only notify it.
     */
    private TaskListAdapter taskAdapter;

    /**
     * 1-based page number sent with every request; every refresh path resets it to 1 and only
     * onLoadMore increments it.
     */
    private int page = 1;
    private int adapterType = 3;
    /**
     * Backing list handed to the adapter by setNewData; updateItem clears and fills it in place,
     * and item clicks read tasks.get(position), so it must stay the same list object.
     */
    private List<Task> tasks = new ArrayList<>();

    private Context context;

    /**
     * The three views below are optional bindings, so the generated binding leaves them null when
     * the inflated layout lacks their id.
     */
    @Nullable
    @BindView(R.id.search)
    TextView search;
    @Nullable
    @BindView(R.id.filter_dropdown)
    DropdownMenu filter_dropdown;
    @Nullable
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;

    /**
     * Added to the request only when not empty.
     */
    private String keywords = "";
    /**
     * sortOrder and stateFilter hold display labels, not request values; loadTasks maps them, so
     * each must equal an entry of sortOptions or stateOptions. With the defaults, the request is
     * sort=start_time and state=0.
     */
    private String sortOrder = "按发布时间";
    private String stateFilter = "全部状态";
    final String[] sortOptions = new String[]{"按到期时间", "按发布时间", "按最新进度", "按紧急程度"};
    final String[] stateOptions = new String[]{"全部状态", "待接收", "进行中", "已拒收", "暂停中", "已完成", "已撤销"};

    /**
     * Each subscriber below ignores its payload and reloads from page 1, so a task change posted
     * under any of these tags rebuilds the whole list.
     */
    @Subscriber(tag = "addTask")
    private void addTask(String param) {
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "deleteTask")
    private void deleteTask(String param) {
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "refereshTaskState")
    private void TaskState(String param) {
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "RefereshTask")
    public void EnvenBusUpdate(String param) {
        page = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "addSonTask")
    private void addSonTask(String param) {
        page = 1;
        loadTasks(true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_task_list, null, false);
    }


    @Override
    protected void initData() {
        // Cached for the Intent built in onClick.
        context = getContext();
        task_lists.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        task_lists.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before the first load, because the response handler in updateItem
        // calls taskAdapter.notifyDataSetChanged.
        setupAdapter();
        loadTasks(true);

        search.setOnClickListener(this);

        filter_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        filter_dropdown.getListView().setDividerHeight(1);
        filter_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortOptions));
        // This menu lists sortOptions, so the clicked position indexes sortOptions and changes
        // sortOrder, not the state filter.
        filter_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                sortOrder = sortOptions[position];
                loadTasks(true);
            }
        });

        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, stateOptions));
        // This menu lists stateOptions, so the position indexes stateOptions and changes
        // stateFilter.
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
     * Reads page, sortOrder, stateFilter and keywords at call time, so callers set page first;
     * isLoading is true on every refresh path and false only from onLoadMore.
     */
    private void loadTasks(boolean isLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "task_list");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("type", "my");
        // A label that matches none of these sends no sort key at all. For example, picking
        // position 0 of sortOptions sends sort=end_time.
        if (sortOrder.equals("按到期时间")) {
            params.put("sort", "end_time");
        } else if (sortOrder.equals("按发布时间")) {
            params.put("sort", "start_time");
        } else if (sortOrder.equals("按最新进度")) {
            params.put("sort", "schedule");
        } else if (sortOrder.equals("按紧急程度")) {
            params.put("sort", "level");
        }
        // The state codes include negatives: the third option (index 3) sends "-2" and the last
        // sends "-3"; a label that matches none of them sends no state.
        if (stateFilter.equals("全部状态")) {
            params.put("state", "0");
        } else if (stateFilter.equals("待接收")) {
            params.put("state", "1");
        } else if (stateFilter.equals("进行中")) {
            params.put("state", "2");
        } else if (stateFilter.equals("已拒收")) {
            params.put("state", "-2");
        } else if (stateFilter.equals("暂停中")) {
            params.put("state", "-1");
        } else if (stateFilter.equals("已完成")) {
            params.put("state", "3");
        } else if (stateFilter.equals("已撤销")) {
            params.put("state", "-3");
        }
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        params.put("page", String.valueOf(page));
        mPresenter.loadTask(params, isLoading);
    }


    /**
     * On first call it builds the adapter, wires item clicks and attaches Paginate; afterwards it
     * only refreshes the view.
     */
    public void setupAdapter() {
        if (taskAdapter == null) {
            taskAdapter = new TaskListAdapter(adapterType);
            taskAdapter.setNewData(tasks);
            //点击事件
            taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //拿到数据源
                    Intent intent = new Intent(getContext(), NewTaskDetailActivity.class);
                    // The adapter position indexes tasks directly, which holds only while tasks is
                    // the list the adapter shows.
                    intent.putExtra("id", tasks.get(position).getId());
                    intent.setAction("Mypublish");
                    startActivity(intent);
                }
            });
            task_lists.setAdapter(taskAdapter);
            // Paginate is attached only here, so it is built once, together with the adapter.
            setupPaginate();
        } else {
            taskAdapter.notifyDataSetChanged();
        }
    }

    private Paginate paginate;
    private boolean loadingMore;
    /**
     * Starts true so Paginate cannot request page 2 before the first response has reported a full
     * page.
     */
    private boolean isLastPage = true;

    private void setupPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    page++;
                    loadTasks(false);
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return isLastPage;
                }
            };
            // A threshold of 0 triggers onLoadMore only when the list is scrolled to its last
            // item.
            paginate = Paginate.with(task_lists, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void updateItem(Object data, int flag) {
        // Only flag 444 is handled; any other flag leaves the list untouched.
        switch (flag) {
            case 444:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null parse result changes nothing, including page and
                                // isLastPage.
                                ResponCommonBean list = (ResponCommonBean) UserSession.parseResponse(o);
                                if (list != null) {
                                    // Page 1 replaces the list; later pages append to it.
                                    if (page == 1) {
                                        tasks.clear();
                                    }
                                    if (list.getList().size() > 0) {
                                        tasks.addAll(list.getList());
                                    } else {
                                        taskAdapter.setEmptyView(nullView);//无数据时显示空视图
                                    }

                                    // Fewer than 10 items ends paging. For example, 7 items sets
                                    // isLastPage to true, while 10 items sets it to false and lets
                                    // Paginate call onLoadMore, which requests page 2.
                                    if (list.getList().size() < 10) {
                                        isLastPage = true;
                                    } else {
                                        isLastPage = false;
                                    }
                                    taskAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void startLoadMore() {
        // Paginate's isLoading reads this flag, so it holds off further onLoadMore calls while a
        // request is in flight.
        loadingMore = true;
    }

    @Override
    public void endLoadMore() {
        loadingMore = false;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Posts to the main thread, so the presenter can call it from any thread before the
        // SwipeRefreshLayout is touched.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> showRefreshing(integer));
    }

    void showRefreshing(Integer integer) {
        lay_fresh.setRefreshing(true);
    }


    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, here clearing the refresh spinner.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> hideRefreshing(integer));
    }

    private void hideRefreshing(Integer integer) {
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
        // Builds the Dagger task component, with a TaskModule that holds this fragment as its
        // view, and injects this fragment.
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
        // Drops the Paginate reference along with the fragment.
        paginate = null;
    }

    @Override
    public void onRefresh() {
        // A swipe reloads from page 1, replacing the list.
        page = 1;
        loadTasks(true);
    }

    @Override
    public void onClick(View v) {
        // Only the search view is handled; it opens the search screen with find_type "my", the
        // same value loadTasks sends as type.
        switch (v.getId()) {
            case R.id.search:
                Intent lideIntent = new Intent(context, TaskSearchListActivity.class);
                lideIntent.setAction("Search");
                lideIntent.putExtra("find_type", "my");
                startActivity(lideIntent);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
            default:
                break;
        }
    }
}
