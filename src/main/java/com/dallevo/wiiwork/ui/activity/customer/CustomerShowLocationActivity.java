/*
 * Shows one customer's position on a Baidu map with a marker and a rotated text label, and toasts
 * SDK permission and network errors. initView initialises the map SDK before inflating the layout
 * that holds the MapView; initData then finds the MapView, parses the "Location" extra as
 * "longitude,latitude", converts it through CoordinateUtils and, in addLocationMarker, into Baidu
 * coordinates, and registers the broadcast receiver. onResume, onPause and onDestroy pass the
 * lifecycle on to the static mapView, and onDestroy unregisters the receiver registered in
 * initData. The static instance field is the Toast context used by the receiver.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.geo.GeoPoint;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.util.CoordinateUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CustomerShowLocationActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {
    @BindView(R.id.title)
    TopBarView top_title;//头部

    /**
     * Static, so it is shared by every instance of this activity; it is assigned in initData.
     */
    static MapView mapView = null;
    /**
     * Set in initView and used by BaiduSDKReceiver as the Toast context.
     */
    public static CustomerShowLocationActivity instance = null;
    private BaiduMap baiduMap;
    String longitude;
    String latitude;
    String location;
    String address;

    @Override
    public void showLoading() {
        // Emitting through observeOn(mainThread) lets showLoading be called from any thread while
        // the dialog is still shown on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer o) {
                showLoadingOnMain(o);
            }

            public void showLoadingOnMain(Integer o) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, for dismissing the dialog.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer o) {
                hideLoadingOnMain(o);
            }

            public void hideLoadingOnMain(Integer o) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void renderData(Object message, int type) {

    }
    private Context context;
    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected View initView() {
        instance = this;
        // The Baidu SDK is initialised before the layout holding the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        return LayoutInflater.from(this).inflate(R.layout.activity_customer_location, null, false);
    }

    private void hideMapControls() {
        // Only the child at index 1 is checked; it is made INVISIBLE, keeping its layout space,
        // when it is an ImageView or ZoomControls.
        View child = mapView.getChildAt(1);
        if (child != null &&
                (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
    }

    private void enableLongClick() {
        mapView.setLongClickable(true);
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own onPause and resumed before its onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCustomerComponent.builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(CustomerShowLocationActivity.this))
                .build()
                .inject(CustomerShowLocationActivity.this);
    }

    private BaiduSDKReceiver sdkReceiver;

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // Pairs with the registerReceiver call in initData, so initData must have run before the
        // activity is destroyed.
        unregisterReceiver(sdkReceiver);// 取消监听 SDK 广播
        super.onDestroy();
    }

    @Override
    protected void initData() {
        //获得mapView实例
        mapView = (MapView) findViewById(R.id.bmapView);
        context = this;
        top_title.mTvTitle.setText("查看客户位置");
        top_title.setActivity(this);
        location = getIntent().getStringExtra("Location");
        address = getIntent().getStringExtra("Address");
        // The extra must hold at least two comma-separated parts, longitude first: "116.40,39.91"
        // gives longitude "116.40" and latitude "39.91".
        String[] local = location.split(",");
        for (int j = 0; j < local.length; j++) {
            longitude = local[0];
            latitude = local[1];
        }

        // convertCoordinate takes latitude first; the result's X is then used as latitude and its
        // Y as longitude.
        GeoPoint point = CoordinateUtils.convertCoordinate(Double.parseDouble(latitude), Double.parseDouble(longitude));
        LatLng eLatLng = new LatLng(point.getX(), point.getY());
        //获得BaiduMap实例
        baiduMap = mapView.getMap();
        // Starts at zoom 15; addLocationMarker later animates to zoom 17 centred on the marker.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(15);
        baiduMap.setMapStatus(update);
        enableLongClick();
        hideMapControls();
        addLocationMarker(eLatLng.latitude, eLatLng.longitude, address);
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // These action strings are the ones BaiduSDKReceiver compares against.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new BaiduSDKReceiver();
        registerReceiver(sdkReceiver, iFilter);
    }

    private void addLocationMarker(final double latitude, final double longitude, String string) {
        LatLng point = new LatLng(latitude, longitude);
        // 将常用地图坐标转换成百度坐标系
        CoordinateConverter converter = new CoordinateConverter();
        // The point is treated as COMMON coordinates and converted into Baidu's system, so it goes
        // through both CoordinateUtils and this converter before being drawn.
        converter.coord(point);
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng desLatLng = converter.convert();
        MarkerOptions option = new MarkerOptions().position(desLatLng)
                // 图标
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_identification)).zIndex(4).draggable(true);
        // 在地图上添加Marker，并显示
        baiduMap.addOverlay(option);

        // The label sits at the marker's position, has a semi-transparent background and is
        // rotated by -30 degrees.
        TextOptions ooText = new TextOptions().bgColor(0xAAFFFF00).fontSize(24).fontColor(0xFFFF00FF).text(string)
                .rotate(-30).position(desLatLng);
        baiduMap.addOverlay(ooText);
        // Centres the map on the converted point at zoom 17.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17);
        baiduMap.animateMapStatus(u);
    }

    /**
     * 构建 SDK 广播监听者
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The network error text is loaded for every broadcast; actions other than the two
            // registered ones show nothing.
            String s1 = getResources().getString(R.string.Network_error);
            if (action.equals("permission check error")) {
                String s = getResources().getString(R.string.please_check);
                Toast.makeText(instance, s, Toast.LENGTH_SHORT).show();
            } else if (action.equals("network error")) {
                Toast.makeText(instance, s1, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
