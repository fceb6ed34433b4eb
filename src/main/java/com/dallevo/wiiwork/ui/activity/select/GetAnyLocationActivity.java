/*
 * Lets the user pick a place on a Baidu map and returns it to the caller. With no latitude extra,
 * it shows a spinner, takes a device fix through LocationClient and centres a marker there. With a
 * latitude extra, it only marks and centres the given point. Each time a map move ends, the map
 * centre is reverse-geocoded, and the result replaces the address and the static lastLocation, so
 * the confirm button returns whatever point sits under the centre. lastLocation is cleared in
 * onPause, and the location client is stopped and started with the pause and resume cycle.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.geo.GeoPoint;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.util.CoordinateUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

public class GetAnyLocationActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View {
    /**
     * Created only in startLocating, so it stays null in view mode; the lifecycle methods check
     * for null before using it.
     */
    LocationClient locationClient;
    public LocationUpdateListener locationListener = new LocationUpdateListener();
    ProgressDialog progressDialog;
    private BaiduMap baiduMap;
    private BaiduSDKReceiver sdkReceiver;
    /**
     * Static, so it is shared across instances; initData assigns it, and onPause, onResume and
     * onDestroy call it without a null check, so they depend on initData having run.
     */
    static MapView mapView = null;
    GeoCoder geoCoder = null;
    /**
     * Set either from the device fix or from a reverse geocode; the confirm button refuses to
     * return while it is null.
     */
    private String address;
    /**
     * Coordinate text: the geocoder writes it as longitude,latitude, and the fix listener writes
     * it from the converted GeoPoint.
     */
    private String coordinates;

    /**
     * Set in initView; BaiduSDKReceiver uses it as the Toast context.
     */
    public static GetAnyLocationActivity instance = null;
    private Context context;

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address_text)
    TextView address_text;
    private String action;
    /**
     * Holds an RxPermissions despite its name; getRxPermissions hands it out to users of the
     * contract.
     */
    private RxPermissions presenter;
    private String tag;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Built before the Dagger graph injects this activity, so it is already non-null when
        // injection finishes.
        this.presenter = new RxPermissions(this);
        DaggerAttendanceComponent.builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

    /**
     * The contract callbacks from here to launchActivity have empty bodies, so calls to them
     * change nothing on this screen.
     */
    @Override
    public void renderData(Object obj, int source) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return presenter;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 初始化反地理编码服务
     */
    private void initGeoCoder() {
        // One coder serves every reverse geocode; initData sets its listener up before it
        // registers the map-move listener that triggers lookups.
        geoCoder = GeoCoder.newInstance();

        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code only shows a not-found toast and leaves address,
                // coordinates and lastLocation as they were.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    address = result.getAddress();
                    coordinates = result.getLocation().longitude + "," + result.getLocation().latitude;
                    if (address != null) {
                        address_text.setText(address);
                    }
                    // A fresh BDLocation carrying only the address and lat/long of the geocoded
                    // map center, converted back to the device fix coordinates, so confirming
                    // returns the point the map was moved to.
                    lastLocation = new BDLocation();
                    lastLocation.setAddrStr(address);
                    LatLng common = toCommon(result.getLocation());
                    lastLocation.setLatitude(common.latitude);
                    lastLocation.setLongitude(common.longitude);
                    Toast.makeText(context, result.getAddress(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }

    /**
     * Approximate inverse of the COMMON to map conversion used for drawing.
     */
    private LatLng toCommon(LatLng mapPoint) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(mapPoint);
        LatLng shifted = converter.convert();
        // The forward conversion shifts the point by a small offset, shifted minus mapPoint;
        // subtracting that offset once undoes it if it barely changes over that distance. Example:
        // latitude 30.000 shifted to 30.006 gives 2 × 30.000 − 30.006 = 29.994.
        return new LatLng(2 * mapPoint.latitude - shifted.latitude,
                2 * mapPoint.longitude - shifted.longitude);
    }

    /**
     * Static, so every instance shares it; it is the value the confirm button returns, written by
     * the fix listener and the geocoder and cleared in onPause.
     */
    static BDLocation lastLocation = null;

    @Override
    protected void onPause() {
        // Stopping the client here pairs with the start in onResume, so fixes only arrive while
        // the screen is in the foreground.
        mapView.onPause();
        if (locationClient != null)
            locationClient.stop();
        super.onPause();
        // Cleared after pausing, so the first fix after resuming is not skipped as a repeat and an
        // older point cannot be confirmed.
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        // In new mode this is what actually starts locating, since startLocating only configures
        // the client; it also restarts a client that the fix listener stopped.
        if (locationClient != null)
            locationClient.start();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        mapView.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(sdkReceiver);
        super.onDestroy();
    }

    @Override
    protected View initView() {
        instance=this;
        this.context = this;
        // Runs before the layout is inflated because the layout holds the MapView, which needs the
        // Baidu SDK initialized first.
        SDKInitializer.initialize(getApplicationContext());
        return LayoutInflater.from(this).inflate(R.layout.activity_location_any, null, false);
    }

    @Override
    protected void initData() {
        // TAG is copied back unchanged into the result intent.
        tag = getIntent().getStringExtra("TAG");
        mapView = (MapView) findViewById(R.id.bmapView);
        action=getIntent().getAction();
        // The intent action, when present, becomes the title text; otherwise a fixed default title
        // is shown.
        if(action!=null){
            top_title.mTvTitle.setText(action);
        }else{
            top_title.mTvTitle.setText("标注客户位置");
        }
        top_title.setActivity(this);
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both must be set, by a fix or a finished reverse geocode, before a result is
                // returned; otherwise a snackbar asks for a place and the screen stays open.
                if (lastLocation!=null&&address!=null){
                    Intent result=new Intent();
                    result.putExtra("location", lastLocation);
                    result.putExtra("Address", address);
                    result.putExtra("TAG", tag);
                    setResult(RESULT_OK, result);
                    killMyself();
                }else{
                    UiUtils.SnackbarText("请选择一个定位地点");
                }
            }
        });
        Intent intent = getIntent();
        double latitude = intent.getDoubleExtra("latitude", 0);
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap = mapView.getMap();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(msu);
        setupMapView();
        // A latitude of exactly 0, which includes a missing extra, selects new mode; any other
        // value is treated as a point to show.
        if (latitude == 0) {//新建模式
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));

            startLocating();
        } else {//查看模式
            double longitude = intent.getDoubleExtra("longitude", 0.0D);
            String address = intent.getStringExtra("address");

            // View mode never starts the location client, so lastLocation stays null until a map
            // move has been reverse-geocoded.
            addMarker(latitude, longitude, address);

        }

        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // Only these two actions reach BaiduSDKReceiver.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new BaiduSDKReceiver();
        registerReceiver(sdkReceiver, iFilter);

        initGeoCoder();
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // target is the map centre, so dragging the map picks the point under the centre
                // rather than the marker's position.
                LatLng point = mapStatus.target;
                System.out.println(point.latitude + "," + point.longitude);
                // The answer arrives asynchronously in the listener set up by initGeoCoder.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
            }
        });
    }

    /**
     * 设置地图的各种属性
     */
    private void setupMapView() {
        mapView.setLongClickable(true);
    }

    /**
     * 获取当前所在位置
     */
    private void startLocating() {
        String strLoc = getResources().getString(R.string.Making_sure_your_location);
        // Outside touches cannot cancel it, but Back still can, and the cancel listener then
        // finishes the activity without setting a result.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(strLoc);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.d("map", "cancel retrieve location");
                finish();
            }
        });
        progressDialog.show();
        // The client is configured but not started here; onResume starts it.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("gcj02"); // 设置坐标类型
        // setScanSpan takes milliseconds, so this requests a fix every 30 seconds, though the
        // listener stops the client after the first new fix.
        option.setScanSpan(30000);
        option.setAddrType("all");
        locationClient.setLocOption(option);
    }

    /**
     * 标注位置
     */
    private void addMarker(double latitude, double longitude, String address) {
        LatLng point1 = new LatLng(latitude, longitude);
        LatLng desLatLng1 = null;
        CoordinateConverter converter1 = new CoordinateConverter();
        converter1.coord(point1);
        // The given point is treated as COMMON coordinates and converted before it is used as the
        // marker position and map centre.
        converter1.from(CoordinateConverter.CoordType.COMMON);
        desLatLng1 = converter1.convert();
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ease_icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(desLatLng1)
                .icon(bitmap)
                .zIndex(4)
                .draggable(true);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        // 设置地图中心点以及缩放级别
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(desLatLng1, 17.0f);
        // Zoom 17 replaces the 15 set in initData; the resulting move ends in
        // onMapStatusChangeFinish, which reverse-geocodes the new centre.
        baiduMap.animateMapStatus(mapStatusUpdate);
    }


    /**
     * 定位SDK监听函数
     */
    public class LocationUpdateListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location != null) {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());
                // Dismissed on any non-null fix, even one that is skipped below as a repeat.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A fix equal in latitude and longitude to lastLocation is ignored, so repeated
                // fixes at the same spot do not redraw the map.
                if (lastLocation != null && lastLocation.getLatitude() == location.getLatitude() && lastLocation.getLongitude() == location.getLongitude()) {
                    Log.d("map", "same location, skip refresh");
                } else {

                    lastLocation = location;
                    // Stopped after the first new fix, so later fixes do not recentre the map over
                    // the user's choice; onResume starts it again.
                    locationClient.stop();
                    address = lastLocation.getAddrStr();
                    GeoPoint p2 = CoordinateUtils.convertCoordinate(lastLocation.getLatitude(), lastLocation.getLongitude());
                    // Y is written before X from the GeoPoint.
                    coordinates = p2.getY() + "," + p2.getX();
                    if (address != null) {
                        address_text.setText(address);
                    }
                    // Clears every overlay, including any marker from an earlier fix, before the
                    // new marker is added.
                    baiduMap.clear();
                    LatLng point = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

                    //由问题转换后的GPS点转成百度地图上能直接使用的点
                    LatLng desLatLng = null;
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.coord(point);
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    desLatLng = converter.convert();

                    //构建Marker图标
                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_position_current);
                    //构建MarkerOption，用于在地图上添加Marker
                    OverlayOptions option = new MarkerOptions()
                            .position(desLatLng)
                            .icon(bitmap)
                            .zIndex(4)
                            .draggable(true);
                    //在地图上添加Marker，并显示
                    baiduMap.addOverlay(option);
                    // 设置地图中心点以及缩放级别
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17.0f);
                    // When this animation ends, the map-move listener reverse-geocodes the centre
                    // and replaces lastLocation with the geocoded point.
                    baiduMap.animateMapStatus(mapStatusUpdate);
                }
            }
        }
    }

    /**
     * Both messages use the static instance as the Toast context, not the context parameter; the
     * network-error text is looked up for either action.
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            String st4 = getResources().getString(R.string.Network_error);
            if (s.equals("permission check error")) {
                String st2 = getResources().getString(R.string.please_check);
                Toast.makeText(instance, st2, Toast.LENGTH_SHORT).show();
            } else if (s.equals("network error")) {
                Toast.makeText(instance, st4, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
