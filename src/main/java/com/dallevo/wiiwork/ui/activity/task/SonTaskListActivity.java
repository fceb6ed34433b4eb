/*
 * Lists the subtasks of one parent task, given by the parentId extra, with the parent's title,
 * dates and person shown in a header above the list. initData builds the adapter and paginator
 * once and requests page 1. updateItem, under case 685, takes a response, fills the header,
 * replaces or extends tasks and decides whether more pages exist. Scrolling to the end raises
 * pageIndex and requests the next page, while each event-bus subscriber goes back to page 1 and
 * reloads. isLoading and loadedAll are shared with the paginator callbacks: the first is set by
 * startLoadMore and endLoadMore, the second by the size of each page.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.dallevo.wiiwork.mvp.modle.entity.ResponSonTaskBean;
import com.dallevo.wiiwork.mvp.modle.entity.Task;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.TaskListAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SonTaskListActivity extends WEActivity<TaskPresenter> implements TaskContract.TaskView{

    private Context context;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.task_title)
    TextView task_title;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.stopTime)
    TextView stopTime;
    @BindView(R.id.person)
    TextView person;

    /**
     * Read from the intent. It is sent as the parent request parameter and passed on to the detail
     * and create screens.
     */
    private String parentId;
    /**
     * Read from the intent. It is compared against "已完成" before the publish-subtask label is set.
     */
    private String state;
    private Paginate paginator;
    private boolean isLoading;
    /**
     * Recomputed from each page's size: it becomes true when a page holds fewer than 10 subtasks,
     * and the paginator reads it through hasLoadedAllItems.
     */
    private boolean loadedAll;
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    private int layoutResId = 3;
    private TaskListAdapter adapter;
    /**
     * Rows for the list. A page-1 response clears it, and each later page appends to it.
     */
    private List<Task> tasks = new ArrayList<>();
    private Task task;
    private String defaultTitle = "日志";
    /**
     * Page number sent as the page parameter, starting at 1. onLoadMore increments it, and every
     * refresh sets it back to 1 before requesting.
     */
    private int pageIndex = 1;


    /**
     * This and each subscriber below react to their own event-bus tag in the same way: reset to
     * page 1 and make a pull-to-refresh request, ignoring the string payload. Tags match as
     * written, so refereshTask and RefereshTask are separate subscriptions.
     */
    @Subscriber(tag = "addSonTask")
    private void addSonTask(String str) {
        pageIndex = 1;
        this.requestTasks(true);
    }

    @Subscriber(tag = "refereshTask")
    private void refereshTask(String str) {
        pageIndex = 1;
        this.requestTasks(true);
    }

    @Subscriber(tag = "RefereshTask")
    public void EnvenBusUpdate(String senderId) {
        pageIndex = 1;
        this.requestTasks(true);
    }

    @Subscriber(tag = "refereshTaskState")
    private void TaskState(String str) {
        pageIndex = 1;
        this.requestTasks(true);
    }


    @Subscriber(tag = "deleteTask")
    private void deleteTask(String str) {
        pageIndex = 1;
        this.requestTasks(true);
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_sontasklist, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        parentId = getIntent().getStringExtra("parentId");
        state = getIntent().getStringExtra("state");
        top_title.mTvTitle.setText("子任务列表");
        // Opens the creation screen for a child of parentId. This button's label is set only in
        // updateItem.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CreateDailyTasksActivity.class);
                intent.setAction("CreateSon");
                intent.putExtra("parentId", parentId);
                startActivity(intent);
            }
        });
        top_title.setActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter and paginator have to exist before the first request, because updateItem
        // writes into both.
        refreshTaskList();
        requestTasks(true);
    }



    /**
     * On the first call, creates the adapter, its click handler and the paginator. Later calls
     * only tell the existing adapter that its data changed.
     */
    public void refreshTaskList() {
        if (adapter == null) {
            adapter = new TaskListAdapter(layoutResId);
            adapter.setNewData(tasks);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent intent=new Intent(context,TaskDetailActivity.class);
                    // Opens the detail screen for the clicked row, passing that task's id from
                    // tasks, the parentId and action CreateSon.
                    intent.putExtra("id",tasks.get(position).getId());
                    intent.putExtra("parentId",parentId);
                    intent.setAction("CreateSon");
                    startActivity(intent);

                }
            });

            recyclerView.setAdapter(adapter);
            setupPagination();

        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the list_sub_task request from the current employee's cid and uid, parentId and
     * pageIndex, then hands it to the presenter. pullToRefresh is true for every reset to page 1
     * and false only for next-page loads from onLoadMore.
     */
    private void requestTasks(boolean pullToRefresh) {
        Map<String, String> mHashMap2 = new HashMap<String, String>();
        mHashMap2.put("operate", "list_sub_task");
        mHashMap2.put("cid", UserSession.getCurrentEmployee().getCid());
        mHashMap2.put("uid", UserSession.getCurrentEmployee().getUid());
        mHashMap2.put("parent", parentId);
        mHashMap2.put("page", String.valueOf(pageIndex));
        mPresenter.loadSubTasks(mHashMap2, pullToRefresh);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 100 with RESULT_OK empties tasks; any other result is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            tasks.clear();
        }
    }

    /**
     * Attaches Paginate to the list once. A trigger threshold of 0 asks for more only when the
     * last row is reached.
     */
    private void setupPagination() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {

                @Override
                public void onLoadMore() {
                    // Advances to the next page before requesting it, so successive triggers ask
                    // for pages 2, 3, 4 after an initial page 1.
                    pageIndex++;
                    requestTasks(false);
                }

                // Returns isLoading, which startLoadMore sets and endLoadMore clears.
                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            paginator = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            // The paginator starts with its more-data flag off.
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paginator = null;
    }


    @Override
    public void showLoading() {
        // observeOn moves the call to the main thread, so the loading dialog is shown there even
        // if showLoading is called from another thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });

    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog on the main thread in the same way showLoading shows it.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.dismiss();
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
    public void updateItem(Object data, int position) {
        // position is used as a selector here, not as a row index: only 685 is handled, and any
        // other value does nothing.
        switch (position){
            case 685 :
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Parses the raw response into a ResponSonTaskBean. The header
                                // changes only when the response carries a parent.
                                ResponSonTaskBean bean = (ResponSonTaskBean) UserSession.parseResponse(o);
                                if(bean.getParent()!=null){
                                    // The label is set only when the parent's shoulder equals the
                                    // current user's uid and state is not "已完成"; nothing here
                                    // clears it again.
                                    if(bean.getParent().getShoulder().equals(UserSession.getCurrentEmployee().getUid())&&!state.equals("已完成")){
                                        top_title.mTvRight.setText("发布子任务");
                                    }
                                    task_title.setText(bean.getParent().getTitle());
                                    startTime.setText(bean.getParent().getStart_time());
                                    stopTime.setText(bean.getParent().getEnd_time());
                                    person.setText(bean.getParent().getName());
                                }
                                if(bean.getSub_task()!=null) {
                                    // Page 1 replaces the list and later pages append to it.
                                    // Example: a refresh returning 10 rows leaves 10 rows, then
                                    // page 2 returning 4 more gives 14.
                                    if(pageIndex==1){
                                        tasks.clear();
                                    }
                                    // A page with fewer than 10 rows marks everything as loaded.
                                    // Example: 0 rows sets loadedAll true, and 12 rows leaves it
                                    // false.
                                    loadedAll = bean.getSub_task().size() < 10;
                                    if (bean.getSub_task().size() > 0) {
                                        tasks.addAll(bean.getSub_task());
                                    } else {
                                        // An empty page adds no rows and sets nullview as the
                                        // adapter's empty view.
                                        adapter.setEmptyView(nullview);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Fewer than 10 rows calls paginator.setHasMoreDataToLoad(false), the same call
                                    // made after setup. For example, 9 rows triggers it and 10
                                    // does not.
                                    if (bean.getSub_task().size() < 10) {
                                        paginator.setHasMoreDataToLoad(false);
                                    }
                                }

                            }
                        });

                break;
        }
    }

    /**
     * Raises the flag that the paginator's isLoading callback reads, so no further next-page
     * trigger fires until endLoadMore clears it.
     */
    @Override
    public void startLoadMore() {
        isLoading = true;
    }

    @Override
    public void endLoadMore() {
        isLoading = false;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the task component from the app component and a TaskModule that holds this view,
        // then injects this activity.
        DaggerTaskComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }
}
