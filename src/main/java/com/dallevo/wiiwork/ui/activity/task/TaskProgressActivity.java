/*
 * Shows one task's details in a list header and a paged list of its progress entries below, with
 * the actions the current user may take on it. Requests are built as string maps and sent through
 * the injected presenter. Results come back through updateItem: case 602 fills the header and the
 * shared progressList, and case 601 follows a finish request. The page counter is shared by every
 * reload path (event-bus messages, a RESULT_OK return from an entry's detail screen, Paginate's
 * load-more). Each path either resets it to 1 or advances it before calling loadProgress.
 * setupHeader must run before the first response arrives, because case 602 writes into the header
 * views and paginate that it creates.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.ResponTaskProgessBean;
import com.dallevo.wiiwork.mvp.modle.entity.Task;
import com.dallevo.wiiwork.mvp.modle.entity.TaskProgress;
import com.dallevo.wiiwork.mvp.modle.entity.TaskState;
import com.dallevo.wiiwork.ui.adapter.basequick.TaskProgressAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TaskProgressActivity extends WEActivity<TaskPresenter> implements View.OnClickListener, TaskContract.TaskView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.stop)
    TextView stop;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.stop_layout)
    LinearLayout stop_layout;
    @BindView(R.id.update_layout)
    LinearLayout update_layout;
    @BindView(R.id.finish_layout)
    LinearLayout finish_layout;
    @BindView(R.id.task_progress_tab_layout)
    LinearLayout task_progress_tab_layout;
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    /**
     * 1-based page number sent as "page" in each list request; full reloads reset it to 1 and
     * onLoadMore increments it, and updateItem clears the list only when it is 1.
     */
    private int page = 1;
    private Paginate paginate;
    /**
     * Set true by startLoadMore and false by endLoadMore. Paginate reads it through
     * isLoading, so a further load-more is not requested while one is pending.
     */
    private boolean loadingMore;
    /**
     * Derived from the size of the latest progress page in updateItem and reported to Paginate
     * through hasLoadedAllItems.
     */
    private boolean loadedAll;
    private Context context;
    /**
     * Header views found in setupHeader and filled from the task fields of a case-602 response.
     */
    private TextView taskTitleView, stateView, startTimeView, stopTimeView, personView;
    private TaskProgressAdapter adapter;
    private String taskId;
    private Task task;
    /**
     * Given to the adapter in setupHeader; the code afterwards mutates this list and calls
     * notifyDataSetChanged instead of passing the adapter another list.
     */
    private List<TaskProgress> progressList = new ArrayList<>();
    private String logTitle = "日志";

    /**
     * The message text is ignored; any post on this tag reloads the list from page 1 with the
     * loading indicator.
     */
    @Subscriber(tag = "addcomment")
    private void addcomment(String message) {
        page = 1;
        loadProgress(true);
    }

    /**
     * Same reload as addcomment, triggered by the "RefereshTask" tag.
     */
    @Subscriber(tag = "RefereshTask")
    public void EnvenBusUpdate(String message) {
        page = 1;
        loadProgress(true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_task_progress, null, false);
    }
    @Override
    protected void initData() {
        context = this;
        taskId = getIntent().getStringExtra("taskId");
        top_title.mTvTitle.setText("任务进度");
        stop_layout.setOnClickListener(this);
        update_layout.setOnClickListener(this);
        finish_layout.setOnClickListener(this);
        top_title.setActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupHeader();
        loadProgress(true);
    }

    /**
     * Only the first call builds the adapter, header, item-click listener and Paginate and
     * attaches them to the RecyclerView; later calls just redraw the existing rows.
     */
    public void setupHeader() {
        if (adapter == null) {
            adapter = new TaskProgressAdapter();
            View view = LayoutInflater.from(this).inflate(R.layout.layout_task_progress_head, null, false);
            taskTitleView = (TextView) view.findViewById(R.id.task_title);
            stateView = (TextView) view.findViewById(R.id.state);
            startTimeView = (TextView) view.findViewById(R.id.startTime);
            stopTimeView = (TextView) view.findViewById(R.id.stopTime);
            personView = (TextView) view.findViewById(R.id.person);
            adapter.setHeaderView(view);
            adapter.setNewData(progressList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the entry at the clicked position with request code 100, which
                    // onActivityResult checks before reloading the list.
                    Intent intent = new Intent(context, TaskFollowDetailActivity.class);
                    intent.putExtra("taskProgress", (Serializable) progressList.get(position));
                    startActivityForResult(intent, 100);
                }
            });
            recyclerView.setAdapter(adapter);
            setupPaginate();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the task-progress-list operation with the company and user ids of the current
     * employee, this task's id and the current page; case 602 of updateItem parses the task and
     * progress fields of such a response.
     */
    private void loadProgress(boolean shouldShowLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "task_progress_list");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("tid", taskId);
        params.put("page", String.valueOf(page));
        mPresenter.loadTaskProgress(params, shouldShowLoading);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 100 (the entry-detail screen) and only when that screen
        // set RESULT_OK.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Empties the shared list and reloads it from page 1.
            progressList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            loadProgress(true);
        }
    }

    /**
     * Created once and guarded by the null check; threshold 0 asks Paginate for more only when the
     * last row is reached.
     */
    private void setupPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page is advanced before the request so it fetches the next page; passing
                    // false skips the loading dialog during load-more.
                    page++;
                    loadProgress(false);
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // True once a page of fewer than 10 entries has arrived.
                    return loadedAll;
                }
            };
            paginate = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the Paginate reference when the screen is destroyed.
        this.paginate = null;
    }

    @Override
    public void showLoading() {
        // Observing on the main thread lets the presenter call this from any thread while the
        // dialog is still shown on the UI thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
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
    public void updateItem(Object object, int type) {
        // 601 carries the result of a finish request and 602 carries a progress-list response; any
        // other type is ignored.
        switch (type) {
            case 601:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Reports success and posts an empty string on the
                                // "refereshTaskState" tag so that other subscribers can refresh
                                // the task state, then closes this screen and requests a reload.
                                ToastUtils.showShort(context, "任务成功完成");
                                EventBus.getDefault().post("", "refereshTaskState");
                                killMyself();
                                loadProgress(true);
                            }
                        });
                break;
            case 602:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {

                                // The raw response is converted by UserSession.parseResponse and
                                // cast; the cast throws if that call returns another type.
                                ResponTaskProgessBean responTaskProgessBean = (ResponTaskProgessBean) UserSession.parseResponse(o);
                                if (responTaskProgessBean.getTask() != null) {
                                    taskTitleView.setText(responTaskProgessBean.getTask().getTitle());
                                    startTimeView.setText(responTaskProgessBean.getTask().getStart_time());
                                    stopTimeView.setText(responTaskProgessBean.getTask().getEnd_time());
                                    personView.setText(responTaskProgessBean.getTask().getName());
                                    // Scans TaskState for the value whose auth equals the numeric
                                    // state string; Integer.parseInt throws NumberFormatException
                                    // on a non-numeric state. Only the first match styles the
                                    // badge, then the loop breaks, and a state with no match
                                    // leaves the header badge and buttons unchanged.
                                    for (int i = 0; i < TaskState.values().length; i++) {
                                        if (TaskState.values()[i].getAuth() == Integer.parseInt(responTaskProgessBean.getTask().getState())) {
                                            stateView.setText(TaskState.values()[i].getName());
                                            // A rejected task shows the finish and update actions
                                            // only when the task's shoulder equals the current
                                            // user's uid.
                                            if (Integer.parseInt(responTaskProgessBean.getTask().getState()) == TaskState.Reject.getAuth()) {
                                                stateView.setBackgroundResource(R.drawable.bg_state_reject);
                                                stateView.setTextColor(Color.parseColor("#fd704b"));
                                                if (responTaskProgessBean.getTask().getShoulder().equals(UserSession.getCurrentEmployee().getUid())) {
                                                    finish_layout.setVisibility(View.VISIBLE);
                                                    update_layout.setVisibility(View.VISIBLE);
                                                }
                                            } else if (Integer.parseInt(responTaskProgessBean.getTask().getState()) == TaskState.UnderWay.getAuth()) {
                                                stateView.setBackgroundResource(R.drawable.bg_state_inprogress);
                                                stateView.setTextColor(Color.parseColor("#33b74c"));
                                                if (responTaskProgessBean.getTask().getShoulder().equals(UserSession.getCurrentEmployee().getUid())) {
                                                    finish_layout.setVisibility(View.VISIBLE);
                                                    update_layout.setVisibility(View.VISIBLE);
                                                    stop_layout.setVisibility(View.VISIBLE);
                                                } else {
                                                    update_layout.setVisibility(View.VISIBLE);
                                                }
                                            } else if (Integer.parseInt(responTaskProgessBean.getTask().getState()) == TaskState.PendingAudit.getAuth()) {
                                                stateView.setBackgroundResource(R.drawable.bg_state_waiting);
                                                stateView.setTextColor(Color.parseColor("#ff9420"));
                                            } else if (Integer.parseInt(responTaskProgessBean.getTask().getState()) == TaskState.Audited.getAuth()) {
                                                // An audited task hides the whole action bar.
                                                stateView.setBackgroundResource(R.drawable.bg_state_confirmed);
                                                stateView.setTextColor(Color.parseColor("#888888"));
                                                task_progress_tab_layout.setVisibility(View.GONE);
                                            }
                                            break;
                                        }
                                    }
                                }
                                if (responTaskProgessBean.getProgress() != null) {
                                    // Page 1 replaces the list and later pages append, so a reload
                                    // after an event or a detail edit does not duplicate rows.
                                    if (page == 1) {
                                        progressList.clear();
                                    }
                                    if (responTaskProgessBean.getProgress().size() > 0) {
                                        progressList.addAll(responTaskProgessBean.getProgress());
                                    }
                                    // A full page is taken to be 10 entries: a page of 10 leaves
                                    // loadedAll false so that Paginate may ask for another page,
                                    // while a page of 7 sets it true.
                                    loadedAll = responTaskProgessBean.getProgress().size() < 10;
                                    adapter.notifyDataSetChanged();

                                    if (responTaskProgessBean.getProgress().size() < 10) {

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

    @Override
    public void startLoadMore() {
        // Marks a load-more as pending; Paginate reads this through isLoading.
        loadingMore = true;
    }

    @Override
    public void endLoadMore() {
        loadingMore = false;
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the task component from the app component and a TaskModule bound to this view,
        // and injects this activity, which supplies mPresenter.
        DaggerTaskComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {

        // Update and stop open the same screen with the task id; only the intent action string
        // passed to it differs.
        switch (v.getId()) {

            case R.id.update_layout:
                Intent addIntent = new Intent(context, UpdateTaskProcessingActivity.class);
                addIntent.putExtra("taskId", taskId);
                addIntent.setAction("更新");
                startActivity(addIntent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
            case R.id.stop_layout:
                Intent stopIntent = new Intent(context, UpdateTaskProcessingActivity.class);
                stopIntent.putExtra("taskId", taskId);
                stopIntent.setAction("暂停");
                startActivity(stopIntent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
            case R.id.finish_layout:
                // The confirm button sends the finish request with loading shown and dismisses the
                // dialog; the cancel button only dismisses it.
                final TwoButtonDialog confirmTaskNameDialog = new TwoButtonDialog(context);
                confirmTaskNameDialog.setTitle("提示");
                confirmTaskNameDialog.setTipsContent("是否完成？");
                confirmTaskNameDialog.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishTask(true);
                        confirmTaskNameDialog.dismiss();
                    }
                }, "确定");
                confirmTaskNameDialog.setDeleteButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmTaskNameDialog.dismiss();
                    }
                }, "取消");
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same company, user and task ids as the list request, without a page, under the
     * finish_task operation; the presenter's submitAttendance sends it.
     */
    private void finishTask(boolean shouldShowLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "finish_task");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("tid", taskId);
        mPresenter.submitAttendance(params, shouldShowLoading);
    }
}
