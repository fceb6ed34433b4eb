/*
 * Turns each start intent that carries a push message JSON into one system notification.
 * onStartCommand parses the string and passes it to showNotification, which reads title, text and
 * ticker from the body object and type and id from the extra object. Each notification takes the
 * next number from a per-instance counter, used both as the notification id and as the
 * pending-intent request code, so earlier notifications stay distinct and keep their own extras.
 */
package com.dallevo.wiiwork.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dallevo.wiiwork.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a notification for a push message (extra "UmengMsg", the message JSON); tapping it goes to
 * NotificationReceiver with the message's extra type and id.
 */
public class MyNotificationService extends Service {

    private static final String TAG = MyNotificationService.class.getSimpleName();
    /**
     * Per-instance, so a newly created service instance starts again at 100.
     */
    private int notificationId = 100;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String message = intent == null ? null : intent.getStringExtra("UmengMsg");
        if (message != null) {
            try {
                showNotification(new JSONObject(message));
            } catch (JSONException e) {
                Log.e(TAG, "bad push message", e);
            }
        }
        // START_NOT_STICKY keeps the system from recreating the service after a kill unless new
        // intents arrive.
        return START_NOT_STICKY;
    }

    private void showNotification(JSONObject msg) {
        JSONObject body = msg.optJSONObject("body");
        JSONObject extra = msg.optJSONObject("extra");
        String title = body == null ? "" : body.optString("title");
        String text = body == null ? "" : body.optString("text");
        // Ticker falls back to the title when the body is missing or has no ticker key; title and
        // text become empty strings when the body or those keys are absent.
        String ticker = body == null ? title : body.optString("ticker", title);

        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
        if (extra != null) {
            intent.putExtra("msgExtraType", extra.optString("type"));
            intent.putExtra("msgExtraId", extra.optString("id"));
        }
        int id = notificationId++;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, builder.build());
        }
    }
}
