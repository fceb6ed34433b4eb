/*
 * Shows the attendance home screen, with a live week, date and clock header and a set of entries
 * that each open a related attendance screen. initView binds the views, sends every entry's clicks
 * to onClick, fills the clock once and starts TimeThread, which wakes each second and messages
 * mHandler so the text views change on the main thread. onDestroy interrupts that thread and drops
 * queued ticks. The leave entry instead calls GetData, which posts a request for the company's
 * process rule list, parses it into ProcessEntity objects and opens the template screen with the
 * first one, or shows a prompt when none exist.
 */
package com.dallevo.wiiwork.activity.attendance;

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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WorkAttendanceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The nine clickable entry layouts; onClick tells them apart by view id, not by these fields.
     */
    private LinearLayout daka_layout, waiqin_layout, qingjia_layout, buka_layout, Record_layout, ranking_layout, my_forget_clock, my_leave_clock, my_buka_layout;
    private Context context;
    private TopBarView top_title;
    private TextView week, date, time;
    /**
     * The message code shared by the sender (TimeThread) and the receiver (mHandler); the handler
     * ignores any other what value.
     */
    private static final int msgKey1 = 1;
    /**
     * Kept as a field so onDestroy can interrupt the running thread.
     */
    private TimeThread timeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workattendance);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The interrupt makes the pending sleep throw, which ends run. Removing queued msgKey1
        // messages stops a tick already posted from updating views after the screen is gone.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        mHandler.removeMessages(msgKey1);
        super.onDestroy();
    }
    private void initView() {
        // Used for intents and toasts, including inside anonymous listeners and the HTTP callback
        // where this would not be the activity.
        context = WorkAttendanceActivity.this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("工作考勤");
        top_title.mTvRight.setText("管理");
        top_title.setActivity(this);

        daka_layout = (LinearLayout) findViewById(R.id.daka_layout);
        waiqin_layout = (LinearLayout) findViewById(R.id.waiqin_layout);
        qingjia_layout = (LinearLayout) findViewById(R.id.qingjia_layout);
        buka_layout = (LinearLayout) findViewById(R.id.buka_layout);
        Record_layout = (LinearLayout) findViewById(R.id.Record_layout);
        ranking_layout = (LinearLayout) findViewById(R.id.ranking_layout);
        my_forget_clock = (LinearLayout) findViewById(R.id.my_forget_clock);
        my_leave_clock = (LinearLayout) findViewById(R.id.my_leave_clock);
        my_buka_layout = (LinearLayout) findViewById(R.id.my_buka_layout);
        daka_layout.setOnClickListener(this);
        waiqin_layout.setOnClickListener(this);
        qingjia_layout.setOnClickListener(this);
        buka_layout.setOnClickListener(this);
        Record_layout.setOnClickListener(this);
        ranking_layout.setOnClickListener(this);
        my_forget_clock.setOnClickListener(this);
        my_leave_clock.setOnClickListener(this);
        my_buka_layout.setOnClickListener(this);
        week = (TextView) findViewById(R.id.week);
        date = (TextView) findViewById(R.id.date);
        time = (TextView) findViewById(R.id.time);

        // The right-hand "管理" text opens the management screen only when
        // CommonUtils.GetJurisdiction("8") returns true; otherwise it shows a short toast.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CommonUtils.GetJurisdiction("8")){
                    Intent intent = new Intent(context, AttendanceManagementActivity.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(context,"您还没有考勤管理权限",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Fills the header once here so it is not blank for the first second before TimeThread's
        // first tick. Indexes 0 to 2 are joined with the 年, 月 and 日 labels, index 3 follows 星期,
        // and indexes 4 to 6 are joined by colons.
        String[] Times = CommonUtils.getTime();
        week.setText("星期" + Times[3]);
        date.setText(Times[0] + "年" + Times[1] + "月" + Times[2] + "日");
        time.setText(Times[4] + ":" + Times[5] + ":" + Times[6]);
        timeThread = new TimeThread();
        timeThread.start();
    }
    /**
     * An inner, non-static class, so run can reach the activity's mHandler field.
     */
    public class TimeThread extends Thread{
        @Override
        public void run() {
            // Posts a clock refresh to the handler once per second until interrupted
            while(true){
                try {
                    // Sleeping before sending makes the first refresh arrive one second after
                    // start. An interrupt during the sleep returns from run at once. One that
                    // arrives while sendMessage runs sets the flag, so the next sleep throws
                    // straight away.
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = msgKey1;
                    mHandler.sendMessage(msg);
                }catch (InterruptedException e){
                    return;
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the creating thread. This field is
     * initialised on the main thread while the activity is constructed, so handleMessage touches
     * views on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the time again on every tick rather than counting ticks, so a late wake-up
            // from sleep does not build into drift.
            String[] Times = CommonUtils.getTime();
            switch (msg.what) {
                case msgKey1:
                    week.setText("星期" + Times[3]);
                    date.setText(Times[0] + "年" + Times[1] + "月" + Times[2] + "日");
                    time.setText(Times[4] + ":" + Times[5] + ":" + Times[6]);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // buka_layout and my_forget_clock both open ForgetPunchClockRecord. Ids not listed fall
        // through and do nothing.
        switch (v.getId()) {
            case R.id.daka_layout:  //打卡
                Intent intent = new Intent(context, PunchClockActivity.class);
                startActivity(intent);
                break;
            case R.id.waiqin_layout:  //外勤打卡
                Intent intent2 = new Intent(context, FieldPunchActivity.class);
                startActivity(intent2);
                break;
            case R.id.qingjia_layout:  //请假申请
                // Leave does not open a screen directly; it first fetches the leave process list,
                // with type 1.
                GetData(1);
                break;
            case R.id.buka_layout:  //申请补卡
                Intent intent3 = new Intent(context, ForgetPunchClockRecord.class);
                startActivity(intent3);
                break;
            case R.id.Record_layout:  //记录查询
                Intent intent4 = new Intent(context, SelectAttendanceRecordActivity.class);
                startActivity(intent4);
                break;
            case R.id.ranking_layout:  //考勤排行
                Intent intent5 = new Intent(context, NewAttendanceRankingActivity.class);
                startActivity(intent5);
                break;
            case R.id.my_forget_clock:  //我的申请--忘记打卡
                Intent intent6 = new Intent(context, ForgetPunchClockRecord.class);
                startActivity(intent6);
                break;
            case R.id.my_leave_clock:  //我的请假
                Intent intent7 = new Intent(context, LeaveManagementActivity.class);
                // The action string "myLeave" travels on the intent along with the target class.
                intent7.setAction("myLeave");
                startActivity(intent7);
                break;
            case R.id.my_buka_layout:  //我的补卡
                Intent intent3_1 = new Intent(context, CardReissueRecordActivity.class);
                startActivity(intent3_1);
                break;
        }
    }
    /**
     * process_type is sent as a string. The value 1 picks the leave prompts, and any other value
     * picks the 补卡 prompts.
     */
    private void GetData(final int process_type) {
        // The dialog is dismissed in onFinished, which xUtils calls after success, error or
        // cancel, so every path closes it.
        ShowProDialog(context,"正在加载流程列表");
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Process/processApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("operate", "processRuleListMain");
        params.addBodyParameter("process_type", String.valueOf(process_type));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // If the response has no "state", getString throws JSONException, which the
                    // outer catch logs, and no prompt or screen appears.
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // A "101" response without a "data" key does nothing.
                            if (obj.has("data")) {
                                JSONArray data = obj.getJSONArray("data");
                                List<ProcessEntity> lists = new ArrayList<>();
                                for (int j = 0; j < data.length(); j++) {
                                    // Each element has its own try, so a bad element is skipped
                                    // and parsing goes on. For example, if three elements arrive
                                    // and the second is malformed, the list holds two, and element
                                    // one is still used.
                                    try {
                                        Gson gson = new Gson();
                                        ProcessEntity process = gson.fromJson(data.getString(j), ProcessEntity.class);
                                        lists.add(process);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Only the first parsed entity is passed, as the "PROCESS" extra.
                                // The same template screen and action are used whether or not
                                // process_type is 1.
                                if(lists.size()>0 ){
                                    if(process_type==1){
                                        Intent   intent = new Intent(context, ApplyTemplateActivity.class);
                                        intent.setAction("ApplyProcessActivity");
                                        intent.putExtra("PROCESS", lists.get(0));
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(context, ApplyTemplateActivity.class);
                                        intent.setAction("ApplyProcessActivity");
                                        intent.putExtra("PROCESS", lists.get(0));
                                        startActivity(intent);
                                    }
                                }else {
                                    if(process_type==1){
                                        mThis.showPrompt("尚未创建请假流程!请联系部门负责人创建");
                                    }else {
                                        mThis.showPrompt("尚未创建补卡流程!请联系部门负责人创建");
                                    }
                                }
                            }
                            break;
                        // "102" and "104" give the same prompt as an empty list; any other state
                        // is silently ignored.
                        case "102":
                        case "104":
                            if(process_type==1) {
                                mThis.showPrompt("尚未创建请假流程!请联系部门负责人创建");
                            }else{
                                mThis.showPrompt("尚未创建补卡流程!请联系部门负责人创建");
                            }
                            break;
                        default:
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures are handed to onRequestErrorOperation. The dialog is still
                // closed by onFinished.
                onRequestErrorOperation(ex);
            }

            // Cancellation needs no handling here, because onFinished still dismisses the dialog.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }
}
