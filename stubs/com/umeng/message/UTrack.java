// Stand-in for Umeng push's UTrack: message statistics for the push server, which is absent (nothing is sent).
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage message) {
        Log.d("UTrack", "message clicked: " + message.msg_id);
    }
}
