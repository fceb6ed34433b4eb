/*
 * Shows one task's details and lets the current user act on it. initData reads the task id, parent
 * id and intent action, then loadTaskDetail sends a get_task_detail request through the presenter.
 * updateItem treats tag 256 as a task detail: it fills the text fields, the state badge, the photo
 * strip and the participant grid, and chooses which action tabs and which top-bar right button
 * appear. Tags 600 and 601 report a finished delete or receive. Three EventBus subscribers and the
 * receive branch reload the same way, each first clearing the photo and participant lists because
 * every load appends to them.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.TaskDetail;
import com.dallevo.wiiwork.mvp.modle.entity.TaskState;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * <p>任务详情</p>
 */
public class TaskDetailActivity extends WEActivity<TaskPresenter> implements View.OnClickListener, TaskContract.TaskView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.task_title)
    TextView task_title;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.stratTime)
    TextView stratTime;
    @BindView(R.id.stopTime)
    TextView stopTime;
    @BindView(R.id.name)
    TextView name;
    /**
     * Participant grid; initData gives it six columns and the injected adapter.
     */
    @BindView(R.id.submitPerson)
    RecyclerView submitPerson;
    @BindView(R.id.decript)
    TextView decript;
    @BindView(R.id.sonTask)
    TextView sonTask;
    @BindView(R.id.progress)
    TextView progress;
    @BindView(R.id.receive)
    TextView receive;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sonTask_layout)
    LinearLayout sonTask_layout;
    @BindView(R.id.progress_layout)
    LinearLayout progress_layout;
    @BindView(R.id.receive_layout)
    LinearLayout receive_layout;
    @BindView(R.id.cancel_layout)
    LinearLayout cancel_layout;
    @BindView(R.id.task_tab_layout)
    LinearLayout task_tab_layout;
    /**
     * Read-only photo strip; its public photos list is appended to directly by updateItem and
     * cleared before every reload.
     */
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;

    /**
     * Set to this activity in initData so anonymous listeners and dialogs can build intents and
     * AlertDialogs.
     */
    private Context context;
    /**
     * Taken from the "id" extra; sent as "id" for detail and delete requests but as "tid" for the
     * receive request.
     */
    private String taskId;
    /**
     * Starts as the "parentId" extra and is replaced by taskDetail.getParent() on every successful
     * detail load, so the edit screen gets the server's value.
     */
    private String parentId;
    /**
     * Latest parsed detail; null until the first tag 256 result, and forwarded whole to the edit
     * screen.
     */
    private TaskDetail taskDetail;
    /**
     * Chooses the right-button listener: 1 opens the edit screen, 2 asks to delete, and 0 installs
     * neither.
     */
    private int rightAction;
    /**
     * Intent action; the value "Mypublish" makes the edit button send parentId "0" instead of
     * parentId.
     */
    private String action;
    /**
     * Backing list for the participant grid; filled by addAll on each load, so every reload path
     * clears it first to avoid duplicates.
     */
    private List<Employee> participants = new ArrayList<>();

    /**
     * Supplied by the Dagger component built in setupActivityComponent.
     */
    @Inject
    EmployeeAdapter adapter;

    /**
     * Reloads on the "editTask" event, clearing the appended photo and participant lists first.
     */
    @Subscriber(tag = "editTask")
    private void editSonTask(String msg) {
        images_layout.photos.clear();
        participants.clear();
        loadTaskDetail();
    }

    /**
     * Same reload as editSonTask, triggered by the "refereshTaskState" event.
     */
    @Subscriber(tag = "refereshTaskState")
    private void TaskState(String msg) {
        images_layout.photos.clear();
        participants.clear();
        loadTaskDetail();
    }

    /**
     * Same reload again for the "RefereshTask" event; this one is public while the other two are
     * private.
     */
    @Subscriber(tag = "RefereshTask")
    public void EnvenBusUpdate(String msg) {
        images_layout.photos.clear();
        participants.clear();
        loadTaskDetail();
    }

    @Override
    protected View initView() {
        // Inflated with no parent, so the root keeps no layout params from a container here.
        return LayoutInflater.from(this).inflate(R.layout.activity_task_detail, null, false);
    }

    @Override
    protected void initData() {
        // Turns off editing on the photo strip so it only displays the task's images.
        images_layout.SetEditable(false);

        context = this;
        // taskId must be read before loadTaskDetail below, since the request uses it.
        taskId = getIntent().getStringExtra("id");
        parentId = getIntent().getStringExtra("parentId");
        action = getIntent().getAction();
        top_title.mTvTitle.setText("任务详情");
        top_title.setActivity(this);

        // The request starts before the grid is set up; the grid only reads participants when the
        // result arrives and notifyDataSetChanged runs.
        loadTaskDetail();
        sonTask_layout.setOnClickListener(this);
        progress_layout.setOnClickListener(this);
        receive_layout.setOnClickListener(this);
        cancel_layout.setOnClickListener(this);

        submitPerson.setHasFixedSize(true);
        // Six columns: for example eight participants fill one row of six and a second row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        submitPerson.setLayoutManager(gridLayoutManager);
        // Turned off so the grid does not scroll on its own inside the page.
        submitPerson.setNestedScrollingEnabled(false);
        // Binds the still-empty participants list; updateItem fills it later.
        refreshParticipants();
    }

    /**
     * Builds the detail request from the current employee's cid and uid plus taskId and hands it
     * to the presenter.
     */
    private void loadTaskDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "get_task_detail");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("id", taskId);
        mPresenter.loadTaskDetail(params);
    }

    /**
     * Sets the adapter on the grid and gives it participants; later loads change that list in
     * place and then call notifyDataSetChanged on this adapter.
     */
    private void refreshParticipants() {
        submitPerson.setAdapter(adapter);
        adapter.setNewData(participants);
    }

    @Override
    public void showLoading() {
        // Emits once on the main thread so the loading dialog is shown there whatever thread calls
        // showLoading.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        loading.show();

                    }
                });
    }

    @Override
    public void hideLoading() {
        // Dismisses the loading dialog on the main thread, mirroring showLoading.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        loading.dismiss();

                    }
                });
    }

    @Override
    public void showMessage(String message) {
        // Shows the message as a snackbar through UiUtils.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closes the screen; the delete branch of updateItem calls it.
        finish();
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void updateItem(Object t, int tag) {

        switch (tag) {
            case 256:
                // subscribeOn the main thread makes the single emission, and so every view update
                // below, run there.
                Observable.just(t)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // If parsing gives null, every view update is skipped, but the
                                // right-button listener below is still installed from the current
                                // rightAction.
                                taskDetail = (TaskDetail) UserSession.parseResponse(o);
                                if (taskDetail != null) {
                                    parentId = taskDetail.getParent();
                                    task_title.setText(taskDetail.getTitle());
                                    stratTime.setText(taskDetail.getStart_time());
                                    stopTime.setText(taskDetail.getEnd_time());
                                    decript.setText(taskDetail.getInfo());
                                    name.setText(taskDetail.getName());

                                    // A data_state of "0" marks the task revoked: grey badge and
                                    // no action tabs, whatever its state code.
                                    if (taskDetail.getData_state().equals("0")) {
                                        state.setText("已撤销");
                                        state.setBackgroundResource(R.drawable.bg_state_confirmed);
                                        state.setTextColor(Color.parseColor("#888888"));
                                        task_tab_layout.setVisibility(View.GONE);//撤销状态不显示tab
                                    } else {
                                        // Finds the first TaskState whose auth equals the numeric
                                        // state; for example a state equal to UnderWay's auth gets
                                        // UnderWay's name on a green badge. The state must parse
                                        // as an int or parseInt throws, and with no match the
                                        // badge keeps its previous text.
                                        for (int i = 0; i < TaskState.values().length; i++) {
                                            if (TaskState.values()[i].getAuth() == Integer.parseInt(taskDetail.getState())) {
                                                state.setText(TaskState.values()[i].getName());
                                                if (Integer.parseInt(taskDetail.getState()) == TaskState.Reject.getAuth()) {
                                                    state.setBackgroundResource(R.drawable.bg_state_reject);
                                                    state.setTextColor(Color.parseColor("#fd704b"));
                                                } else if (Integer.parseInt(taskDetail.getState()) == TaskState.UnderWay.getAuth()) {
                                                    state.setBackgroundResource(R.drawable.bg_state_inprogress);
                                                    state.setTextColor(Color.parseColor("#33b74c"));
                                                } else if (Integer.parseInt(taskDetail.getState()) == TaskState.PendingAudit.getAuth()) {
                                                    state.setBackgroundResource(R.drawable.bg_state_waiting);
                                                    state.setTextColor(Color.parseColor("#ff9420"));
                                                } else if (Integer.parseInt(taskDetail.getState()) == TaskState.Audited.getAuth()) {
                                                    state.setBackgroundResource(R.drawable.bg_state_confirmed);
                                                    state.setTextColor(Color.parseColor("#888888"));
                                                }
                                                // Stops at the first match so the badge is set only
                                                // once.
                                                break;
                                            }
                                        }
                                    }

                                    // Images come as one comma-separated string; for example
                                    // "a.jpg,b.jpg" yields two photo entries, each the base
                                    // address plus one name.
                                    if (!TextUtils.isEmpty(taskDetail.getImages())) {
                                        images_layout.setVisibility(View.VISIBLE);
                                        String[] images = taskDetail.getImages().split(",");
                                        for (int i = 0; i < images.length; i++) {
                                            PhotoInfo photoInfo = new PhotoInfo();
                                            photoInfo.url = "http://file.example/" + images[i];
                                            // Each entry is marked as a still image, never a
                                            // video.
                                            photoInfo.isVideo = false;
                                            images_layout.photos.add(photoInfo);
                                        }
                                        // Redraws the strip after all entries are added.
                                        images_layout.refresh();
                                    } else {
                                        // No image string hides the strip entirely.
                                        images_layout.setVisibility(View.GONE);
                                    }


                                    if (taskDetail.getParticipants().size() > 0) {
                                        List<Employee> persons = taskDetail.getParticipants();
                                        if (persons != null) {
                                            // Appends to the shared list; the grid shows the new
                                            // names only after notifyDataSetChanged.
                                            participants.addAll(persons);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();

                                    // Chooses the right button and tabs: revoked tasks lose the
                                    // right button, and the other branches go by state_text and by
                                    // whether the current user is the publisher (uid) or the
                                    // receiver (shoulder).
                                    if (taskDetail.getData_state().equals("0")) {
                                        top_title.mTvRight.setVisibility(View.GONE);
                                    } else if (taskDetail.getState_text().equals("待接收")) {
                                        // Publisher of a task waiting to be received: Edit button,
                                        // delete tab, and a receive tab only if the publisher is
                                        // also the receiver.
                                        if (UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) {//我发布的
                                            top_title.mTvRight.setVisibility(View.VISIBLE);
                                            top_title.mTvRight.setText("编辑");
                                            rightAction = 1;
                                            cancel_layout.setVisibility(View.VISIBLE);
                                            sonTask_layout.setVisibility(View.GONE);
                                            progress_layout.setVisibility(View.GONE);
                                            if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid())) {//我接收的任务
                                                receive_layout.setVisibility(View.VISIBLE);
                                            } else {//我发布的但别人接收

                                                receive_layout.setVisibility(View.GONE);
                                            }

                                        } else if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid())) {//别人发布的,我接收的,则没有删除按钮和子任务添加按钮
                                            top_title.mTvRight.setVisibility(View.GONE);
                                            cancel_layout.setVisibility(View.GONE);
                                            sonTask_layout.setVisibility(View.GONE);
                                            progress_layout.setVisibility(View.GONE);
                                            receive_layout.setVisibility(View.VISIBLE);
                                        } else {
                                            task_tab_layout.setVisibility(View.GONE);//整个任务布局
                                            top_title.mTvRight.setVisibility(View.GONE);
                                            cancel_layout.setVisibility(View.GONE);
                                            sonTask_layout.setVisibility(View.GONE);
                                            progress_layout.setVisibility(View.GONE);
                                            receive_layout.setVisibility(View.GONE);
                                        }

                                    } else if (taskDetail.getState_text().equals("进行中")) {

                                        // Only the publisher gets the right button, labelled to
                                        // revoke and bound to the delete dialog through
                                        // rightAction 2.
                                        if (UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) {
                                            top_title.mTvRight.setVisibility(View.VISIBLE);
                                            top_title.mTvRight.setText("撤销");
                                            rightAction = 2;
                                        }
                                        cancel_layout.setVisibility(View.GONE);
                                        // A non-null parent other than "0" marks a subtask, which
                                        // cannot open its own subtask list; top-level tasks can.
                                        if (taskDetail.getParent() != null && !taskDetail.getParent().equals("0")) {//子任务
                                            sonTask_layout.setVisibility(View.GONE);
                                        } else {
                                            sonTask_layout.setVisibility(View.VISIBLE);
                                        }
                                        progress_layout.setVisibility(View.VISIBLE);
                                        receive_layout.setVisibility(View.GONE);

                                    } else if (taskDetail.getState_text().equals("暂停中")) {
                                        top_title.mTvRight.setVisibility(View.GONE);
                                        cancel_layout.setVisibility(View.GONE);
                                        if (taskDetail.getParent() != null && !taskDetail.getParent().equals("0")) {//子任务
                                            sonTask_layout.setVisibility(View.GONE);
                                        } else {
                                            sonTask_layout.setVisibility(View.VISIBLE);
                                        }
                                        progress_layout.setVisibility(View.VISIBLE);
                                        receive_layout.setVisibility(View.GONE);
                                    } else {//其他状态,不显示修改和删除,显示进度
                                        // Every other state shows progress and, for top-level
                                        // tasks, subtasks, but no edit or delete.
                                        top_title.mTvRight.setVisibility(View.GONE);
                                        cancel_layout.setVisibility(View.GONE);

                                        if (taskDetail.getParent() != null && !taskDetail.getParent().equals("0")) {//子任务
                                            sonTask_layout.setVisibility(View.GONE);
                                        } else {
                                            sonTask_layout.setVisibility(View.VISIBLE);
                                        }
                                        progress_layout.setVisibility(View.VISIBLE);
                                        receive_layout.setVisibility(View.GONE);
                                    }
                                }

                                // Listeners are installed after the fields are filled so the edit
                                // intent carries the fresh taskDetail and parentId.
                                if (rightAction == 1) {
                                    top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(context, CreateDailyTasksActivity.class);
                                            if (action != null && action.equals("Mypublish")) {
                                                // Coming from the "Mypublish" list sends parentId
                                                // "0"; otherwise the parent from the last load is
                                                // sent.
                                                intent.putExtra("parentId", "0");//从"我发布的"进入时parentId传0
                                            } else {
                                                intent.putExtra("parentId", parentId);
                                            }
                                            intent.putExtra("taskId", taskId);
                                            intent.putExtra("TaskDetail", taskDetail);
                                            // Opens the edit screen with the "editTask" action.
                                            intent.setAction("editTask");
                                            startActivity(intent);
                                        }
                                    });
                                }

                                if (rightAction == 2) {
                                    top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Deletion goes through a yes/no dialog; only the
                                            // positive button calls removeTask.
                                            new AlertDialog.Builder(context).setMessage("是否删除该任务").setPositiveButton("是", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    removeTask();
                                                }
                                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).show();
                                        }
                                    });
                                }
                            }
                        });
                break;
            case 600:
                // Delete finished: shows a toast, posts "deleteTask" so other screens can react,
                // then closes this one.
                Observable.just(t)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ToastUtils.showShort(context, "删除任务成功");
                                EventBus.getDefault().post("deleteTask", "deleteTask");
                                killMyself();
                            }
                        });
                break;
            case 601:
                // Receive finished: shows a toast, posts "refereshTask", then clears the appended
                // lists and reloads so the tabs match the new state.
                Observable.just(t)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ToastUtils.showShort(context, "接受任务成功");
                                EventBus.getDefault().post("refereshTask", "refereshTask");
                                images_layout.photos.clear();
                                participants.clear();
                                loadTaskDetail();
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
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the task component with this activity as the view of TaskModule and fills the
        // @Inject fields, including adapter.
        DaggerTaskComponent
                .builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        // Routes the four tab clicks set up in initData; other views do nothing here.
        switch (v.getId()) {
            case R.id.receive_layout:
                receiveTask();
                break;
            case R.id.cancel_layout:
                // Same confirmation as the revoke button: "是" deletes, "否" only closes the dialog.
                new AlertDialog.Builder(context).setMessage("是否删除该任务").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeTask();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
                break;

            case R.id.sonTask_layout://子任务列表
                // Opens the subtask list with this task as parent and the badge's current text as
                // the state.
                Intent sonIntent = new Intent(context, SonTaskListActivity.class);
                sonIntent.putExtra("parentId", taskId);
                sonIntent.putExtra("state", state.getText().toString());
                startActivity(sonIntent);
                break;

            case R.id.progress_layout:
                // Opens the progress screen for this task.
                Intent proIntent = new Intent(context, TaskProgressActivity.class);
                proIntent.putExtra("taskId", taskId);
                startActivity(proIntent);
                break;
        }

    }

    /**
     * Sends remove_task with the task id as "id"; the success is handled by updateItem's tag 600
     * branch.
     */
    private void removeTask() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "remove_task");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("id", taskId);
        // The delete request goes through the presenter's loadStatistics method.
        mPresenter.loadStatistics(params);
    }

    /**
     * Sends receive_task; this request names the task id "tid", not "id".
     */
    private void receiveTask() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "receive_task");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("tid", taskId);
        // Success arrives in updateItem under tag 601, which reloads the screen.
        mPresenter.submitReport(params);
    }
}
