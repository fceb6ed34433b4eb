/*
 * Shows short toasts through one shared static Toast and reads the width and density of the
 * default display from DisplayMetrics. showToast builds the Toast once from the application
 * context; later calls only change its text and duration before showing it again. dpToPx scales by
 * getDensity, which returns 160f when the display lookup throws.
 */
package com.dallevo.wiiwork.h.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 屏幕宽度、密度工具类和提示框工具类
 */

public class DisplayUtils {

    /**
     * 定义成static全局变量，复用同一个Toast
     */
    private static Toast toast = null;

    /**
     * 复用同一个Toast显示提示，内容为空时不显示
     */
    public static void showToast(Context context, String msg) {
        // Null or empty messages are skipped entirely, so no Toast is created or shown for them.
        if (!TextUtils.isEmpty(msg)) {
            if (toast == null) {
                // context.getApplicationContext避免内存泄漏,使得activity可以释放掉而Toast由于属于APP级别可以继续持有Activity
                toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            } else {
                // From the second call on, the Toast built on the first call is reused, so only
                // its text and duration change here.
                toast.setText(msg);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // getMetrics fills this object in place, and widthPixels is then read from it.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, int dp) {
        float scale = getDensity(context);
        // Adding 0.5f before the int cast rounds non-negative results to the nearest pixel: 10 dp
        // at density 1.5 gives 15.5, which becomes 15, and 5 dp at 1.5 gives 8.0, which becomes 8.
        // A negative dp is truncated toward zero instead.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取当前手机的像素密度（1个dp对应几个px）
     */
    public static float getDensity(Context context) {
        // Any exception in the lookup is caught and ignored, including a null pointer when
        // getSystemService returns null.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(dm);
            return dm.density;
        } catch (Exception e) {

        }
        // Reached only when the lookup threw, and the result is then used as a scale factor:
        // dpToPx would turn 10 dp into 1600 px.
        return 160f;
    }
}
