/*
 * Shows the user's customers as lettered markers on a Baidu map, in one of two modes picked by the
 * intent action: "我的客户", centred on the device's own position, or "同路线客户", built around one
 * customer passed in the intent extras. Location fixes drive the flow: onResume starts the client,
 * and each new fix goes through LocationReceiver to updateLocationView. That redraws the position
 * marker and calls loadData, whose presenter result comes back through renderData to
 * updateCustomers, which replaces the customer list and redraws every marker. Tapping a marker
 * selects that customer and fills the bottom panel, and the "where" button passes the selected
 * coordinates to an external map app. The customers list, the markers and markerViews maps and the
 * static lastLocation are the state these steps share.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomMapBeen;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuDialog;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuItem;
import com.dallevo.wiiwork.widget.bottommenu.MenuItemClickListener;

import common.AppComponent;
import common.WEActivity;
import common.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 客户的地图模式
 */

public class CustomMapActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {

    /**
     * These view fields are assigned by CustomMapActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.title)
    TopBarView top_title;

    /**
     * Holds the launching intent's action; every mode check compares it by equals, so it must not
     * be null once initData has run.
     */
    private String action;
    /**
     * Id of the customer the route mode was opened for; addCustomerView and drawMarker read it
     * only when the action is "同路线客户".
     */
    private String customerId;
    /**
     * Holds "longitude,latitude": index 0 is longitude and index 1 is latitude, so "116.40,39.91"
     * gives latitude "39.91".
     */
    private String coordinate;
    private String addr;
    private String customer;

    @BindView(R.id.mymap)
    TextureMapView mMapView;
    private BaiduMap baiduMap;

    private MyApplication application;
    /**
     * Holds the latest server list; updateCustomers replaces it whole, and the selected flags live
     * on its elements.
     */
    private List<CustomMapBeen> customers = new ArrayList<>();

    /**
     * Static, so it is shared by all instances; it holds the last distinct fix, is null before the
     * first one, and onPause resets it.
     */
    static BDLocation lastLocation = null;
    public LocationReceiver locationListener = new LocationReceiver();
    LocationClient locationClient;
    private BaiduSDKReceiver sdkReceiver;
    private RxPermissions permissionHelper;
    private Context context;

