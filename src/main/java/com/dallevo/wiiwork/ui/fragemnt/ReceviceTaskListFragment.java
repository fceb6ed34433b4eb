/*
 * Shows the current employee's received tasks in a paged list, filtered by a task state chosen
 * from the page key passed to newInstance. initData sets up the RecyclerView and the adapter, then
 * makes the first request. loadTasks builds the request parameters from pageKey, the session
 * employee and pageNumber, and hands them to the injected presenter. The presenter answers through
 * updateItem, which replaces or extends the tasks list and uses the page size to decide whether
 * more pages exist. Scrolling to the end lets Paginate call onLoadMore for the next page, and
 * several EventBus tags reset to page one and reload.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.Task;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.activity.task.TaskDetailActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.TaskListAdapter;
import com.dallevo.wiiwork.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import common.AppComponent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ReceviceTaskListFragment extends common.WEFragment<TaskPresenter> implements TaskContract.TaskView {

    private static final String ARG_PARAM1 = "param1";
    /**
     * Set from the newInstance argument in onCreate and read by loadTasks, which calls equals on
     * it, so it must hold a value before the first load.
     */
    private String pageKey;

    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    private TaskListAdapter taskAdapter;

    //分页查询
    private Paginate paginate;//分页对象
    /**
     * loadingMore is switched by startLoadMore and endLoadMore. updateItem sets loadedAll when a
     * page returns fewer than 10 tasks. The Paginate callbacks read both.
     */
    private boolean loadingMore, loadedAll;
    /**
     * The 1-based page number sent as the page parameter; updateItem clears the list only when it
     * is 1.
     */
    private int pageNumber = 1;
    private Context context;
    private int viewType = 3;
    /**
     * Rows shown by the adapter; the item click handler reads ids from this list by adapter
     * position, so it must stay in the same order as the displayed rows.
     */
    private List<Task> tasks = new ArrayList<>();

    /**
     * Each EventBus handler below, whatever its tag or payload, goes back to page 1 and reloads,
     * so the next updateItem replaces the list instead of appending to it.
     */
    @Subscriber(tag = "refereshTask")
    private void refereshTask(String aVoid) {
        pageNumber = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "addTask")
    private void addTask(String str) {
        pageNumber = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "deleteTask")
    private void deleteTask(String str) {
        pageNumber = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "refereshTaskState")
    private void TaskState(String str) {
        pageNumber = 1;
        loadTasks(true);
    }

    @Subscriber(tag = "RefereshTask")
    public void EnvenBusUpdate(String msg) {
        pageNumber = 1;
        loadTasks(true);
    }

    public static ReceviceTaskListFragment newInstance(String param1) {
        ReceviceTaskListFragment fragment = new ReceviceTaskListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the only place pageKey is set, so the fragment needs the argument bundle from
        // newInstance before loadTasks runs.
        if (getArguments() != null) {
            pageKey = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so no container layout params are applied to the root view.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_task_list, null, false);
    }

    @Override
    protected void initData() {
        context = getContext();

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter and the paginator must exist before the first request, because updateItem
        // updates both when the response arrives.
        initAdapter();
        loadTasks(true);
    }

    private void loadTasks(boolean isReferesh) {
        Map<String, String> params = new HashMap();
        params.put("operate", "list_task");

        // Page1 sends no state filter, and neither does any key not listed; Page2 to Page5 map to
        // the values below, so Page3, for example, sends state 2.
        if (!pageKey.equals("Page1")) {
            if (pageKey.equals("Page2")) {
                params.put("state", "1");
            } else if (pageKey.equals("Page3")) {
                params.put("state", "2");
            } else if (pageKey.equals("Page4")) {
                params.put("state", "-1");
            } else if (pageKey.equals("Page5")) {
                params.put("state", "3");
            }
        }
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        // The current employee's uid is sent both as uid and as receive_uid.
        params.put("receive_uid", UserSession.getCurrentEmployee().getUid());
        params.put("page", String.valueOf(pageNumber));
        // Every caller in this class passes true for isReferesh, including onLoadMore; a next-page
        // request differs only in the page parameter.
        mPresenter.loadTask(params, isReferesh);
    }

    @Override
    public void updateItem(Object o, int type) {
        switch (type) {
            // Only the 444 case is handled; other types are ignored.
            case 444:
                //正常数据
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponCommonBean commonBean = (ResponCommonBean) UserSession.parseResponse(o);
                                // A null parse result leaves the list, loadedAll and the paginator
                                // unchanged.
                                if (commonBean != null) {
                                    // Page 1 replaces the list; later pages are appended to it.
                                    if (pageNumber == 1) {
                                        tasks.clear();
                                    }
                                    // A page with fewer than 10 tasks counts as the last one. With
                                    // 10 results the state stays as it is; with 7 results
                                    // loadedAll becomes true and Paginate's more-data flag is
                                    // turned off below.
                                    loadedAll = commonBean.getList().size() < 10;
                                    if (commonBean.getList().size() > 0) {
                                        tasks.addAll(commonBean.getList());
                                    } else {
                                        // An empty page adds nothing and shows the empty view
                                        // instead.
                                        taskAdapter.setEmptyView(nullView);
                                    }
                                    taskAdapter.notifyDataSetChanged();
                                    if (commonBean.getList().size() < 10) {
                                        paginate.setHasMoreDataToLoad(false);
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 初始上拉加载更多数据
     */
    private void initPaginate() {
        // This is built only while the reference is null. onDestroy clears the reference, and only
        // initAdapter calls this method.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page number moves forward before the request, so updateItem appends the
                    // result because pageNumber is no longer 1.
                    pageNumber++;
                    loadTasks(true);
                }

                @Override
                public boolean isLoading() {
                    // startLoadMore sets this to true and endLoadMore sets it back to false.
                    // While it is true, Paginate does not call onLoadMore.
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            // A trigger threshold of 0 asks for the next page only when the last item is reached.
            paginate = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);

        }
    }

    /**
     * 初始化任务列表
     */
    public void initAdapter() {
        // The first call creates the adapter and the paginator. A later call, such as after the
        // view is rebuilt, reuses the adapter and rebuilds the paginator.
        if (taskAdapter == null) {
            taskAdapter = new TaskListAdapter(viewType);
            taskAdapter.setNewData(tasks);
            taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                    // Opens the detail screen with the clicked task's id and the action
                    // MyRecevice.
                    intent.putExtra("id", tasks.get(position).getId());
                    intent.setAction("MyRecevice");
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(taskAdapter);
            initPaginate();
        } else {
            // The old paginator is unbound and cleared, so initPaginate, which builds only when
            // the reference is null, attaches a new one to the current RecyclerView.
            recyclerView.setAdapter(taskAdapter);
            if (paginate != null) {
                paginate.unbind();
                paginate = null;
            }
            initPaginate();
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startLoadMore() {
        loadingMore = true;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void endLoadMore() {
        loadingMore = false;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * The built component injects this fragment, which provides the mPresenter that loadTasks
     * calls; TaskModule is given this fragment as the view.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        //将appcomponent中的实例赋值/传递给component以获取ActivitiComponent
        DaggerTaskComponent
                .builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build().inject(this);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initPaginate builds a new instance only when this reference is null.
        this.paginate = null;
    }
}
