/*
 * Shows the device's address as Baidu reports it. When the user taps the confirm button, it
 * returns that address together with the coordinate. The location callback fills address and
 * coordinate, and the button sends whatever they hold at that moment, so both are null if no fix
 * has come yet.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.widget.TopBarView;

//获取位置: locates the device and gives back its "address" and "coordinate" ("longitude,latitude")
public class GetLocationInfoActivity extends BaseActivity {

    private LocationClient locationClient;
    private String address;
    private String coordinate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_location_info);
        final TextView addressText = (TextView) findViewById(R.id.address);
        TopBarView top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("选择位置");
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("address", address);
                data.putExtra("coordinate", coordinate);
                // RESULT_OK is returned in every case, even when both extras are still null.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        top_title.setActivity(this);
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        // The "all" address type asks the SDK to include the street address, which getAddrStr then
        // returns.
        option.setAddrType("all");
        // No coordinate type or scan span is set here, so the SDK's defaults apply, unlike in
        // CustomerLocationActivity.
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    address = location.getAddrStr();
                    coordinate = location.getLongitude() + "," + location.getLatitude();
                    // Each fix overwrites the shown text and the values the confirm button will
                    // return.
                    addressText.setText(address);
                }
            }
        });
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        // Stops location requests when the screen goes away, so no callback arrives for a
        // destroyed screen.
        locationClient.stop();
        super.onDestroy();
    }
}
