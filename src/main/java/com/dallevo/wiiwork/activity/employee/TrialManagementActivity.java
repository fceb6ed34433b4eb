/*
 * Lets the user set an entry date and a regularization date for the employee passed in the intent
 * under "contact", then posts both dates to the server's User/trialManager endpoint. Each of the
 * two date-picker dialogs fills a pair of fields: a yyyy-MM-dd string that is sent to the server,
 * and a seconds value used only to keep the two dates in order. The "完成" button in the top bar
 * requires both strings before it calls commit(). commit() shows a progress dialog, posts the uid
 * and both dates, shows a toast for each known server state code, and on success closes two
 * earlier screens through the application's activity registry.
 */
package com.dallevo.wiiwork.activity.employee;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.SelectMamageEmployeeActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//试用管理
public class TrialManagementActivity extends BaseActivity {
    /**
     * Application singleton: onCreate registers this screen with it, and on success commit uses it
     * to close other screens.
     */
    protected MyApplication myApp;
    private TopBarView top_title;
    private LinearLayout entryTime_layout, positiveTime_layout;
    private TextView entryTime, positiveTime, employeeName;
    /**
     * Comes from the "contact" extra. initview reads its name at once and commit reads its uid, so
     * callers must supply it.
     */
    private Employee employee;
    /**
     * Dates as yyyy-MM-dd strings, sent as starttime and regulartime. They stay null until a date
     * is picked, and the done button checks them.
     */
    private String start, end;
    /**
     * The same picks in whole seconds (milliseconds / 1000), used only to compare the two dates.
     * Each is 0 until its date is picked.
     */
    private long starttime, endtime;
    /**
     * Set at the start of initview because the anonymous listeners and callbacks use it for toasts
     * and colour lookups.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trialmanagement);
        myApp = MyApplication.getInstance();
        myApp.addActivity(this);
        // The cast assumes the extra holds an Employee.
        employee = (Employee) getIntent().getSerializableExtra("contact");
        initview();
    }

    private void initview() {
        // Must be assigned before any listener runs, since every dialog and toast below reads it.
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("试用管理");
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);

        entryTime = (TextView) findViewById(R.id.entryTime);
        positiveTime = (TextView) findViewById(R.id.positiveTime);
        employeeName = (TextView) findViewById(R.id.employeeName);
        employeeName.setText(employee.getName());
        positiveTime_layout = (LinearLayout) findViewById(R.id.positiveTime_layout);

        entryTime_layout = (LinearLayout) findViewById(R.id.entryTime_layout);
        // Entry-date picker. A new pick overwrites start, starttime and the label, with no check
        // against an already chosen regularization date.
        entryTime_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择入职日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // One millisecond value is formatted twice: with 年月日 for display,
                                // and as yyyy-MM-dd for the request.
                                String selectdate = CommonUtils.long2date((Long) millseconds, "yyyy年MM月dd日");
                                start = CommonUtils.long2date((Long) millseconds, "yyyy-MM-dd");
                                // Integer division drops the milliseconds. For example, 86,400,000
                                // ms becomes 86,400 s.
                                starttime = millseconds / 1000;
                                entryTime.setText(selectdate);
                            }
                        })
                        .build();
                // Both pickers are shown under the same fragment tag.
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");


            }
        });

        positiveTime_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择转正日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date((Long) millseconds, "yyyy年MM月dd日");
                                // Stored before the check so that the comparison can use it, and
                                // cleared again if the date is rejected.
                                endtime = millseconds / 1000;
                                // Only a strictly earlier day is rejected, so the same day passes.
                                // If no entry date has been picked yet, starttime is still 0 and
                                // every date passes. On rejection end and the label keep their
                                // previous values.
                                if (endtime < starttime) {
                                    Toast.makeText(context, "开始日期不能晚于截止日期", Toast.LENGTH_SHORT).show();
                                    // Only the seconds value is cleared. The done button checks
                                    // end, not endtime.
                                    endtime = 0;
                                } else {
                                    end = CommonUtils.long2date((Long) millseconds, "yyyy-MM-dd");
                                    positiveTime.setText(selectdate);
                                }
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

            }
        });
        // Checks the entry date first, then the regularization date, so each tap shows at most one
        // prompt. Only when both are set does it send the request.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start is null until a date is picked. The length test also rejects an empty
                // string.
                if (start == null || start.length() == 0) {
                    Toast.makeText(context, "请选择入职日期", Toast.LENGTH_SHORT).show();
                } else if (end == null || end.length() == 0) {
                    Toast.makeText(context, "请选择转正日期", Toast.LENGTH_SHORT).show();
                } else {
                    commit();
                }
            }
        });
    }

    /**
     * Sends the chosen dates for this employee. The progress dialog shown first is closed only in
     * onFinished.
     */
    private void commit() {
        ShowProDialog(context, "正在加载..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "User/trialManager");
        // The dates are sent as the yyyy-MM-dd strings, not the seconds values.
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("starttime", start);
        params.addBodyParameter("regulartime", end);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Each state code handled below shows its own toast.
                    int state = CommonUtils.jsonParserInt(jsonObject, "state");
                    switch (state) {
                        case 101:
                            Toast.makeText(context, "试用管理设置成功!", Toast.LENGTH_SHORT).show();
                            // After a successful save, only the two named screens are closed. This
                            // activity stays open.
                            myApp.killActivity(DepartureActivity.class);
                            myApp.killActivity(SelectMamageEmployeeActivity.class);
                            break;
                        case 103:
                            Toast.makeText(context, "参数不是合法的!", Toast.LENGTH_SHORT).show();
                            break;
                        case 106:
                            Toast.makeText(context, "新值和原始值一致!", Toast.LENGTH_SHORT).show();
                            break;
                        case 113:
                            Toast.makeText(context, "目标记录未找到!", Toast.LENGTH_SHORT).show();
                            break;

                        // Any other state code gives no feedback.
                        default:
                            break;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                // Hands the error to the shared handler inherited from BaseActivity.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                // Uses the application context from x.app() for the toast.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the dialog opened in
                // commit is always closed here.
                proDialog.dismiss();

            }
        });

    }

}
