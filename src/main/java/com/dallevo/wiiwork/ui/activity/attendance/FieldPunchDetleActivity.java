/*
 * Shows one field check-in record taken from the "Entity" intent extra. Its customer, remark, time
 * and attached photos and videos fill the views, and its stored coordinate becomes a marker with
 * an address label on a Baidu map. initView initialises the map SDK before inflating the layout;
 * initData then reads the record, sets up the map and registers a receiver for SDK error
 * broadcasts. The map view is held in a static field and is given onPause, onResume and onDestroy
 * by the activity, and onDestroy also unregisters the receiver that initData registered. Loading
 * calls are moved to the main thread before the dialog is shown or dismissed.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.geo.GeoPoint;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceDay;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.util.CoordinateUtils;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.WEActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FieldPunchDetleActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View{

    @BindView(R.id.title)TopBarView top_title;
    /**
     * Static, so one map view is shared by every instance of this activity; initData assigns it,
     * and the lifecycle methods that use it rely on initData having run first.
     */
    static MapView mapView = null;
    private Context context;
    @BindView(R.id.remark)TextView remarks;
    @BindView(R.id.time)TextView time;
    @BindView(R.id.custom_name)TextView custom_name;
    @BindView(R.id.custom_layout)LinearLayout custom_layout;
    @BindView(R.id.remarks_layout)LinearLayout remarks_layout;
    @BindView(R.id.images_layout)ImageRecyclerview images_layout;
    private AttendanceDay.DatasBean attendance;

    private BaiduMap baiduMap;
    /**
     * coordinate keeps the raw string; coordinateX and coordinateY hold its first and second
     * comma-separated parts as text.
     */
    String coordinate,coordinateX,coordinateY;
    @Override
    public void showLoading() {

        // Emits a single value observed on the main thread, so the dialog can be shown even when
        // the presenter calls this from another thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        showLoadingIndicator(integer);
                    }
                });
    }

    private void showLoadingIndicator(Integer integer){
        loading.show();
    }
    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, used to dismiss the dialog.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        hideLoadingIndicator(integer);
                    }
                });
    }
    private void hideLoadingIndicator(Integer integer){
        loading.dismiss();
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
    protected View initView() {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        // Inflated only after the SDK call above, so any map view in this layout is created with
        // the SDK already initialised.
        return LayoutInflater.from(this).inflate(R.layout.activity_field_punch_detail,null,false);
    }

    private void hideMapControls() {
        // Only the view at child index 1 is checked; it is hidden when it is an ImageView or
        // ZoomControls, and any other view type there stays visible.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)){
            // INVISIBLE keeps the child's layout space, unlike GONE.
            child.setVisibility(View.INVISIBLE);
        }

        //去除百度地图比例尺
        mapView.showScaleControl(false);
        //去除百度地图的缩放控件
        mapView.showZoomControls(false);
    }

    /*
        * 设置地图长按事件
        */
    private void enableMapLongClick() {

        //启用长按事件
        mapView.setLongClickable(true);
    }
    @Override
    protected void onPause() {
        // The map view needs the activity's lifecycle calls passed to it by hand; onResume and
        // onDestroy below do the same.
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
        DaggerAttendanceComponent.builder().appComponent(appComponent).attendanceModule(new AttendanceModule(this)).build().inject(this);
    }
    @Override
    public void renderData(Object data, int flag) {

    }
    @Override
    public void hideEmptyView() {

    }
    @Override
    public void onRefreshComplete() {

    }
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }
    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // Pairs with registerReceiver in initData so the receiver does not stay registered after
        // the activity is destroyed.
        unregisterReceiver(receiver);
        super.onDestroy();

    }
    @Override
    protected void initData() {
        mapView = (MapView) findViewById(R.id.bmapView);
        // The record must be present in the "Entity" extra, because every later step in this
        // method dereferences it.
        attendance = (AttendanceDay.DatasBean) getIntent().getSerializableExtra("Entity");
        context = this;
        top_title.mTvTitle.setText("外勤打卡详情");
        top_title.setActivity(this);
        // The customer row is shown only for a non-null, non-empty value and is removed from the
        // layout otherwise; the remark row below follows the same rule.
        if (attendance.getCustomer()!=null&&!attendance.getCustomer().equals("")){
            custom_layout.setVisibility(View.VISIBLE);
            custom_name.setText(attendance.getCustomer());
        }else {
            custom_layout.setVisibility(View.GONE);
        }
        if (attendance.getRemark()!=null&&!attendance.getRemark().equals("")){
            remarks_layout.setVisibility(View.VISIBLE);
            remarks.setText(attendance.getRemark());
        }else {
            remarks_layout.setVisibility(View.GONE);
        }

        coordinate = attendance.getCoordinate();
        // Example: "116.40,39.91" splits into X "116.40" and Y "39.91". Each loop pass assigns the
        // same two entries, so only the first two parts count and at least two must exist.
        String[] arr = attendance.getCoordinate().split(",");
        for (int i = 0;i<arr.length;i++)
        {
            coordinateX = arr[0];
            coordinateY = arr[1];
        }
        // Y is passed first and X second; the returned point's getX becomes the latitude and its
        // getY the longitude of latLng.
        GeoPoint wgs84 = CoordinateUtils.convertCoordinate(Double.parseDouble(coordinateY),Double.parseDouble(coordinateX));
        LatLng latLng = new LatLng(wgs84.getX(), wgs84.getY());
        // baiduMap must be set here, before addPunchMarker, which adds its overlays through it.
        baiduMap = mapView.getMap();
        // Initial zoom only; addPunchMarker later animates to zoom 20 centred on the marker.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15.0f); // 设置级别
        baiduMap.setMapStatus(mapStatusUpdate);
        enableMapLongClick();
        hideMapControls();
        addPunchMarker(latLng.latitude, latLng.longitude,attendance.getAddress());
        // Listens for the SDK's permission-check and network error broadcasts, which
        // BaiduSDKReceiver turns into toasts.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
        iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
        receiver = new BaiduSDKReceiver();
        registerReceiver(receiver,iFilter);
        time.setText(attendance.getCtime());
        // Each comma-separated image URL becomes a remote, non-video entry, and videos are
        // appended after them as video entries. For example, images "a.jpg,b.jpg" and videos
        // "c.mp4" give three entries in that order, with only the last having isVideo true.
        if (!TextUtils.isEmpty(attendance.getImages())){

            String images[]= attendance.getImages().split(",");
            for (int i =0;i<images.length;i++){
                PhotoInfo info=new PhotoInfo();
                info.url=images[i];
                info.isVideo=false;
                info.isLocal=false;
                images_layout.photos.add(info);
            }
        }
        if (!TextUtils.isEmpty(attendance.getVideos())){
            String videos[]= attendance.getVideos().split(",");
            for (int i =0;i<videos.length;i++){
                PhotoInfo info=new PhotoInfo();
                info.url=videos[i];
                info.isVideo=true;
                info.isLocal=false;
                images_layout.photos.add(info);
            }

        }
        // The image list is refreshed only when at least one image or video was added.
        if (images_layout.photos.size()>0){
            images_layout.refresh();
        }
    }
    /*
     * 添加打卡图标
     */
    private void addPunchMarker(double latitude, double longitude, String name) {
        // Places an icon marker and a text label showing name at the same converted point, then
        // animates the map there; the latitude and longitude arrive from initData already passed
        // through CoordinateUtils.
        LatLng ll = new LatLng(latitude, longitude);
        //将坐标转换成百度坐标
        CoordinateConverter converter  = new CoordinateConverter();
        converter.coord(ll);
        // With COMMON as the source type, convert() returns the point in the map's own coordinate
        // system, and both overlays below use that result.
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng desLatLng = converter.convert();
        // zIndex 4 sets the marker's stacking order among overlays, and draggable lets the user
        // move it on the map.
        MarkerOptions overlayOptions = new MarkerOptions().position(desLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_identification))
                .zIndex(4).draggable(true);
        baiduMap.addOverlay(overlayOptions);

        // Colours are ARGB: a partly transparent background with alpha 0xAA and an opaque font.
        // The label is rotated by -30 and sits at the same position as the marker.
        TextOptions textOptions = new TextOptions().bgColor(0xAAFFFF00)
                .fontSize(24).fontColor(0xFFFF00FF).text(name).rotate(-30)
                .position(desLatLng);
        baiduMap.addOverlay(textOptions);
        //移动到某经纬度
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 20);
        // 动画方式
        baiduMap.animateMapStatus(u );
    }
    /**
     * Created and registered in initData and unregistered in onDestroy.
     */
    BaiduSDKReceiver receiver;
    /**
     * Shows a short toast for the two SDK error actions registered in initData; any other action
     * shows nothing.
     */
    public class BaiduSDKReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            String errorInfo = getResources().getString(R.string.Network_error);
            if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)) {
                Toast.makeText(context,getResources().getString(R.string.please_check),Toast.LENGTH_SHORT).show();
            }
            else if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR)) {
                Toast.makeText(context,errorInfo,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
