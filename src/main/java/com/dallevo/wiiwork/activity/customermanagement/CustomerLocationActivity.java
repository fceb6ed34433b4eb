/*
 * Starts a Baidu location client when the screen is created and stops it when the screen is
 * destroyed. Each fix is written into coordinate for subclasses to read.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dallevo.wiiwork.activity.BaseActivity;

/**
 * Base of the customer lists that can search near the user: keeps the user's position in
 * coordinate ("longitude,latitude", "" until the first fix) while the screen is open.
 */
public class CustomerLocationActivity extends BaseActivity {

    protected String coordinate = "";

    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null result leaves the previous value in place.
                if (location != null) {
                    coordinate = location.getLongitude() + "," + location.getLatitude();
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll gives Baidu's own longitude and latitude, not raw GPS values, so coordinate
        // matches Baidu map positions.
        option.setCoorType("bd09ll");
        // A scan span of 0 requests a single fix instead of periodic updates, so coordinate is
        // normally set once per screen.
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        locationClient.stop();
        super.onDestroy();
    }
}
