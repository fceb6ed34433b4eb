/*
 * Shows the subtasks of one task in a paged list, and shows the add-subtask button only to the
 * responsible user of a top-level task that is under way. initData builds the adapter and
 * Paginate, then requests the task detail and page 1 of subtasks from the presenter. The answers
 * come back through updateItem, with type 256 for the detail and 685 for a subtask page. Paging
 * uses the shared page, loading and noMoreData fields: onLoadMore raises page, and each response
 * decides whether more pages remain. EventBus events reset page to 1 and reload. taskList is
 * shared by the adapter and the item click handler.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import com.dallevo.wiiwork.mvp.modle.entity.TaskDetail;
import com.dallevo.wiiwork.mvp.modle.entity.TaskState;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.activity.task.CreateDailyTasksActivity;
import com.dallevo.wiiwork.ui.activity.task.NewTaskDetailActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.TaskListAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;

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

public class TaskSonFragment    extends WEFragment<TaskPresenter>  implements TaskContract.TaskView{

    /**
     * Each of the three event subscribers here goes back to page 1 and requests the subtask list
     * again, so the shown list is replaced.
     */
    @Subscriber(tag = "editTask")
    private void editSonTask(String taskId) {
        page = 1;
        loadSonTasks(true);
    }

    @Subscriber(tag = "addSonTask")
    private void addSonTask(String taskId) {
        page = 1;
        loadSonTasks(true);
    }
    @Subscriber(tag = "RefereshTask")
    public void EnvenBusUpdate(String event) {
        page = 1;
        loadSonTasks(true);

    }
    /**
     * Bundle key for the first argument, read back into param in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private String param;

    @BindView(R.id.mFilterContentView)
    MyRecyclerView recyclerView;
    private TaskListAdapter sonAdapter;
    /**
     * The same list object is given to the adapter, so updateItem changes it in place and item
     * clicks index it by position.
     */
    private List<Task> taskList = new ArrayList<>();
    private Paginate paginate;
    private boolean loading;
    private int page = 1;
    /**
     * Passed only to the TaskListAdapter constructor; the last-page test in updateItem uses its
     * own count of 10.
     */
    private int pageSize = 6;
    /**
     * Starts true so Paginate requests nothing before the first subtask page arrives.
     */
    private boolean noMoreData=true;
    private String taskId;
    private TaskDetail taskDetail;
    @BindView(R.id.sonTask)
    LinearLayout sonTask;


         /**
          * Stores both values in the arguments Bundle, which survives fragment recreation;
          * onCreate reads them back.
          */
         public static TaskSonFragment newInstance(String param1,String taskId) {
        TaskSonFragment fragment = new TaskSonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
             args.putString("id", taskId);

        fragment.setArguments(args);
        return fragment;
    }

      @Override
       public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          if (getArguments() != null) {
           param = getArguments().getString(ARG_PARAM1);
              taskId = getArguments().getString("id");
              Log.d(TAG, "parentId>>>>>>>>>>>>>>>>>>>" + taskId);
              Log.d(TAG, "parentId>>>>>>>>>>>>>>>>>>>" + taskId);
          }

    }
    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_son_task, null, false);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupAdapter();
        // Both requests go out together; the answers return through updateItem as types 256 and
        // 685.
        loadTaskDetail();
        loadSonTasks(true);
        // Opens the create screen with action "CreateSon", passing this task's id as parentId; the
        // button is hidden or shown by the task detail response.
        sonTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CreateDailyTasksActivity.class);
                intent.setAction("CreateSon");
                intent.putExtra("parentId", taskId);
                Log.d(TAG, "父级任务id>>>>>>>>>>>>>>>>>>>" + taskId);
                Log.d(TAG, "父级任务id>>>>>>>>>>>>>>>>>>>" + taskId);
                Log.d(TAG, "父级任务id>>>>>>>>>>>>>>>>>>>" + taskId);
                startActivity(intent);
            }
        });
    }

    /**
     * The first call builds the adapter, wires clicks and attaches it before setupPaginate builds
     * Paginate on the RecyclerView; later calls only refresh the rows.
     */
    public void setupAdapter() {
        if(sonAdapter == null){
            sonAdapter = new TaskListAdapter(pageSize);
            sonAdapter.setNewData(taskList);
            sonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Sends the clicked subtask's id and this task's id to the detail screen;
                    // position indexes taskList because the adapter shows that list.
                    Intent intent = new Intent(getContext(), NewTaskDetailActivity.class);
                    intent.putExtra("id",taskList.get(position).getId());
                    intent.putExtra("parentId",taskId);
                    intent.setAction("CreateSon");
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(sonAdapter);

            setupPaginate();
        }else{
            sonAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The presenter reports results here by type: 256 for the task detail, 685 for a subtask page;
     * anything else falls to default and is ignored.
     */
    @Override
    public void updateItem(Object response, int type) {
        switch (type) {
            case 256://任务详情
                Observable.just(response).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        taskDetail = UserSession.parseResponse(o);
                        if (taskDetail != null) {
                            for (int i = 0; i < TaskState.values().length; i++) {
                                if (TaskState.values()[i].getAuth() == Integer.parseInt(taskDetail.getState())) {//手动检索
                                    if (Integer.parseInt(taskDetail.getState()) == TaskState.UnderWay.getAuth()) {//进行中
                                        //区分是不是负责
                                        if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid()) && taskDetail.getParent().equals("0")) {
                                            sonTask.setVisibility(View.VISIBLE);
                                        } else {
                                            sonTask.setVisibility(View.GONE);//隐藏
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
                break;
            case 685://子任务
                Observable.just(response).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ResponSonTaskBean bean = UserSession.parseResponse(o);
                        if (bean != null) {
                            // A first page replaces the list; any later page is appended.
                            if (page == 1)
                                taskList.clear();
                            if (bean.getSub_task().size() > 0) {
                                taskList.addAll(bean.getSub_task());
                            } else {
                                // An empty page sets the inherited nullView as the adapter's empty
                                // view.
                                sonAdapter.setEmptyView(nullView);
                            }
                            // A page with fewer than 10 entries counts as the last: 6 subtasks set
                            // noMoreData and paging stops, while exactly 10 allow another request.
                            if (bean.getSub_task().size() < 10) {
                                noMoreData = true;
                            } else {
                                noMoreData = false;
                            }
                            sonAdapter.notifyDataSetChanged();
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
        // While this is true, Paginate will not trigger onLoadMore. endLoadMore resets it.
        loading=true;
    }

    @Override
    public void endLoadMore() {
        loading=false;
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
        // Posted to the main thread with observeOn so the presenter may call it from any thread;
        // the 1 is only a trigger.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showProgress((Integer) o);
            }

            public void showProgress(Integer user) {
                progressDialog.show();
            }


        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop, dismissing the inherited progressDialog.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideProgress((Integer) o);
            }

            public void hideProgress(Integer user) {
                progressDialog.dismiss();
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

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the task component with this fragment passed to TaskModule and injects this
        // fragment's dependencies.
        DaggerTaskComponent.builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    /**
     * Threshold 0 triggers onLoadMore only at the last row, and only while loading and noMoreData
     * are both false; the loading row starts hidden.
     */
    private void setupPaginate() {
        if(paginate == null){
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Raised before the request so updateItem appends the answer rather than
                    // replacing the list.
                    page++;
                    loadSonTasks(false);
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
            paginate = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();

            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared with the fragment; setupPaginate builds a new Paginate only while this is null.
        paginate = null;
    }

    /**
     * Builds the subtask_list request from the current employee's company and user ids, this
     * task's id and the current page; isRefresh goes to the presenter unchanged.
     */
    private void loadSonTasks(boolean isRefresh) {
        Map<String, String> param = new HashMap<>();
        param.put("operate", "subtask_list");
        param.put("cid", UserSession.getCurrentEmployee().getCid());
        param.put("uid", UserSession.getCurrentEmployee().getUid());
        param.put("tid", taskId);
        param.put("page", String.valueOf(page));
        mPresenter.loadSubTasks(param, isRefresh);
    }
    /**
     * Same identifying fields without a page, for the task_detail request whose answer decides the
     * add button.
     */
    private void loadTaskDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("operate", "task_detail");
        param.put("cid", UserSession.getCurrentEmployee().getCid());
        param.put("uid", UserSession.getCurrentEmployee().getUid());
        param.put("tid", taskId);
        mPresenter.loadTaskDetail(param);
    }
}
