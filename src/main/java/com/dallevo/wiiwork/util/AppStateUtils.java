/*
 * Answers two questions by scanning ActivityManager's lists. isServiceRunning looks for a running
 * service by its class name, and isAppInForeground finds this package's process and checks its
 * importance. Both return false when the system service or its list is unavailable, so false can
 * also mean the state is unknown.
 */
package com.dallevo.wiiwork.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether a service of the app runs, and whether the app is in the foreground.
 */
public class AppStateUtils {

    private AppStateUtils() {
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service; newer Android versions list only the
        // caller's own.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // serviceClassName must be the fully qualified name, since that is what getClassName
            // returns.
            if (info.service != null && serviceClassName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named exactly as the package matches, so a process with a suffix
            // such as :remote is not checked.
            if (info.processName.equals(context.getPackageName())) {
                // The first match decides, and any importance other than FOREGROUND, such as
                // visible, gives false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
