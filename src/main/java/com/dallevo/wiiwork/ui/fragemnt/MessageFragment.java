/*
 * Fills three rows from three sources. Pending work and today's birthdays come from
 * OfficePresenter requests, whose replies arrive in updateItem by code and are handled on the main
 * thread; the assistant's unread count is read from UserSession messages stored for the user.
 * initData finds the views and starts all three loads, and the EventBus tags
 * UpdateMessageSecretaryCount and GetWaitWorkList re-run the count and the pending request. A
 * birthday reply that includes the current user sets off a second request, for wishes, whose reply
 * rewrites the birthday text. The handlers use the views found in initData.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.AppConstants;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ReportBirthdayBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPending;
import com.dallevo.wiiwork.mvp.modle.entity.ResponWishBean;
import com.dallevo.wiiwork.mvp.modle.entity.UmengMessage;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdaycommentActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.MessageSecretaryActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.tbruyelle.rxpermissions.RxPermissions;

import common.AppComponent;
import common.WEFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 消息: the first tab of the main screen. It shows the to-do work (WaitToDoListActivity), the
 * notification assistant's unread messages (MessageSecretaryActivity) and today's birthdays. The
 * to-do count goes to AppConstants.tabCount and the unread assistant count to
 * AppConstants.tabIndex; "ReCalculation" makes MainActivity redraw its badge from both.
 */
public class MessageFragment extends WEFragment<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {
    /**
     * Made from the host activity in injectComponent and handed out by getRxPermissions.
     */
    private RxPermissions lifecycleProvider;

    /**
     * The six views are looked up in initData and are null before that; refreshSecretaryCount
     * checks for this through secretaryCount.
     */
    private TextView todoCount;
    private TextView todoContent;
    private TextView secretaryCount;
    private TextView secretaryContent;
    private View birthdayLayout;
    private TextView birthdayContent;

    /**
     * refreshSecretaryCount computes these and the posted UI-thread step applies them; the text is
     * null when no message is stored.
     */
    private int unreadSecretaryCount;
    private String latestSecretaryText;
    /**
     * Whose wishes the birthday row opens: the current user on their birthday, else the first of
     * today's birthdays.
     */
    private String birthdayUid;

    /**
     * Any post with this tag recounts; the string payload is ignored.
     */
    @Subscriber(tag = "UpdateMessageSecretaryCount")
    private void onSecretaryMessage(String s) {
        refreshSecretaryCount();
    }

