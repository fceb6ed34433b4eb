/*
 * Shows one day's attendance counts for the cid of the logged-in account, taken from a POST to a
 * sign-in endpoint, as text labels, a round progress bar and one bar per category. The day starts
 * as today, and picking a date in the dialog replaces it and fetches again. Tapping a category row
 * opens a detail screen with the day and a category key, unless that row's label reads "0人". The
 * day field is shared state: initview and the picker write it, and GetData and onClick read it.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.RoundProgressBar;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 考勤统计界面
 */

public class AttendanceStatistics extends BaseActivity implements View.OnClickListener{  
    private TopBarView top_title;
    /**
     * GetData fills these labels as a count followed by "人", and onClick checks the same text to
     * decide whether a detail screen has anything to show.
     */
    private TextView zhengchang,waiqing,xiawuchidao,xiawuzaotui,jiabanjilu,qingjiarenshu,riqi;
    private TextView monthStatistics, absenceCount, totle,chuqin;
    /**
     * Six category rows plus the absence row go to onClick; select_time has its own listener that
     * opens the date picker.
     */
    private LinearLayout normal_layout, fieldPersonnel_layout, late_layout, leaveEarly_layout,overtime_layout,leave_layout,
            select_time,absence_layout;
    private RoundProgressBar roundProgressBar;
    private Context context;
    /**
     * Each bar's max is the head count cnumber and its progress is that category's count, so the
     * bar shows the category's share of all staff.
     */
    private ProgressBar field_progress,normal_progress,late_progress,leaveEarly_progress,overtime_progress,leave_progress,absence_progress;
    /**
     * Formatted as yyyy-MM-dd, sent as the "day" request parameter and passed as the "day" extra
     * to detail screens.
     */
    private String day;
    /**
     * Supplies the cid for every request, so it must be set before the first GetData call at the
     * end of initview.
     */
    private Employee employee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendancestatistics);
        // initview binds every view before it starts the first request, so onSuccess never meets
        // an unbound field.
        initview();
    }

    private void initview() {
        Calendar c = Calendar.getInstance();
        // Today's date in the same pattern the picker uses, so the server always gets one date
        // format.
        day =CommonUtils.long2date(c.getTimeInMillis(),"yyyy-MM-dd");
        // If this returned null, the employee.getCid() call in GetData would throw a
        // NullPointerException.
        employee = myApp.getAccount();
        // Kept for the dialog colours, Intents and Toasts, which need a Context inside anonymous
        // listeners where this is not the Activity.
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("考勤统计");
        top_title.setActivity(this);

        normal_layout = (LinearLayout) findViewById(R.id.normal_layout);
        fieldPersonnel_layout = (LinearLayout) findViewById(R.id.fieldPersonnel_layout);
        late_layout = (LinearLayout) findViewById(R.id.late_layout);
        leaveEarly_layout = (LinearLayout) findViewById(R.id.leaveEarly_layout);
        overtime_layout = (LinearLayout) findViewById(R.id.overtime_layout);
        leave_layout = (LinearLayout) findViewById(R.id.leave_layout);
        select_time = (LinearLayout) findViewById(R.id.select_time);
        absence_layout = (LinearLayout) findViewById(R.id.absence_layout);
        roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        normal_layout.setOnClickListener(this);
        fieldPersonnel_layout.setOnClickListener(this);
        late_layout.setOnClickListener(this);
        leaveEarly_layout.setOnClickListener(this);
        overtime_layout.setOnClickListener(this);
        leave_layout.setOnClickListener(this);
        monthStatistics = (TextView) findViewById(R.id.monthStatistics);
        monthStatistics.setOnClickListener(this);
        absence_layout.setOnClickListener(this);

        totle = (TextView) findViewById(R.id.totle);
        chuqin = (TextView) findViewById(R.id.chuqin);
        zhengchang = (TextView) findViewById(R.id.zhengchang);
        waiqing = (TextView) findViewById(R.id.waiqing);
        xiawuchidao = (TextView) findViewById(R.id.xiawuchidao);
        xiawuzaotui = (TextView) findViewById(R.id.xiawuzaotui);
        jiabanjilu = (TextView) findViewById(R.id.jiabanjilu);
        qingjiarenshu = (TextView) findViewById(R.id.qingjiarenshu);
        absenceCount = (TextView) findViewById(R.id.absenceCount);
        field_progress = (ProgressBar) findViewById(R.id.field_progress);
        normal_progress = (ProgressBar) findViewById(R.id.normal_progress);
        late_progress = (ProgressBar) findViewById(R.id.late_progress);
        leaveEarly_progress = (ProgressBar) findViewById(R.id.leaveEarly_progress);
        overtime_progress = (ProgressBar) findViewById(R.id.overtime_progress);
        leave_progress = (ProgressBar) findViewById(R.id.leave_progress);
        absence_progress = (ProgressBar) findViewById(R.id.absence_progress);
        riqi = (TextView) findViewById(R.id.riqi);
        // Set here because the picker callback is the only other place that updates this label.
        riqi.setText("统计时间:"+day);

        select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new year-month-day picker is built on each tap, so no dialog state is kept
                // between taps.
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
                                // Uses the same pattern as initview so that day stays in one
                                // format whichever way it was set.
                                String selectdate = CommonUtils.long2date(millseconds,"yyyy-MM-dd");
                                riqi.setText("统计时间:"+selectdate);
                                // day must be assigned before GetData, because GetData reads the
                                // field rather than taking a parameter.
                                day=selectdate;
                                GetData();
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
            }
        });
        // First load for today's date; later loads only come from the date picker.
        GetData();
    }

    private void GetData() {
        // The body carries the chosen day, the operation name getCountByDay and the account's cid.
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Sign/signApi");
        params.addBodyParameter("day",day);
        params.addBodyParameter("operate", "getCountByDay");
        params.addBodyParameter("cid", employee.getCid());
        // The request is asynchronous, so responses for two quickly picked dates can arrive in
        // either order, and the one that arrives last decides what is shown.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Only "101" carries data; "103" and "104" show a prompt, and any other state
                    // changes nothing on screen.
                    switch (state) {
                        case "101":
                            JSONObject object = obj.getJSONObject("data");
                            // A missing signNum costs only this label here, but the later
                            // getString("signNum") calls throw JSONException, and the outer catch
                            // then skips every update after that point.
                            try {
                                chuqin.setText(object.getString("signNum")+"/");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // cnumber is the head count: it fills the total label and is the max
                            // of every bar below.
                            totle.setText(object.getString("cnumber"));
                            waiqing.setText(object.getString("type2") + "人");
                            // The max is set before the progress because a ProgressBar clamps
                            // progress to its current max; reversing the order could cut a count
                            // down to the old max. A non-numeric value makes Integer.parseInt
                            // throw NumberFormatException, which the JSONException catch does not
                            // handle.
                            field_progress.setMax(Integer.parseInt(object.getString("cnumber")));
                            field_progress.setProgress(Integer.parseInt(object.getString("type2")));
                            zhengchang.setText(object.getString("type1") + "人");
                            normal_progress.setMax(Integer.parseInt(object.getString("cnumber")));
                            normal_progress.setProgress(Integer.parseInt(object.getString("type1")));
                            roundProgressBar.setMax(Integer.parseInt(object.getString("cnumber")));
                            // The round bar compares signed-in staff (signNum) with the head
                            // count, for example 17 of 20.
                            roundProgressBar.setProgress(Integer.parseInt(object.getString("signNum")));
                            xiawuchidao.setText(object.getString("type3") + "人");
                            late_progress.setMax(Integer.parseInt(object.getString("cnumber")));
                            late_progress.setProgress(Integer.parseInt(object.getString("type3")));
                            // type6 fills the early-leave row and type7 the overtime row below;
                            // the code reads no type4 or type5 fields.
                            xiawuzaotui.setText(object.getString("type6") + "人");
                            leaveEarly_progress.setMax(Integer.parseInt(object.getString("cnumber")));
                            leaveEarly_progress.setProgress(Integer.parseInt(object.getString("type6")));
                            jiabanjilu.setText(object.getString("type7") + "人");
                            overtime_progress.setMax(Integer.parseInt(object.getString("cnumber")));
                            overtime_progress.setProgress(Integer.parseInt(object.getString("type7")));
                            qingjiarenshu.setText(object.getString("type8") + "人");
                            leave_progress.setMax(Integer.parseInt(object.getString("cnumber")));
                            leave_progress.setProgress(Integer.parseInt(object.getString("type8")));
                            // 缺勤: the head count less those who signed
                            int absence = Integer.parseInt(object.getString("cnumber")) - Integer.parseInt(object.getString("signNum"));
                            absenceCount.setText(absence + "人");
                            absence_progress.setMax(Integer.parseInt(object.getString("cnumber")));
                            absence_progress.setProgress(absence);
                            break;
                        case "103":
                            // mThis is the Activity reference from BaseActivity, used here to show
                            // the error text for state "103".
                            mThis.showPrompt("参数错误!");
                            break;
                        case "104":
                            mThis.showPrompt("没有查找到相应数据!");
                            break;
                    }

                } catch (JSONException t) {
                    // A parse failure is only printed, and the labels keep whatever they showed
                    // before.
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors are handled by BaseActivity's onRequestErrorOperation,
                // not here.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Dispatch goes by view id, so it covers only the views given this listener in initview.
        switch (v.getId()){
            case R.id.monthStatistics:
                // The monthly screen gets no extras, so it does not use the chosen day.
                Intent intent = new Intent(context, MonthStatisticsActivity.class);
                startActivity(intent);
                break;
            case  R.id.fieldPersonnel_layout:
                // The check reads the label's text, so before the first successful response it
                // depends on the label's initial text in the layout.
                if (waiqing.getText().equals("0人")){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent1 = new Intent(context, DayStatisticsDetileActivity.class);
                    intent1.putExtra("day",day);
                    // Each row sends the current day and its own key, fieldPersonnel here and
                    // normal, late, leaveEarly, overtime, leave or absence below.
                    intent1.putExtra("state", "fieldPersonnel");
                    startActivity(intent1);
                }
                break;
            case  R.id.normal_layout:
                // The normal row checks zhengchang, which GetData fills from type1.
                if (zhengchang.getText().equals("0人")){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent2 = new Intent(context, DayStatisticsDetileActivity.class);
                    intent2.putExtra("day",day);
                    intent2.putExtra("state", "normal");
                    startActivity(intent2);
                }
                break;
            case  R.id.late_layout:
                // The late row checks xiawuchidao, which GetData fills from type3.
                if (xiawuchidao.getText().equals("0人")){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent3 = new Intent(context, DayStatisticsDetileActivity.class);
                    intent3.putExtra("day",day);
                    intent3.putExtra("state", "late");
                    startActivity(intent3);
                }
                break;
            case  R.id.leaveEarly_layout:
                // The early-leave row checks xiawuzaotui, which GetData fills from type6.
                if (xiawuzaotui.getText().equals("0人")){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent4 = new Intent(context, DayStatisticsDetileActivity.class);
                    intent4.putExtra("day",day);
                    intent4.putExtra("state", "leaveEarly");
                    startActivity(intent4);
                }
                break;
            case  R.id.overtime_layout:
                // The overtime row checks jiabanjilu, which GetData fills from type7.
                if (jiabanjilu.getText().equals("0人")){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent5 = new Intent(context, DayStatisticsDetileActivity.class);
                    intent5.putExtra("day",day);
                    intent5.putExtra("state", "overtime");
                    startActivity(intent5);
                }
                break;
            case  R.id.leave_layout:
                // The leave row checks qingjiarenshu, which GetData fills from type8.
                if (qingjiarenshu.getText().equals("0人")){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent6 = new Intent(context, DayStatisticsDetileActivity.class);
                    intent6.putExtra("day",day);
                    intent6.putExtra("state", "leave");
                    startActivity(intent6);
                }
                break;
            case  R.id.absence_layout:
                // The absence label comes from a subtraction rather than a server field, and any
                // value other than exactly "0人", including a negative count, opens the detail
                // screen.
                if (absenceCount.getText().equals("0人")){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent7 = new Intent(context, DayStatisticsDetileActivity.class);
                    intent7.putExtra("day",day);
                    intent7.putExtra("state", "absence");
                    startActivity(intent7);
                }
                break;
        }
    }
}
