// Stand-in for MVPArms 1.x LogUtils: debug log lines.
package com.jess.arms.utils;

import timber.log.Timber;

public class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void debugInfo(String info) {
        Timber.tag(TAG).d(info);
    }
}
