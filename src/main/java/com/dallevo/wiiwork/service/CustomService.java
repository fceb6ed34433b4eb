/*
 * Runs as a background service that, from init, schedules a once-a-minute timer task, logs in to
 * the chat client on a worker thread when an account is cached, and clears the daily punch flags
 * when the cached attendance settings are not from today. Each timer tick reloads the stored
 * attendance Rule and computes today's punch times in milliseconds into time1Ms to time4Ms. It
 * posts a punch reminder notification when the clock falls inside a reminder window and the
 * matching punch flag is not 1. Chat login can also be triggered by an EventBus post tagged
 * StartLoginChat; in every path login2 must set loginAccount before loginChatClient reads it.
 * Tapping a reminder broadcasts to NotificationReceiver.
 */
package com.dallevo.wiiwork.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.chatuidemo.utils.PreferenceManager;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.LogUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;

import common.MyApplication;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

public class CustomService extends BaseService {

    //todayDate 用于判断缓存的数据是否是今天，否，清空缓存；
    private String todayDate;
    protected String logTag = "服务";
    /**
     * Created in init; its single background thread runs every ClockReminderTask tick, so ticks
     * run one after another and never overlap.
     */
    private Timer timer = null;
    //time1到time4的毫秒数
    long time1Ms = 0;
    /**
     * These fields persist across ticks and are only overwritten when the rule supplies a
     * non-empty time, so a value parsed on an earlier tick stays in use until replaced; 0 means it
     * was never parsed.
     */
    long time2Ms = 0;
    long time3Ms = 0;
    long time4Ms = 0;

    /**
     * Set in init before the login thread starts; loginIfAccountPresent and the login success
     * callback read the current account from it.
     */
    private MyApplication app;

    @Override
    public void init() {


        //1、设置日期全局变量
        todayDate = DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
        app = MyApplication.getInstance();
        //2、启动定时器
        timer = new Timer();
        ClockReminderTask clockReminderTask = new ClockReminderTask();
        // The first tick runs 60 s after init, then every 60 s, so reminder windows are checked
        // with one-minute resolution and a window shorter than a minute can pass without a tick.
        timer.schedule(clockReminderTask, 60 * 1000, 60 * 1000);

        //3、启动之前登录过的账号的登录环信的登录操作线程
        Thread loginCheckThread = new Thread(CustomService.this::loginIfAccountPresent);//run方法将在loginCheckThread子线程的上下文中被执行
        // Login runs off the calling thread; app must already be assigned above because
        // loginIfAccountPresent reads it.
        loginCheckThread.start();
        //4、判断今日考勤设置缓存是否是今天，否，重置打卡状态
        String update_date = DataHelper.getStringSF(getApplicationContext(), "AttendanceInformation_update_date");
        // Flags time1 to time4 mark punches already made, and a value of 1 suppresses that
        // reminder. They are zeroed when the stored update date is missing or differs from
        // todayDate, for example when it still holds yesterday's value.
        LogUtils.debugInfo("update_date" + update_date);
        if (update_date == null || !update_date.equals(todayDate)) {
            DataHelper.SetIntergerSF(getApplicationContext(), "time1", 0);
            DataHelper.SetIntergerSF(getApplicationContext(), "time2", 0);
            DataHelper.SetIntergerSF(getApplicationContext(), "time3", 0);
            DataHelper.SetIntergerSF(getApplicationContext(), "time4", 0);
        }
    }

    /**
     * Receives the StartLoginChat post that NotificationReceiver sends when this service is
     * already running; the String payload is ignored.
     */
    @Subscriber(tag = "StartLoginChat")
    public void Start(String string) {
        login2();
    }

    /**
     * 如果存在缓存的账号，则登陆环信
     */
    final void loginIfAccountPresent() {

        // Without a cached account the chat login is skipped entirely.
        if (app.getAccount() != null) {
            login2();
        }
    }

    /**
     * 显示打卡提醒通知
     */
    private void showClockReminder(String gooff) {
        LogUtils.debugInfo("开始打卡");

        // Each call uses a fresh random id, but cancelAll runs just before it, so only the latest
        // reminder is visible. Because ticks repeat every minute inside a window, the reminder is
        // reposted each minute until the punch flag becomes 1 or the window ends.
        int m = new Random(System.nanoTime()).nextInt();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        long[] vibrate = {0, 1000, 1000, 1000};//分别代表静止时长，振动时长，静止时长，振动时长

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setContentTitle("打卡提醒")
                .setContentText("马上快" + gooff + "了，记得打卡哦")
                .setTicker("打卡提醒ticker")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo)
                .setDefaults(Notification.DEFAULT_ALL) //设置声音，震动，呼吸灯为默认模式
                .setAutoCancel(true);//点击通知后是否自动清除
        Notification notification = builder.build();
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
        intent.putExtra("msgExtraType", "ClockReminder");
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder.
        // Tapping it broadcasts to NotificationReceiver, whose ClockReminder case opens
        // PunchClockActivity.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;

