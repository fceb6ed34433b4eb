// Stand-in for Umeng's UmengUpdateAgent: the update service is gone, so there is never an update to offer.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    private static boolean updateOnlyWifi = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "no update service (only wifi: " + updateOnlyWifi + ")");
    }
}