    /**
     * Any post with this tag asks for the pending list again; the payload is ignored.
     */
    @Subscriber(tag = "GetWaitWorkList")
    private void onWaitWorkChanged(String s) {
        loadToDoList();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_message, null, false);
    }

    @Override
    protected void initData() {
        todoCount = (TextView) mRootView.findViewById(R.id.todo_count);
        todoContent = (TextView) mRootView.findViewById(R.id.todo_content);
        secretaryCount = (TextView) mRootView.findViewById(R.id.secretary_count);
        secretaryContent = (TextView) mRootView.findViewById(R.id.secretary_content);
        birthdayLayout = mRootView.findViewById(R.id.birthday_layout);
        birthdayContent = (TextView) mRootView.findViewById(R.id.birthday_content);
        mRootView.findViewById(R.id.todo_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.secretary_layout).setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        // Stays hidden until a birthday reply names at least one person.
        birthdayLayout.setVisibility(View.GONE);

        // Starts all three rows: the pending and birthday replies come back later through
        // updateItem, while the assistant count is read locally right away.
        loadToDoList();
        refreshSecretaryCount();
        loadBirthdayData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.todo_layout:
                startActivity(new Intent(getContext(), WaitToDoListActivity.class));
                break;
            case R.id.secretary_layout:
                startActivity(new Intent(getContext(), MessageSecretaryActivity.class));
                break;
            case R.id.birthday_layout: {
                Intent intent = new Intent(getContext(), BirthdaycommentActivity.class);
                // Without "rid" the wishes screen shows the current user's own wishes.
                if (!UserSession.getCurrentEmployee().getUid().equals(birthdayUid)) {
                    // The row is visible only after handleBirthdayData has set birthdayUid.
                    intent.putExtra("rid", birthdayUid);
                }
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Asks for the pending work; the reply comes back as 693 and goes to handlePendingList.
     */
    public void loadToDoList() {
        // Calls driven by events can arrive before injection sets mPresenter; they are dropped,
        // not queued.
        if (mPresenter == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("operate", "toDoWork");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.loadPending(map);
    }

    /**
     * Counts the unread messages of the notification assistant (status "0" is read), then shows
     * the count on the UI thread.
     */
    public void refreshSecretaryCount() {
        // Skips when the fragment has no activity or initData has not yet found the views.
        if (getActivity() == null || secretaryCount == null) {
            return;
        }
        List<UmengMessage> messages = UserSession.getUmengMessages(UserSession.getCurrentEmployee().getUid());
        int count = 0;
        for (UmengMessage message : messages) {
            // Anything other than "0" counts as unread, a null status included: statuses "0", "1"
            // and null give 2.
            if (!"0".equals(message.getStatus())) {
                count++;
            }
        }
        unreadSecretaryCount = count;
        latestSecretaryText = messages.isEmpty() ? null : messages.get(0).getText();
        // Only the view changes are posted to the UI thread; the counting above runs on the
        // caller's thread.
        getActivity().runOnUiThread(MessageFragmentRunnable.create(this));
    }

    /**
     * tabIndex is written before ReCalculation is posted, so the badge redraw reads the new count.
     */
    final void refreshUnreadCount() {
        AppConstants.tabIndex = unreadSecretaryCount;
        showCount(secretaryCount, unreadSecretaryCount);
        secretaryContent.setText(latestSecretaryText == null ? "暂无消息" : latestSecretaryText);
        EventBus.getDefault().post("", "ReCalculation");
    }

    /**
     * The reply arrives in updateItem as 267.
     */
    private void loadBirthdayData() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getBirthdayData");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        mPresenter.loadBirthdayReport(map);
    }

    /**
     * Asks for page 1 of the wishes sent to the current user; only handleBirthdayData calls this,
     * on the user's own birthday, and the reply comes back as 105.
     */
    private void loadWishes() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getBirthdayWish");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("birthday_uid", UserSession.getCurrentEmployee().getUid());
        map.put("page", String.valueOf(1));
        mPresenter.loadWishes(map);
    }

    @Override
    public void updateItem(Object data, int type) {
        // Each known code moves to the main thread before its handler touches views; other codes
        // are ignored.
        switch (type) {
            case 693://待处理工作
                Observable.just(data).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MessageFragmentDataAction.create(this));
                break;
            case 267://今日生日
                Observable.just(data).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MessageFragmentUpdateAction.create(this));
                break;
            case 105://我收到的生日祝福
                Observable.just(data).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MessageFragmentRefreshAction.create(this));
                break;
        }
    }

    final void handlePendingList(Object data) {
        List<ResponPending> pendingList = UserSession.parseResponse(data);
        // An unparseable reply keeps the previous count and text.
        if (pendingList == null) {
            return;
        }
        // Set before ReCalculation is posted so the badge redraw sees this count; an empty list
        // posts 0 and hides the count.
        AppConstants.tabCount = pendingList.size();
        EventBus.getDefault().post("", "ReCalculation");
        showCount(todoCount, pendingList.size());
        todoContent.setText(pendingList.isEmpty() ? "暂无待处理工作" : pendingList.get(0).getDes());
    }

    final void handleBirthdayData(Object data) {
        ReportBirthdayBean report = UserSession.parseResponse(data);
        if (report == null || report.getToday() == null || report.getToday().isEmpty()) {
            birthdayLayout.setVisibility(View.GONE);
            return;
        }
        String uid = UserSession.getCurrentEmployee().getUid();
        StringBuilder names = new StringBuilder();
        // Starts as the first uid, and the loop switches to the user if the user is among today's:
        // for A, the user and B, it ends as the user's uid and the text lists all three joined by
        // 、.
        birthdayUid = report.getToday().get(0).getUid();
        for (Employee employee : report.getToday()) {
            // The separator goes only between names, never before the first.
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(employee.getName());
            if (uid.equals(employee.getUid())) {
                birthdayUid = uid;
            }
        }
        birthdayContent.setText("今天是" + names + "的生日");
        birthdayLayout.setVisibility(View.VISIBLE);
        // On the user's own birthday the row tells how many wishes have come in.
        if (uid.equals(birthdayUid)) {
            loadWishes();
        }
    }

    final void handleWishData(Object data) {
        ResponWishBean wishes = UserSession.parseResponse(data);
        // With no wishes, the names line set by handleBirthdayData stays.
        if (wishes == null || wishes.getWishes() == null || wishes.getWishes().isEmpty()) {
            return;
        }
        birthdayContent.setText("生日快乐！同事们给您送来了生日祝福");
    }

    private void showCount(TextView view, int count) {
        // A count of 0 or below uses INVISIBLE, which keeps the view's space so the row does not
        // shift.
        if (count > 0) {
            view.setText(String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return lifecycleProvider;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
        // Created before the component is built; getRxPermissions returns it.
        lifecycleProvider = new RxPermissions(getActivity());
        // Builds a PageComponent on the app component, with a PageModule wrapping this fragment as
        // the view, then injects this fragment.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
