/*
 * Writes debug messages through android.util.Log, always under the same tag.
 */
package com.dallevo.wiiwork.utils;

import android.util.Log;

/** Debug log under the app's tag. */
public class LogUtil {

    private static final String TAG = "wiiwork";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
