/*
 * Lets the user pick one field sign-out record for a day and returns it to the calling screen. The
 * day starts as today, formatted yyyy-MM-dd into the time TextView, and GetData posts that text
 * with operate "signoutGetListByDay", the user's uid and the page to Sign/signApi. Each reply is
 * appended to lists, after which setAdapter shows either the list or the empty-day hint. Choosing
 * another date, or coming back from FieldPunchActivity with RESULT_OK, clears lists before
 * reloading. Tapping a row returns it under "Signout" with RESULT_OK and closes the screen.
 */
package com.dallevo.wiiwork.activity.attendance;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.FieldRecordAdapter;
import com.dallevo.wiiwork.bean.AttendanceRecord;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.attendance.FieldPunchActivity;

/**
 * 选择外勤
 */

public class SelectFieldRecordActivity extends BaseActivity {

    private TopBarView top_title;       // 标题栏
    private Context context;
    /**
     * Text of the empty-day hint shown instead of the list.
     */
    private TextView TEXT_TISHI;
    private TextView image_tishi;
    private TextView xia;
    private TextView time;
    /**
     * Millisecond value of the last date picked in the dialog.
     */
    private long end;
    /**
     * Records for the chosen day; shared by reference with the adapter, so clearing and appending
     * here is what the list shows after a notify.
     */
    private List<AttendanceRecord> lists = new ArrayList<>();
    private ListView my_list;
    private FieldRecordAdapter adapter;
    private LinearLayout time_layout;
    private String day;
    /**
     * Shown in place of the list whenever lists is empty.
     */
    private RelativeLayout tishi_layout;    //提示没有

    /**
     * page is sent with every request; pageNum, pageSize and total are copied from each successful
     * reply.
     */
    private int page = 1, pageNum = 0, pageSize = 0, total = 0;
    private Employee employee;
    /**
     * Public static, so one value is shared by every instance and can be read from other classes.
     */
    public static String type = "1";    //当前选择类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_field_record);
        initView();
    }

    private void initView() {
        context = this;
        employee = myApp.getAccount();
        // 标题栏
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("选择外勤记录");
        // The right-hand button opens FieldPunchActivity so a record can be made when the day has
        // none to choose.
        top_title.mTvRight.setText("外勤打卡");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FieldPunchActivity.class);
                // Request code 100 reloads the day's records in onActivityResult after a
                // successful punch.
                startActivityForResult(intent, 100);
            }
        });

        top_title.setActivity(this);

        xia = (TextView) findViewById(R.id.xia);
        // The arrow's text is drawn with the icon font, so its glyph comes from that font.
        xia.setTypeface(iconfont);
        xia.setTextSize(20);

        time = (TextView) findViewById(R.id.time);

        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("今日暂无外勤记录");

        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.attendance_record_icon);
        image_tishi.setTextSize(30);
        Calendar c = Calendar.getInstance();
        // Today's date in the same yyyy-MM-dd pattern the server request sends.
        day = CommonUtils.long2date(c.getTimeInMillis(), "yyyy-MM-dd");
        // The time TextView is what GetData reads, so the shown text and the requested day always
        // match.
        time.setText(day);

        time_layout = (LinearLayout) findViewById(R.id.time_layout);
        time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Year-month-day picker; its callback writes the chosen date into time and
                // reloads.
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder().setTitleStringId("请选择提醒日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16).setType(Type.YEAR_MONTH_DAY).setCallBack(new OnDateSetListener() {

                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // Formatted with the same pattern as the initial date, keeping the
                                // request's day value in one format.
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy-MM-dd");
                                end = millseconds;
                                time.setText(selectdate);
                                // GetData only appends, so without this clear the earlier day's
                                // records would stay in the list.
                                lists.clear();
                                GetData();
                            }
                        }).build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

            }
        });

        my_list = (ListView) findViewById(R.id.my_list);
        my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The cast picks the Serializable overload of putExtra, which lets the caller read
                // the whole record back.
                intent.putExtra("Signout",(Serializable) lists.get(position));
                // The caller gets RESULT_OK with the chosen record; pressing back sets no result.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        GetData();
    }

    // 按所选日期获取外勤记录
    private void GetData() {
        String URL = Constants.SERV_IP + "Sign/signApi";
        RequestParams params = new RequestParams(URL);
        // The day comes from the displayed text, not from day or end.
        params.addBodyParameter("day", time.getText().toString());
        params.addBodyParameter("operate", "signoutGetListByDay");
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("page", "" + page);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // State is read as an int here: 101 means success and 103 means invalid
                    // parameters; other values add nothing.
                    int state = obj.getInt("state");
                    switch (state) {
                        case 101:
                            // data is read as a string and parsed a second time to reach pageNum,
                            // total, pageSize and list.
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            pageNum = object.getInt("pageNum");
                            total = object.getInt("total");
                            pageSize = object.getInt("pageSize");
                            JSONArray array = object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                AttendanceRecord signrule = new AttendanceRecord();
                                Gson gson = new Gson();
                                // Each list element is mapped by Gson onto AttendanceRecord by
                                // field name.
                                AttendanceRecord cus = gson.fromJson(array.getString(i), AttendanceRecord.class);
                                lists.add(cus);
                            }
                            break;
                        case 103:
                            mThis.showPrompt("参数不是合法的!");
                            break;
                    }
                    // Runs for every state, so the list or hint always follows the current size;
                    // for example, a 103 reply after a date change leaves lists empty and shows
                    // the hint.
                    setAdapter();
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                System.out.print(cex);
                // A cancelled request is printed and reported in a toast on the application
                // context.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });
    }


    private void setAdapter() {
        // The adapter is built once over the same lists object; later loads only notify it.
        if (adapter == null) {
            adapter = new FieldRecordAdapter(context, R.layout.item_field_record,lists);
            my_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // An empty day hides the list and shows the hint; any record brings the list back.
        if (lists.size() == 0) {
            my_list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            my_list.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                // Only a completed punch clears and reloads; a cancelled punch leaves the current
                // records in place.
                if (resultCode==RESULT_OK){
                    //打卡后刷新数据
                    lists.clear();
                    GetData();
                }
                break;

        }
    }
}