    /**
     * Keyed by customer id; addCustomerView must store the view here before drawMarker turns it
     * into the marker icon.
     */
    private Map<String, RelativeLayout> markerViews = new HashMap<>();
    /**
     * Keyed by customer id, the same value drawMarker puts in each marker's title.
     */
    private Map<String, Marker> markers = new HashMap<>();

    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.addressName)
    TextView addressName;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.where)
    ImageView where;
    @BindView(R.id.delete)
    TextView delete;

    /**
     * Fields of the tapped customer, read by openBaiduMap and openGaodeMap; it stays null until a
     * marker is tapped or updateLocationView runs in route mode.
     */
    CustomMapBeen selectedBeen;

    @Override
    protected View initView() {
        //百度地图
        SDKInitializer.initialize(getApplicationContext());
        // The Baidu SDK is initialised just before this inflation because the layout contains the
        // TextureMapView.
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_map, null, false);
    }

    @Override
    protected void initData() {
        action = getIntent().getAction();
        // The route extras are read only for this action, and the same check guards the later
        // customerId comparisons.
        if (action.equals("同路线客户")) {
            coordinate = getIntent().getStringExtra("coordinate");
            addr = getIntent().getStringExtra("addr");
            customer = getIntent().getStringExtra("customer");
            customerId = getIntent().getStringExtra("customerID");
        }
        application = (MyApplication) getApplicationContext();
        requestLocationPermission();
        context = this;
        top_title.mTvTitle.setText("客户(地图模式)");
        top_title.setActivity(this);
        hideMapControls();
        baiduMap = mMapView.getMap();
        // Starts at zoom 15, the level also used when centring on the device or on the route
        // customer.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15f);
        baiduMap.setMapStatus(msu);
        enableLongClick();
        hideMapControls();
        MyLocationConfiguration configuration = new
                MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        // NORMAL mode with direction shown and the default location icon, since the custom marker
        // is null.
        baiduMap.setMyLocationConfigeration(configuration);

        // handleMarkerClick always returns false.
        baiduMap.setOnMarkerClickListener(marker -> {

            return handleMarkerClick(marker);
        });
        // Only configures the client; onResume starts it.
        initLocation();
        // These two actions are the strings BaiduSDKReceiver checks; onDestroy unregisters the
        // receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("permission check error");
        filter.addAction("network error");
        sdkReceiver = new BaiduSDKReceiver();
        registerReceiver(sdkReceiver, filter);

        where.setOnClickListener(maker -> {
            showMapChooser(maker);
        });
    }

    /**
     * Walks every customer, marks the one whose id equals the marker title as selected and all
     * others as not selected, and copies the match into a new selectedBeen. If no id matches,
     * selectedBeen stays an empty bean and the panel keeps its old text.
     */
    private boolean handleMarkerClick(Marker marker) {
        selectedBeen = new CustomMapBeen();
        for (int i = 0; i < customers.size(); i++) {
            if (customers.get(i).getId().equals(marker.getTitle())) {
                selectedBeen.setCustomer(customers.get(i).getCustomer());
                selectedBeen.setAddress(customers.get(i).getAddress());

                selectedBeen.setCoordinate(customers.get(i).getCoordinate());
                selectedBeen.setLatitude(customers.get(i).getLatitude());
                selectedBeen.setLongitude(customers.get(i).getLongitude());
                customers.get(i).setSelected(true);
                where.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                textName.setText(customers.get(i).getCustomer());
                // A distance of "500" and an address of "Main St" show as "500|Main St".
                addressName.setText(customers.get(i).getDistance() + "|" + customers.get(i).getAddress());
            } else {
                customers.get(i).setSelected(false);
            }
        }
        // clear removes every overlay, the current-position marker included, and refreshMarkers
        // then redraws only the customers, so the red and blue icons follow the new selection.
        baiduMap.clear();
        refreshMarkers();
        return false;
    }

    /**
     * 选择地图
     */
    private void showMapChooser(View v) {
        // Builds a two-item bottom dialog; each item's listener opens one external map app for
        // selectedBeen.
        BottomMenuDialog dialog = new BottomMenuDialog();
        dialog.setTitle("选择地图");

        List<BottomMenuItem> items = new ArrayList<>();
        {
            BottomMenuItem item = new BottomMenuItem();
            item.setSubtitle("百度地图");
            items.add(item);
            // The list already holds this item object, so setting the listener after add still
            // takes effect.
            item.setListener(new MenuItemClickListener(dialog, item) {
                @Override
                public void onItemClicked(View view, BottomMenuItem item) {
                    openBaiduMap();
                }
            });
        }

        {
            BottomMenuItem item = new BottomMenuItem();
            item.setSubtitle("高德地图");
            items.add(item);
            item.setListener(new MenuItemClickListener(dialog, item) {
                @Override
                public void onItemClicked(View view, BottomMenuItem item) {
                    openGaodeMap();
                }
            });
        }
        dialog.setItems(items);
        dialog.show(getFragmentManager(), "BottomMenuFragment");

    }

    /**
     * 打开高德地图
     */
    private void openGaodeMap() {
        // If the app package is installed, opens a route from the user's position (start
        // coordinates left empty) to selectedBeen's latitude and longitude; otherwise it shows a
        // toast and opens the store page for that package.
        if (UserSession.isAppInstalled(context, "com.autonavi.minimap")) {
            Intent i1 = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("androidamap://route?" + "sourceApplication=" + "appName"
                            + "&slat=" + "" + "&slon=" + ""
                            + "&sname=" + "我的位置"
                            + "&dlat=" + selectedBeen.getLatitude() + "&dlon="
                            + selectedBeen.getLongitude() + "&dname="
                            + "目的地" + "&dev=" + 0
                            + "&t=" + 2));
            context.startActivity(i1);
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * 打开百度地图
     */
    private void openBaiduMap() {
        if (UserSession.isAppInstalled(context, "com.baidu.BaiduMap")) {
            String urlString = "baidumap://map/geocoder?location=" + selectedBeen.getLatitude() + "," + selectedBeen.getLongitude();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * Builds the map-mode request from the current employee's uid and cid. In "我的客户" mode it adds
     * lastLocation when known; in the other mode it adds the coordinate extra. The result arrives
     * in renderData with flag 999.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("operate", "mapMode");
        if (action.equals("我的客户")) {
            if (lastLocation != null) {
                params.put("latitude", String.valueOf(lastLocation.getLatitude()));
                params.put("longitude", String.valueOf(lastLocation.getLongitude()));
            }

        } else {
            if (!TextUtils.isEmpty(coordinate)) {
                // A coordinate with no comma makes index 1 throw ArrayIndexOutOfBoundsException.
                params.put("latitude", coordinate.split(",")[1]);
                params.put("longitude", coordinate.split(",")[0]);
            }
        }
        mPresenter.getCustomerMap(params, true);
    }

    @Override
    public void renderData(Object data, int flag) {
        // Only flag 999 is handled; the switch ignores all other flags.
        switch (flag) {
            //加载数据
            case 999:
                // subscribeOn the main-thread scheduler makes the emission, and so
                // updateCustomers, run on the UI thread that the map and view calls need.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe((tmp) -> {
                            updateCustomers(tmp);

                        });
                break;
        }
    }

    /**
     * A null parse result leaves the map and the list unchanged; otherwise each tracked customer
     * marker is removed before the list is swapped and redrawn. The current-position marker is not
     * in markers, so it stays.
     */
    private void updateCustomers(Object data) {
        List<CustomMapBeen> beens = (List<CustomMapBeen>) UserSession.parseResponse(data);
        if (beens != null) {
            for (Marker old : markers.values()) {
                old.remove();
            }
            markers.clear();
            customers.clear();
            customers.addAll(beens);
            refreshMarkers();
        }
    }

    //刷新标记
    private void refreshMarkers() {
        // Adds markers without removing any, so callers clear the old ones first.
        for (int i = 0; i < customers.size(); i++) {
            addCustomerView(customers.get(i));
        }
    }

    //添加客户自定义标记
    private void addCustomerView(CustomMapBeen customer) {
        // Inflated with no parent, so layout params must be set by hand.
        View markerView = LayoutInflater.from(this).inflate(R.layout.layout_map_img, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        markerView.setLayoutParams(params);
        // The layout's img and tv views must be an EaseImageView and a TextView, or these casts
        // fail.
        EaseImageView image = (EaseImageView) markerView.findViewById(R.id.img);
        TextView text = (TextView) markerView.findViewById(R.id.tv);

        // Runs on every redraw, so in route mode the launching customer stays selected (red) even
        // after another marker is tapped.
        if (action.equals("同路线客户")) {
            if (customerId.equals(customer.getId())) {
                customer.setSelected(true);
            }
        }

        if (customer.isSelected()) {
            image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_position_red));
        } else {
            image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_position_blue));
        }

        // The label is the first char of the name, so "Alice" shows "A"; a null or empty name
        // shows "匿".
        if (!TextUtils.isEmpty(customer.getCustomer())) {
            text.setText(customer.getCustomer().substring(0, 1));
        } else {
            text.setText("匿");
        }
        // The cast needs the layout's root to be a RelativeLayout; drawMarker reads this entry
        // next.
        markerViews.put(customer.getId(), (RelativeLayout) markerView);
        drawMarker(customer);
    }

    /**
     * Renders the stored view into a draggable, grow-animated marker at the customer's coordinate,
     * tags it with the id and records it. In route mode it also animates the camera to the
     * launching customer at zoom 15.
     */
    private void drawMarker(CustomMapBeen customer) {
        String coordinate = customer.getCoordinate();
        String latitude = null;
        String longitude = null;
        // Each pass assigns the same two parts, so longitude is index 0 and latitude is index 1; a
        // coordinate with no comma throws.
        for (String str : coordinate.split(",")) {
            longitude = coordinate.split(",")[0];
            latitude = coordinate.split(",")[1];
        }
        LatLng ll;
            // Non-numeric parts make parseDouble throw NumberFormatException.
            ll = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

        // When updateLocationView calls this directly, it reuses the view left by the last
        // addCustomerView for this id.
        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(markerViews.get(customer.getId()));
        OverlayOptions options = new MarkerOptions()
                .position(ll)
                .icon(bd)
                .zIndex(9)
                .draggable(true);
        ((MarkerOptions) options).animateType(MarkerOptions.MarkerAnimateType.grow);
        Marker marker = (Marker) baiduMap.addOverlay(options);

        // handleMarkerClick finds the customer through this title.
        marker.setTitle(customer.getId());
        bd.recycle();
        // Keyed by id, so a later draw for the same id replaces this entry.
        markers.put(customer.getId(), marker);

        if (action.equals("同路线客户")) {
            if (customerId.equals(customer.getId())) {
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(ll, 15);
                baiduMap.animateMapStatus(u);
            }
        }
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
    public RxPermissions getRxPermissions() {
        return permissionHelper;
    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void scrollToTop() {
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    //定位的位置变化为监听者
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null fixes are ignored. A fix counts as new only when latitude or longitude differs
            // under exact double equality, so the 3-second scan does not reload data while the
            // device stays still.
            if (bdLocation != null) {
                Log.d("map", "On location change received:" + bdLocation);
                Log.d("map", "addr:" + bdLocation.getAddrStr());
                if (lastLocation != null && lastLocation.getLatitude() == bdLocation.getLatitude()
                        && lastLocation.getLongitude() == bdLocation.getLongitude()) {
                    Log.d("map", "same location, skip refresh");
                    //还是同一个位置不方便刷新的直接返回就好了
                    return;
                }
                lastLocation = bdLocation;
                updateLocationView();
            }
        }
    }

    /**
     * 初始化定位相关
     */
    private void initLocation() {

        // onResume starts this client; onPause and onDestroy stop it.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");//设置返回的定位结果坐标系
        option.setScanSpan(3000);//设置发起定位请求的间隔，int类型，单位ms
        option.setAddrType("all");//设置是否需要地址信息
        locationClient.setLocOption(option);
    }

    //更新定位后的信息
    private void updateLocationView() {
        // In "我的客户" mode the panel shows the device's address with the buttons hidden. In route
        // mode it shows the launching customer and builds selectedBeen from the coordinate extra,
        // so the map buttons work before any tap.
        if (action.equals("我的客户")) {
            textName.setText("我的位置");
            addressName.setText(lastLocation.getAddrStr());
            where.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        } else {
            textName.setText(customer);
            addressName.setText(addr);
            where.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            selectedBeen = new CustomMapBeen();
            selectedBeen.setLatitude(coordinate.split(",")[1]);
            selectedBeen.setLongitude(coordinate.split(",")[0]);
        }
        // This clears every overlay, so the customer markers must be drawn after it.
        showCurrentLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
        // Before the first loadData returns, customers is empty and nothing is drawn here.
        for (int i = 0; i < customers.size(); i++) {
            drawMarker(customers.get(i));
        }
        // Each distinct fix sends a new server request, and its result redraws the markers again
        // through updateCustomers.
        loadData();
    }

    //显示当前的定位
    private void showCurrentLocation(double latitude, double longitude) {
        // clear removes the map's overlays, and markers is emptied so that it matches.
        baiduMap.clear();
        markers.clear();
        LatLng ll;
        ll = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(ll);
        // COMMON is the gcj02 type requested in initLocation; the converter turns it into the
        // map's own coordinates.
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng convertLatLng = converter.convert();

        OverlayOptions options = new MarkerOptions()
                .position(convertLatLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_position_current))
                .zIndex(4)
                .draggable(true);
        baiduMap.addOverlay(options);

        // Only "我的客户" centres here; route mode centres on its customer in drawMarker.
        if (action.equals("我的客户")) {
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngZoom(convertLatLng, 15);
            baiduMap.animateMapStatus(u);
        }
    }

    /**
     * 此方法就是让地图呈现简洁风格
     */
    private void hideMapControls() {
        // Hides whatever child sits at index 1 of the map view, but only when it is an ImageView
        // or ZoomControls.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
    }

    //长按事件是否触发
    private void enableLongClick() {
        mMapView.setLongClickable(true);
    }

    @Override
    protected void onPause() {
        //停止定位
        if (locationClient != null) {
            // Stops location updates while the activity is not visible.
            locationClient.stop();
        }
        super.onPause();
        mMapView.onPause();
        markers.clear();
        // With lastLocation null, the first fix after resume passes the same-location check and
        // reloads data.
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        //开启定位
        if (locationClient != null) {
            // The first fix after this call drives updateLocationView and loadData.
            locationClient.start();
        }
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Created before injection; getRxPermissions and requestLocationPermission hand out this
        // instance.
        permissionHelper = new RxPermissions(this);
        // CustomerModule receives this activity as the contract view.
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(sdkReceiver);
        super.onDestroy();
    }

    @Override
    public Activity getHostActivity() {
        return null;
    }

    @Override
    public void hideEmptyView() {
    }

    private void requestLocationPermission() {
        // Nothing happens on success; a refusal shows the permission-denied dialog for location.
        PermissionUtil.locationsample(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFail() {
                UserSession.showPermissionDeniedDialog(CustomMapActivity.this, "定位");
            }
        }, permissionHelper);
    }

    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            // Actions other than the two registered ones show nothing.
            String st = getResources().getString(R.string.Network_error);
            if (s.equals("permission check error")) {
                Toast.makeText(context, getResources().getString(R.string.please_check),
                        Toast.LENGTH_SHORT).show();
            } else if (s.equals("network error")) {
                Toast.makeText(context, st, Toast.LENGTH_SHORT).show();
            }
        }
    }


}
