/*
 * Lists the current user's stored push messages, clears them on demand and routes a tapped message
 * to the screen its type names. initData takes the message DAO, sets up the title bar with a clear
 * button, and loadMessages fills messageList from UserSession by uid before updateMessageList
 * builds or refreshes the adapter. A tap marks the message read in memory and in the DAO, posts an
 * ApplyEvent on EventBus, then opens a screen chosen by type. Two types first ask the presenter
 * for the process, and renderData opens its details when the reply for code 478 arrives.
 */
package com.dallevo.wiiwork.ui.activity.waittodo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerWaitToDoComponent;
import com.dallevo.wiiwork.di.module.PendingModule;
import com.dallevo.wiiwork.dao.UmengMessageDao;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.mvp.contract.PendingContract;
import com.dallevo.wiiwork.mvp.presenter.PendingPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.UmengMessage;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdaycommentActivity;
import com.dallevo.wiiwork.ui.activity.clue.ExpireClueListActivity;
import com.dallevo.wiiwork.ui.activity.customer.ClaimCustomListActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanDetailActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NoticeDetailActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.process.MyShenPiActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessApplyDetails;
import com.dallevo.wiiwork.ui.activity.report.ReportCommentActivity;
import com.dallevo.wiiwork.ui.activity.task.NewTaskDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.TaskProgressActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.MessageAdapter;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MessageSecretaryActivity extends WEActivity<PendingPresenter>  implements PendingContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    RecyclerView list;
    private Context context;
    private MessageAdapter adapter;
    public List<UmengMessage> messageList = new ArrayList<>();
    /**
     * Used to write back the read status on a tap and to delete all stored messages on clear; it
     * stays null until initData runs.
     */
    UmengMessageDao umengMessageDao;

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadMessages() {
        // The list is refilled in place rather than replaced, because updateMessageList passes
        // messageList to the adapter only once and afterwards just notifies it of changes.
        messageList.clear();
        messageList.addAll(UserSession.getUmengMessages(UserSession.getCurrentEmployee().getUid()));
        // Logs the messages read from UserSession for this uid, fetching them a second time for
        // the log.
        Log.e("线索认领日志",UserSession.getUmengMessages(UserSession.getCurrentEmployee().getUid()).toString());
        updateMessageList();
    }
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_message_list, null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The DAO must be set before loadMessages, since a tap or the clear action writes through
        // it.
        umengMessageDao = MyApplication.getInstance().getDaoSession().getUmengMessageDao();
        context = this;
        top_title.mTvTitle.setText("小秘书");
        top_title.setActivity(this);
        // The right-hand title text becomes a clear button; only the dialog's confirm button
        // deletes anything, and cancel just dismisses it.
        top_title.mTvRight.setText("清空");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final TwoButtonDialog dialog = new TwoButtonDialog(context);
                dialog.setTitle("提示");
                dialog.setTipsContent("确定清空所有消息么？");
                dialog.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearAllMessages();
                        dialog.dismiss();
                    }
                }, "确定");
                dialog.setDeleteButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, "取消");
            }
        });
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this));
        loadMessages();

    }

    /**
     * Asks the presenter for one process by id, scoped by the current employee's cid and uid; the
     * answer is expected back through renderData, whose case 478 opens the process details.
     */
    private void queryProcessById(String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "query_process_by_id");
        map.put("id", pid);
        mPresenter.loadApply(map);
    }

    private void clearAllMessages() {
        // Rows go from storage first, then from the shown list, so a reload cannot bring them
        // back; the posted ApplyEvent tells EventBus subscribers with that tag that the messages
        // changed.
        umengMessageDao.deleteAll();
        messageList.clear();
        updateMessageList();
        EventBus.getDefault().post("", "ApplyEvent");
    }

    /**
     * The first call creates the adapter over messageList with its empty view and tap handler and
     * attaches it to the RecyclerView; every later call only notifies it, so callers must change
     * messageList in place before calling.
     */
    public void updateMessageList() {
        if (adapter == null) {
            adapter = new MessageAdapter();
            adapter.setNewData(messageList);
            adapter.setEmptyView(nullview);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapterss, View view, int position) {
                    // 标记为已读
                    messageList.get(position).setStatus("0");
                    // Writing the status back through the DAO keeps the message read after the
                    // list is loaded again.
                    umengMessageDao.update(messageList.get(position));
                    // The adapter is notified right away so the row shows its read state before
                    // any new screen opens.
                    adapterss.notifyDataSetChanged();
                    EventBus.getDefault().post("", "ApplyEvent");
                    // A switch on a null String throws NullPointerException, so a message without
                    // a type stays marked read but opens nothing.
                    if (messageList.get(position).getType() == null) {
                        return;
                    }
                    // Types not listed, and newScheduleComment, open nothing; five types,
                    // newOrder, newUser, process_approval, leave and access_scope_apply, all open
                    // WaitToDoListActivity with no extras.
                    switch (messageList.get(position).getType()) {
                        case "new_notice":
                            Intent it = new Intent(context, NoticeDetailActivity.class);
                            it.putExtra("NotificationId", messageList.get(position).getId());
                            startActivity(it);
                            break;
                        case "newOrder":
                            Intent itOr = new Intent(context, WaitToDoListActivity.class);
                            startActivity(itOr);
                            break;
                        case "oldOrder":
                            // Only the id is set on this Order, taken from the message, before it
                            // is passed to OrderInformationActivity.
                            Order order = new Order();
                            order.setId(String.valueOf(messageList.get(position).getId()));
                            Intent intent = new Intent(context, OrderInformationActivity.class);
                            intent.putExtra("Order", order);
                            startActivity(intent);
                            break;
                        case "newUser":
                            Intent newUserIt = new Intent(context, WaitToDoListActivity.class);
                            startActivity(newUserIt);
                            break;
                        case "newPlan":
                            Intent planIntent = new Intent(context, NewPlanDetailActivity.class);
                            planIntent.putExtra("planId", messageList.get(position).getId());
                            // The action is set to this class's name so the plan details screen
                            // receives it as the intent action.
                            planIntent.setAction("MessageSecretaryActivity");
                            startActivity(planIntent);
                            break;
                        case "newScheduleComment":
                            break;
                        case "process_approval":
                            Intent it2 = new Intent(context, WaitToDoListActivity.class);
                            startActivity(it2);
                            break;
                        case "process_approval_copyto":
                            // These two types need the full Apply, so the process is fetched first
                            // and the screen opens later from renderData.
                            queryProcessById(String.valueOf(messageList.get(position).getId()));
                            break;
                        case "process_feedback":
                            queryProcessById(String.valueOf(messageList.get(position).getId()));
                            break;
                        case "leave":
                            Intent leaveIt2 = new Intent(context, WaitToDoListActivity.class);
                            startActivity(leaveIt2);
                            break;
                        case "task_operate":
                            Intent detail = new Intent(context, NewTaskDetailActivity.class);
                            detail.putExtra("id", messageList.get(position).getId());
                            startActivity(detail);
                            break;
                        case "updateTaskSchedule":
                            Intent progress = new Intent(context, TaskProgressActivity.class);
                            progress.putExtra("taskId", messageList.get(position).getId());
                            startActivity(progress);
                            break;
                        case "addReport":
                            Intent comment = new Intent(context, ReportCommentActivity.class);
                            comment.putExtra("reportId", messageList.get(position).getId());
                            startActivity(comment);
                            break;
                        case "access_scope_apply":
                            Intent VisibleIt = new Intent(context, WaitToDoListActivity.class);
                            startActivity(VisibleIt);
                            break;
                        case "claim_clue":
                            Intent claim = new Intent(context, ClaimCustomListActivity.class);
                            claim.putExtra("clueId", messageList.get(position).getId());
                            startActivity(claim);
                            break;
                        case "clue_expire_reminder":
                            Intent expireClue = new Intent(context, ExpireClueListActivity.class);
                            expireClue.putExtra("clueId", messageList.get(position).getId());
                            startActivity(expireClue);
                            break;
                        case "birthday":
                            Intent intentbirthday = new Intent(context, BirthdaycommentActivity.class);
                            // Here the id goes as a String under rid, while most other cases put
                            // getId() as it is.
                            intentbirthday.putExtra("rid", String.valueOf(messageList.get(position).getId()));
                            startActivity(intentbirthday);
                            break;
                    }
                }
            });
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK clears the shown list; the stored messages are not
        // touched, so loadMessages would bring them back.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            messageList.clear();
            updateMessageList();
        }
    }
    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void renderData(Object item, int requestCode) {
        switch (requestCode) {
            case 478:
                // observeOn moves the parse and the startActivity call onto the main thread.
                Observable.just(item).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object item) {
                                Apply it = (Apply) UserSession.parseResponse(item);
                                // The parsed reply is cast to Apply; a null result opens nothing.
                                if (it != null) {
                                    Intent itApply = new Intent(context, ProcessApplyDetails.class);
                                    // The intent action carries MyShenPiActivity's simple class
                                    // name, which ProcessApplyDetails then receives.
                                    itApply.setAction(MyShenPiActivity.class.getSimpleName());
                                    itApply.putExtra("Apply", it);
                                    startActivity(itApply);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * No-op: the empty state here is the adapter's empty view set in updateMessageList.
     */
    @Override
    public void hideEmptyView() {

    }
    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Both loading methods post to the main thread through observeOn, so they may be called
        // from any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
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

    /**
     * Builds the wait-to-do component from the app component, with a PendingModule bound to this
     * view, and injects this activity.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerWaitToDoComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pendingModule(new PendingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // Returns null; this screen provides no RxPermissions instance.
        return null;
    }
}