        notificationManager.notify(m, notification);
    }

    private String loginAccount;

    /**
     * Expects a current employee to exist. Builds the chat key from its cid and uid and stores it
     * in loginAccount, which loginChatClient then reads. Called from init's worker thread and from
     * the StartLoginChat subscriber.
     */
    public void login2() {

        loginAccount = UserSession.buildUserKey(UserSession.getCurrentEmployee().getCid(), UserSession.getCurrentEmployee().getUid());
        Log.e(logTag, "需要登录的账户: " + loginAccount);
        loginChatClient();
    }

    /**
     * 登陆环信操作
     */
    private void loginChatClient() {
        // close demo db when login to chat
        DemoDBManager.getInstance().closeDB();
        // set current user's id
        DemoHelper.getInstance().setCurrentUserName(loginAccount);

        Log.e(logTag, "EMClient.getInstance().login" + loginAccount);
        // The login is asynchronous. On success the callback loads local groups and conversations
        // into memory, then refreshes the push nickname and the cached avatar and nick from the
        // app's account.
        EMClient.getInstance().login(loginAccount, "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e(logTag, "login: onSuccess");
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                //update user nick
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        app.getAccount().getName());
                // A failed nickname update is only logged and does not stop the remaining steps of
                // onSuccess.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                // The avatar is stored as a fixed base address followed by the account's face
                // value.
                PreferenceManager.getInstance().setCurrentUserAvatar("http://files.example/" + app.getAccount().getFace());
                PreferenceManager.getInstance().setCurrentUserNick(app.getAccount().getName());
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.e(logTag, "login: onProgress");
                Thread.currentThread();
            }

            @Override
            public void onError(int code, final String message) {
                Log.e(logTag, "login: onError: " + code);
                Log.e(logTag, "login: onError: " + message);
            }
        });
    }

    /**
     * Runs on the Timer thread every minute and reads and writes todayDate and the time*Ms fields
     * of the enclosing service.
     */
    class ClockReminderTask extends TimerTask {
        @Override
        public void run() {

            String nowDate = DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
            // Detects a day change between ticks: it updates todayDate and applies the same
            // punch-flag reset as init.
            if (!nowDate.equals(todayDate)) {
                todayDate = nowDate;
                String update_date = DataHelper.getStringSF(getApplicationContext(), "AttendanceInformation_update_date");
                if (update_date == null || !update_date.equals(todayDate)) {
                    DataHelper.SetIntergerSF(getApplicationContext(), "time1", 0);
                    DataHelper.SetIntergerSF(getApplicationContext(), "time2", 0);
                    DataHelper.SetIntergerSF(getApplicationContext(), "time3", 0);
                    DataHelper.SetIntergerSF(getApplicationContext(), "time4", 0);
                }
            }
            // The rule is reloaded on every tick, so changed attendance settings take effect by
            // the next minute.
            Rule currentRule = (Rule) DataHelper.getDeviceData(getApplicationContext(), "AttendanceInformation");//考勤规则
            // The check below maps DAY_OF_WEEK to a digit from 0 to 6 (Sunday 1 gives "0", Monday
            // 2 gives "1", Saturday 7 gives "6") and looks for that digit in the rule's week
            // string. A null rule skips all reminders.
            LogUtils.debugInfo("currentRule" + currentRule);
            //考勤日期必须包含今天工作日
            if (currentRule != null && currentRule.getWeek().indexOf(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1)) != -1) {
                //如果是上班提醒了
                if (DataHelper.getIntergerSF(getApplicationContext(), "isRemind") != 1) {

                    // An isRemind of 1 turns punch-in reminders off; 0 uses RemindTime minutes and
                    // any other value uses 10 minutes.
                    LogUtils.debugInfo("开启上班提醒");
                    int remind_milliSeconds = (DataHelper.getIntergerSF(getApplicationContext(), "isRemind") == 0) ? DataHelper.getIntergerSF(getApplicationContext(), "RemindTime") : 10;
                    // Converts minutes to ms: a RemindTime of 15 gives 15*60*1000 = 900000 ms, so
                    // with time1 at 09:00 a reminder fires on every tick between 08:45 and 09:00.
                    long milliSeconds = remind_milliSeconds * 60 * 1000;
                    //任何情况下都会响的时间,即,第一次打卡时间和第二次打卡时间
                    String workTime = currentRule.getTime1();
                    String closeworkTime = currentRule.getTime3();
                    if (workTime != null && !workTime.equals("")) {
                        // Punch times are parsed from today's date plus the rule's HH:mm string.
                        time1Ms = UserSession.parseDateToMillis(todayDate + " " + workTime, "yyyy-MM-dd HH:mm");

                    }
                    // The third time only counts when frequency equals "2"; otherwise time3Ms
                    // keeps whatever it held before.
                    if (closeworkTime != null && !closeworkTime.equals("") && currentRule.getFrequency().equals("2")) {
                        time3Ms = UserSession.parseDateToMillis(todayDate + " " + closeworkTime, "yyyy-MM-dd HH:mm");

                    }
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // The window is open at both ends, strictly after the punch time minus the
                    // lead time and strictly before the punch time; a time1 flag of 1 suppresses
                    // it.
                    if (time1Ms - milliSeconds < currentTime && currentTime < time1Ms && DataHelper.getIntergerSF(getApplicationContext(), "time1") != 1) {
                        CustomService.this.showClockReminder("上班");
                    }
                    if (time3Ms - milliSeconds < currentTime && currentTime < time3Ms && DataHelper.getIntergerSF(getApplicationContext(), "time3") != 1) {
                        CustomService.this.showClockReminder("上班");
                    }
                }
                //如果点击了同时提醒下班
                if (DataHelper.getIntergerSF(getApplicationContext(), "isGooffworkRemind") == 1) {
                    // Punch-out reminders run only when isGooffworkRemind is exactly 1,
                    // independent of the punch-in branch above.
                    LogUtils.debugInfo("开启下班提醒");
                    // GooffworkRemindTime is in minutes; here it is a delay added after the
                    // punch-out time, not a lead time before it.
                    long goWorkMilliSeconds = DataHelper.getIntergerSF(getApplicationContext(), "GooffworkRemindTime") * 60 * 1000;
                    //任何情况下都会响的时间,即,第二次打卡时间
                    String openCloseworkTime = currentRule.getTime2();
                    String kuayeCloseWorktime = currentRule.getTime3();
                    String openCloseworkTime2 = currentRule.getTime4();
                    if (openCloseworkTime2 != null && !openCloseworkTime2.equals("")) {
                        time4Ms = UserSession.parseDateToMillis(todayDate + " " + openCloseworkTime2, "yyyy-MM-dd HH:mm");

                    }
                    if (openCloseworkTime != null && !openCloseworkTime.equals("") && currentRule.getFrequency().equals("2")) {
                        time2Ms = UserSession.parseDateToMillis(todayDate + " " + openCloseworkTime, "yyyy-MM-dd HH:mm");
                        time3Ms = UserSession.parseDateToMillis(todayDate + " " + kuayeCloseWorktime, "yyyy-MM-dd HH:mm");
                    }
                    // First case: past time2 plus the delay and before time3, or with no time3.
                    // For example, with a delay of 5, time2 at 12:00 and time3 at 13:30, ticks
                    // from 12:05 until 13:30 remind unless the time2 flag is 1; after 13:30 the
                    // time4 case is tried instead.
                    long nowtime = Calendar.getInstance().getTimeInMillis();
                    //当前时间已过第一次下班提醒时间,并且没有超过第三次打卡时间
                    if (time2Ms != 0 && (nowtime < time3Ms || time3Ms == 0) && nowtime - goWorkMilliSeconds > time2Ms) {
                        LogUtils.debugInfo("符合第一次打卡时间");
                        if (DataHelper.getIntergerSF(getApplicationContext(), "time2") != 1) {
                            CustomService.this.showClockReminder("下班");
                        }
                    } else if (time4Ms != 0 && nowtime - goWorkMilliSeconds > time4Ms) {
                        // Reached once past time4 plus the delay. The condition has no upper
                        // bound, so every later tick that day reminds unless the time4 flag is 1.
                        LogUtils.debugInfo("符合第二次打卡时间");
                        if (DataHelper.getIntergerSF(getApplicationContext(), "time4") != 1) {
                            LogUtils.debugInfo("不打卡");
                            CustomService.this.showClockReminder("下班");
                        }
                    } else {
                        LogUtils.debugInfo("不打卡");

                    }
                }
            }
        }

    }
}
