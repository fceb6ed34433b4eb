// Stand-in for MVPArms 1.x UiUtils: short messages and navigation from anywhere, through the front activity.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.jess.arms.base.BaseApplication;

public class UiUtils {

    private UiUtils() {
    }

    private static Activity currentActivity() {
        Context context = BaseApplication.getContext();
        if (context instanceof BaseApplication && ((BaseApplication) context).getAppManager() != null) {
            return ((BaseApplication) context).getAppManager().getCurrentActivity();
        }
        return null;
    }

    /** Shows text briefly: a Snackbar on the front activity, a Toast when there is none. */
    public static void SnackbarText(final String text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Activity activity = currentActivity();
                if (activity instanceof AppCompatActivity) {
                    View content = activity.findViewById(android.R.id.content);
                    Snackbar.make(content, text == null ? "" : text, Snackbar.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void startActivity(Intent intent) {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        }
    }

    public static Resources getResources() {
        return BaseApplication.getContext().getResources();
    }
}
