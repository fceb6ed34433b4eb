// Stand-in for the Baidu Location SDK's LocationClient: reports the device position taken from a setting.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device position is the system property {@code wiiwork.location}, "latitude,longitude"
 * (e.g. {@code -Dwiiwork.location=30.67,104.06}); without it, or when it cannot be read,
 * {@link #DEFAULT_LOCATION} is used. The value is handed out as it is, whatever coordinate type the
 * option asks for. With address type "all" the fix carries the coordinates, "lat,lng", as its address
 * text: no geocoding service is at hand.
 *
 * start() delivers a fix to every registered listener on the main thread, then one every scan span
 * (when the span is 1000 ms or more) until stop().
 */
public class LocationClient {
    public static final String LOCATION_PROPERTY = "wiiwork.location";
    public static final String DEFAULT_LOCATION = "30.67,104.06";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation(option);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored here, while the SDK's client uses it to reach the device's location
     * providers.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /** The configured device position: {latitude, longitude}. */
    public static double[] configuredPosition() {
        double[] fallback = parse(DEFAULT_LOCATION);
        double[] value = parse(System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION));
        return value != null ? value : fallback;
    }

    private static double[] parse(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BDLocation currentLocation(LocationClientOption option) {
        double[] position = configuredPosition();
        BDLocation location = new BDLocation();
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        if ("all".equals(option.addrType)) {
            location.setAddrStr(String.format(Locale.US, "%.6f,%.6f", position[0], position[1]));
        }
        return location;
    }
}
