// Stand-in for the Easemob demo's DemoHelper: IM session helpers (logout, contacts, visible screens, new-message notices).
package com.hyphenate.chatuidemo;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.utils.PreferenceManager;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

public class DemoHelper {
    private static final String TAG = "DemoHelper";
    private static final DemoHelper INSTANCE = new DemoHelper();

    private final Notifier notifier = new Notifier();
    private final UserProfileManager userProfileManager = new UserProfileManager();
    private final List<Activity> activityList = new ArrayList<>();
    private Context appContext;

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    /** Logs out of the IM client; the callback may be null. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                userProfileManager.currentUser = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public void setCurrentUserName(String username) {
        PreferenceManager.getInstance().setCurrentUserName(username);
    }

    public void saveContact(EaseUser user) {
        EaseUserUtils.saveUser(user);
    }

    /** A screen came to the front. */
    public synchronized void pushActivity(Activity activity) {
        appContext = activity.getApplicationContext();
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    synchronized Context getAppContext() {
        return appContext;
    }

    /** Posts a status-bar notice for each new message that opens its chat. */
    public static class Notifier {
        private static final String CHANNEL = "chat";
        private int nextId = 1;

        public void onNewMsg(EMMessage message) {
            Context context = INSTANCE.getAppContext();
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : String.valueOf(message.getBody());
            if (context == null) {
                Log.d(TAG, "new message from " + message.getFrom() + ": " + text);
                return;
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(context, ChatActivity.class)
                    .putExtra(EaseConstant.EXTRA_USER_ID, message.getFrom())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL);
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(message.getFrom())
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, nextId, intent, flags));
            manager.notify(nextId++, builder.build());
        }
    }

    /** The logged-in IM user's profile. */
    public static class UserProfileManager {
        private EaseUser currentUser;

        /** Builds the profile from the IM client's user and the saved nickname (there is no profile server). */
        public void asyncGetCurrentUserInfo() {
            // This finishes before returning, where the demo's version fetches the profile in the
            // background.
            String username = EMClient.getInstance().getCurrentUser();
            if (username == null) {
                currentUser = null;
                return;
            }
            EaseUser user = new EaseUser(username);
            user.setNickname(PreferenceManager.getInstance().getCurrentUserNick());
            user.setAvatar(PreferenceManager.getInstance().getCurrentUserAvatar());
            currentUser = user;
        }

        public EaseUser getCurrentUserInfo() {
            return currentUser;
        }
    }
}
