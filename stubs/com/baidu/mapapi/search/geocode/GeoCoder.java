// Stand-in for the Baidu Map SDK's GeoCoder: answers locally, with no geocoding service.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * A reverse geocode answers, on the main thread, with the point itself and its coordinates,
 * "lat,lng", as the address.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** False when there is no point to look up. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final LatLng point = option.location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    String address = String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude);
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address, point));
                }
            }
        });
        return true;
    }
}
