/*
 * Builds a personnel administration home screen. It links a set of tiles to other screens, shows
 * or hides three areas depending on the signed-in account, runs a live clock, and loads one day's
 * attendance counts for the company. onCreate runs initView before GetData, because GetData reads
 * the date text and the employee that initView sets. A background TimeThread posts a message to
 * mHandler every second, and the handler redraws the weekday and time on the main thread.
 * onDestroy interrupts that thread and clears queued messages, so no tick reaches a destroyed
 * screen.
 */
package com.dallevo.wiiwork.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.addressbook.administrativerecord.AdministrativeRecordActivity;
import com.dallevo.wiiwork.activity.attendance.AttendanceManagementActivity;
import com.dallevo.wiiwork.activity.company.OrganizationalStructureActivity;
import com.dallevo.wiiwork.activity.employee.StaffManagementActivity;
import com.dallevo.wiiwork.activity.notificationannouncement.NotificationActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 人事行政首页
 */

public class PersonnelAdministrationActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout zuzhijiagou;//组织架构点击事件
    private LinearLayout tongzhigonggao;//通知公告
    private LinearLayout kaoqinguanli;//考勤管理
    private LinearLayout yuangongguanli;//员工管理
    private LinearLayout renyuandiaodong;//人员调动
    private LinearLayout shiyongguanli;//试用管理
    private LinearLayout renshihetong;//人事合同
    private LinearLayout lizhiguanli;//离职管理
    private LinearLayout renshidangan;//人事档案
    private LinearLayout renlifenxi;//人力分析
    private LinearLayout peixunguanli;//培训管理
    private LinearLayout xingzhnegjilu;//行政记录

    private Context context;
    /**
     * week, date and time make up the clock. sickleave, late, shijia and goOut only receive the
     * counts written by GetData, in that order from data fields type2, type3, type4 and type8.
     */
    private TextView week,date,time,sickleave,late,shijia,goOut;
    /**
     * Today's date as yyyy-MM-dd, set once in initView and not refreshed by the clock ticks.
     */
    private String day;
    private TopBarView top_title;
    private LinearLayout staff_manager_layout;
    private Employee employee;
    /**
     * Created and started at the end of initView, and stopped in onDestroy.
     */
    private TimeThread timeThread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personneladministration);
        initView();
        // Must follow initView, since the request uses employee.getCid() and the text of the date
        // view.
        GetData();
    }

    @Override
    protected void onDestroy() {
        // The thread is only assigned at the end of initView, so this guard covers a destroy that
        // happens before that point.
        if (timeThread != null) {
            // The interrupt wakes the sleep in TimeThread.run, whose catch returns and ends the
            // loop.
            timeThread.interrupt();
        }
        // Passing null removes every pending message, so a tick already queued cannot update views
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView(){
        employee=myApp.getAccount();
        context=this;
        top_title= (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("人事行政");
        top_title.setActivity(this);
        //组织架构
        zuzhijiagou= (LinearLayout) findViewById(R.id.zuzhijiagou);
        // The tile shows when the company admin's uid equals the current account's uid, or when
        // CommonUtils.GetJurisdiction("1") is true. The admin uid is the receiver of equals, so it
        // must be non-null here.
        if (MyApplication.getInstance().getCompany().getAdminInfo().getUid().equals(MyApplication.getInstance().getAccount().getUid())||CommonUtils.GetJurisdiction("1")){
            zuzhijiagou.setVisibility(View.VISIBLE);
        }else {
            zuzhijiagou.setVisibility(View.GONE);
        }

        //考勤管理
        kaoqinguanli= (LinearLayout) findViewById(R.id.kaoqinguanli);
        //通知公告
        tongzhigonggao= (LinearLayout) findViewById(R.id.tongzhigonggao);
        //行政记录
        xingzhnegjilu= (LinearLayout) findViewById(R.id.xingzhnegjilu);
        //员工管理
        yuangongguanli= (LinearLayout) findViewById(R.id.yuangongguanli);
        // The tile is hidden with GONE when the check for "8" fails. It still gets a listener
        // below but cannot be tapped while gone.
        if (CommonUtils.GetJurisdiction("8")) {
            yuangongguanli.setVisibility(View.VISIBLE);
        }else{
            yuangongguanli.setVisibility(View.GONE);
        }

        //人员调动
        renyuandiaodong= (LinearLayout) findViewById(R.id.renyuandiaodong);
        //试用管理
        shiyongguanli= (LinearLayout) findViewById(R.id.shiyongguanli);
        //人事合同
        renshihetong= (LinearLayout) findViewById(R.id.renshihetong);
        //人事档案
        renshidangan= (LinearLayout) findViewById(R.id.renshidangan);
        //离职管理
        lizhiguanli= (LinearLayout) findViewById(R.id.lizhiguanli);
        //人力分析
        renlifenxi= (LinearLayout) findViewById(R.id.renlifenxi);
        //培训管理
        peixunguanli= (LinearLayout) findViewById(R.id.peixunguanli);
        staff_manager_layout= (LinearLayout) findViewById(R.id.staff_manager_layout);
        // Unlike the tiles, this container is gated by "7" and has no click listener.
        if (CommonUtils.GetJurisdiction("7")) {
            staff_manager_layout.setVisibility(View.VISIBLE);
        }else{
            staff_manager_layout.setVisibility(View.GONE);
        }
        // All twelve tiles share this activity as their listener, and onClick tells them apart by
        // view id.
        renlifenxi.setOnClickListener(this);
        peixunguanli.setOnClickListener(this);
        xingzhnegjilu.setOnClickListener(this);
        tongzhigonggao.setOnClickListener(this);
        zuzhijiagou.setOnClickListener(this);
        kaoqinguanli.setOnClickListener(this);
        yuangongguanli.setOnClickListener(this);
        renyuandiaodong.setOnClickListener(this);
        shiyongguanli.setOnClickListener(this);
        renshihetong.setOnClickListener(this);
        renshidangan.setOnClickListener(this);
        lizhiguanli.setOnClickListener(this);

        week=(TextView) findViewById(R.id.week);
        date=(TextView) findViewById(R.id.date);
        time=(TextView) findViewById(R.id.time);
        late=(TextView) findViewById(R.id.late);
        shijia=(TextView) findViewById(R.id.shijia);
        sickleave=(TextView) findViewById(R.id.sickleave);
        goOut=(TextView) findViewById(R.id.goOut);
        //得到日历实例，主要是为了下面的获取时间
        Calendar c = Calendar.getInstance();
        // This same formatted text is later posted as the "day" parameter in GetData.
        day = CommonUtils.long2date(c.getTimeInMillis(), "yyyy-MM-dd");
        date.setText(day);

        // Fills the clock right away, so it is not blank for the first second before the first
        // tick. Index 3 follows the weekday prefix, and indexes 4 to 6 are joined by colons.
        String[] Times= CommonUtils.getTime();
        week.setText("星期"+Times[3]);
        time.setText(Times[4] + ":" + Times[5] + ":" + Times[6]);
        timeThread = new TimeThread();
        timeThread.start();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.zuzhijiagou:
                Intent intent = new Intent(context, OrganizationalStructureActivity.class);
                startActivity(intent);
                break;
            case R.id.tongzhigonggao:
                Intent intent2 = new Intent(context, NotificationActivity.class);
                startActivity(intent2);
                break;
            case R.id.xingzhnegjilu:
                // The action set here separates this launch from the "SomeoneAdministrativeRecord"
                // launch made from SelectMamageEmployeeActivity.
                Intent intent22 = new Intent(context, AdministrativeRecordActivity.class);
                intent22.setAction("allAdministrativeRecord");
                startActivity(intent22);
                break;

            case R.id.yuangongguanli:
                Intent intent4 = new Intent(context, StaffManagementActivity.class);
                // This is the only tile started for a result, with request code 100.
                startActivityForResult(intent4, 100);
                break;
            case R.id.renyuandiaodong:
                // The employee picker is shared by three tiles. Its action ("personMobilize",
                // "trialManagement" or "departure") decides which screen opens after an employee
                // is tapped.
                Intent intent42 = new Intent(context, SelectMamageEmployeeActivity.class);
                intent42.setAction("personMobilize");
                startActivity(intent42);

                break;
            case R.id.shiyongguanli://试用管理
                Intent intent43 = new Intent(context, SelectMamageEmployeeActivity.class);
                intent43.setAction("trialManagement");
                startActivity(intent43);
                break;
            case R.id.renshihetong://人事合同
                // This tile and three others only show a short toast and open no screen.
                Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.renshidangan://人事档案
                Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.lizhiguanli://离职管理
                Intent intent44 = new Intent(context, SelectMamageEmployeeActivity.class);
                intent44.setAction("departure");
                startActivity(intent44);

                break;
            case R.id.kaoqinguanli://考勤管理
                Intent intent45 = new Intent(context, AttendanceManagementActivity.class);

                startActivity(intent45);
            break;
            case R.id.renlifenxi:
                Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.peixunguanli:
                Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void GetData(){
        // Posts operate=getCountByDay, the displayed date and the company id, and expects a JSON
        // object with a string "state".
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Sign/signApi");
        params.addBodyParameter("operate", "getCountByDay");
        params.addBodyParameter("day",date.getText().toString());
        params.addBodyParameter("cid",employee.getCid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj=new JSONObject(result);
                    // state is read as a string and compared with string literals. Values other
                    // than the three cases are ignored silently.
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // Each count is wrapped in a label and the suffix 人. For example,
                            // type3 = "2" gives late the text "迟到2人".
                            JSONObject object = obj.getJSONObject("data");
                            sickleave.setText("外勤"+object.getString("type2")+"人");
                            late.setText("迟到"+object.getString("type3")+"人");
                            shijia.setText("早退"+object.getString("type4")+"人");
                            goOut.setText("请假"+object.getString("type8")+"人");

                            break;
                        case "103":
                            mThis.showPrompt("参数错误!");
                            break;
                        case "104":
                            mThis.showPrompt("没有查找到相应数据!");
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            // Network errors are not reported, so the counters keep the text from the layout.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel alike, so the dialog is dismissed
                // on every outcome.
                proDialog.dismiss();
            }
        });
    }

    /**
     * Loops forever: it sleeps one second, then sends msgKey1. Being an inner class, it reaches
     * the activity's mHandler directly. An interrupt is its only exit.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = msgKey1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    return;
                }
            } while(true);
        }
    }

    /**
     * 利用handle更新UI上的组件
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The time is read on each message before the switch, but only msgKey1 uses it.
            String[] Times= CommonUtils.getTime();
            switch (msg.what) {
                case msgKey1:
                    week.setText("星期"+Times[3]);
                    time.setText(Times[4] + ":" + Times[5] + ":" + Times[6]);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The shared message code that TimeThread sends and handleMessage matches.
     */
    private static final int msgKey1 = 1;
}
