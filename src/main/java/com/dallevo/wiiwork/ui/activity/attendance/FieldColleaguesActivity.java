/*
 * Shows colleagues working in the field as avatar markers on a map centred on the device's
 * position. initData sets up the title bar, the map, the location client and the SDK broadcast
 * receiver, then asks the presenter for field records. renderData appends each parsed response to
 * fieldRecords and draws one marker per record from a view kept in layoutMap. Each new location
 * fix clears the map, draws the current position and redraws every colleague marker from
 * fieldRecords and layoutMap. Tapping a marker finds the record whose id equals the marker title
 * and opens its detail screen, while onResume and onPause start and stop location updates.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceDay;
import com.dallevo.wiiwork.mvp.modle.entity.FieldRecord;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;
import common.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description: external work colleagues
 */
public class FieldColleaguesActivity  extends WEActivity<AttendancePresenter> implements AttendanceContract.View{
    /**
     * Both views are assigned by the generated binding class from R.id.title and R.id.mymap.
     */
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.mymap)
    TextureMapView mMapView;

    private MyApplication mApp;
    private ImageLoader mImageLoader;
    private Context context;
    private RxPermissions mRxPermissions;

    /**
     * Every record received so far is kept here. The marker click handler and the location
     * listener both read it, and it is only ever appended to.
     */
    private List<FieldRecord> fieldRecords=new ArrayList<FieldRecord>();
    private BaiduMap mBaiduMap;
    private BaiduSDKReceiver mBaiduReceiver;
    LocationClient mLocClient;
    /**
     * Static, so every instance of this activity shares it. onPause resets it to null so that the
     * first fix after resuming is never skipped as unchanged.
     */
    static BDLocation lastLocation = null;

    @Override
    public void setAdapter(DefaultAdapter adapter) {
    }

    @Override
    protected View initView() {
        // The map SDK is initialised before the layout that holds the map view is inflated.
        SDKInitializer.initialize(getApplicationContext());
        return LayoutInflater.from(this).inflate(R.layout.activity_field_colleagues, null, false);
    }

    @Override
    protected void initData() {
        mApp = (MyApplication) this.getApplicationContext();
        mImageLoader = mApp.getAppComponent().getImageLoader();
        // On refusal a permission dialog is shown; granting triggers nothing further here.
        requestLocationPermission();
        context=this;
        top_title.mTvTitle.setText("附近的同事");
        top_title.mTvRight.setText("查看全部");
        // The right-hand title action opens the full colleague list.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,FieldColleagueListActivity.class);
                startActivity(intent);
            }
        });
        top_title.setActivity(this);
        // 地图初始化
        hideMapControls();
        mBaiduMap = mMapView.getMap();
        // 设置地图显示比例
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.setMapStatus(msu);
        setMapLongClickable();
        hideMapControls();
        // NORMAL mode is used with direction enabled and no custom location icon.
        MyLocationConfiguration.LocationMode semi=MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                semi,true,null));
        // Marker titles hold record ids, so the first record whose id equals the tapped title is
        // copied into a DatasBean and opened in FieldPunchDetleActivity. The current-position
        // marker has no title, so tapping it matches no record.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                AttendanceDay.DatasBean datasBean=new AttendanceDay.DatasBean();
                for(int i=0;i<fieldRecords.size();i++){
                    if(fieldRecords.get(i).getId().equals(marker.getTitle())){
                        datasBean.setCustomer(fieldRecords.get(i).getCustomer());
                        datasBean.setAddress(fieldRecords.get(i).getAddress());
                        datasBean.setCoordinate(fieldRecords.get(i).getCoordinate());
                        datasBean.setCtime(fieldRecords.get(i).getCtime());
                        datasBean.setImages(fieldRecords.get(i).getImages());
                        datasBean.setVideos(fieldRecords.get(i).getVideos());
                        datasBean.setRemark(fieldRecords.get(i).getRemark());
                        Intent intent=new Intent(context,FieldPunchDetleActivity.class);
                        intent.putExtra("Entity",datasBean);
                        startActivity(intent);
                        break;
                    }
                }
                return false;
            }
        });
        // The client is only configured here; onResume starts it.
        initLocationClient();
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        registerReceiver(mBaiduReceiver, iFilter);
        //请求数据
        loadColleagues();
    }

    /**
     * The request carries the logged-in employee's uid and cid, a fixed operation name and is_page
     * "0", and is handed to the presenter.
     */
    private void loadColleagues(){
        Map<String, String> param = new HashMap<String, String>();
        //请求参数
        param.put("uid", UserSession.getCurrentEmployee().getUid());
        param.put("cid", UserSession.getCurrentEmployee().getCid());
        param.put("operate", "colleagueOutRunning");
        param.put("is_page", "0");
        mPresenter.fetchFieldRecords(param, true);
    }

    @Override
    public void renderData(Object obj, int code) {
        final Object o=obj;
        switch (code) {
            case 999:
                // Subscribing on the main thread makes call run there, where views and map markers
                // are created.
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object object) {
                                List<FieldRecord> currentdatas=(List<FieldRecord>) UserSession.parseResponse(o);
                                // A null parse result leaves the list and the map unchanged.
                                if(currentdatas!=null) {
                                    fieldRecords.addAll(currentdatas);
                                    for (int i=0;i<fieldRecords.size();i++){
                                        createColleagueView(fieldRecords.get(i));
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }
    /**
     * Holds one marker view per record id, and addColleagueMarker reads it. A record's view must
     * therefore exist before its marker is added, and a repeated id replaces the earlier view.
     */
    private Map<String,LinearLayout> layoutMap=new HashMap<String,LinearLayout>();
    /**
     * Builds a vertical avatar-over-name view: a 100 by 100 pixel image with a white 10-pixel
     * border, loaded with a placeholder and a circle transform, and the record's name in 10sp blue
     * text.
     */
    private void createColleagueView(FieldRecord fieldRecord){
        LinearLayout linearLayout=new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        EaseImageView imageView=new EaseImageView(context);
        imageView.setShapeType(1);
        imageView.setBorderColor(Color.parseColor("#ffffff"));
        imageView.setBorderWidth(10);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
        mImageLoader.loadImage(mApp,
                GlideImageConfig.builder()
                        .cacheStrategy(0)
                        .placeholder(R.drawable.icon_default_photo)
                        .transformation(new CircleTransform(this))
                        .url("http://files.attendance.example/"+fieldRecord.getFace())
                        .imagerView(imageView)
                        .build());
        linearLayout.addView(imageView);
        TextView textView=new TextView(context);
        textView.setText(fieldRecord.getName());
        textView.setTextSize(10f);
        textView.setTextColor(ContextCompat.getColor(context,R.color.blue));
        linearLayout.addView(textView);
        // The view is stored before addColleagueMarker is called, because that method looks it up
        // by id.
        layoutMap.put(fieldRecord.getId(),linearLayout);
        addColleagueMarker(fieldRecord);
    }

    /**
     * Markers by record id, cleared in onPause and on each new location fix.
     */
    private Map<String,Marker> markerMap=new HashMap<String,Marker>();
    /**
     * The coordinate is read as "longitude,latitude". For example, "120.1,30.2" gives LatLng(30.2,
     * 120.1). A value with fewer than two comma parts, or a non-numeric part, throws.
     */
    private void addColleagueMarker(FieldRecord fieldRecord){
        String longitude=null;
        String latitude=null;
        String [] array=fieldRecord.getCoordinate().split(",");
        for(int i=0;i<array.length;i++){
            longitude=array[0];
            latitude=array[1];
        }
        LatLng latlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // fromView renders the view stored by createColleagueView into the marker bitmap.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(layoutMap.get(fieldRecord.getId()));
        MarkerOptions options = new MarkerOptions().position(latlng).icon(bitmap).zIndex(9).draggable(true);
        //生长动画
        options.animateType(MarkerOptions.MarkerAnimateType.grow);
        Marker marker = (Marker) mBaiduMap.addOverlay(options);
        // The title carries the record id so the click handler can find the matching record.
        marker.setTitle(fieldRecord.getId());
        bitmap.recycle();
        markerMap.put(fieldRecord.getId(),marker);
    }

    /**
     * 获取定位权限
     */
    private void requestLocationPermission() {
        // If the permission is refused, a dialog for the location permission is shown.
        PermissionUtil.locationsample(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFail() {
                UserSession.showPermissionDeniedDialog(FieldColleaguesActivity.this, "定位");
            }
        }, mRxPermissions);
    }


    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        // This is the instance created in setupActivityComponent.
        return mRxPermissions;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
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
     * 初始化定位参数配置
     */
    private void initLocationClient() {
        // GPS is on, a fix is requested every 3000 ms in gcj02 coordinates with full address data,
        // and each fix is delivered to locationListener.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(locationListener);
        LocationClientOption mOption = new LocationClientOption();
        mOption.setOpenGps(true);
        mOption.setCoorType("gcj02");
        mOption.setScanSpan(3000);
        mOption.setAddrType("all");
        mLocClient.setLocOption(mOption);
    }

    /**
     * 隐藏缩放控件
     */
    private void hideMapControls() {
        // The map view's child at index 1 is hidden when it is an image or zoom control view. The
        // scale and zoom controls are then switched off through the map view's own methods.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);  //隐藏比例控件
        mMapView.showZoomControls(false);  //隐藏缩放控件


    }
    private void setMapLongClickable() {
        mMapView.setLongClickable(true);
    }

    @Override
    protected void onPause() {
        // Updates stop before the map pauses. markerMap is emptied here, but the markers stay
        // drawn until the next fix clears the map.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onPause();
        mMapView.onPause();
        markerMap.clear();
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        // Location updates start on every resume, pairing with the stop in onPause.
        if (mLocClient != null) {
            mLocClient.start();
        }
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Created here and returned by getRxPermissions; requestLocationPermission also passes it
        // to the permission helper.
        mRxPermissions = new RxPermissions(this);
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // unregisterReceiver throws if the receiver was never registered, so this relies on
        // initData having run.
        unregisterReceiver(mBaiduReceiver);
        super.onDestroy();
    }

    /**
     * 接收定位返回的数据
     */
    public MyLocationListener locationListener = new MyLocationListener();

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored.
            if (null != location) {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());
            } else {
                return;
            }
            // A fix with exactly the same latitude and longitude as the last one is skipped, so a
            // device that is not moving does not redraw the map every 3 seconds.
            if (lastLocation != null
                    && lastLocation.getLatitude() == location.getLatitude()
                    && lastLocation.getLongitude() == location.getLongitude()) {
                Log.d("map", "same location, skip refresh");
                return;
            }
            lastLocation = location;
            // 构造定位数据
            mBaiduMap.clear();
            markerMap.clear();
            LatLng ll = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            // The fix is converted from COMMON coordinates to the map's system, and the result is
            // used for both the position marker and the camera.
            CoordinateConverter converter = new CoordinateConverter()
                    .coord(ll)
                    .from(CoordinateConverter.CoordType.COMMON);
            // convert
            LatLng desLatLng = converter.convert();
            // zIndex 4 keeps the position icon beneath colleague markers, which use 9.
            MarkerOptions options = new MarkerOptions()
                    .position(desLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_position_current))
                    .zIndex(4)
                    .draggable(true);
            mBaiduMap.addOverlay(options);
            // 设置、缩放
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 15);
            mBaiduMap.animateMapStatus(msu);
            //刷新Marker
            for (int i=0;i<fieldRecords.size();i++){
                addColleagueMarker(fieldRecords.get(i));
            }
        }
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            String st1 = getResources().getString(R.string.Network_error);
            if (s.equals("permission check error")) {
                Toast.makeText(context, getResources().getString(R.string.please_check), Toast.LENGTH_SHORT).show();
            } else if (s.equals("network error")) {
                Toast.makeText(context, st1, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
