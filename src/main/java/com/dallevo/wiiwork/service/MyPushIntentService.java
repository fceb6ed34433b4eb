/*
 * Handles each incoming push message by parsing its JSON body into a UMessage, copying its fields
 * and known extras into a UmengMessage row, and storing the row unless its type is task or
 * process. It then notifies the app through a package-limited broadcast and two EventBus posts and
 * reports the message click to the push library. Finally it starts or stops MyNotificationService
 * according to the message's custom topic. The DAO is assigned in onCreate, which runs before any
 * onMessage.
 */
package com.dallevo.wiiwork.service;

import android.content.Context;
import android.content.Intent;

import com.dallevo.wiiwork.dao.UmengMessageDao;
import com.dallevo.wiiwork.util.AppStateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.mvp.modle.entity.UmengMessage;
import com.dallevo.wiiwork.ui.activity.waittodo.MessageSecretaryActivity;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import common.MyApplication;

import java.util.Calendar;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 自定义推送消息处理服务
 * MyPushIntentService内部做了以下工作：
 * 1、发送消息点击日志给服务器
 * 2、缓存消息到本地
 */
public class MyPushIntentService extends UmengMessageService {


    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    public void onCreate() {
        super.onCreate();
        // The DAO comes from the application's DaoSession, so the Application instance must be
        // MyApplication for this cast to succeed.
        messageDao = ((MyApplication) getApplication()).getDaoSession().getUmengMessageDao();
    }

    private UmengMessageDao messageDao;

    @Override
    public void onMessage(Context context, Intent intent) {
        try {

            //取得消息体
            String message = intent.getStringExtra("body");

            // The body is expected to be JSON; a missing or malformed body throws and ends in the
            // catch at the bottom with nothing saved.
            UMessage msg = new UMessage(new JSONObject(message));
            //保存到数据库
            UmengMessage umengMessage = new UmengMessage();
            umengMessage.setRandom_min(msg.random_min);

            umengMessage.setMsg_id(msg.msg_id);
            umengMessage.setDisplay_type(msg.display_type);
            umengMessage.setTitle(msg.title);
            umengMessage.setTicker(msg.ticker);
            umengMessage.setText(msg.text);
            umengMessage.setAfter_open(msg.after_open);
            umengMessage.setPlay_vibrate(msg.play_vibrate);
            umengMessage.setPlay_sound(msg.play_sound);
            umengMessage.setPlay_lights(msg.play_lights);

            umengMessage.setReceivedtime(Calendar.getInstance().getTimeInMillis());
            // Links the row to the logged-in employee when there is one; otherwise uid stays
            // unset.
            if (UserSession.getCurrentEmployee() != null) {
                umengMessage.setUid(UserSession.getCurrentEmployee().getUid());
            }

            if (msg.extra != null) {
                if (msg.extra.containsKey("id"))
                    umengMessage.setId(msg.extra.get("id"));
                if (msg.extra.containsKey("type"))
                    umengMessage.setType(msg.extra.get("type"));
                if (msg.extra.containsKey("data"))
                    umengMessage.setData(msg.extra.get("data"));
                // Unlike the other extras, status is copied without a containsKey check.
                umengMessage.setStatus(msg.extra.get("status"));
                if (msg.extra.containsKey("sendtime"))
                    try {
                        // A non-numeric sendtime is only logged, and the row is still stored
                        // without it.
                        umengMessage.setSendtime(Long.parseLong(msg.extra.get("sendtime")));

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
            }

            // Rows with no type, or any type other than task and process, are inserted.
            if (umengMessage.getType() == null || (!umengMessage.getType().equals("task") && !umengMessage.getType().equals("process"))) {

                messageDao.insert(umengMessage);
            }

            // The broadcast's action is MessageSecretaryActivity's simple class name, setPackage
            // limits delivery to this app, and it carries the raw JSON body.
            Intent mIntent = new Intent();
            mIntent.putExtra("UmengMsg", message);
            mIntent.setAction(MessageSecretaryActivity.class.getSimpleName());
            mIntent.setPackage(getPackageName());
            sendBroadcast(mIntent);
            // The GetWaitWorkList and UpdateMessageSecretaryCount tags tell their subscribers to
            // refresh; the payload is empty.
            EventBus.getDefault().post("", "GetWaitWorkList");
            EventBus.getDefault().post("", "UpdateMessageSecretaryCount");
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);


            // An empty custom field starts MyNotificationService with the body, but only if it is
            // not already running.
            if (msg.custom.equals("")) {
                if (!AppStateUtils.isServiceRunning(context, MyNotificationService.class.getName())) {
                    Intent intentService = new Intent();
                    intentService.setClass(context, MyNotificationService.class);
                    intentService.putExtra("UmengMsg", message);
                    context.startService(intentService);
                }

            } else {
                // A non-empty custom field is parsed as JSON and its topic chooses start or stop;
                // any other topic does nothing.
                String strTopic = new JSONObject(msg.custom).getString("topic");
                UmLog.d(TAG, "topic=" + strTopic);
                if (strTopic != null && strTopic.equals("appName:startService")) {
                    if (!AppStateUtils.isServiceRunning(context, MyNotificationService.class.getName())) {
                        Intent intentService = new Intent();
                        intentService.setClass(context, MyNotificationService.class);
                        context.startService(intentService);
                    }
                } else if (strTopic != null && strTopic.equals("appName:stopService")) {
                    if (AppStateUtils.isServiceRunning(context, MyNotificationService.class.getName())) {
                        Intent intentService = new Intent();
                        intentService.setClass(context, MyNotificationService.class);
                        context.stopService(intentService);
                    }
                }

            }

        } catch (Exception e) {
            // Any failure in the steps above is only logged, and steps already done, such as the
            // insert, are not undone.
            e.printStackTrace();
            UmLog.e(TAG, e.getMessage());
        }

    }


}
