/*
 * Runs a field check-in screen: a Baidu map that follows the device location, a clock refreshed
 * every second, an optional customer and remark, and a strip of photos and videos, all sent
 * together as one punch request. Location callbacks fill lastLocation, address and coordinate,
 * which onClick checks and submitPunch reads. Photo and video results from onActivityResult are
 * added to images_layout.photos and uploaded at once, and renderData merges upload replies back
 * into that list. The location client, map view, receiver and timer follow the activity lifecycle:
 * polling starts in onResume, stops in onPause, and all are released in onDestroy.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.geo.GeoPoint;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.util.CoordinateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;
import com.dallevo.wiiwork.widget.dialog.EditDialog;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FieldPunchActivity extends WEActivity<AttendancePresenter>
    implements View.OnClickListener, AttendanceContract.View {

  @BindView(R.id.title)
  TopBarView top_title;
  @BindView(R.id.customer)
  TextView customer;
  @BindView(R.id.mymap)
  TextureMapView mMapView;
  @BindView(R.id.date)
  TextView date;
  @BindView(R.id.remark)
  TextView remarks;
  @BindView(R.id.remarks_layout)
  RelativeLayout remarks_layout;
  @BindView(R.id.field_clock)
  LinearLayout field_clock;
  @BindView(R.id.customer_layout)
  RelativeLayout customer_layout;
  @BindView(R.id.images_layout)
  ImageRecyclerview images_layout;

  /**
   * Static handle to the latest instance, set in initView; BaiduSDKReceiver uses it as the Toast
   * context.
   */
  public static FieldPunchActivity instance = null;
  LocationClient locationClient;
  public LocationUpdateListener locationListener = new LocationUpdateListener();
  private BaiduSDKReceiver receiver;

  private Context context;

  private String imei;

  /**
   * Both values are null until the first location fix; submitPunch puts them into the request as
   * they are.
   */
  private String address;
  private String coordinate;

  private Customer selectedCustomer;

  private static final int REQUEST_PHOTO = 1;
  private int photoIndex = 0;
  private Employee employee;

  private BaiduMap baiduMap;
  /**
   * Static, so it is shared by every instance; it is null until a fix arrives and is reset in
   * onPause, so field_clock refuses to submit until a fresh fix arrives after each resume.
   */
  static BDLocation lastLocation = null;

  Timer timer = new Timer();
  /**
   * TimerTask runs on the Timer's background thread, so the text update is posted to the UI
   * thread; the null check covers a tick that lands after the views are unbound.
   */
  TimerTask timerTask = new TimerTask() {
    @Override
    public void run() {
      runOnUiThread(() -> {
        if (date != null) {
          String[] result = UserSession.getNowDateParts();

          date.setText(result[4] + ":" + result[5] + ":" + result[6]);
        }
      });
    }
  };

  private RxPermissions rxPermissions;

  /**
   * EventBus delivery from the customer picker; a null customer is ignored and the previous
   * selection stays.
   */
  @Subscriber(tag = "selectCustom")
  private void ReceivedCustomerTags(Customer cust) {
    if (cust != null) {
      selectedCustomer = cust;
      customer.setText(cust.getCustomer());
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.remarks_layout:
        // The current remark pre-fills the dialog so it can be edited rather than retyped.
        String oldRemarks = remarks.getText().toString();
        final EditDialog dialog = new EditDialog(context);

        dialog.setHint("外勤备注(选填)");
        if (!TextUtils.isEmpty(oldRemarks)) {
          dialog.setText(oldRemarks);
        }

        dialog.setConfirmButton(v1 -> saveRemarks(dialog, v1), "确定");
        dialog.setDeleteButton(v1 -> cancelRemarks(dialog, v1), "取消");
        break;
      case R.id.customer_layout:
        // The picker gets the current employee; its choice comes back through
        // ReceivedCustomerTags, not through an activity result.
        Intent intent = new Intent(context, SelectCustomerMultiselectActivity.class);
        Employee employee = UserSession.getCurrentEmployee();

        intent.putExtra("targetEmployee", employee);
        intent.putExtra("select", "select");
        startActivity(intent);
        break;
      case R.id.field_clock:
        // Two guards: no fix yet, or a fix without address data; only a fix that has both allows
        // submitPunch.
        if (lastLocation == null) {
          UiUtils.SnackbarText("正在定位,请稍后再试");
          return;
        }

        if (lastLocation.getAddress() == null || lastLocation.getAddress().address == null) {
          UiUtils.SnackbarText("未获取到定位信息，请稍后再试");
          return;
        }

        submitPunch();

        break;
    }
  }

  /**
   * An empty text is rejected and the dialog stays open, so once a remark is set it can be
   * replaced but not emptied through this dialog.
   */
  final void saveRemarks(EditDialog dialog, View v) {
    String remarksText = dialog.getText();
    if (remarksText.length() == 0) {
      UiUtils.SnackbarText("请输入外勤备注");
    } else {
      remarks.setText(remarksText);
      dialog.dismiss();
    }
  }

  static void cancelRemarks(EditDialog dialog, View v) {
    dialog.dismiss();
  }

  @Override
  protected View initView() {
    context = this;
    instance = this;

    // The map SDK must be initialized before the layout holding the TextureMapView is inflated on
    // the next line.
    SDKInitializer.initialize(getApplicationContext());

    return LayoutInflater.from(this).inflate(R.layout.activity_field_punch, null, false);
  }

  @Override
  protected void initData() {
    images_layout.SetEditable(true);

    // Uses rxPermissions, which setupActivityComponent creates.
    requestDeviceIdentity();

    customer_layout.setOnClickListener(this);

    context = this;
    employee = UserSession.getCurrentEmployee();
    top_title.mTvTitle.setText("外勤打卡");
    top_title.mTvRight.setText("附近的同事");
    top_title.mTvRight.setOnClickListener(this::openFieldColleagues);
    top_title.setActivity(this);

    hideMapControls();

    baiduMap = mMapView.getMap();
    // Starting zoom of 15; each location fix later animates to zoom 18 on the marker.
    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15f);
    baiduMap.setMapStatus(mapStatusUpdate);

    enableLongClick();

    hideMapControls();

    baiduMap.setMyLocationConfigeration(
        new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
    // Only configures the client; polling starts in onResume.
    initLocation();

    IntentFilter iFilter = new IntentFilter();
    iFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
    iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);

    // Reports SDK key-check and network errors as toasts; unregistered in onDestroy.
    receiver = new BaiduSDKReceiver();
    registerReceiver(receiver, iFilter);

    remarks_layout.setOnClickListener(this);
    field_clock.setOnClickListener(this);

    // No initial delay, then one tick every 1000 ms until onDestroy cancels the timer.
    timer.schedule(timerTask, 0, 1000);
  }

  private void openFieldColleagues(View v) {
    Intent intent = new Intent(
        context, com.dallevo.wiiwork.ui.activity.attendance.FieldColleaguesActivity.class);

    startActivity(intent);
  }

  @Override
  public void renderData(Object data, int type) {
    // 999 is an upload result and 200 a successful punch (as AttendancePresenter sends them).
    // Other types are ignored. just() emits on subscribe, so the handlers run on the main thread.
    switch (type) {
      case 999: {
        Observable.just(data)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showUploadedImage);
      }
      break;

      case 200: {
        Observable.just(data)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onPunchSuccess);
      }
      break;
    }
  }

  /**
   * finish() does not end this method, so the colleagues screen is still started after the
   * activity is marked to close.
   */
  private void onPunchSuccess(Object data) {
    Toast.makeText(context, "外勤打卡成功", Toast.LENGTH_SHORT).show();

    killMyself();

    /** 打卡成功后打开同事列表页面 */
    Intent intent = new Intent(context, FieldColleaguesActivity.class);
    startActivity(intent);
  }

  private void showUploadedImage(Object data) {
    // The reply is cast to ResponVideoImage, so this handler expects only upload replies.
    ResponVideoImage uploadedImage = (ResponVideoImage) UserSession.parseResponse(data);

    UserSession.mergeMediaItems(images_layout.photos, uploadedImage);
  }

  private void requestDeviceIdentity() {
    PermissionUtil.location(new PermissionUtil.RequestPermission() {
      @Override
      public void onRequestPermissionSuccess() {
        try {
          // A RuntimeException while reading the IMEI is caught, leaving imei null, so submitPunch
          // then omits the identify field.
          imei = DeviceUtils.getIMEI(context);
        } catch (RuntimeException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onRequestPermissionFail() {
        UserSession.showPermissionDeniedDialog(FieldPunchActivity.this, "定位、获取手机IMSI");
      }
    }, rxPermissions);
  }

  /**
   * No-op: this screen has no list, empty view or refresh.
   */
  @Override
  public void hideEmptyView() {

  }

  @Override
  public void onRefreshComplete() {

  }

  @Override
  public RxPermissions getRxPermissions() {
    return rxPermissions;
  }

  @Override
  public void setAdapter(DefaultAdapter adapter) {

  }

  @Override
  public void showLoading() {
    // observeOn moves startLoading onto the main thread whatever thread the presenter calls from.
    Observable.just(1)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::startLoading);
  }

  private void startLoading(Integer data) {
    /** 加载期间禁用右侧按钮 */
    top_title.mTvRight.setEnabled(false);

    loading.show();
  }

  @Override
  public void hideLoading() {
    Observable.just(1)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::stopLoading);
  }

  private void stopLoading(Integer data) {
    loading.dismiss();

    /** 加载结束后恢复右侧按钮 */
    top_title.mTvRight.setEnabled(true);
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
   * Builds the form for the presenter; customer_id, did and identify are added only when present,
   * while every other key is always sent, possibly as an empty string.
   */
  private void submitPunch() {
    Map<String, String> data = new HashMap<>();

    data.put("operate", "legwork_card");
    data.put("cid", employee.getCid());
    if (selectedCustomer != null) {
      data.put("customer_id", selectedCustomer.getId() + "");
    }

    if (employee.getDid() != null) {
      data.put("did", employee.getDid());
    }

    data.put("uid", employee.getUid());
    data.put("coordinate", coordinate);
    data.put("address", address);

    StringBuilder images = new StringBuilder();
    StringBuilder videos = new StringBuilder();

    // Splits media by isVideo into two comma-joined lists with no leading comma: photos a.jpg and
    // b.jpg plus one video v give images "a.jpg,b.jpg" and videos "v". Each entry's url field is
    // used; addVideo stores the thumbnail path there and the video path in videourl.
    for (int i = 0; i < images_layout.photos.size(); i++) {
      if (images_layout.photos.get(i).isVideo) {
        if (TextUtils.isEmpty(videos.toString())) {
          videos.append(images_layout.photos.get(i).url);
        } else {
          videos.append("," + images_layout.photos.get(i).url);
        }
      } else {
        if (TextUtils.isEmpty(images.toString())) {
          images.append(images_layout.photos.get(i).url);
        } else {
          images.append("," + images_layout.photos.get(i).url);
        }
      }
    }

    data.put("images", images.toString());

    data.put("videos", videos.toString());

    data.put("remark", remarks.getText().toString());
    if (imei != null) {
      data.put("identify", imei);
    }

    // The reply returns through renderData with type 200, which shows the success toast.
    mPresenter.fetchSignInfo(data);
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    // Created before injection so getRxPermissions returns it to the presenter.
    rxPermissions = new RxPermissions(this);

    DaggerAttendanceComponent.builder()
        .appComponent(appComponent)
        .attendanceModule(new AttendanceModule(this))
        .build()
        .inject(this);
  }

  public class BaiduSDKReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String s = intent.getAction();
      // The network message is looked up on every broadcast, even a permission-check error.
      String st3 = getResources().getString(R.string.Network_error);
      if (s.equals(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)) {
        String st1 = getResources().getString(R.string.please_check);

        Toast.makeText(instance, st1, Toast.LENGTH_SHORT).show();
      } else if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR)) {
        Toast.makeText(instance, st3, Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Requests gcj02 coordinates every 2000 ms with GPS on; setAddrType("all") asks for the address
   * data that the field_clock guard and the same-location check rely on.
   */
  private void initLocation() {
    locationClient = new LocationClient(this);
    locationClient.registerLocationListener(locationListener);

    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true);
    option.setCoorType("gcj02");

    /** 每2秒定位一次 */
    option.setScanSpan(2000);
    option.setAddrType("all");

    locationClient.setLocOption(option);
  }

  private void hideMapControls() {
    /** 隐藏掉百度logo */
    View child = mMapView.getChildAt(1);

    if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
      child.setVisibility(View.INVISIBLE);
    }

    // 隐藏比列尺
    mMapView.showScaleControl(false);
    // 隐藏放大缩小按钮
    mMapView.showZoomControls(false);
  }

  private void enableLongClick() {
    mMapView.setLongClickable(true);
  }

  /**
   * Receives every fix from locationClient, stores it in the shared fields and redraws a single
   * marker centred at zoom 18.
   */
  public class LocationUpdateListener implements BDLocationListener {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
      if (bdLocation != null) {
        Log.d("map", "On location change received:"+ bdLocation);
        Log.d("map", "addr:"+bdLocation.getAddrStr());

        /** 如果接受到的是和老地址相同的地址，就忽略之 */
        if(lastLocation != null && lastLocation.getAddress() != null
            && lastLocation.getAddress().address != null){
          if(lastLocation.getLatitude() == bdLocation.getLatitude()
                  && lastLocation.getLongitude() == bdLocation.getLongitude()){
              Log.d("map", "same location, skip refresh");
              return;
          }
        }

        lastLocation = bdLocation;
        address = lastLocation.getAddrStr();

        // The stored coordinate goes through CoordinateUtils and is written Y first: if it returns
        // x = a and y = b, coordinate becomes "b,a".
        GeoPoint point2geo = new GeoPoint(lastLocation.getLatitude(), lastLocation.getLongitude());
        GeoPoint results = CoordinateUtils.convertCoordinate(point2geo.getX(), point2geo.getY());
        coordinate = results.getY() + "," + results.getX();

        // Clears the earlier marker so only the newest position is shown.
        baiduMap.clear();

        //定义Maker坐标点
        LatLng point = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

        // The marker uses the SDK's own conversion from COMMON coordinates, separate from the
        // CoordinateUtils value sent to the server.
        CoordinateConverter converter  = new CoordinateConverter();
        converter.coord(point);
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng desLatLng = converter.convert();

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

        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 18.0f);
        baiduMap.animateMapStatus(msu);
      }
    }
  }

  /**
   * Stops polling and clears lastLocation, so after resuming the first fix is never skipped as a
   * repeat and punching waits for it.
   */
  @Override
  protected void onPause() {
    if (locationClient != null) {
      locationClient.stop();
    }

    super.onPause();
    mMapView.onPause();

    lastLocation = null;
  }

  @Override
  protected void onResume() {
    // Polling starts here, so fixes arrive only while the screen is in the foreground.
    if (locationClient != null) {
      locationClient.start();
    }

    super.onResume();

    mMapView.onResume();
  }

  @Override
  protected void onDestroy() {
    // Releases the map, location client, receiver and timer; timer.cancel stops any further ticks.
    mMapView.onDestroy();

    if (locationClient != null) {
      locationClient.stop();
    }

    /** 注销百度SDK广播接收器 */
    unregisterReceiver(receiver);

    super.onDestroy();

    timerTask.cancel();
    timer.cancel();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // REQUEST_PHOTO adds a camera photo; request code 666 adds a picked video found by its content
    // URI.
    switch (requestCode) {
      case REQUEST_PHOTO:
        if (resultCode == RESULT_OK) {
          PhotoInfo newPhoto = new PhotoInfo();

          // The file path comes from images_layout.mCurrentPhotoPath.
          newPhoto.url = images_layout.mCurrentPhotoPath;
          newPhoto.isVideo = false;

          images_layout.photos.add(newPhoto);
          images_layout.refresh();
          photoIndex = images_layout.photos.size() - 1;

          /** 启动上传 */
          Map<String, String> form = new HashMap<>();

          form.put("uid", UserSession.getCurrentEmployee().getUid());
          form.put("cid", UserSession.getCurrentEmployee().getCid());
          form.put("operate", "upload_img_legwork");

          mPresenter.uploadImage(form, newPhoto.url, context);
        }

        break;

      case 666: {
        if (resultCode == RESULT_OK) {
          // Queries the file path and duration; if the cursor is null or empty, mediaPath stays
          // null and is still passed to addVideo.
          Uri uri = data.getParcelableExtra("uri");
          String mediaPath = null;
          long duration = 0;
          String[] pro = {MediaStore.Video.Media.DATA,
              MediaStore.Video.Media.DURATION};

          Cursor cursor = getContentResolver().query(uri, pro, null, null, null);
          if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int durationIndex = cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            mediaPath = cursor.getString(columnIndex);
            duration = cursor.getInt(durationIndex);
          }
          // Closed whether or not a row was read.
          if (cursor != null) {
            cursor.close();
          }

          Log.e(TAG, "filePath: " + mediaPath);
          addVideo(mediaPath, UserSession.saveVideoThumbnail(mediaPath));
        }

        break;
      }
    }
  }

  /**
   * Adds a video entry whose url is the thumbnail path and whose videourl is the file path, then
   * uploads the file with operate "upload_img".
   */
  protected void addVideo(String videourl, String url) {
    PhotoInfo newVideo = new PhotoInfo();

    newVideo.url = url;
    newVideo.videourl = videourl;
    newVideo.isVideo = true;

    images_layout.photos.add(newVideo);
    images_layout.refresh();
    photoIndex = images_layout.photos.size() - 1;

    Map<String, String> form = new HashMap<>();

    form.put("uid", UserSession.getCurrentEmployee().getUid());
    form.put("cid", UserSession.getCurrentEmployee().getCid());
    form.put("operate", "upload_img");

    mPresenter.uploadVideo(form, newVideo.videourl, context);
  }
}
