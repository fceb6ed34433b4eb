/*
 * Shows the progress entries of one task in a paged vertical list, and shows the update button
 * only to users who may report progress on a task that is under way. The task is identified by the
 * "id" argument. initData builds the adapter and Paginate, then asks the presenter for the task
 * detail and page 1 of the progress list. The presenter answers through updateItem, with type 256
 * for the detail and 602 for a progress page. Paginate's onLoadMore raises page and requests the
 * next page. It is held back by the loading flag, which startLoadMore sets and endLoadMore clears,
 * and by noMoreData, which each returned page recomputes. EventBus events reset page to 1 and
 * reload the list.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.TaskDetail;
import com.dallevo.wiiwork.mvp.modle.entity.TaskProgress;
import com.dallevo.wiiwork.mvp.modle.entity.TaskProgressBeen;
import com.dallevo.wiiwork.mvp.modle.entity.TaskState;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.activity.task.TaskFollowDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.UpdateTaskProcessingActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.TaskProgressAdapter;
import com.dallevo.wiiwork.util.UserSession;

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

public class TaskProgreesFragment extends WEFragment<TaskPresenter> implements TaskContract.TaskView {
    /**
     * Bundle key for the first argument; newInstance writes it and onCreate reads it back into
     * param.
     */
    private static final String ARG_PARAM1 = "param1";
    private String param;
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;//下拉刷新
    /**
     * The same list object is handed to the adapter in setupAdapter, so updateItem changes it in
     * place and then notifies the adapter, and onTaskProgressClick can index it with the adapter
     * position.
     */
    private List<TaskProgress> progressList = new ArrayList<>();
    private TaskProgressAdapter adapter;
    private Paginate paginate;
    private boolean loading;
    /**
     * Page number sent as the "page" request value; it starts at 1, is reset to 1 before every
     * refresh and is raised by one in onLoadMore.
     */
    private int page = 1;
    /**
     * Starts true so Paginate asks for no further page before the first response arrives;
     * updateItem recomputes it from each page's size.
     */
    private boolean noMoreData = true;
    private String taskId;
    private TaskDetail taskDetail;
    @BindView(R.id.update)
    LinearLayout update;

    /**
     * Each of the four event subscribers in this class does the same thing: go back to page 1 and
     * request the list again, replacing what is shown.
     */
    @Subscriber(tag = "RefereshTask")
    public void EnvenBusUpdate(String event) {
        // Page must be 1 before the request so that updateItem clears progressList instead of
        // appending the answer to the old entries.
        page = 1;
        loadProgressList(true);
    }

    //更新任务状态
    @Subscriber(tag = "refereshTaskState")
    private void TaskState(String type) {
        page = 1;
        loadProgressList(true);
    }

    //编辑子任务
    @Subscriber(tag = "editTask")
    private void editSonTask(String taskId) {
        page = 1;
        loadProgressList(true);
    }

    @Subscriber(tag = "addcomment")
    private void addcomment(String taskId) {
        page = 1;
        loadProgressList(true);
    }
    /**
     * Keeps both values in the arguments Bundle, which the framework restores when it recreates
     * the fragment; onCreate reads them back.
     */
    public static TaskProgreesFragment newInstance(String param1,String id) {
        TaskProgreesFragment fragment = new TaskProgreesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, taskId stays null and param stays unset.
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM1);
            taskId = getArguments().getString("id");
        }

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_task_progees, null, false);
    }

    @Override
    protected void initData() {
        // Vertical list; pull-to-refresh is switched off below, so reloading page 1 happens only
        // through the EventBus subscribers.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        //取消下拉刷新
        lay_fresh.setEnabled(false);
        setupAdapter();
        // Both requests are sent together; their answers come back through updateItem as types 256
        // and 602, and this method does not depend on which arrives first.
        loadTaskDetail();
        loadProgressList(true);
        update.setOnClickListener(TaskProgressClickListener.create(this));
    }

    /**
     * Opens the progress update screen for this task with a fixed action label;
     * overridePendingTransition is called right after startActivity so the bottom slide-in applies
     * to that transition.
     */
    void openUpdateTask(View view) {
        Intent intent = new Intent(getContext(), UpdateTaskProcessingActivity.class);
        intent.putExtra("taskId",taskId);
        intent.setAction("更新");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    }

    /**
     * The first call builds the adapter, wires item clicks and attaches it. Only after that does
     * it build Paginate, so Paginate is set up on a RecyclerView that already has an adapter.
     * Later calls just refresh the rows.
     */
    public void setupAdapter() {
        if (adapter == null) {
            adapter = new TaskProgressAdapter();
            adapter.setNewData(progressList);
            adapter.setOnItemClickListener(TaskProgressItemClickListener.create(this));
            recyclerView.setAdapter(adapter);
            setupPaginate();
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Position indexes progressList directly because the adapter shows that same list; the entry
     * is sent whole as the "taskProgress" extra with request code 100.
     */
    final void onTaskProgressClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), TaskFollowDetailActivity.class);
        intent.putExtra("taskProgress", progressList.get(position));
        startActivityForResult(intent,100);
    }

    /**
     * The presenter reports results here by type: 256 carries the task detail, 602 a page of
     * progress entries; any other type is ignored.
     */
    @Override
    public void updateItem(Object response, int type) {
        switch (type) {
            case 256://任务详情
                // just emits when subscribed, and subscribeOn(mainThread) makes that happen on the
                // main thread, where the view changes below must run.
                Observable.just(response).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // A null parse result leaves the update button as it is.
                        taskDetail = UserSession.parseResponse(o);
                        if(taskDetail != null ){
                            // Finds the first TaskState whose auth equals the numeric state; only
                            // a match leads to further checks, and the break ends the scan.
                            // Integer.parseInt throws NumberFormatException for a non-numeric
                            // state. For any matched state other than UnderWay, the button's
                            // visibility is left unchanged.
                            for (int i = 0; i < TaskState.values().length; i++) {
                                if (TaskState.values()[i].getAuth() == Integer.parseInt(taskDetail.getState())) {//手动检索
                                    if (Integer.parseInt(taskDetail.getState()) == TaskState.UnderWay.getAuth()) {//进行中显示更新
                                        //区分是不是负责
                                        if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid())) {
                                            update.setVisibility(View.VISIBLE);
                                        } else {
                                            //区分是不是参与者
                                            List<Employee> employees = taskDetail.getParticipants();
                                            // Participants are matched by id against the current
                                            // uid. A match makes the button visible and no match
                                            // leaves it unchanged; only an empty participant list
                                            // hides it.
                                            if (employees.size() > 0){
                                                for(int k = 0 ;k < taskDetail.getParticipants().size();k ++){
                                                    if(taskDetail.getParticipants().get(k).getId().equals(UserSession.getCurrentEmployee().getUid())){
                                                        update.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            } else {
                                                update.setVisibility(View.GONE);//隐藏
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
                break;
            // Handles one page of progress entries for the current page number.
            case 602://任务进展
                Observable.just(response).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        TaskProgressBeen responCommonBean = UserSession.parseResponse(o);
                        if (responCommonBean != null) {
                            // A first page replaces the list; any later page is appended.
                            if (page == 1)
                                progressList.clear();
                            if (responCommonBean.getList().size() > 0) {
                                progressList.addAll(responCommonBean.getList());
                            } else {
                                // An empty page sets nullView, a view from the base class, as the
                                // adapter's empty view; progressList keeps whatever earlier pages
                                // added.
                                adapter.setEmptyView(nullView);
                            }
                            // Fewer than 10 entries marks the last page. A page of 7 sets
                            // noMoreData and Paginate stops asking. A full page of 10 keeps paging
                            // on, and if the next page comes back empty, paging stops there.
                            if (responCommonBean.getList().size() < 10) {
                                noMoreData = true;
                            } else {
                                noMoreData = false;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void startLoadMore() {
        // Paginate does not call onLoadMore while this flag is true. endLoadMore clears it again.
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
        // the emitted 1 is only a trigger, and progressDialog comes from the base class.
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
        // Same main-thread hop as showLoading, here dismissing the inherited progressDialog.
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
        // Builds the task component with this fragment handed to TaskModule and injects this
        // fragment's dependencies.
        DaggerTaskComponent.builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    /**
     * Threshold 0 makes Paginate call onLoadMore only when the last row is reached, and only while
     * isLoading and hasLoadedAllItems are both false; setHasMoreDataToLoad(false) hides the
     * loading row at first.
     */
    private void setupPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page number goes up before the request, so updateItem treats the
                    // response as a later page and appends it.
                    page++;
                    loadProgressList(false);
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
     * Builds the schedule_list request from the current employee's company and user ids, this
     * task's id and the current page; isRefresh is passed on to the presenter unchanged.
     */
    private void loadProgressList(boolean isRefresh) {
        Map<String, String> param = new HashMap<>();
        param.put("operate", "schedule_list");
        param.put("cid", UserSession.getCurrentEmployee().getCid());
        param.put("uid", UserSession.getCurrentEmployee().getUid());
        param.put("tid", taskId);
        param.put("page", String.valueOf(page));
        mPresenter.loadTaskProgress(param, isRefresh);
    }
    /**
     * Same identifying fields as loadProgressList but without a page, for the task_detail request.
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
