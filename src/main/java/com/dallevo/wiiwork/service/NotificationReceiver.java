/*
 * Handles taps on the app's notifications by opening the screen for the message type in
 * msgExtraType, passing msgExtraId as that screen's key. When the app is in the foreground, or
 * MainActivity still exists, and an account is loaded, it routes straight away. Otherwise it logs
 * in again with the stored username and password and rebuilds and caches the employee, company,
 * rule version, app version info and permissions. It then makes sure CustomService runs, or asks
 * it through EventBus to log in to chat, and routes with MainActivity placed under the target
 * screen. Missing credentials or a failed login open LoginActivity instead.
 */
package com.dallevo.wiiwork.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.ServerUrls;
import com.dallevo.wiiwork.http.OkHttpUpdateClient;
import com.dallevo.wiiwork.util.AppStateUtils;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Company;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.LoginData;
import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.attendance.PunchClockActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanDetailActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NoticeDetailActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportCommentActivity;
import com.dallevo.wiiwork.ui.activity.task.NewTaskDetailActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.MessageSecretaryActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivity;
import com.vector.update_app.HttpManager;

import common.MyApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Both extras come from whoever built the PendingIntent; CustomService's reminder sets
        // only msgExtraType, so msgExtraId is null for ClockReminder.
        final String msgExtraType = intent.getStringExtra("msgExtraType");
        final String msgExtraId = intent.getStringExtra("msgExtraId");

        // In the foreground with an account loaded, the existing task is reused, so callMainIntent
        // is null.
        if (AppStateUtils.isAppInForeground(MyApplication.getInstance()) && MyApplication.getInstance().getAccount() != null) {
            LogUtils.debugInfo("程序在前台运行");
            routeNotification(context, msgExtraType, msgExtraId, null);
        } else if (MyApplication.getInstance().getAppManager().activityClassIsLive(MainActivity.class) && MyApplication.getInstance().getAccount() != null) {
            LogUtils.debugInfo("程序在后台且数据完整");
            routeNotification(context, msgExtraType, msgExtraId, null);
        } else {
            LogUtils.debugInfo("程序未启动或数据不完整");
            // This fallback covers a restarted process or a lost account; the credentials saved in
            // preferences are reused.
            final String account = DataHelper.getStringSF(context, "username");
            final String password = DataHelper.getStringSF(context, "password");
            // If either value is null or empty, the user is sent to manual login and no routing
            // happens.
            if (account == null || account.equals("") || password == null || password.equals("")) {
                LogUtils.debugInfo("帐号密码异常，跳转到手动登录");
                Intent callMainIntent = new Intent(context, LoginActivity.class);
                // A receiver has no activity task of its own, so every activity started from here
                // needs FLAG_ACTIVITY_NEW_TASK.
                callMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callMainIntent);
            } else {

                // Form fields for the login call are the account, the password, operate
                // user_login, a fixed version string, and deviceToken only when one was saved.
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("account", account);
                parm.put("password", password);
                parm.put("operate", "user_login");
                parm.put("version", String.valueOf("2.1.0"));
                String deviceToken = DataHelper.getStringSF(context, "deviceToken");
                if (deviceToken != null && !deviceToken.equals(""))
                    parm.put("deviceToken", deviceToken);

                // The request is asynchronous, so onResponse runs later; context, the extras and
                // the credentials are captured as finals for the anonymous callback.
                new OkHttpUpdateClient().request(ServerUrls.apiBaseUrl + "App/organization/entry", parm, new HttpManager.Callback() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // A null result, which Gson gives for empty input, falls back to
                        // LoginActivity with a failure snackbar.
                        LoginData o = gson.fromJson(response, LoginData.class);
                        if (o == null) {
                            Intent callMainIntent = new Intent(context, LoginActivity.class);
                            callMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(callMainIntent);
                            UiUtils.SnackbarText("登陆失败，请稍后再试");
                        } else if (o.getState() == 1) {

                            // Reached only when state is 1. The returned userinfo is completed
                            // with its ids, principal flag, token and the stored credentials, then
                            // kept in MyApplication and saved as device data under AccountInofo.
                            Employee loginuser = o.getUserinfo();
                            loginuser.setState(o.getState() + "");
                            loginuser.setCid(o.getCid());
                            loginuser.setDid(o.getDid());

                            loginuser.setRid(o.getRid());
                            loginuser.setUid(o.getId());
                            loginuser.setIsPrincipal(o.getIsPrincipal() + "");
                            loginuser.setAccount(account);
                            loginuser.setPassword(password);
                            loginuser.setToken(o.getToken());
                            MyApplication.getInstance().setAccount(loginuser);

                            DataHelper.saveDeviceData(context, "AccountInofo", loginuser);
                            // The company is assembled from the same response and saved under
                            // CompanyInofo; adminInfo must be present because its id and name are
                            // read.
                            Company company = new Company();
                            company.setId(o.getCid());
                            company.setAdmin(o.getAdmin());
                            company.setCode(o.getCode());
                            company.setCompany(o.getCompanyName());
                            company.setLid(o.getLid());
                            company.setRid(o.getRid());

                            company.setUsernumber(o.getUsernumber() + "");
                            company.setCompanyFace(o.getLogo());
                            Employee admin = new Employee();
                            admin.setUid(o.getAdminInfo().getId());
                            admin.setName(o.getAdminInfo().getName());
                            company.setAdminInfo(admin);

                            MyApplication.getInstance().setCompany(company);
                            DataHelper.saveDeviceData(context, "CompanyInofo", company);

                            //signRuleVersion
                            DataHelper.SetStringSF(context, "signRuleVersion", o.getSignRuleVersion());
                            // The rule version goes to preferences, while the version info and the
                            // permission list are saved as device data.
                            DataHelper.saveDeviceData(context, "appVersionInfo", o.getAppVersionInfo());

                            List<AccessInfo> accessInfoList = o.getAccessInfo();
                            DataHelper.saveDeviceData(context, "Permissions", accessInfoList);

                            //判断服务是否运行
                            if (!AppStateUtils.isServiceRunning(context, CustomService.class.getName())) {
                                // If CustomService is not running, starting it lets its init log
                                // in to chat, since the account was set above. If it is running,
                                // the StartLoginChat post makes its subscriber call login2.
                                Intent service = new Intent(context, CustomService.class);
                                service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                LogUtils.debugInfo("Service_Base服务没有运行");
                                context.startService(service);
                            } else {
                                LogUtils.debugInfo("Service_Base服务正在运行，直接启动登录环信");
                                EventBus.getDefault().post("", "StartLoginChat");
                            }

                            // MainActivity goes first in the array, so Back from the target screen
                            // lands on it.
                            Intent callMainIntent = new Intent(context, MainActivity.class);
                            callMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            routeNotification(context, msgExtraType, msgExtraId, callMainIntent);


                        } else {
                            // Any state other than 1 shows the server's msg over LoginActivity.
                            Intent callMainIntent = new Intent(context, LoginActivity.class);
                            callMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(callMainIntent);
                            UiUtils.SnackbarText(o.getMsg());
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }

        }
    }

    /**
     * Maps a message type to its screen and starts it. When callMainIntent is given, it starts
     * callMainIntent followed by the target, so the target sits on top of MainActivity.
     * newOrderSendLeader, recieveTask and any unlisted type start nothing, not even
     * callMainIntent.
     */
    private void routeNotification(Context context, String msgExtraType, String msgExtraId, Intent callMainIntent) {
        Intent[] intents;
        switch (msgExtraType) {
            case "newUser":
                // newUser opens the to-do list without an id.
                Intent addContactIntent = new Intent(context, WaitToDoListActivity.class);
                addContactIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intents = (callMainIntent != null) ? new Intent[]{callMainIntent, addContactIntent} : new Intent[]{addContactIntent};
                context.startActivities(intents);
                break;
            case "newOrderSendLeader":
                break;
            case "new_notice":
                Intent noticeDetailIntent = new Intent(context, NoticeDetailActivity.class);
                noticeDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Each target reads the id under its own extra key: NotificationId here, id for
                // tasks, planId for plans and reportId for reports.
                noticeDetailIntent.putExtra("NotificationId", msgExtraId);
                intents = (callMainIntent != null) ? new Intent[]{callMainIntent, noticeDetailIntent} : new Intent[]{noticeDetailIntent};
                context.startActivities(intents);
                break;
            case "task_operate":
                Intent NewTaskDetailIntent = new Intent(context, NewTaskDetailActivity.class);
                NewTaskDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NewTaskDetailIntent.putExtra("id", msgExtraId);
                intents = (callMainIntent != null) ? new Intent[]{callMainIntent, NewTaskDetailIntent} : new Intent[]{NewTaskDetailIntent};
                context.startActivities(intents);
                break;
            case "recieveTask":
                break;
            case "newPlan":
                Intent NewPlanDetailIntent = new Intent(context, NewPlanDetailActivity.class);
                NewPlanDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NewPlanDetailIntent.putExtra("planId", msgExtraId);
                intents = (callMainIntent != null) ? new Intent[]{callMainIntent, NewPlanDetailIntent} : new Intent[]{NewPlanDetailIntent};
                context.startActivities(intents);
                break;
            case "addReport":
                Intent reportCommentIntent = new Intent(context, ReportCommentActivity.class);
                reportCommentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                reportCommentIntent.putExtra("reportId", msgExtraId);
                intents = (callMainIntent != null) ? new Intent[]{callMainIntent, reportCommentIntent} : new Intent[]{reportCommentIntent};
                context.startActivities(intents);
                break;
            case "process_approval":
                // process_approval also opens the to-do list without an id.
                Intent workIntent = new Intent(context, WaitToDoListActivity.class);
                workIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intents = (callMainIntent != null) ? new Intent[]{callMainIntent, workIntent} : new Intent[]{workIntent};
                context.startActivities(intents);
                break;
            case "process_approval_copyto":
            case "process_feedback":
            case "claim_clue":
            case "clue_expire_reminder":
            case "birthday":
                // These five types all open the message secretary screen without an id.
                Intent workResultIntent = new Intent(context, MessageSecretaryActivity.class);
                workResultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intents = (callMainIntent != null) ? new Intent[]{callMainIntent, workResultIntent} : new Intent[]{workResultIntent};

                context.startActivities(intents);
                break;
            case "ClockReminder":
                // ClockReminder comes from CustomService's punch reminder and opens the
                // punch-clock screen.
                Intent clockReminderIntent = new Intent(context, PunchClockActivity.class);
                clockReminderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intents = (callMainIntent != null) ? new Intent[]{callMainIntent, clockReminderIntent} : new Intent[]{clockReminderIntent};
                context.startActivities(intents);
                break;
        }
    }


}
