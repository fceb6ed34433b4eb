package com.dallevo.wiiwork.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.util.EMLog;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.dallevo.wiiwork.AppConstants;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.ServerUrls;
import com.dallevo.wiiwork.http.OkHttpUpdateClient;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVersion;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;
import com.dallevo.wiiwork.mvp.modle.entity.Version;
import com.dallevo.wiiwork.ui.activity.attendance.FieldPunchActivity;
import com.dallevo.wiiwork.ui.activity.attendance.PunchClockActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanListActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportListNewActivity;
import com.dallevo.wiiwork.ui.fragemnt.AddressBooksFragment;
import com.dallevo.wiiwork.ui.fragemnt.ApplicationFragment;
import com.dallevo.wiiwork.ui.fragemnt.MessageFragment;
import com.dallevo.wiiwork.ui.fragemnt.MineFragment;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.update.UmengUpdateAgent;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@SuppressLint("NewApi")
public class MainActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    protected static final String TAG = "MainActivity";

    public boolean getAccountRemoved() {
        return accountRemoved;
    }

    // EventBus 通知刷新UI
    @Subscriber(tag = "RefereshTask")
    public void onEventRefereshTask(String msg) {
        messageFragment.loadToDoList();
    }
    @Subscriber(tag = "RefereshProcess")
    public void onEventRefereshProcess(String msg) {
        messageFragment.loadToDoList();
    }
    @Subscriber(tag = "ReCalculation")
    public void onEventReCalculation(String msg) {
        updateUnreadBadge();
    }
    @Subscriber(tag = "ApplyEvent")
    public void onEventApplyEvent(String msg) {
        messageFragment.refreshSecretaryCount();
    }


    private AlertDialog.Builder removedDialogBuilder;
    private AlertDialog.Builder logoffDialogBuilder;
    private boolean conflictDialogShown, removedDialogShown;
    public boolean conflict = false;
    private boolean accountRemoved = false;

    private MessageFragment messageFragment;
    private AddressBooksFragment addressBooksFragment;
    private ApplicationFragment applicationFragment;
    private MineFragment mineFragment;

    private Fragment[] fragments;
    private TextView[] tabButtons;
    private int currentTabIndex;
    private int selectedTabIndex;
    public Handler handler = new Handler();
    private MyApplication application;
    @BindView(R.id.publish_btn)
    ImageButton publish_btn;
    private LocalBroadcastManager localBroadcastManager;
    private Context context;
    private Timer moreWindowTimer;
    private com.tbruyelle.rxpermissions.RxPermissions rxManager;

    // 未读消息
    private TextView unreadMsgView;
    private InviteMessgeDao inviteMessgeDao;

    private BroadcastReceiver contactReceiver;

    public static int getUnreadCount() {
        int count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        int chatUnread = 0;
        Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
        for (EMConversation conversation : map.values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                chatUnread += conversation.getUnreadMsgCount();
            }
        }
        return count - chatUnread;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.em_activity_main, null, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, isHide);
    }

    private PushAgent pushAgent;

    /**
     * 添加tag
     */
    private void addUserTags() {
        String tags = "department" + application.getAccount().getDid() + "," +
                "company" + UserSession.getCurrentEmployee().getCid() + "," +
                "role" + application.getAccount().getRid();
        pushAgent.getTagManager().add((isSuccess, result) -> logTagResult(tags, isSuccess, result), tags);
    }

    final void logTagResult(final String tag, final boolean success, final ITagManager.Result result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("Add Tag:", tag);
                if (success) {
                    Log.e("Add Tag:", result.toString());
                } else {
                    Log.e("Add Tag:", "加入tag失败");
                }
            }
        });
    }

    /**
     * 别名
     */
    private void bindExclusiveAlias() {
        String exclusiveAlias = application.getAccount().getCid() + "_" + application.getAccount().getUid();
        pushAgent.addExclusiveAlias(exclusiveAlias, "wiiwork", new UTrack.ICallBack(){
            @Override
            public void onMessage(final boolean isSuccess, String message) {
                Log.i(TAG, "isSuccess:" + isSuccess + "," + message);
                if (Boolean.TRUE.equals(isSuccess)) {
                    Log.i(TAG, "exclusive alias was set successfully.");
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "Add Exclusive Alias:" + (isSuccess ? "Success" : "Fail"));
                    }
                });
            }
        });
    }

    private void showMoreWindow(View parentView) {

        final RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.center_music_more_window, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.center_music_window_close);

        final TextView week = (TextView) view.findViewById(R.id.week);
        final TextView date = (TextView) view.findViewById(R.id.date);
        final TextView time = (TextView) view.findViewById(R.id.time);
        String[] nowTime = UserSession.getNowDateParts();
        week.setText("星期" + nowTime[3]);
        date.setText(nowTime[0] + "年" + nowTime[1] + "月" + nowTime[2] + "日");
        time.setText(nowTime[4] + ":" + nowTime[5]);
        final Timer timer = new Timer();
        moreWindowTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (week != null && date != null && time != null) {
                            // 更新日期时间
                            String[] nowTime = UserSession.getNowDateParts();
                            week.setText("星期" + nowTime[3]);
                            date.setText(nowTime[0] + "年" + nowTime[1] + "月" + nowTime[2] + "日");
                            time.setText(nowTime[4] + ":" + nowTime[5]);
                        }
                    }
                });
            }
        }, 0, 1000);

        final TextView collect = (TextView) view.findViewById(R.id.more_window_collect);
        final TextView auto = (TextView) view.findViewById(R.id.more_window_auto);
        final TextView external = (TextView) view.findViewById(R.id.more_window_external);
        final TextView home = (TextView)view.findViewById(R.id.more_tixing);

        //设置PopupWindow
        final CustomPopupWindow window = CustomPopupWindow.builder()
                .contentView(view)
                .animationStyle(R.style.AnimFade)
                .parentView(parentView.getRootView())
                .backgroundDrawable(new BitmapDrawable(getResources(), UserSession.getBackgroundBitmap(this)))
                .isWrap(false)
                .customListener(contentView -> doNothing(contentView))
                .build();
        window.setOnDismissListener(() -> timer.cancel());
        window.show();
        UserSession.startContentAnimation(view);

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Class<?> cls = Class.forName(PunchClockActivity.class.getName());
                    Intent intent = new Intent(context, cls);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, PunchClockActivity.class.getName(), Toast.LENGTH_SHORT).show();
                }
                window.dismiss();
            }
        });
        auto.setOnClickListener(v -> startFieldPunchActivity(window, v));
        external.setOnClickListener(v -> startReportListActivity(window, v));
        home.setOnClickListener(v -> startNewPlanListActivity(window, v));
        imageView.setOnClickListener(v -> dismissIfShowing(window, v));
    }

    static void doNothing(View v) {
    }

    final void startFieldPunchActivity(CustomPopupWindow window, View v) {
        try {
            Class<?> cls = Class.forName(FieldPunchActivity.class.getName());
            Intent intent = new Intent(context, cls);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, FieldPunchActivity.class.getName(), Toast.LENGTH_SHORT).show();
        }
        window.dismiss();
    }

    final void startReportListActivity(CustomPopupWindow window, View v) {
        try {
            Class<?> cls = Class.forName(ReportListNewActivity.class.getName());
            Intent intent = new Intent(context, cls);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, ReportListNewActivity.class.getName(), Toast.LENGTH_SHORT).show();
        }
        window.dismiss();
    }

    final void startNewPlanListActivity(CustomPopupWindow window, View v) {
        try {
            Class<?> cls = Class.forName(NewPlanListActivity.class.getName());
            Intent intent = new Intent(context, cls);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, NewPlanListActivity.class.getName(), Toast.LENGTH_SHORT).show();
        }
        window.dismiss();
    }

    static void dismissIfShowing(CustomPopupWindow window, View v) {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
        //make sure activity will not in background if user is logged into another device or removed
        if (getIntent() != null && (getIntent().getBooleanExtra("account_removed", false) ||
                getIntent().getBooleanExtra("kicked_by_change_password", false) ||
                getIntent().getBooleanExtra("kicked_by_another_device", false))) {
            DemoHelper.getInstance().logout(false,null);
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        } else if (getIntent() != null && getIntent().getBooleanExtra("isConflict", false)) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
    }

    @Override
    protected void initData() {
        if (UserSession.getCurrentEmployee() == null) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        context = this;
        application = MyApplication.getInstance();

        // check app update
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);

        //判断是否账号冲突
        if (getIntent().getBooleanExtra("conflict", false) && !conflictDialogShown) {
            timber.log.Timber.tag(TAG).d("isConflict--onDisconnected------------>帐号冲突");
            showConflictDialog();
        } else if (getIntent().getBooleanExtra("account_removed", false) && !removedDialogShown) {
            timber.log.Timber.tag(TAG).d("isConflict--onDisconnected------------>帐号被删除");
            showRemovedDialog();
        } else {
            requestSignRules();
            checkAppUpdate();
        }

        inviteMessgeDao = new InviteMessgeDao(this);

        messageFragment = new MessageFragment();
        addressBooksFragment = new AddressBooksFragment();
        applicationFragment = new ApplicationFragment();
        mineFragment = new MineFragment();
        fragments = new Fragment[]{messageFragment, addressBooksFragment, applicationFragment, mineFragment};
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, messageFragment)
                .add(R.id.fragment_container, addressBooksFragment)
                .hide(addressBooksFragment)
                .show(messageFragment)
                .commitAllowingStateLoss();

        registerContactReceiver();
        EMClient.getInstance().addClientListener(clientListener);
        EMClient.getInstance().addMultiDeviceListener(new MultiDeviceListener());
        registerLogoutReceiver();

        pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();

        if (application.getAccount() != null) {
            // 设置为当前设备别名
            bindExclusiveAlias();
            addUserTags();
        }


        unreadMsgView = (TextView) findViewById(R.id.unread_msg_number);

        tabButtons = new TextView[4];
        tabButtons[0] = (TextView) findViewById(R.id.btn_conversation);
        tabButtons[1] = (TextView) findViewById(R.id.btn_address_list);
        tabButtons[2] = (TextView) findViewById(R.id.btn_setting);
        tabButtons[3] = (TextView) findViewById(R.id.btn_my);
        // 把第一个tab设为选中状态
        tabButtons[0].setSelected(true);

        publish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreWindow(v);
            }
        });
    }

   
    private void requestSignRules() {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("operate", "getSignRuleByUid");
        if (UserSession.getCurrentEmployee().getDid() != null) {
            map.put("did", UserSession.getCurrentEmployee().getDid());
        }
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("sign_rule_version", DataHelper.getStringSF(context, "signRuleVersion"));
        mPresenter.loadRule(map);
    }

    public int getUnreadMessagesCount() {
        return inviteMessgeDao.getUnreadMessagesCount();
    }

    /**
     * 切换底部标签页
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_conversation:
                selectedTabIndex = 0;
                break;
            case R.id.btn_address_list:
                selectedTabIndex = 1;
                break;
            case R.id.btn_setting:
                selectedTabIndex = 2;
                break;
            case R.id.btn_my:
                selectedTabIndex = 3;
                break;
            default:
                break;
        }
        if (currentTabIndex != selectedTabIndex) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[selectedTabIndex].isAdded()) {
                trx.add(R.id.fragment_container, fragments[selectedTabIndex]);
            }
            trx.show(fragments[selectedTabIndex]).commitAllowingStateLoss();
        }
        tabButtons[currentTabIndex].setSelected(false);
        tabButtons[selectedTabIndex].setSelected(true);
        currentTabIndex = selectedTabIndex;
    }

    /**
     * 在UI线程刷新未读数和消息页
     */
    private void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            public void run() {
                // refresh unread count
                updateUnreadBadge();
                // refresh conversation list
                if (currentTabIndex == 0) {
                    if (messageFragment != null) {
                        messageFragment.refreshSecretaryCount();
                    }
                }
            }
        });
    }

    /**
     * 消息回调
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                DemoHelper.getInstance().getNotifier().onNewMsg(message);
            }
            refreshOnUiThread();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                cmdMsgBody.action();//用来执行透传消息动作
            }
            refreshOnUiThread();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {}
    };

    private BroadcastReceiver logoutReceiver;

    /**
     *
     * MultiDeviceListener
     *
     */
    public class MultiDeviceListener implements EMMultiDeviceListener {

        @Override
        public void onContactEvent(int event, String target, String ext) {

        }

        @Override
        public void onGroupEvent(int event, String target, final List<String> username) {
            switch (event) {
                case 13:
                    ChatActivity.activityInstance.finish();
                    break;
                default:
                    break;
            }
        }
    }

    public void updateUnreadBadge() {
        int count = 0;
        count += com.dallevo.wiiwork.AppConstants.tabIndex;
        count += com.dallevo.wiiwork.AppConstants.tabCount;
        count += getUnreadCount();
        if (count > 0) {
            unreadMsgView.setText(String.valueOf(count));
            unreadMsgView.setVisibility(View.VISIBLE);
        } else {
            unreadMsgView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateItem(Object object, int code) {
        switch (code) {
            case 568: {
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                Rule rule = (Rule) UserSession.parseResponse(o);
                                if (null != rule) {
                                    Calendar c = Calendar.getInstance();
                                    long timemm = c.getTimeInMillis();
                                    String time = DateUtils.format(timemm, "yyyy-MM-dd");
                                    DataHelper.saveDeviceData(MainActivity.this, "AttendanceInformation", rule);
                                    //注意这里如果不是当天今天生成的规则对于timeNum1/2/3/4是废的
                                    String date = DataHelper.getStringSF(MainActivity.this, "AttendanceInformation_update_date");
                                    if (date != null) {
                                        if (!date.equals(time)) {
                                            DataHelper.SetIntergerSF(MainActivity.this, "time1", 0);
                                            DataHelper.SetIntergerSF(MainActivity.this, "time2", 0);
                                            DataHelper.SetIntergerSF(MainActivity.this, "time3", 0);
                                            DataHelper.SetIntergerSF(MainActivity.this, "time4", 0);
                                        }
                                    }
                                    DataHelper.SetStringSF(MainActivity.this, "AttendanceInformation_update_date", time);
                                }
                            }
                        });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void startLoadMore() {
    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return rxManager;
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
        finish();
    }

    private void unregisterContactReceiver() {
        if (localBroadcastManager == null || contactReceiver == null) {
            return;
        }
        localBroadcastManager.unregisterReceiver(contactReceiver);
    }

    private void registerContactReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        contactReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                updateUnreadBadge();

                if (currentTabIndex == 0) {
                    if (messageFragment != null) {
                    }
                } else if (currentTabIndex == 1) {
                    if (addressBooksFragment != null) {
                    }
                }
                String action = intent.getAction();
                if (action.equals("action_group_changed")) {
                }
            }
        };
        localBroadcastManager.registerReceiver(contactReceiver, intentFilter);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        rxManager = new com.tbruyelle.rxpermissions.RxPermissions(this);
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoffDialogBuilder != null) {
            logoffDialogBuilder.create().dismiss();
            logoffDialogBuilder = null;
        }
        unregisterContactReceiver();
        if (moreWindowTimer != null) {
            moreWindowTimer.cancel();
            moreWindowTimer = null;
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!conflict && !accountRemoved) {
            updateUnreadBadge();
        }

        DemoHelper.getInstance().pushActivity(this);
        // register the event listener when enter the foreground
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        DemoHelper.getInstance().popActivity(this);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isConflict", conflict);
        outState.putBoolean("account_removed", accountRemoved);
        super.onSaveInstanceState(outState);
    }

    /**
     * EMClientListener
     *
     */
    EMClientListener clientListener = new EMClientListener() {
        @Override
        public void onMigrate2x(boolean success) {
            Toast.makeText(MainActivity.this, "onUpgradeFrom 2.x to 3.x " + (success ? "success" : "fail"), Toast.LENGTH_LONG).show();
            if (success) {
                refreshOnUiThread();
            }
        }
    };

    /**
     * show the dialog when user log into another device
     */
    private void showConflictDialog() {
        conflictDialogShown = true;
        DemoHelper.getInstance().logout(false,null);
        String st = getResources().getString(R.string.Logoff_notification);
        if (!MainActivity.this.isFinishing()) {
            try {
                if (logoffDialogBuilder == null)
                    logoffDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                logoffDialogBuilder.setTitle(st);
                logoffDialogBuilder.setMessage(R.string.connect_conflict);
                logoffDialogBuilder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            logoffDialogBuilder = null;
                            finish();
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                logoffDialogBuilder.setCancelable(false);
                AlertDialog alertDialog = logoffDialogBuilder.create();
                alertDialog.show();
            } catch (Exception e) {
                EMLog.e(TAG, "---------color conflictBuilder error" + e.getMessage());
            }

        }
        conflict = true;
    }

    /**
     * show the dialog when user account is removed
     */
    private void showRemovedDialog() {
        removedDialogShown = true;
        DemoHelper.getInstance().logout(false, null);
        String st = getResources().getString(R.string.Remove_the_notification);
        if (!MainActivity.this.isFinishing()) {
            try {
                if (removedDialogBuilder == null)
                    removedDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                removedDialogBuilder.setTitle(st);
                removedDialogBuilder.setMessage(R.string.em_user_remove);
                removedDialogBuilder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            removedDialogBuilder = null;
                            finish();
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        }
                    });
                removedDialogBuilder.setCancelable(false);
                AlertDialog alertDialog = removedDialogBuilder.create();
                alertDialog.show();
                accountRemoved = true;
            } catch (Exception e) {
                EMLog.e(TAG, "---------color userRemovedBuilder error" + e.getMessage());
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showExceptionFromIntent(intent);
    }

    private long lastBackPressTime;

    private int getErrorMessageRes(String extra) {
        return extra.equals("conflict") ? R.string.connect_conflict :
                extra.equals("account_removed") ? R.string.em_user_remove :
                        extra.equals("user_forbidden") ? R.string.user_forbidden :
                                R.string.Network_error;
    }

    private boolean exceptionDialogShown = false;

    private void showExceptionFromIntent(Intent intent) {
        EMLog.e(TAG, "showExceptionDialogFromIntent");
        if (!exceptionDialogShown && intent.getBooleanExtra("conflict", false)) {
            showExceptionDialog("conflict");
        } else if (!exceptionDialogShown && intent.getBooleanExtra("account_removed", false)) {
            showExceptionDialog("account_removed");
        } else if (!exceptionDialogShown && intent.getBooleanExtra("user_forbidden", false)) {
            showExceptionDialog("user_forbidden");
        } else if(intent.getBooleanExtra("kicked_by_change_password", false) ||
                intent.getBooleanExtra("kicked_by_another_device", false)){
            this.finish();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private AlertDialog.Builder exceptionBuilder;

    private void showExceptionDialog(String exceptionType) {
        exceptionDialogShown = true;
        DemoHelper.getInstance().logout(false,null);
        String st = getResources().getString(R.string.Logoff_notification);
        if (!MainActivity.this.isFinishing()) {
            try {
                if (exceptionBuilder == null)
                    exceptionBuilder = new android.app.AlertDialog.Builder(MainActivity.this);
                exceptionBuilder.setTitle(st);
                exceptionBuilder.setMessage(getErrorMessageRes(exceptionType));
                exceptionBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exceptionBuilder = null;
                        exceptionDialogShown = false;
                        finish();
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
                exceptionBuilder.setCancelable(false);
                exceptionBuilder.create().show();
                conflict = true;
            } catch (Exception e) {
                EMLog.e(TAG, "---------color conflictBuilder error" + e.getMessage());
            }

        }
    }

    private void registerLogoutReceiver() {
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DemoHelper.getInstance().logout(false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }
                        });
                    }
                    @Override public void onProgress(int progress, String status) {}
                    @Override public void onError(int code, String message) {}
                });
            }
        };
        IntentFilter filter = new IntentFilter(getPackageName() + ".em_internal_debug");
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, filter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTabIndex != 0) {
                selectedTabIndex = currentTabIndex -1;
                if (currentTabIndex != selectedTabIndex) {
                    FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                    trx.hide(fragments[currentTabIndex]);
                    if (!fragments[selectedTabIndex].isAdded()) {
                        trx.add(R.id.fragment_container, fragments[selectedTabIndex]);
                    }
                    trx.show(fragments[selectedTabIndex])
                            .commitAllowingStateLoss();
                }
                tabButtons[currentTabIndex].setSelected(false);
                tabButtons[selectedTabIndex].setSelected(true);
                currentTabIndex = selectedTabIndex;
            } else {
                if(System.currentTimeMillis() - lastBackPressTime > 2000l){
                    Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                }else{
                    MyApplication.getInstance().getAppManager().killAll();

                    MobclickAgent.onKillProcess(context);

                    //完全结束程序
                    MyApplication.getInstance().getAppManager().AppExit();
                }
                return true;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkAppUpdate() {
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", UserSession.getCurrentEmployee().getUid());
                params.put("version", "2.1.0");
                String access_token = DataHelper.getStringSF(context, "access_token");
                if (!TextUtils.isEmpty(access_token)) {
                    params.put("access_token", access_token);
                }

                new UpdateAppManager.Builder().setActivity(MainActivity.this)
                        .setUpdateUrl(ServerUrls.apiBaseUrl + "App/version/androidVersionUpdate")
                        .setPost(true)
                        .setParams(params)
                        .setHttpManager(new OkHttpUpdateClient())
                        .setTopPic(R.mipmap.top_8)
                        .build()
                        .checkNewApp(new UpdateCallback() {
                            @Override
                            protected UpdateAppBean parseJson(String json) {
                                UpdateAppBean updateInfo = new UpdateAppBean();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    ResponVersion responVersion = new Gson().fromJson(json, ResponVersion.class);
                                    Version data = responVersion.getData();
                                    timber.log.Timber.tag(TAG).d("------------>" + json);
                                    String isForce = "No";
                                    if (Integer.parseInt(data.getVersionCode()) > 62) {
                                        isForce = "Yes";
                                    }
                                    boolean enforce = false;
                                    if (data.getEnforce() != null && data.getEnforce().equals("1")) {
                                        enforce = true;
                                    }
                                    String size;
                                    if (data.getMemory() != null) {
                                        if (data.getMemory().doubleValue() > 1000) {
                                            double memory = data.getMemory().doubleValue() / 1000;
                                            size = memory + "MB";
                                        } else {
                                            size = data.getMemory() + "KB";
                                        }
                                    } else {
                                        size = "未知";
                                    }
                                    String md5 = jsonObject.optString("new_md51");
                                    updateInfo.setUpdate(isForce)//是否有新版本
                                            .setNewVersion(data.getVersionName())//版本号 版本名称
                                            .setApkFileUrl(data.getFileUrl())
                                            .setUpdateLog(data.getComment())//更新的信息
                                            .setTargetSize(size)  //文件大小
                                            .setConstraint(enforce)
                                            .setNewMd5(md5);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                return updateInfo;
                            }

                            @Override
                            public void hasNewApp(UpdateAppBean updateInfo, UpdateAppManager manager) {
                                manager
                                        .showDialogFragment();
                            }

                        });
            }

            @Override
            public void onRequestPermissionFail() {
            }
        }, rxManager);
    }

}
