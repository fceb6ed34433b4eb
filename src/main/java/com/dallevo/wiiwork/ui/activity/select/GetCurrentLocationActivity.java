/*
 * Shows a Baidu map and lets the user confirm a location, which is handed back to the caller
 * through setResult. If the launching intent carries a nonzero latitude, that point is marked and
 * no tracking starts. Otherwise a LocationClient is built whose listener redraws a single marker
 * and stores the newest fix in the static lastLocation, the value the title bar's confirm button
 * returns along with the TAG extra. onResume starts the client, onPause stops it and clears
 * lastLocation, and onDestroy stops it and unregisters the SDK error receiver, so all of them rely
 * on initData having assigned mapView first.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.geo.GeoPoint;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.util.CoordinateUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GetCurrentLocationActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.btn_reset)
    FloatingActionButton btn_reset;

    private BaiduMap baiduMap;
    LocationClient locationClient;
    /**
     * Most recent fix and the value the confirm button returns; null means there is nothing to
     * confirm yet. It is static, so it is shared by every instance of this activity.
     */
    static BDLocation lastLocation = null;
    public MyLocationListener locationListener = new MyLocationListener();
    /**
     * Static and assigned only in initData; the lifecycle methods call it without a null check.
     */
    static MapView mapView = null;
    private String tag;
    /**
     * Set in initData and used by BaiduSDKReceiver as the Context for its toasts.
     */
    public static GetCurrentLocationActivity instance = null;
    /**
     * Created in setupActivityComponent and exposed through getRxPermissions.
     */
    private RxPermissions loadingDelegate;
    @Override
    public void updateItem(Object data, int position) {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return loadingDelegate;
    }

    @Override
    public void startLoadMore() {
    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void showLoading() {
        // Emits a single item observed on the main-thread scheduler, so the inherited loading
        // dialog is shown on the UI thread whichever thread calls this.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                showLoadingOnMain(integer);
            }
            public void showLoadingOnMain(Integer integer) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, here dismissing the dialog; onReceiveLocation calls
        // it on the first non-null fix.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                hideLoadingOnMain(integer);
            }

            public void hideLoadingOnMain(Integer integer) {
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

    /**
     * 隐藏地图上面的放大缩小之类的控件
     */
    private void hideMapControls() {
        // 隐藏地图的第二个子控件
        View child = mapView.getChildAt(1);
        // The second map child is hidden only when it is an ImageView or ZoomControls; a child of
        // any other type is left visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 隐藏比例尺
        mapView.showScaleControl(false);
        // 隐藏放大缩小按钮
        mapView.showZoomControls(false);
    }

    private void addMarker(double latitude, double longitude, String addr) {
        LatLng point = new LatLng(latitude, longitude);
        // Converts the point from the COMMON coordinate type into the map's own coordinates, so
        // the marker lines up with the tiles. The addr argument is not used.
        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(point);
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng desc = converter.convert();

        MarkerOptions option = new MarkerOptions()
                .position(desc)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka))
                .zIndex(4).draggable(true);

        baiduMap.addOverlay(option);
        // Centres on the converted point at zoom 17, closer than the zoom 15 set in initData.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(desc, 17.0f);
        baiduMap.animateMapStatus(msu);
    }

    //准备定位
    private void initLocation() {
        showLoading();
        // The client is only configured here; it is started by onResume, so a fix first arrives
        // once the activity resumes.
        locationClient = new LocationClient(this);
        // 设置定位条件
        locationClient.registerLocationListener(locationListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 是否打开gps进行定位
        // Fixes are requested in gcj02, which is why the listener converts them from COMMON before
        // drawing.
        option.setCoorType("gcj02"); // 设置坐标系

        // Asks for a new fix every 30 seconds while the client runs, so the marker may move again
        // after the first result.
        option.setScanSpan(30 * 1000);
        option.setAddrType("all");
        locationClient.setLocOption(option);
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        // 停止定位
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onPause();
        // 清除上次的定位结果
        lastLocation = null;
    }

    /**
     * 启动定位
     */
    @Override
    protected void onResume() {
        mapView.onResume();
        // locationClient stays null when a preset point was passed in, so in that mode resuming
        // starts no tracking.
        if (locationClient != null) {
            locationClient.start();
        }
        super.onResume();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        loadingDelegate = new RxPermissions(this);
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        mapView.onDestroy();
        // 注销广播
        unregisterReceiver(sdkReceiver);
        super.onDestroy();
    }

    @Override
    protected View initView() {
        // The SDK is initialised before inflating because the layout contains the Baidu MapView.
        SDKInitializer.initialize(getApplicationContext());
        return LayoutInflater.from(this).inflate(R.layout.activity_set_location, null, false);
    }

    private String action;
    private Context context;

    @Override
    protected void initData() {
        action = getIntent().getAction();
        context = this;
        // Echoed back unchanged in the result intent, so the caller can tell which request the
        // result answers.
        tag = getIntent().getStringExtra("TAG");
        instance = this;
        SDKInitializer.initialize(getApplicationContext());

        if (action == null) {
            top_title.mTvTitle.setText("当前位置");
        } else {
            top_title.mTvTitle.setText(action);
        }
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming requires a stored fix; otherwise a snackbar asks the user to pick a
                // location and the activity stays open.
                if (lastLocation != null) {
                    Intent data = new Intent();
                    data.putExtra("location", lastLocation);
                    data.putExtra("TAG", tag);
                    setResult(RESULT_OK, data);
                    killMyself();
                } else {
                    UiUtils.SnackbarText("请选择一个定位地点");
                }
            }
        });
        top_title.setActivity(this);

        // 获取地图并隐藏控件
        mapView = (MapView) findViewById(R.id.bmapView);
        hideMapControls();
        Intent intent=getIntent();
        // A missing extra defaults to 0, which selects the live-location branch below. A real
        // latitude of exactly 0 is therefore treated as absent.
        double latitude=intent.getDoubleExtra("latitude",0);
        MyLocationConfiguration.LocationMode currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 获取地图控制器
        baiduMap = mapView.getMap();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(msu);
        // 允许长按操作
        enableLongClick();

        if(latitude==0){
            hideMapControls();
            // Enables the my-location layer in NORMAL mode with the default icon, then prepares
            // the location client.
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                    currentMode, true, null));
            initLocation();
        }else{
            double longitude=intent.getDoubleExtra("longitude",0);
            String addr=intent.getStringExtra("address");
            hideMapControls();
            // Marks the caller's point and animates to it at zoom 17.
            addMarker(latitude, longitude, addr);
        }

        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // The receiver reacts only to these two literal action strings, which its onReceive
        // compares against.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new BaiduSDKReceiver();
        registerReceiver(sdkReceiver, iFilter);

        //重新定位
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               restartLocation();
            }
        });

    }
    /**
     * Has no effect when a preset point was given, since no client exists then.
     */
    private void restartLocation() {
        if (locationClient != null) {
            locationClient.start();
        }
    }
    // 定位监听器
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());
                hideLoading();
                // A fix with the same latitude and longitude as the stored one returns early and
                // leaves the marker and address text unchanged.
                if (lastLocation != null) {
                    if (lastLocation.getLatitude() == location.getLatitude()
                            && lastLocation.getLongitude() == location
                            .getLongitude()) {
                        Log.d("map", "same location, skip refresh");
                        return;
                    }
                }
                lastLocation = location;
                // Removes all overlays so that only the newest fix's marker remains.
                baiduMap.clear();
                // The point is built before the stored fix is overwritten below. The marker
                // therefore uses the raw fix converted by the map SDK, while lastLocation carries
                // the CoordinateUtils result.
                LatLng point = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                //实现坐标转换并修改经纬度显示
               GeoPoint cPsition=CoordinateUtils.convertCoordinate(lastLocation.getLatitude(),lastLocation.getLongitude());
                // GeoPoint's x is written as latitude and its y as longitude; this is the value
                // the confirm button returns.
                lastLocation.setLatitude(cPsition.getX());
                lastLocation.setLongitude(cPsition.getY());
                CoordinateConverter converter=new CoordinateConverter();
                converter.coord(point);
                converter.from(CoordinateConverter.CoordType.COMMON);
                LatLng desc=converter.convert();
                MarkerOptions option = new MarkerOptions()
                        .position(desc)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_position_current))
                        .zIndex(4).draggable(true);
                baiduMap.addOverlay(option);
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(desc, 17.0f);
                baiduMap.animateMapStatus(msu);
                // The address string is present because setAddrType("all") was requested in
                // initLocation.
                address.setText(lastLocation.getAddrStr());
            }
        }
    }

    /**
     * 监听网络错误信息
     */
    private BaiduSDKReceiver sdkReceiver;

    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the network-error text is loaded up front; the permission text is loaded inside
            // its own branch.
            String s_network_error = getResources().getString(R.string.Network_error);
            if (action
                    .equals("permission check error")) {
                String s_please_check = getResources().getString(R.string.please_check);
                Toast.makeText(instance, s_please_check, Toast.LENGTH_SHORT).show();
            } else if (action
                    .equals("network error")) {
                Toast.makeText(instance, s_network_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void enableLongClick() {
        // Only marks the view long-clickable; no long-click handler is set here.
        mapView.setLongClickable(true);
    }
}
