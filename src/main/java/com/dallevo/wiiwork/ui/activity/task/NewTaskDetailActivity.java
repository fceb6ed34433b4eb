/*
 * Shows one task fetched from the server: a header with priority icon, title, dates, assignee name
 * and state, four tabbed fragments, and a bar of action buttons. initData reads the task id from
 * the launching Intent, builds the pager and asks the presenter for the detail. The reply returns
 * through updateItem with flag 256, which fills the header, chooses buttons from the task state
 * and from whether the current user issued and/or received the task, and retitles the tabs. Button
 * clicks open a reason or confirm dialog, then send a parameter map to the presenter; replies
 * arrive as other flags in updateItem, which toast, post an EventBus event and close the screen.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.entity.TaskDetail;
import com.dallevo.wiiwork.mvp.modle.entity.TaskState;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.adapter.FragmentTabAdapter;
import com.dallevo.wiiwork.ui.fragemnt.TaskAnnexFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskDetaleFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskProgreesFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskSonFragment;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.EditReasonDialog;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves both as the click listener for every action button and as the TaskContract.TaskView that
 * the injected TaskPresenter reports to; mPresenter and loading are inherited from WEActivity.
 */
public class NewTaskDetailActivity extends WEActivity<TaskPresenter> implements View.OnClickListener, TaskContract.TaskView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.sort)
    ImageView sort;
    @BindView(R.id.task_title)
    TextView task_title;
    @BindView(R.id.stratTime)
    TextView stratTime;
    @BindView(R.id.stopTime)
    TextView stopTime;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.state)
    TextView state;

    @BindView(R.id.cancel_layout)
    LinearLayout cancel_layout;
    @BindView(R.id.receive_layout)
    LinearLayout receive_layout;
    @BindView(R.id.rejection_layout)
    LinearLayout rejection_layout;
    @BindView(R.id.edit_layout)
    LinearLayout edit_layout;
    @BindView(R.id.stop_layout)
    LinearLayout stop_layout;
    @BindView(R.id.restart_layout)
    LinearLayout restart_layout;
    @BindView(R.id.finish_layout)
    LinearLayout finish_layout;
    /**
     * Holds the action buttons; updateItem hides it as a whole when the user is neither issuer nor
     * receiver, or when the task is Audited.
     */
    @BindView(R.id.task_tab_layout)
    LinearLayout task_tab_layout;

    private FragmentTabAdapter tabAdapter;
    /**
     * Set to this in initData and used for dialogs, toasts and the edit Intent.
     */
    private Context context;
    /**
     * Read from the "id" extra. It is sent as "tid" or "id" in every request and handed to each
     * tab fragment; it is null if the extra is missing.
     */
    private String taskId;
    /**
     * Null until the first flag-256 reply parses; it is passed whole to the edit screen.
     */
    private TaskDetail taskDetail;
    /**
     * The Intent action; only the value "Mypublish" changes anything, forcing parentId "0" when
     * editing.
     */
    private String action;
    /**
     * Forwarded unchanged to the edit screen unless action is "Mypublish".
     */
    private String parentId;

    /**
     * Like the two subscribers below, this ignores the payload and re-requests the detail, so the
     * reply refreshes header, buttons and tab counts. updateItem posts this same tag after accept,
     * reject and pause.
     */
    @Subscriber(tag = "RefereshTask")
    public void EnvenBusUpdate(String s) {
        loadTaskDetail();
    }

    /**
     * 编辑任务
     */
    @Subscriber(tag = "editTask")
    private void editSonTask(String s) {
        loadTaskDetail();
    }

    /**
     * 添加子任务
     */
    @Subscriber(tag = "addSonTask")
    private void addSonTask(String s) {
        loadTaskDetail();
    }

    @Override
    protected View initView() {
        // Inflates with no parent and attachToRoot false, returning the bare root view.
        return LayoutInflater.from(this).inflate(R.layout.activity_task_new_detail, null, false);
    }

    @Override
    protected void initData() {
        // Assigned before anything else so later dialogs and toasts have a context.
        context = this;
        taskId = getIntent().getStringExtra("id");
        parentId = getIntent().getStringExtra("parentId");
        action = getIntent().getAction();
        top_title.mTvTitle.setText("任务详情");
        top_title.setActivity(this);
        // The pager is built only when bound; updateItem later calls getTabAt(0) to getTabAt(3),
        // which relies on the four tabs made here.
        if (viewpager != null) {
            // With four pages, a limit of 4 keeps every tab fragment alive, so switching tabs does
            // not recreate them.
            viewpager.setOffscreenPageLimit(4);
            initViewPager(viewpager);
        }

        receive_layout.setOnClickListener(this);
        cancel_layout.setOnClickListener(this);
        rejection_layout.setOnClickListener(this);
        edit_layout.setOnClickListener(this);
        stop_layout.setOnClickListener(this);
        finish_layout.setOnClickListener(this);
        restart_layout.setOnClickListener(this);
        // Issued after taskId is read, because the request carries it as "tid".
        loadTaskDetail();
    }

    /**
     * Adds the fragments in fixed order: detail, attachments, progress, subtasks. updateItem
     * addresses tabs by these positions 0 to 3. Each fragment gets an index string "1" to "4" plus
     * taskId, and setupWithViewPager makes the tabs from the adapter titles; those titles are
     * replaced once the detail loads.
     */
    private void initViewPager(ViewPager viewPager) {
        tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this);
        tabAdapter.addFragment(new TaskDetaleFragment().newInstance("1", taskId), "详情");
        tabAdapter.addFragment(new TaskAnnexFragment().newInstance("2", taskId), "附件");
        tabAdapter.addFragment(new TaskProgreesFragment().newInstance("3", taskId), "进度");
        tabAdapter.addFragment(new TaskSonFragment().newInstance("4", taskId), "子任务");
        viewPager.setAdapter(tabAdapter);
        tab_layout.setupWithViewPager(viewPager);
    }


    /**
     * 获取任务详情
     */
    private void loadTaskDetail() {
        // cid and uid are read from the current employee on each call. This request keys the task
        // as "tid", while the accept, reject and revoke requests use "id".
        Map<String, String> map = new HashMap<>();
        map.put("operate", "task_detail");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("tid", taskId);
        mPresenter.loadTaskDetail(map);
    }

    @Override
    public void showLoading() {
        // Routing through observeOn(mainThread) lets the presenter call this from any thread; the
        // emitted 1 is ignored and only moves the dialog call onto the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.show();
            }
        });
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, for dismissing the dialog.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void showMessage(String s) {
        UiUtils.SnackbarText(s);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Used by the finish, restart and revoke result handlers to close the screen.
        finish();
    }

    /**
     * The flag picks which reply arrived. Only flag 256 reads obj; the other cases ignore the
     * payload and treat their arrival as success.
     */
    @Override
    public void updateItem(Object obj, int flag) {
        switch (flag) {
            case 256: //更新任务详情
                // subscribeOn(mainThread) on just() makes both subscription and emission happen on
                // the main thread, so the view updates below run there.
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // parseResponse turns the raw reply into a TaskDetail. A null result skips
                        // the whole block and the return below, leaving header and tabs as they
                        // were.
                        taskDetail = (TaskDetail) UserSession.parseResponse(o);
                        if (taskDetail != null) {
                            // Level "3" shows the urgent-plus icon and "2" the urgency icon; any
                            // other value, such as "1", falls to the ordinary icon.
                            if (taskDetail.getLevel().equals("3")) { // 加急
                                sort.setImageResource(R.drawable.icon_urgent_plus);
                            } else if (taskDetail.getLevel().equals("2")) {//紧急
                                sort.setImageResource(R.drawable.ic_urgency);
                            } else { //普通
                                sort.setImageResource(R.drawable.icon_ordinary);
                            }
                            task_title.setText(taskDetail.getTitle());
                            stratTime.setText(taskDetail.getStart_time());
                            stopTime.setText(taskDetail.getEnd_time());
                            name.setText(taskDetail.getShoulder_name());
                            // Finds the TaskState whose auth equals the numeric state, sets its
                            // name as the label, and breaks after the first match. If no state
                            // matches, label, colour and buttons stay unchanged. A non-numeric
                            // state makes Integer.parseInt throw NumberFormatException.
                            for (int i = 0; i < TaskState.values().length; i++) {
                                if (TaskState.values()[i].getAuth() == Integer.parseInt(taskDetail.getState())) {
                                    state.setText(TaskState.values()[i].getName());
                                    // In every branch below, the issuer means taskDetail.getUid()
                                    // equals the current uid, and the receiver means getShoulder()
                                    // equals it. The both-roles case is tested first so it gets
                                    // the union of both button sets. Buttons are only switched to
                                    // VISIBLE; stop_layout under Reject is the one button hidden
                                    // individually.
                                    if (Integer.parseInt(taskDetail.getState()) == TaskState.Reject.getAuth()) {
                                        state.setTextColor(Color.parseColor("#5C9CF4"));
                                        stop_layout.setVisibility(View.GONE);
                                        if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid()) && UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) { // 我发出的并且是我接收的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            edit_layout.setVisibility(View.VISIBLE);
                                            cancel_layout.setVisibility(View.VISIBLE);
                                            restart_layout.setVisibility(View.VISIBLE);
                                            finish_layout.setVisibility(View.VISIBLE);
                                        } else if (UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) { // 我发出的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            edit_layout.setVisibility(View.VISIBLE);
                                            cancel_layout.setVisibility(View.VISIBLE);
                                        } else if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid())) { // 我接受的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            restart_layout.setVisibility(View.VISIBLE);
                                            finish_layout.setVisibility(View.VISIBLE);
                                        } else {
                                            task_tab_layout.setVisibility(View.GONE);
                                        }
                                    } else if (Integer.parseInt(taskDetail.getState()) == TaskState.UnderWay.getAuth()) { // 进行中
                                        state.setTextColor(Color.parseColor("#9BCB53"));
                                        if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid()) && UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) { // 我发出的并且是我接收的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            finish_layout.setVisibility(View.VISIBLE);
                                            stop_layout.setVisibility(View.VISIBLE);
                                            edit_layout.setVisibility(View.VISIBLE);
                                            cancel_layout.setVisibility(View.VISIBLE);
                                        } else if (UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) { // 我发出的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            edit_layout.setVisibility(View.VISIBLE);
                                            cancel_layout.setVisibility(View.VISIBLE);
                                        } else if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid())) { // 我接受的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            finish_layout.setVisibility(View.VISIBLE);
                                            stop_layout.setVisibility(View.VISIBLE);
                                        } else {
                                            task_tab_layout.setVisibility(View.GONE);
                                        }
                                    } else if (Integer.parseInt(taskDetail.getState()) == TaskState.PendingAudit.getAuth()) {
                                        state.setTextColor(Color.parseColor("#FFA000"));
                                        if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid()) && UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) { // 我发出的并且是我接收的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            edit_layout.setVisibility(View.VISIBLE);
                                            cancel_layout.setVisibility(View.VISIBLE);
                                            receive_layout.setVisibility(View.VISIBLE);
                                            rejection_layout.setVisibility(View.VISIBLE);
                                        } else if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid())) { // 我接受的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            receive_layout.setVisibility(View.VISIBLE);
                                            rejection_layout.setVisibility(View.VISIBLE);
                                        } else if (UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) { // 我发出的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            edit_layout.setVisibility(View.VISIBLE);
                                            cancel_layout.setVisibility(View.VISIBLE);
                                        } else {
                                            task_tab_layout.setVisibility(View.GONE);
                                        }
                                    } else if (Integer.parseInt(taskDetail.getState()) == TaskState.Audited.getAuth()) { // 已完成
                                        state.setTextColor(Color.parseColor("#888888"));
                                        task_tab_layout.setVisibility(View.GONE);
                                    } else if (Integer.parseInt(taskDetail.getState()) == TaskState.Rejected.getAuth()) { // 已拒收
                                        state.setTextColor(Color.parseColor("#FF6664"));
                                        if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid()) && UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) { // 我发出的并且是我接收的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            edit_layout.setVisibility(View.VISIBLE);
                                        } else if (UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) { // 我发出的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            edit_layout.setVisibility(View.VISIBLE);
                                        } else {
                                            task_tab_layout.setVisibility(View.GONE);
                                        }
                                    } else if (Integer.parseInt(taskDetail.getState()) == TaskState.Revoked.getAuth()) { // 已撤销
                                        state.setTextColor(Color.parseColor("#AAAAAA"));
                                        if (taskDetail.getShoulder().equals(UserSession.getCurrentEmployee().getUid()) && UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) { // 我发出的并且是我接收的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            edit_layout.setVisibility(View.VISIBLE);
                                        } else if (UserSession.getCurrentEmployee().getUid().equals(taskDetail.getUid())) { // 我发出的
                                            task_tab_layout.setVisibility(View.VISIBLE);
                                            edit_layout.setVisibility(View.VISIBLE);
                                        } else {
                                            task_tab_layout.setVisibility(View.GONE);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // Tab retitling needs the parsed detail, so a failed parse stops here.
                        if (taskDetail == null) {
                            return;
                        }
                        tab_layout.getTabAt(0).setText("任务详情");
                        // The attachment count is always the literal 0. Progress and subtask
                        // counts come from the detail: schedule_number "5" and subtask_number "2"
                        // give "进度(5)" and "子任务(2)".
                        tab_layout.getTabAt(1).setText("附件(" + 0 + ")");
                        tab_layout.getTabAt(2).setText("进度(" + taskDetail.getSchedule_number() + ")");
                        tab_layout.getTabAt(3).setText("子任务(" + taskDetail.getSubtask_number() + ")");

                    }
                });
                break;

            case 800: // 暂停任务
                // The pause reply hops to the main thread before toasting, posting and closing.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> onPauseSuccess(integer));
                break;


            case 601: // 接收任务
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Tells RefereshTask subscribers to reload, with "-1" as an ignored
                        // payload, then confirms and closes. The reject case below does the same.
                        EventBus.getDefault().post("-1", "RefereshTask");
                        ToastUtils.showShort(context, "任务已接受");
                        finish();
                    }
                });
                break;

            case 602: // 任务拒接
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        EventBus.getDefault().post("-1", "RefereshTask");
                        ToastUtils.showShort(context, "任务已拒接");
                        finish();
                    }
                });
                break;

            case 605: // 任务完成
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context, "任务已完成");
                        // "refereshTaskState" is a different tag from "RefereshTask", differing in
                        // case and suffix, so the subscribers in this class do not receive it;
                        // subscribers must match the string exactly.
                        EventBus.getDefault().post("", "refereshTaskState");
                        killMyself();
                    }
                });
                break;

            case 606: // 任务重启
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context, "任务重启成功");
                        EventBus.getDefault().post("", "refereshTaskState");
                        killMyself();
                    }
                });
                break;

            case 600: // 任务撤销
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context, "任务撤销成功！");
                        // Revoke announces itself under the "deleteTask" tag, not a refresh tag.
                        EventBus.getDefault().post("deleteTask", "deleteTask");
                        killMyself();
                    }
                });
                break;
            // Unknown flags are ignored.
            default:
                break;
        }
    }

    /**
     * The emitted integer is not read; this toasts, asks RefereshTask subscribers to reload and
     * closes.
     */
    private void onPauseSuccess(Integer len) {
        ToastUtils.showShort(context, "任务已暂停");
        EventBus.getDefault().post("-1", "RefereshTask");
        killMyself();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a TaskModule bound to this view;
        // inject fills mPresenter, which every request method depends on.
        DaggerTaskComponent.builder().appComponent(appComponent).taskModule(new TaskModule(this)).build().inject(this);
    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        // No RxPermissions instance is supplied; callers of this view receive null.
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void onClick(View view) {
        // Only edit navigates and only accept sends at once with no dialog. Revoke, reject, pause
        // and restart first ask for a reason, and finish asks for confirmation.
        Intent intent;
        switch (view.getId()) {
            case R.id.edit_layout:
                intent = new Intent(context, CreateDailyTasksActivity.class);
                // Opening from "Mypublish" edits as a top-level task with parentId "0"; otherwise
                // the incoming parentId is passed on, possibly null.
                if (action != null && action.equals("Mypublish")) {
                    intent.putExtra("parentId", "0");
                } else {
                    intent.putExtra("parentId", parentId);
                }
                intent.putExtra("taskId", taskId);
                intent.putExtra("TaskDetail", taskDetail);
                // Compares the label text that updateItem set from TaskState names. For example,
                // label "已撤销" sends republish "1", and any other text, including before the first
                // load, sends "0".
                if (state.getText().toString().equals("已撤销") || state.getText().toString().equals("已拒收")) {
                    intent.putExtra("republish", "1");
                } else {
                    intent.putExtra("republish", "0");
                }
                intent.setAction("editTask");
                startActivity(intent);
                break;
            case R.id.receive_layout:
                // Accept sends state "2" with an empty reason; rejection sends "-2" with a typed
                // reason through the same operate value.
                receiveTask("2", "");
                break;
            case R.id.cancel_layout:
                EditReasonDialog dialog = new EditReasonDialog(context);
                dialog.setHint("撤销原因");
                // Each reason dialog routes its commit button to a confirm method that validates
                // the text before sending.
                dialog.setCommitButton(v -> onRetractConfirm(dialog, v), "确定");
                break;
            case R.id.rejection_layout:
                EditReasonDialog dialog1 = new EditReasonDialog(context);
                dialog1.setHint("拒收原因");
                dialog1.setCommitButton(v -> onRejectConfirm(dialog1, v), "确定");
                break;
            case R.id.stop_layout:
                EditReasonDialog dialog2 = new EditReasonDialog(context);
                dialog2.setHint("暂停原因");
                dialog2.setCommitButton(v -> onPauseConfirm(dialog2, v),"确定");
                break;
            case R.id.restart_layout:
                EditReasonDialog dialog3 = new EditReasonDialog(context);
                dialog3.setHint("重启原因");
                dialog3.setCommitButton(v -> onRestartConfirm(dialog3, v),"确定");
                break;

            case R.id.finish_layout:
                TwoButtonDialog dialog8 = new TwoButtonDialog(context);
                dialog8.setTitle("提示");
                dialog8.setTipsContent("是否完成？");
                dialog8.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the finish request and then dismisses; the cancel button only
                        // dismisses and sends nothing.
                        finishTask(true);
                        dialog8.dismiss();
                    }
                },"确定");
                dialog8.setDeleteButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog8.dismiss();
                    }
                },"取消");
                break;
        }
    }


    /**
     * An empty reason shows a snackbar and keeps the dialog open. Otherwise the dialog is
     * dismissed before the request is sent. Only length is checked, so whitespace-only text
     * passes. The view argument is not read.
     */
    final void onPauseConfirm(EditReasonDialog dialog4, View v) {

        String text = dialog4.getText();
        if (text.length() == 0) {
            UiUtils.SnackbarText("请输入暂停原因");
        } else {
            dialog4.dismiss();
            pauseTask(text);
        }
    }

    /**
     * Same validation as onPauseConfirm, applied to the revoke reason.
     */
    final void onRetractConfirm(EditReasonDialog dialog5, View v) {

        String text = dialog5.getText();
        if (text.length() == 0) {
            UiUtils.SnackbarText("请输入撤销原因");
        } else {
            dialog5.dismiss();
            retractTask(text);
        }
    }

    /**
     * Same validation; a valid reason is sent with state "-2", the reject code for receive_task.
     */
    private void onRejectConfirm(EditReasonDialog dialog6, View v) {

        String text = dialog6.getText();
        if (text.length() == 0) {
            UiUtils.SnackbarText("请输入拒收原因");
        } else {
            dialog6.dismiss();
            rejectTask("-2", text);
        }
    }

    /**
     * Same validation, for the restart reason.
     */
    private void onRestartConfirm(EditReasonDialog dialog7, View v) {

        String text = dialog7.getText();
        if (text.length() == 0) {
            UiUtils.SnackbarText("请输入重启原因");
        } else {
            dialog7.dismiss();
            restartTask(text);
        }
    }

    /**
     * 任务暂停
     */
    private void pauseTask(final String reason) {
        // Keys the task as "tid" and sends through the presenter's loadAttendance method.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "pause_task");
        map.put("reason", reason);
        map.put("tid", taskId);
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.loadAttendance(map);
    }

    /**
     * 任务重启
     */
    private void restartTask(String reason) {
        // Keys the task as "tid" and sends through submitLeave.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "restart_task");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("tid", taskId);
        map.put("reason", reason);
        mPresenter.submitLeave(map);
    }

    /**
     * 任务撤销
     */
    private void retractTask(String reason) {
        // Unlike pause and restart, this keys the task as "id"; it goes through loadStatistics.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "retract_task");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("id", taskId);
        map.put("reason", reason);
        mPresenter.loadStatistics(map);
    }

    /**
     * 任务接受
     */
    private void receiveTask(String state, String reason) {
        // Accept and reject share operate "receive_task" and key "id"; they differ only in the
        // state code and the presenter method, submitReport here versus loadSchedule.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "receive_task");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("id", taskId);
        map.put("state", state);
        map.put("reason", reason);
        mPresenter.submitReport(map);
    }

    /**
     * 任务拒收
     */
    private void rejectTask(String state, String reason) {
        // Only caller is onRejectConfirm, which passes "-2" and a non-empty reason.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "receive_task");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("id", taskId);
        map.put("state", state);
        map.put("reason", reason);
        mPresenter.loadSchedule(map);
    }

    /**
     * 任务完成
     */
    private void finishTask(boolean isFinish) {
        // Carries no reason. isFinish is passed through to submitAttendance, and the only caller
        // passes true.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "finish_task");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("tid", taskId);
        mPresenter.submitAttendance(map, isFinish);
    }
}
