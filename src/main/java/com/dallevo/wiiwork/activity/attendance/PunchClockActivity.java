/*
 * Shows a live clock and the device location, and lets the user punch against a department
 * attendance rule. initView takes one snapshot of the date and time, starts the one-second clock
 * thread, configures the location client, and loads today's rule from the local database or, when
 * it is missing or stale, from the server. Either path ends in updateView, which picks the shift
 * times to show and enables each button only inside an open window not yet punched. A click checks
 * the rule's Wi-Fi requirement before signin posts the punch, and an accepted reply goes to set,
 * which records the punched window in SharedPreferences and in myApp.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Rule;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PunchClockActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private String Tag = "日志";
    /**
     * SharedPreferences file that set writes the time1 to time4 flags and signDate into; it is
     * opened in onCreate before initView, so it exists before any punch can happen.
     */
    SharedPreferences preferences;
    private String SHAREDPREFERENCES_NAME = "renmenber";
    /**
     * 打卡时间
     */
    private TextView time;
    /**
     * 打卡日期
     */
    private TextView date;
    private Context context;
    /**
     * 打卡星期
     */
    private TextView week;
    private TopBarView top_title;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private TextView location_address;
    /**
     * Last accepted location fix. It is static, so every instance of this activity shares it;
     * onPause clears it, so a GPS-mode punch after a pause must wait for a fresh fix.
     */
    static BDLocation lastLocation = null;
    /**
     * currentdate, currentHour, currentMinute and currentTime all come from one Calendar instant
     * in initView. updateView reads only this snapshot, so the buttons do not follow the ticking
     * clock; set refreshes currentTime but never currentdate.
     */
    private String currentdate;
    private int currentHour;
    private int currentMinute;
    private long currentTime;
    private Employee employee;
    /**
     * Rule in effect, from the database or the server. It stays null until one is obtained, and
     * updateView then shows tishi instead of the punch layout.
     */
    private Rule currentRule;
    private DbManager db;
    /**
     * wifi名称
     */
    private String wifiName;
    private Button qiantui;
    private Button qiandao;
    /**
     * Text updateView shows while there is no rule; GetSignrule replaces it according to the
     * server state.
     */
    private String tishi = "您所在部门还没有创建考勤规则!";
    private TextView daka_tishi;
    private LinearLayout layout_daka;
    private TextView shangban_time;
    private TextView xiabantime;
    private TextView relocation;
    /**
     * Request code shared by the permission request and the settings dialog opened after a
     * permanent denial.
     */
    private static int Code = 100;
    private TimeThread timeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punchclock);
        //初始化SharedPreferences
        preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, Activity.MODE_PRIVATE);
        // initView runs before the permission request, so the location client is built and
        // configured even while permission is missing; it is only started in onResume.
        initView();
        initPermission();
    }

    /**
     * Requests coarse and fine location only when either is missing; the outcome is handled by the
     * PermissionCallbacks methods at the end of the class.
     */
    private void initPermission() {
        String[] perms = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // 没有权限申请一个
            EasyPermissions.requestPermissions(this, "打卡功能需要获取您的位置信息，请打开APP定位权限"
                    , Code, perms);
        }
    }


    private void updateView() {
        // Without a rule the punch layout is hidden and tishi is shown instead, and no button
        // state is computed.
        if (currentRule == null) {
            layout_daka.setVisibility(View.GONE);
            daka_tishi.setVisibility(View.VISIBLE);
            daka_tishi.setText(tishi);
            return;
        } else {
            layout_daka.setVisibility(View.VISIBLE);
            daka_tishi.setVisibility(View.GONE);
        }
        // Frequency "1" means a single pair of windows, so the labels always use time1 and time4.
        if (currentRule.getFrequency().equals("1")) {
            shangban_time.setText(currentRule.getTime1());
            xiabantime.setText(currentRule.getTime4());
        } else {
            // Two pairs: endtime2 as "HH:mm" splits the day. With "13:30", 12:45 passes the hour
            // test and 13:10 the minute test, so both show time1 and time2; from 13:30 on, time3
            // and time4 are shown.
            String temp[] = currentRule.getEndtime2().split(":");
            if (currentHour < Integer.parseInt(temp[0])) {
                shangban_time.setText(currentRule.getTime1());
                xiabantime.setText(currentRule.getTime2());
            } else if (currentHour == Integer.parseInt(temp[0]) && currentMinute < Integer.parseInt(temp[1])) {
                shangban_time.setText(currentRule.getTime1());
                xiabantime.setText(currentRule.getTime2());
            } else {
                shangban_time.setText(currentRule.getTime3());
                xiabantime.setText(currentRule.getTime4());
            }
        }
        // Each bound is today's date joined with the rule's HH:mm text and parsed to epoch millis,
        // so it can be compared directly with the currentTime snapshot.
        long tempStarttime1 = CommonUtils.stringToLong(currentdate + " " + currentRule.getStarttime1(), "yyyy-MM-dd HH:mm");
        long tempEndtime1 = CommonUtils.stringToLong(currentdate + " " + currentRule.getEndtime1(), "yyyy-MM-dd HH:mm");
        long tempStarttime2 = CommonUtils.stringToLong(currentdate + " " + currentRule.getStarttime2(), "yyyy-MM-dd HH:mm");
        long tempEndtime2 = CommonUtils.stringToLong(currentdate + " " + currentRule.getEndtime2(), "yyyy-MM-dd HH:mm");
        long tempStarttime3 = CommonUtils.stringToLong(currentdate + " " + currentRule.getStarttime3(), "yyyy-MM-dd HH:mm");
        long tempEndtime3 = CommonUtils.stringToLong(currentdate + " " + currentRule.getEndtime3(), "yyyy-MM-dd HH:mm");
        long tempStarttime4 = CommonUtils.stringToLong(currentdate + " " + currentRule.getStarttime4(), "yyyy-MM-dd HH:mm");
        long tempEndtime4 = CommonUtils.stringToLong(currentdate + " " + currentRule.getEndtime4(), "yyyy-MM-dd HH:mm");
        // Single pair: qiandao follows window 1 and qiantui window 4. Both bounds are exclusive,
        // so at exactly the start or end minute the button is disabled; a myApp flag of 0 means
        // that window is not punched yet.
        if (currentRule.getFrequency().equals("1")) {
            if (currentTime > tempStarttime1 && currentTime < tempEndtime1) {
                if (myApp.getTime1() == 0) {
                    qiandao.setEnabled(true);
                } else {
                    qiandao.setEnabled(false);
                }
            } else {
                qiandao.setEnabled(false);
            }
            if (currentTime > tempStarttime4 && currentTime < tempEndtime4) {
                if (myApp.getTime4() == 0) {
                    qiantui.setEnabled(true);
                } else {
                    qiantui.setEnabled(false);
                }
            } else {
                qiantui.setEnabled(false);
            }
        } else {
            // Two pairs: qiandao is enabled when window 1 or window 3 holds now with its flag 0,
            // and qiantui likewise for windows 2 and 4. With window 1 at 08:00-09:30, now 08:45
            // and time1 already 1, qiandao stays disabled.
            if ((currentTime > tempStarttime1 && currentTime < tempEndtime1 && myApp.getTime1() == 0) || (currentTime > tempStarttime3 && currentTime < tempEndtime3 && myApp.getTime3() == 0)) {
                qiandao.setEnabled(true);
            } else {
                qiandao.setEnabled(false);
            }
            if ((currentTime > tempStarttime2 && currentTime < tempEndtime2 && myApp.getTime2() == 0) || (currentTime > tempStarttime4 && currentTime < tempEndtime4 && myApp.getTime4() == 0)) {
                qiantui.setEnabled(true);
            } else {
                qiantui.setEnabled(false);
            }
        }
    }


    /**
     * 实现实时更新
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            // Sleeps one second, then posts a tick. An interrupt during the sleep throws and
            // returns, which is how onDestroy ends the thread; an interrupt arriving between
            // sleeps makes the next sleep throw at once.
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = msgKey1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    return;
                }
            } while (true);
        }
    }

    private static final int msgKey1 = 1;

    /**
     * 主线程(UI线程)对消息进行处理
     */
    private Handler mHandler = new Handler() {
        // This Handler is built in a field initializer, so it is bound to the main thread's Looper
        // and may touch views. Indices 0 to 2 of getTime are joined with slashes for the date,
        // index 3 follows the weekday prefix, and 4 to 6 form the clock.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String Times[] = CommonUtils.getTime();
            switch (msg.what) {

                case msgKey1:
                    week.setText("星期" + Times[3]);
                    date.setText(Times[0] + "/" + Times[1] + "/" + Times[2]);
                    time.setText(Times[4] + ":" + Times[5] + ":" + Times[6]);
                    break;
                default:
                    break;
            }
        }

    };

    private void initView() {
        // One Calendar feeds all four current values, so the date, hour, minute and millis
        // describe the same instant.
        Calendar c = Calendar.getInstance();
        //当前的日期
        currentdate = CommonUtils.long2date(Long.valueOf(c.getTimeInMillis()), "yyyy-MM-dd");
        //当前的小时
        currentHour = Integer.parseInt(CommonUtils.long2date(Long.valueOf(c.getTimeInMillis()), "HH"));
        //当前的分钟
        currentMinute = Integer.parseInt(CommonUtils.long2date(Long.valueOf(c.getTimeInMillis()), "mm"));
        currentTime = c.getTimeInMillis();
        // Supplies did and cid to GetSignrule and, with uid, to signin.
        employee = myApp.getAccount();
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("打卡");
        top_title.setActivity(this);
        qiantui = (Button) findViewById(R.id.qiantui);
        qiandao = (Button) findViewById(R.id.qiandao);
        qiandao.setOnClickListener(this);
        week = (TextView) findViewById(R.id.week);
        date = (TextView) findViewById(R.id.date);
        time = (TextView) findViewById(R.id.time);
        //实现实时更新时间
        timeThread = new TimeThread();
        // Started once here; only onDestroy interrupts it.
        timeThread.start();
        qiantui.setOnClickListener(this);
        location_address = (TextView) findViewById(R.id.location_address);
        relocation = (TextView) findViewById(R.id.relocation);
        relocation.setOnClickListener(this);
        //定位
        mLocClient = new LocationClient(this);
        // Only registered here; the client is started in onResume, after the option below is
        // applied.
        mLocClient.registerLocationListener(myListener);
        daka_tishi = (TextView) findViewById(R.id.daka_tishi);
        layout_daka = (LinearLayout) findViewById(R.id.layout_daka);
        shangban_time = (TextView) findViewById(R.id.shangban_time);
        xiabantime = (TextView) findViewById(R.id.xiabantime);
        //获取当前时间 星期 日期 时间
        String Times[] = CommonUtils.getTime();
        // Fills the clock views at once, so they are not blank until the thread's first tick a
        // second later.
        week.setText("星期" + Times[3]);
        date.setText(Times[0] + "/" + Times[1] + "/" + Times[2]);
        time.setText(Times[4] + ":" + Times[5] + ":" + Times[6]);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//开启GPS
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // While running, the client reports every 30000 ms (30 s), but the listener stops it after
        // the first new fix, so repeats happen only when positions match.
        int span = 30000;
        option.setScanSpan(span);//可选，管理时间间隔，单位是ms，小于1000则是单次定位。
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        //初始化DBFramework
        db = x.getDb(CommonUtils.daoConfig);
        try {
            // A rule is reused only when every stored row is stamped with today's date.
            List<Rule> list = db.findAll(Rule.class);
            Log.e(Tag, "获取数据库中考勤信息：" + list);
            if (list != null && list.size() != 0) {
                boolean update = true;
                for (int i = 0; i < list.size(); i++) {
                    // One stale or unstamped row triggers a single server request and ends the
                    // scan. With two rows, one stamped yesterday, GetSignrule runs and currentRule
                    // stays null until the reply.
                    if (list.get(i).getUpdatedate() == null || !list.get(i).getUpdatedate().equals(currentdate)) {
                        update = false;
                        //考勤规则不是今天的 重新请求接口
                        GetSignrule();
                        break;
                    }
                }
                if (update) {
                    // When all rows are current, only the first row is used.
                    currentRule = list.get(0);
                    updateView();
                }
            } else {
                //没有考勤数据 先请求接口
                Log.e(Tag, "获取数据库考勤规则为空，开始请求服务器");
                GetSignrule();
            }
        } catch (
                DbException e)

        {
            // On a database error currentRule stays null and updateView is not called, so the
            // layout keeps its initial state.
            e.printStackTrace();
        }

        // Prompts only when the account's department name equals the literal checked here; it does
        // not block punching.
        if (MyApplication.getInstance().getAccount().getDep_name() != null && MyApplication.getInstance().getAccount().getDep_name().equals("默认部门")) {
            mThis.showPrompt("您还未加入任何部门,请先加入部门");
        }
    }

    /**
     * 请求服务器 获取考勤规则
     */
    private void GetSignrule() {
        // Posts the department and company ids; the reply is handled in the callback below.
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Signrule/getPrevDidRule");
        params.addBodyParameter("did", employee.getDid());
        params.addBodyParameter("cid", employee.getCid());
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    Gson gson = new Gson();
                    switch (state) {
                        case "101":
                            currentRule = gson.fromJson(obj.getString("data"), Rule.class);
                            // Stamping today's date lets the next initView accept this row from
                            // the database without a request.
                            currentRule.setUpdatedate(currentdate);
                            try {
                                Log.e(Tag, "清空考勤");
                                // The stored copy is deleted before the save so it is replaced; a
                                // database failure is only logged and the in-memory rule is still
                                // used.
                                db.delete(currentRule);
                                Log.e(Tag, "写入考勤");
                                db.save(currentRule);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            break;
                        // States 102 and 104 leave currentRule unchanged, so when none was loaded
                        // updateView shows the new tishi.
                        case "102":
                            mThis.showPrompt("获取考勤规则失败!");
                            tishi = "获取考勤规则失败!";
                            break;
                        case "104":
                            tishi = "您所在部门还没有创建考勤规则!";
                            break;

                        default:
                            break;
                    }
                    // Runs for every state, including unknown ones; it is skipped only when the
                    // reply is not valid JSON.
                    updateView();

                } catch (JSONException t) {
                    t.printStackTrace();
                }

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // No updateView here, so the screen keeps whatever state it had before the
                // request.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

        });

    }

    @Override
    protected void onPause() {

        // Stops location updates while the activity is not in the foreground.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onPause();
        // Clearing the fix after stopping means no old position is sent after a pause, and the
        // first fix after resume always passes the same-position check.
        lastLocation = null;

    }

    @Override
    protected void onResume() {
        // Started on every resume; its options were set in initView, which runs before the first
        // onResume.
        if (mLocClient != null) {
            mLocClient.start();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (timeThread != null) {
            // Interrupting ends TimeThread; removing queued ticks keeps the handler from updating
            // views of a destroyed activity.
            timeThread.interrupt();
        }
        mHandler.removeMessages(msgKey1);
        super.onDestroy();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are ignored, and the client keeps running.
            if (location != null) {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());
            } else {
                return;
            }
            if (lastLocation != null) {
                // A fix with exactly the same latitude and longitude is skipped without stopping
                // the client, so it keeps polling every 30 s.
                if (lastLocation.getLatitude() == location
                        .getLatitude()
                        && lastLocation.getLongitude() == location
                        .getLongitude()) {
                    Log.d("map", "same location, skip refresh");
                    return;
                }
            }
            // A new fix is stored for signin, its address shown, and the client stopped; the
            // relocation view or the next onResume starts it again.
            lastLocation = location;
            location_address.setText(location.getAddress().address);
            mLocClient.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qiandao:
            case R.id.qiantui: {
                // When wifistate is "1", the connected Wi-Fi value must exist and, after
                // CommonUtils.whetherToRemoveTheDoubleQuotationMarks, equal the rule's wifi
                // exactly; otherwise only a prompt is shown and nothing is sent.
                if (currentRule.getWifistate().equals("1")) {
                    //规则指定了WiFi信息 wifi打卡
                    if (CommonUtils.getWifiBssid(context) == null) {
                        mThis.showPrompt("您所在部门要求wifi打卡，请连上公司wifi再尝试打卡");
                    } else {
                        // Kept in a field because signin sends it as the wifi parameter.
                        wifiName = CommonUtils.whetherToRemoveTheDoubleQuotationMarks(CommonUtils.getWifiBssid(context));
                        if (!wifiName.equals(currentRule.getWifi())) {
                            mThis.showPrompt("您所在部门要求wifi打卡，请连上公司wifi再尝试打卡");
                        } else {
                            signin();
                        }
                    }
                } else {
                    signin();
                }
                break;
            }
            case R.id.relocation:
                // Restarts the client; the listener stops it again after the next new fix.
                mLocClient.start();
                break;
        }
    }

    /**
     * 打卡
     */
    private void signin() {
        // Sends the rule id, the employee's did, cid and uid, and location or Wi-Fi data according
        // to the rule's wifistate.
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Sign/signApi");
        params.addBodyParameter("operate", "addSign");
        params.addBodyParameter("sid", currentRule.getId());
        params.addBodyParameter("did", employee.getDid());
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("uid", employee.getUid());
        if (currentRule.getWifistate().equals("1")) {
            //wifi打卡
            params.addBodyParameter("wifi", wifiName);
            // In Wi-Fi mode the location is optional and is added only when a fix exists.
            if (lastLocation != null) {
                // The coordinate is sent as longitude first, then latitude, separated by a comma.
                params.addBodyParameter("coordinate", lastLocation.getLongitude() + "," + lastLocation.getLatitude());
                params.addBodyParameter("address", lastLocation.getAddress().address);
            }
        } else {
            //GPS打卡
            if (lastLocation == null) {
                // GPS mode needs a fix; lastLocation is null after a pause until the listener
                // accepts a new one, so the request is not sent.
                mThis.showPrompt("未获取到您的位置信息,请打开定位功能,再继续操作");
                return;
            }
            params.addBodyParameter("coordinate", lastLocation.getLongitude() + "," + lastLocation.getLatitude());
            params.addBodyParameter("address", lastLocation.getAddress().address);
        }
        // Also sends the device identifier from CommonUtils.getIMEI and the rule's frequency.
        params.addBodyParameter("identify", CommonUtils.getIMEI(context));
        params.addBodyParameter("frequency", currentRule.getFrequency());
        params.addBodyParameter("remarks", "无");
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // Only state 101 and state 107 call set, so only those replies mark
                            // windows as punched here.
                            mThis.showPrompt("打卡成功!");
                            set();
                            break;
                        case "102":
                            mThis.showPrompt("打卡失败!");
                            break;
                        case "103":
                            mThis.showPrompt("打卡失败!数据异常");
                            break;
                        case "104":
                            mThis.showPrompt("您所在部门还没有创建考勤规则!");
                            break;
                        case "107":
                            // A punch the server already holds is recorded too, so the button is
                            // disabled instead of staying enabled.
                            mThis.showPrompt("您已经打过卡了!");
                            set();
                            break;
                        case "116":
                            mThis.showPrompt("您所在位置不在打卡范围内!");
                            break;

                        default:
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

        });

    }


    /**
     * Re-reads the clock and marks every window that holds now as punched, matching the button
     * mapping in updateView. With a two-pair rule whose window 1 is 08:00-09:30, a punch at 09:00
     * sets time1 to 1 in preferences and myApp and disables qiandao; overlapping windows are all
     * marked.
     */
    private void set() {
        Calendar c = Calendar.getInstance();
        currentTime = c.getTimeInMillis();
        long tempStarttime1 = CommonUtils.stringToLong(currentdate + " " + currentRule.getStarttime1(), "yyyy-MM-dd HH:mm");
        long tempEndtime1 = CommonUtils.stringToLong(currentdate + " " + currentRule.getEndtime1(), "yyyy-MM-dd HH:mm");
        long tempStarttime2 = CommonUtils.stringToLong(currentdate + " " + currentRule.getStarttime2(), "yyyy-MM-dd HH:mm");
        long tempEndtime2 = CommonUtils.stringToLong(currentdate + " " + currentRule.getEndtime2(), "yyyy-MM-dd HH:mm");
        long tempStarttime3 = CommonUtils.stringToLong(currentdate + " " + currentRule.getStarttime3(), "yyyy-MM-dd HH:mm");
        long tempEndtime3 = CommonUtils.stringToLong(currentdate + " " + currentRule.getEndtime3(), "yyyy-MM-dd HH:mm");
        long tempStarttime4 = CommonUtils.stringToLong(currentdate + " " + currentRule.getStarttime4(), "yyyy-MM-dd HH:mm");
        long tempEndtime4 = CommonUtils.stringToLong(currentdate + " " + currentRule.getEndtime4(), "yyyy-MM-dd HH:mm");
        if (currentRule.getFrequency().equals("1")) {
            if (currentTime > tempStarttime1 && currentTime < tempEndtime1) {
                // Each value is committed on its own, and signDate is written next to every flag
                // using currentdate from initView.
                preferences.edit().putInt("time1", 1).commit();
                preferences.edit().putString("signDate", currentdate).commit();
                myApp.setTime1(1);
                qiandao.setEnabled(false);
            }
            if (currentTime > tempStarttime4 && currentTime < tempEndtime4) {
                preferences.edit().putInt("time4", 1).commit();
                preferences.edit().putString("signDate", currentdate).commit();
                myApp.setTime4(1);
                qiantui.setEnabled(false);
            }
        } else {
            if (currentTime > tempStarttime1 && currentTime < tempEndtime1) {
                preferences.edit().putInt("time1", 1).commit();
                preferences.edit().putString("signDate", currentdate).commit();
                myApp.setTime1(1);
                qiandao.setEnabled(false);
            }
            // Window 3 also disables qiandao, and windows 2 and 4 disable qiantui.
            if (currentTime > tempStarttime3 && currentTime < tempEndtime3) {
                preferences.edit().putInt("time3", 1).commit();
                preferences.edit().putString("signDate", currentdate).commit();
                myApp.setTime3(1);
                qiandao.setEnabled(false);
            }
            if (currentTime > tempStarttime2 && currentTime < tempEndtime2) {
                preferences.edit().putInt("time2", 1).commit();
                preferences.edit().putString("signDate", currentdate).commit();
                myApp.setTime2(1);
                qiantui.setEnabled(false);
            }
            if (currentTime > tempStarttime4 && currentTime < tempEndtime4) {

                preferences.edit().putInt("time4", 1).commit();
                preferences.edit().putString("signDate", currentdate).commit();
                myApp.setTime4(1);
                qiantui.setEnabled(false);
            }

        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only shows a toast with the request code; the location client is not restarted here.
        Toast.makeText(this, "onPermissionsGranted  requestCode: " + requestCode, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "您拒绝了相关权限，可能会导致相关功能不可用", Toast.LENGTH_LONG).show();
        // After a permanent denial the app settings dialog opens, using the same Code as the
        // original request.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.rationale_ask_again))
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setRequestCode(Code)
                    .build()
                    .show();
        }
    }
}
