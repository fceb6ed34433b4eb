/*
 * Shows one company's attendance counts for a month in eight categories. initView sets day to the
 * current month as "yyyy-MM", binds the category rows and their count labels, and calls GetData.
 * GetData posts the month and company id to the sign API and writes a people count ("人") and an
 * occurrence count ("次") into each label pair. Clicking a category row opens
 * MonthStatisticsDetileActivity with a state key and the month, unless the count label it checks
 * reads "0人", in which case a toast appears. The date row opens a picker whose choice replaces day
 * and triggers a new GetData.
 */
package com.dallevo.wiiwork.activity.attendance;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Attendance;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.attendance.MonthStatisticsDetileActivity;

/**
 * 月统计
 *
 */
public class MonthStatisticsActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView top_title;
    private Context context;
    /**
     * Attendance list field; no code here fills it.
     */
    private List<Attendance> list = new ArrayList<Attendance>();
    /**
     * Selected month as "yyyy-MM"; GetData sends it and every detail intent passes its first seven
     * characters as dayDate.
     */
    private String day;
    /**
     * The category lists below are all cleared when a new month is picked.
     */
    private List<Attendance> normals = new ArrayList<Attendance>();
    private List<Attendance> lates = new ArrayList<Attendance>();
    private List<Attendance> leaveEarlys = new ArrayList<Attendance>();
    private List<Attendance> overtimes = new ArrayList<Attendance>();
    private List<Attendance> fieldPersonnels = new ArrayList<Attendance>();
    private List<Attendance> leakSigns = new ArrayList<Attendance>();
    private List<Attendance> leave = new ArrayList<Attendance>();
    private RelativeLayout normal;
    private RelativeLayout overtime;
    private RelativeLayout waiqin;
    private RelativeLayout qingjia;
    private RelativeLayout chidao;
    private RelativeLayout zaotui;
    private RelativeLayout loudaka;
    private RelativeLayout kuanggong;
    private LinearLayout date_layout;
    private TextView date;
    private AliTextview tv_img;
    /**
     * Each Num label shows a people count and each Ci label an occurrence count; onClick compares
     * Num label text with "0人" to decide between a toast and navigation.
     */
    private TextView normalNum;
    private TextView normalCi;
    private TextView overtimeNum;
    private TextView overtimeCi;
    private TextView waiqinNum;
    private TextView waiqinCi;
    private TextView qingjiaNum;
    private TextView qingjiaCi;
    private TextView chidaoNum;
    private TextView chidaoCi;
    private TextView zaotuiNum;
    private TextView zaotuiCi;
    private TextView loudakaNum;
    private TextView loudakaCi;
    private TextView kuanggongNum;
    private TextView kuanggongCi;
    private TextView company_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthstatics);
        initView();
    }

    private void initView() {
        Calendar c = Calendar.getInstance();
        // Formatting with "yyyy-MM" gives a seven-character string, so the later substring(0, 7)
        // calls return the whole value.
        day = CommonUtils.long2date(c.getTimeInMillis(),"yyyy-MM");
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("月考勤统计");
        top_title.setActivity(this);
        //正常
        normal = (RelativeLayout) findViewById(R.id.normal);
        //加班
        overtime = (RelativeLayout) findViewById(R.id.overtime);
        //外勤
        waiqin = (RelativeLayout) findViewById(R.id.waiqin);
        //请假
        qingjia = (RelativeLayout) findViewById(R.id.qingjia);
        //迟到
        chidao = (RelativeLayout) findViewById(R.id.chidao);
        //早退
        zaotui = (RelativeLayout) findViewById(R.id.zaotui);
        //漏打卡
        loudaka = (RelativeLayout) findViewById(R.id.loudaka);
        //旷工
        kuanggong = (RelativeLayout) findViewById(R.id.kuanggong);

        // All eight category rows and the date row share this activity's onClick, which switches
        // on the view id.
        normal.setOnClickListener(this);
        overtime.setOnClickListener(this);
        waiqin.setOnClickListener(this);
        qingjia.setOnClickListener(this);
        chidao.setOnClickListener(this);
        zaotui.setOnClickListener(this);
        loudaka.setOnClickListener(this);
        kuanggong.setOnClickListener(this);
        date_layout = (LinearLayout) findViewById(R.id.date_layout);
        date = (TextView) findViewById(R.id.date);
        date.setText(day.substring(0, 7));
        tv_img = (AliTextview) findViewById(R.id.tv_img);
        normalNum = (TextView) findViewById(R.id.normalNum);
        normalCi = (TextView) findViewById(R.id.normalCi);
        overtimeNum = (TextView) findViewById(R.id.overtimeNum);
        overtimeCi = (TextView) findViewById(R.id.overtimeCi);
        waiqinNum = (TextView) findViewById(R.id.waiqinNum);
        waiqinCi = (TextView) findViewById(R.id.waiqinCi);
        qingjiaNum = (TextView) findViewById(R.id.qingjiaNum);
        qingjiaCi = (TextView) findViewById(R.id.qingjiaCi);
        chidaoNum = (TextView) findViewById(R.id.chidaoNum);
        chidaoCi = (TextView) findViewById(R.id.chidaoCi);
        zaotuiNum = (TextView) findViewById(R.id.zaotuiNum);
        zaotuiCi = (TextView) findViewById(R.id.zaotuiCi);
        loudakaNum = (TextView) findViewById(R.id.loudakaNum);
        loudakaCi = (TextView) findViewById(R.id.loudakaCi);
        kuanggongNum = (TextView) findViewById(R.id.kuanggongNum);
        kuanggongCi = (TextView) findViewById(R.id.kuanggongCi);
        date_layout.setOnClickListener(this);
        company_name = (TextView) findViewById(R.id.company_name);
        // The company name comes from the application's current company, while GetData sends the
        // account's cid.
        company_name.setText(myApp.getCompany().getCompany());


        // The only request made at start-up; until it answers, the labels keep their layout text.
        GetData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.normal:
                // Compared against the exact text GetData writes. A normalPer of "0" becomes "0人"
                // and shows a toast instead of opening the detail screen.
                if (normalNum.getText().equals("0人")) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent normal = new Intent(context, MonthStatisticsDetileActivity.class);
                    // The state key tells the detail screen which category to list, and dayDate
                    // gives the month.
                    normal.putExtra("state", "normal");
                    normal.putExtra("dayDate", day.substring(0, 7));
                    startActivity(normal);
                }

                break;
            case R.id.waiqin:
                if (waiqinNum.getText().equals("0人")) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent waiqin = new Intent(context, MonthStatisticsDetileActivity.class);
                    // This row maps to the "fieldPersonnel" key, matching the fieldPersonnel
                    // fields read in GetData.
                    waiqin.putExtra("state", "fieldPersonnel");
                    waiqin.putExtra("dayDate", day.substring(0, 7));
                    startActivity(waiqin);
                }
                break;
            case R.id.date_layout://选择日期
                // The picker shows year, month and day wheels, but only year and month survive the
                // "yyyy-MM" formatting below.
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy-MM");
                                date.setText(selectdate);
                                // day is replaced before GetData so the request and later detail
                                // intents use the picked month.
                                day = selectdate;
                                // Clearing the category lists resets them for the new month; the
                                // labels are overwritten only when the new response succeeds.
                                normals.clear();
                                lates.clear();
                                leaveEarlys.clear();
                                overtimes.clear();
                                fieldPersonnels.clear();
                                leakSigns.clear();
                                leave.clear();
                                GetData();
                            }
                        })
                        .build();
                // Shown through the support fragment manager under the tag "year_month_day".
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

                break;
            case R.id.overtime:

                if (overtimeNum.getText().equals("0人")) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intentreduction = new Intent(context, MonthStatisticsDetileActivity.class);
                    // Overtime opens the detail screen with the "overtime" key; the other rows
                    // pass "leave", "late", "leaveEarly", "loudaka" and "kuanggong" in the same
                    // way.
                    intentreduction.putExtra("state", "overtime");
                    intentreduction.putExtra("dayDate", day.substring(0, 7));
                    startActivity(intentreduction);
                }

                break;
            case R.id.qingjia:

                if (qingjiaNum.getText().equals("0人")) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent qingjia = new Intent(context, MonthStatisticsDetileActivity.class);
                    qingjia.putExtra("state", "leave");
                    qingjia.putExtra("dayDate", day.substring(0, 7));
                    startActivity(qingjia);
                }
                break;
            case R.id.chidao:
                if (chidaoNum.getText().equals("0人")) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent chidao = new Intent(context, MonthStatisticsDetileActivity.class);
                    chidao.putExtra("state", "late");
                    chidao.putExtra("dayDate", day.substring(0, 7));
                    startActivity(chidao);
                }

                break;
            case R.id.zaotui:
                if (zaotuiNum.getText().equals("0人")) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent zaotui = new Intent(context, MonthStatisticsDetileActivity.class);
                    zaotui.putExtra("state", "leaveEarly");
                    zaotui.putExtra("dayDate", day.substring(0, 7));
                    startActivity(zaotui);
                }

                break;
            case R.id.loudaka:
                // This row's toast check reads normalNum, like the normal row.
                if (normalNum.getText().equals("0人")) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent loudaka = new Intent(context, MonthStatisticsDetileActivity.class);
                    loudaka.putExtra("state", "loudaka");
                    loudaka.putExtra("dayDate", day.substring(0, 7));
                    startActivity(loudaka);
                }
                break;
            case R.id.kuanggong:
                // This row's toast check also reads normalNum before navigating with the
                // "kuanggong" key.
                if (normalNum.getText().equals("0人")) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intentkuanggong = new Intent(context, MonthStatisticsDetileActivity.class);
                    intentkuanggong.putExtra("dayDate", day.substring(0, 7));
                    intentkuanggong.putExtra("state", "kuanggong");
                    startActivity(intentkuanggong);
                }
                break;
        }
    }
    private void GetData() {
        // Posts to the sign API on Constants.SERV_IP with operate getMonthSignCount, the month in
        // day, and the account's cid.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Sign/signApi");
        params.addBodyParameter("operate", "getMonthSignCount");
        params.addBodyParameter("day", day);
        params.addBodyParameter("cid", myApp.getAccount().getCid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        // On "101", data is an object holding a Per (people) and a Num
                        // (occurrences) key per category. For example, normalPer "12" and
                        // normalNum "30" display as "12人" and "30次".
                        case "101":
                            JSONObject data = obj.getJSONObject("data");
                            String totalnormal = data.getString("normalPer");
                            normalNum.setText(totalnormal + "人");
                            String countnormal = data.getString("normalNum");
                            normalCi.setText(countnormal + "次");
                            String totallate = data.getString("latePer");
                            chidaoNum.setText(totallate + "人");
                            String countlate = data.getString("lateNum");
                            chidaoCi.setText(countlate + "次");
                            String totalleaveEarly = data.getString("leaveEarlyPer");
                            zaotuiNum.setText(totalleaveEarly + "人");
                            String countleaveEarly = data.getString("leaveEarlyNum");
                            zaotuiCi.setText(countleaveEarly + "次");
                            String totalovertime = data.getString("overtimePer");
                            overtimeNum.setText(totalovertime + "人");
                            String countovertime = data.getString("overtimeNum");
                            overtimeCi.setText(countovertime + "次");
                            String totalfieldPersonnel = data.getString("fieldPersonnelPer");
                            waiqinNum.setText(totalfieldPersonnel + "人");
                            String countfieldPersonnel = data.getString("fieldPersonnelNum");
                            waiqinCi.setText(countfieldPersonnel + "次");
                            String totalqingjia = data.getString("leavePer");
                            qingjiaNum.setText(totalqingjia + "人");
                            String countqingjia = data.getString("leaveNum");
                            qingjiaCi.setText(countqingjia + "次");
                            break;
                        // Error states only show a prompt and leave the labels unchanged, so the
                        // previously loaded month's numbers stay on screen.
                        case "103":
                            mThis.showPrompt("参数错误!");
                            break;
                        case "104":
                            mThis.showPrompt("没有查找到相应数据!");
                            break;

                        default:
                            break;
                    }


                } catch (JSONException e) {
                    // A missing key throws partway through, leaving the labels set before it
                    // updated and the rest unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are passed to the inherited onRequestErrorOperation.
                onRequestErrorOperation(ex);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the inherited progress
                // dialog is dismissed on every outcome.
                proDialog.dismiss();
            }
        });
    }
}
