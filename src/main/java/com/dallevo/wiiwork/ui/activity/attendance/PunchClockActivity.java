/*
 * Runs the attendance punch screen: a clock refreshed every second, Baidu location fixes, the
 * distance to the nearest location in the sign rule, and a punch that is sent on a tap or on a
 * hard shake. initData builds the sound, vibration, timer and location client, while onResume
 * starts sensing and location and asks the presenter for the rule and the day's sign config. The
 * presenter's replies come back through renderData, which sends them by request code to
 * onRuleLoaded, showAttendanceInfo or onPunchSuccess on the main thread. The static lastLocation
 * (written by LocationReceiver and cleared in onPause), the loaded rule and its deviation, and the
 * shaking flag are shared by these paths. punchClock sends nothing until both a rule and a
 * location fix exist.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.geo.GeoPoint;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceInfo;
import com.dallevo.wiiwork.mvp.modle.entity.LocationTemp;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.util.CoordinateUtils;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import qiu.niorgai.StatusBarCompat;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PunchClockActivity extends WEActivity<AttendancePresenter> implements SensorEventListener,
        View.OnClickListener, AttendanceContract.View {

    /**
     * Message codes for ShakeHandler. The shake thread sends START, VIBRATE and RESET in that
     * order, 500 ms apart.
     */
    private static final int MSG_SHAKE_START = 1;
    private static final int MSG_SHAKE_VIBRATE = 2;
    private static final int MSG_SHAKE_RESET = 3;
    private Context context;
    /**
     * Date string "yyyy-MM-dd", taken once in initData. onRuleLoaded compares it with the stored
     * update date to decide whether to reset the daily punch flags.
     */
    private String today;
    /**
     * Stays null if the permission is refused or DeviceUtils throws. punchClock then leaves out
     * the "identify" parameter.
     */
    private String imei;
    private Rule rule;
    private String wifiName;


    /**
     * Latest location fix that differs from the one before it. onPause sets it back to null, so
     * after a resume a punch waits for a new fix.
     */
    static BDLocation lastLocation = null;
    private int soundId;
    private SoundPool soundPool;
    private Vibrator vibrator;
    /**
     * onDestroy sets this to null. The shake thread checks it before each message so it stops
     * sending once the screen is gone.
     */
    private ShakeHandler handler;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Animation rotateAnimation;
    LocationClient locationClient;

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.punchclock_layout)
    LinearLayout punchclock_layout;
    @BindView(R.id.before_punch)
    LinearLayout before_punch;
    @BindView(R.id.no_punchclock_layout)
    LinearLayout no_punchclock_layout;
    @BindView(R.id.create_rule_btn)
    TextView create_rule_btn;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.tishi)
    TextView clock_text_tishi;
    @BindView(R.id.tipimage)
    ImageView tipimage;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.clock_text)
    TextView clock_text;
    @BindView(R.id.tv_currentTime)
    TextView tv_currentTime;
    @BindView(R.id.relocation)
    ImageView relocation;
    @BindView(R.id.location_address)
    TextView location_address;
    @BindView(R.id.success_layout)
    LinearLayout success_layout;
    @BindView(R.id.tiptext)
    TextView tiptext;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.daka_layout)
    LinearLayout daka_layout;
    @BindView(R.id.image_bg)
    ImageView image_bg;

    public LocationReceiver locationListener = new LocationReceiver();

    private RxPermissions permissionHelper;
    /**
     * Metres of tolerance from the rule, subtracted from the nearest distance. It stays 0 when the
     * rule gives none.
     */
    private int deviation = 0;
    /**
     * Goes true on the first strong shake and back to false only when MSG_SHAKE_RESET is handled.
     * Further shakes in the roughly one second between are ignored.
     */
    private boolean shaking = false;
    private LatLng targetLatLng;
    private LatLng currentLatLng;

    /**
     * Scheduled in initData with no delay and a 1000 ms period, and cancelled in onDestroy.
     */
    Timer timer = new Timer();
    TimerTask clockTask = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the timer's own thread, so the view updates are posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Views can be null before binding or after teardown, so a tick then does
                    // nothing.
                    if (week != null && date != null && time != null && tv_currentTime != null) {
                        // Index 0 is the year, 1 the month, 2 the day, 3 the weekday, and 4 to 6
                        // the hour, minute and second, as the labels built below show.
                        String[] split = UserSession.getNowDateParts();
                        week.setText("星期" + split[3]);
                        date.setText(split[0] + "年" + split[1] + "月");
                        time.setText(split[2]);
                        tv_currentTime.setText(split[4] + ":" + split[5] + ":" + split[6]);
                    }
                }
            });


        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarCompat.translucentStatusBar(this, this.isHide);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }

    }

    @Override
    protected View initView() {
        // Inflated with no parent, so the layout's root params are not applied against a container
        // here.
        return LayoutInflater.from(this).inflate(R.layout.activity_punchclock, null, false);
    }


    /**
     * Reads the IMEI only after PermissionUtil's location request succeeds. A RuntimeException
     * from DeviceUtils is printed and imei stays null.
     */
    private void requestImei() {
        PermissionUtil.location(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                try {
                    imei = DeviceUtils.getIMEI(context);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestPermissionFail() {
                UserSession.showPermissionDeniedDialog(PunchClockActivity.this, "定位、获取手机IMSI");
            }
        }, permissionHelper);
    }

    /**
     * With a rule loaded, the punch layout is shown. Without one, the empty layout with the
     * create-rule button is shown. The weekday check runs only when the rule has no customize
     * value.
     */
    private void refreshPunchView() {
        if (rule != null) {
            punchclock_layout.setVisibility(View.VISIBLE);
            no_punchclock_layout.setVisibility(View.GONE);
            if (rule.getCustomize() == null) {
                //检查是否今天休息
                java.util.Calendar cal = java.util.Calendar.getInstance();
                TimeZone time = TimeZone.getTimeZone("GMT+8:00");
                cal.setTimeZone(time);
                // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday in GMT+8, so minus one gives
                // "0" for Sunday, "1" for Monday up to "6" for Saturday. With week "1,2,3,4,5", a
                // Saturday gives "6", nothing matches, and the day is shown as rest.
                String currentDay = String.valueOf((cal.get(java.util.Calendar.DAY_OF_WEEK))-1);
                String workDays = rule.getWeek();
                boolean today = false;
                String[] split = workDays.split(",");
                for (int i = 0; i < split.length; i++) {
                    // Matches whole items exactly, so an item such as " 6" with a space would not
                    // match "6".
                    if (split[i].equals(currentDay)) today = true;
                }
                if (!today) {
                    before_punch.setBackgroundResource(R.drawable.image_bg_success);
                    clock_text.setText("今日休息哦");
                    clock_text.setTextColor(ContextCompat.getColor(context,R.color.orage_button_min));
                    tv_currentTime.setTextColor(ContextCompat.getColor(context,R.color.orage_button_min));
                    // On a rest day the punch area is disabled, so taps do nothing. A shake still
                    // calls punchClock directly.
                    daka_layout.setEnabled(false);
                } else {
                    daka_layout.setEnabled(true);
                    clock_text.setTextColor(ContextCompat.getColor(context,R.color.white));
                    tv_currentTime.setTextColor(ContextCompat.getColor(context,R.color.white));
                }
            }
        } else {
            punchclock_layout.setVisibility(View.GONE);
            no_punchclock_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Fires when any axis is above 20 m/s², about twice gravity. A device lying still reads
        // near (0, 0, 9.8) and does not trigger it, while (3, 22, 9) does.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            if ((Math.abs(x) > 20 || Math.abs(y) > 20 || Math.abs(z) > 20) && !shaking) {

                shaking = true;
                // Sleeps on a worker thread so the main thread is never blocked. The handler
                // receives START at once, VIBRATE about 500 ms later and RESET about 1000 ms
                // later.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        try {
                            Log.d(TAG, "onSensorChanged: 摇动");
                            if (handler != null) {
                                handler.obtainMessage(MSG_SHAKE_START).sendToTarget();
                                Thread.sleep(500);
                                if (handler != null) {
                                    handler.obtainMessage(MSG_SHAKE_VIBRATE).sendToTarget();
                                    Thread.sleep(500);
                                    if (handler != null) {
                                        handler.obtainMessage(MSG_SHAKE_RESET).sendToTarget();
                                    }
                                }
                            }

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }.start();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void shakeAnimation(boolean showAnimation) {
        // Moves before_punch up to 40 px sideways. CycleInterpolator(6) over 600 ms gives six
        // back-and-forth swings of about 100 ms each.
        Animation translateAnimation = new TranslateAnimation(0, 40, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(6));
        translateAnimation.setDuration(600);
        before_punch.startAnimation(translateAnimation);
    }


    @Override
    protected void initData() {
        context = this;
        // The Baidu SDK is initialised before the location client is created and before
        // DistanceUtil is used.
        SDKInitializer.initialize(getApplicationContext());
        handler = new ShakeHandler();
        // One stream at most, on the system stream. soundId is played by ShakeHandler on each
        // shake start.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(this, R.raw.weichat_audio, 1);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        // Only users with the personnel permission see the button that opens the rule list.
        if (UserSession.hasPermission(Permission.personnel.getAuth())) {
            create_rule_btn.setVisibility(View.VISIBLE);
        } else {
            create_rule_btn.setVisibility(View.GONE);
        }
        create_rule_btn.setOnClickListener(this);
        daka_layout.setOnClickListener(this);
        requestImei();
        today = DateUtils.format(java.util.Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
        top_title.mTitleBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        top_title.mTvTitle.setText("");
        top_title.mIvRight.setVisibility(View.VISIBLE);
        top_title.mIvRight.setImageResource(R.drawable.icon_setting);
        top_title.setActivity(this);
        top_title.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent  intent = new Intent(context, SetOfficeActivity.class);
                startActivity(intent);

            }
        });

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotation);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        relocation.setOnClickListener(this);
        location_address.setOnClickListener(this);

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);

        // The first tick runs at once so the clock shows without a one-second blank.
        timer.schedule(clockTask, 0, 1000);

        // Location options only; the client starts in onResume. While started it reports every
        // 2000 ms in gcj02 coordinates with full address information.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");     // 坐标系类型
        option.setScanSpan(2000);     // 定位间隔，毫秒
        option.setAddrType("all"); // 返回完整地址信息
        option.setPriority(1); // GPS优先
        locationClient.setLocOption(option);
    }


    /**
     * Sends the stored sign rule version and ostype "0" with the user and company ids to fetch the
     * day's title, words, image and sign state.
     */
    private void requestSignbkConfig() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getSignbk");
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("version", DataHelper.getStringSF(context, "signRuleVersion"));
        params.put("ostype", "0");
        mPresenter.fetchAttendanceDetail(params);
    }


    /**
     * Leaves did out when the employee has none, so the request is then scoped by company.
     */
    private void requestSignRule() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getSignRuleByUid");
        if (UserSession.getCurrentEmployee().getDid() != null) {
            params.put("did", UserSession.getCurrentEmployee().getDid());
        }
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("sign_rule_version", DataHelper.getStringSF(context, "signRuleVersion"));
        mPresenter.fetchRuleDetail(params);
    }


    @Override
    protected void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (locationClient != null) {
            locationClient.stop();
            if (rotateAnimation != null) {
                relocation.clearAnimation();
            }
        }
        super.onPause();
        // Clearing the fix means a punch right after returning must wait for a new location.
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (locationClient != null) {
            locationClient.start();
            if (rotateAnimation != null) {
                relocation.startAnimation(rotateAnimation);
            }
        }
        requestSignRule();
        requestSignbkConfig();
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_rule_btn:
                startActivityForResult(new Intent(context, RuleListActivity.class), 1);
                break;
            case R.id.daka_layout:
                punchClock();
                break;
            case R.id.location_address:
            // Tapping the address or the relocation icon restarts the location client and its
            // spinner for a fresh fix.
            case R.id.relocation:
                locationClient.start();
                if (rotateAnimation != null) {
                    relocation.startAnimation(rotateAnimation);
                }
                break;
        }
    }

    /**
     * Needs a loaded rule and a location fix, and shows a snackbar if either is missing. It builds
     * the addSign request from the rule id and version, the employee ids, the converted coordinate
     * and the address.
     */
    private void punchClock() {
        if (rule == null) {
            UiUtils.SnackbarText("还未创建考勤规则，无法打卡");
            return;
        }

        if (null == lastLocation) {
            UiUtils.SnackbarText("正在定位,请稍后再试");
            return;
        } else {
            LogUtils.debugInfo("lastLocationaddress:" + lastLocation.getAddress() + "address:" + lastLocation.getAddress().address);
        }

        Map<String, String> params = new HashMap<>();
        params.put("operate", "addSign");
        params.put("sid", rule.getId());
        params.put("did", UserSession.getCurrentEmployee().getDid());
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("version", rule.getVersion());
        // GeoPoint holds latitude as x and longitude as y. The converted point's y,x therefore gives
        // the same "longitude,latitude" order the rule locations use.
        GeoPoint point = new GeoPoint(lastLocation.getLatitude(), lastLocation.getLongitude());
        // 转换定位坐标
        GeoPoint converted = CoordinateUtils.convertCoordinate(point.getX(), point.getY());
        // When the rule's wifistate is "1", the current Wi-Fi identifier from UserSession.toBssid
        // is also sent as "wifi".
        if (null != rule.getWifistate() && rule.getWifistate().equals("1")) {
            wifiName = UserSession.toBssid(UserSession.getWifiInfo(context));
            params.put("wifi", wifiName);
            if (null != lastLocation) {
                params.put("coordinate", converted.getY() + "," + converted.getX());
                if (null != lastLocation.getAddress() && null != lastLocation.getAddress().address) {
                    params.put("address", lastLocation.getAddress().address);
                } else {
                    // A placeholder message is sent as the address when the fix has no address
                    // text.
                    params.put("address", "异常：未获取到位置信息");
                }
            }
        } else {
            if (null == lastLocation) {
                UiUtils.SnackbarText("未获取到您的位置信息,请打开定位功能,再继续操作");
                return;
            } else {
                params.put("coordinate", converted.getY() + "," + converted.getX());
                if (null != lastLocation.getAddress() && null != lastLocation.getAddress().address) {
                    params.put("address", lastLocation.getAddress().address);
                } else {
                    params.put("address", "异常：未获取到位置信息");
                }
            }
        }
        // The device identifier is added only when requestImei succeeded.
        if (imei != null) {
            params.put("identify", imei);
        }
        mPresenter.punchClock(params);
    }

    /**
     * 按请求码处理请求结果，在主线程更新UI
     *
     * @param data
     * @param requestAction
     */
    @Override
    public void renderData(Object data, int requestAction) {
        // Request codes: 568 is the rule, 666 the attendance info, 777 the punch result. Other
        // codes are ignored. subscribeOn(mainThread) makes each handler run on the UI thread.
        switch (requestAction) {
            case 568:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRuleLoaded);
                break;
            case 666:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showAttendanceInfo);
                break;
            case 777:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPunchSuccess);
                break;
            default:
                break;
        }
    }

    /**
     * A null parse keeps the previous rule. The deviation must be an integer string, since
     * Integer.parseInt throws on a value such as "50.5".
     */
    final void onRuleLoaded(Object data){
        Rule rule = UserSession.parseResponse(data);
        if (rule != null) {
            this.rule = rule;
            if (!TextUtils.isEmpty(this.rule.getDeviation())) {
                deviation = Integer.parseInt(this.rule.getDeviation());
            }
            //保存rule
            DataHelper.saveDeviceData(context, "AttendanceInformation", rule);
            DataHelper.saveDeviceData(context, "AttendanceInformation", rule);
            //每天重置一次打卡状态
            String date = DataHelper.getStringSF(context, "AttendanceInformation_update_date");
            // When the stored update date differs from today's string, or is absent, the four
            // punch flags time1 to time4 are reset to 0. The date is then stored so the reset
            // happens once a day.
            if (date == null || !date.equals(today)) {
                DataHelper.SetIntergerSF(context, "time1", 0);
                DataHelper.SetIntergerSF(context, "time2", 0);
                DataHelper.SetIntergerSF(context, "time3", 0);
                DataHelper.SetIntergerSF(context, "time4", 0);
            }
            DataHelper.SetStringSF(context, "AttendanceInformation_update_date", today);
            // The view is refreshed before the distance so the distance uses the new rule and
            // deviation.
            refreshPunchView();
            updateDistanceText();
        }
    }
    /**
     * Sign state 0 or 2 hides the punch button and shows the success layout, and state 2 also
     * hides the tip image. Any other value shows the punch button. Glide shows the placeholder
     * until the image loads.
     */
    private void showAttendanceInfo(Object data){
        AttendanceInfo info = UserSession.parseResponse(data);
        if (null != info) {
            if (!TextUtils.isEmpty(info.getTitle())) {
                clock_text.setText(info.getTitle());
            }
            if (!TextUtils.isEmpty(info.getWords())) {
                clock_text_tishi.setText(info.getWords());
            }
            Glide.with(context)
                    .load(info.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_time_noon)
                    .into(image_bg);
            if (info.getSignstate() == 0) {
                daka_layout.setVisibility(View.GONE);
                success_layout.setVisibility(View.VISIBLE);
            } else if (info.getSignstate() == 2) {
                daka_layout.setVisibility(View.GONE);
                success_layout.setVisibility(View.VISIBLE);
                tipimage.setVisibility(View.GONE);
            } else {
                daka_layout.setVisibility(View.VISIBLE);
                success_layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getTitle())) {
                tiptext.setText(info.getTitle());
            }
        }
    }

    /**
     * 显示打卡成功,记录打卡时段并跳转到排行页
     *
     * @param data
     */
    private void onPunchSuccess(Object data){
        UiUtils.SnackbarText("打卡成功");
        String data1 = UserSession.parseResponse(data);
        if (null != data1 && data1.equals("1")) {
            DataHelper.SetIntergerSF(context, "time1", 1);
        } else if (null != data1 && data1.equals("2")) {
            DataHelper.SetIntergerSF(context, "time2", 1);
        } else if (null != data1 && data1.equals("3")) {
            DataHelper.SetIntergerSF(context, "time3", 1);
        } else if (null != data1 && data1.equals("4")) {
            DataHelper.SetIntergerSF(context, "time4", 1);
        }
        daka_layout.setVisibility(View.GONE);
        success_layout.setVisibility(View.VISIBLE);

        killMyself();
        startActivity(new Intent(this,NewAttendanceRankingActivity.class));
    }



    /**
     * A fix with the same latitude and longitude as lastLocation is skipped. Otherwise it becomes
     * lastLocation, the address and distance are updated and the spinner stops.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());
                if (lastLocation != null && lastLocation.getLatitude() == location.getLatitude() && lastLocation.getLongitude() == location.getLongitude()) {
                    Log.d("map", "same location, skip refresh");
                } else {
                    lastLocation = location;
                    location_address.setText(location.getAddress().address);
                    updateDistanceText();

                    if (rotateAnimation != null)
                        relocation.clearAnimation();
                }
            }
        }

    }

    /**
     * Converts lastLocation with CoordinateUtils, using x as latitude and y as longitude. It then
     * takes the smallest DistanceUtil distance to the rule's locations, each stored as "lng,lat",
     * and subtracts the deviation. If the conversion fails, the text is left unchanged.
     */
    private void updateDistanceText() {
        try {
            if (null == lastLocation) {
                return;
            }
            Log.e("当前位置", lastLocation.getLatitude() + ":" + lastLocation.getLongitude());
            GeoPoint point = new GeoPoint(lastLocation.getLatitude(), lastLocation.getLongitude());
            // 转换定位坐标
            GeoPoint converted = CoordinateUtils.convertCoordinate(point.getX(), point.getY());
            Log.e("转换过后", converted.getX() + ":" + converted.getY());
            currentLatLng = new LatLng(converted.getX(), converted.getY());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (rule != null) {
            List<LocationTemp> lt = rule.getLocation();
            Double sum = 0.0;
            if (lt != null) {
                for (int i = 0; i < lt.size(); i++) {
                    try {
                        // The coordinate is split on ",". Index 1 becomes the latitude and index 0
                        // the longitude, so "lng,lat" maps to LatLng(lat, lng).
                        targetLatLng = new LatLng(Double.parseDouble(lt.get(i).getCoordinate().split(",")[1]), Double.parseDouble(lt.get(i).getCoordinate().split(",")[0]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If either point is missing, it returns without touching the distance text.
                    if (null == targetLatLng || null == currentLatLng) {
                        return;
                    }
                    // The first location sets the starting distance, and each later one replaces
                    // it only if closer. With locations at 130 m and 80 m the result is 80.
                    if (0 == i) {
                        try {
                            sum = DistanceUtil.getDistance(targetLatLng, currentLatLng);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            double distance = DistanceUtil.getDistance(targetLatLng, currentLatLng);

                            if (sum > distance) {
                                sum = distance;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
                // Example: nearest 80 m with deviation 50 shows "30.00m" left to go, while nearest
                // 40 m shows that the 50 m range has been entered. An empty location list leaves
                // the sum at 0.0, which shows as inside the range.
                if (sum - deviation > 0) {
                    // The format keeps two decimals and at least one integer digit, so 3.456
                    // becomes "3.46".
                    String d = new java.text.DecimalFormat("######0.00").format(sum - deviation);
                    distance.setText("距离打卡范围" + d + "m");
                } else {
                    distance.setText("已进入打卡范围(" + deviation + "米内)");
                }

            }
        }
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return permissionHelper;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // observeOn moves the dialog call to the main thread whatever thread the presenter calls
        // from.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLoadingDialog);


    }

    /**
     * 显示请求时的loading框
     */
    private void showLoadingDialog(Integer i){
        loading.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses the same loading dialog on the main thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dismissLoadingDialog);
    }

    private void dismissLoadingDialog(Integer i){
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
    protected void setupActivityComponent(AppComponent appComponent) {
        // RxPermissions is created here; requestImei and getRxPermissions both read this field.
        permissionHelper = new RxPermissions(this);
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
            if (rotateAnimation != null)
                relocation.clearAnimation();
        }
        super.onDestroy();
        clockTask.cancel();
        timer.cancel();
        handler.removeMessages(3);
        if (handler != null) {
            handler = null;
        }
    }

    /**
     * Created in initData on the main thread, so messages are handled on the UI thread. START
     * buzzes for 300 ms, plays the sound, shakes the view and punches. VIBRATE buzzes again, and
     * RESET lets a new shake be detected.
     */
    private class ShakeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHAKE_START:
                    vibrator.vibrate(300);
                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                    shakeAnimation(true);
                    punchClock();
                    break;
                case MSG_SHAKE_VIBRATE:
                    vibrator.vibrate(300);
                    break;

                case MSG_SHAKE_RESET:
                    shaking = false;
                    shakeAnimation(false);
                    break;
            }
        }
    }
}
