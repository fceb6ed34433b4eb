/*
 * Lists one user's attendance records for a chosen day, either in-office sign records (type "0")
 * or field sign-out records (type "1"), fetched page by page. GetNeiQinData posts the day shown in
 * the date label, the user id, the page, and an operate value chosen by type. It then appends each
 * returned record to lists and calls setAdapter, which also decides whether load-more stays
 * enabled. Changing the tab or the date resets page to 1 and clears lists before fetching.
 * Pull-to-refresh does the same after a one-second delay, while load-more increments page and
 * appends.
 */
package com.dallevo.wiiwork.activity.attendance;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.AttendanceRecordAdapter;
import com.dallevo.wiiwork.bean.AttendanceRecord;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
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
import com.dallevo.wiiwork.ui.activity.attendance.FieldPunchDetleActivity;

/**
 * 考勤记录
 *
 */

public class SelectAttendanceRecordActivity extends BaseActivity {

    private Context context;

    private TopBarView top_title;

    private LinearLayout time_layout;
    private TextView time;
    private ListView my_list;

    private RadioGroup group;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    private RelativeLayout tishi_layout;

    private AttendanceRecordAdapter adapter;

    /**
     * Shared with AttendanceRecordAdapter and only cleared or appended to, never reassigned.
     * Fetches append, so every reset must clear it first.
     */
    private List<AttendanceRecord> lists = new ArrayList<AttendanceRecord>();

    private View viewPrompt;

    /**
     * The next page to request, starting at 1. Every tab change, date change and refresh resets it
     * to 1, and load-more increments it before fetching.
     */
    private int page = 1;

    /**
     * Copied from each successful response and read by setAdapter. pageNum detects the single-page
     * and empty cases, and total stops load-more once lists holds that many records.
     */
    private int pageNum = 0;
    private int pageSize = 0;
    private int total = 0;

    private Employee employee;

    private SwipeRecyclerView recyclerView;

    /**
     * Static, so the selected tab, "0" or "1", is shared by every instance of this class.
     * GetNeiQinData, setAdapter and the item click listener all branch on it.
     */
    public static String type;

    /**
     * Today's date in yyyy-MM-dd form, used only to seed the date label. Requests read the label,
     * not this field.
     */
    public String day;

    //选择的日期
    private long end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_record);
        initView();
        // Posting to the view defers setRefreshing until its queued message runs, after onCreate
        // has returned.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }

    private void initView() {
        context = this;
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("考勤记录");
        top_title.setActivity(this);

        group = (RadioGroup) findViewById(R.id.group);

        time = (TextView) findViewById(R.id.time);
        Calendar c = Calendar.getInstance();
        // GetNeiQinData sends the label text as day, so the label, not a field, decides which date
        // is queried.
        day = CommonUtils.long2date(c.getTimeInMillis(), "yyyy-MM-dd");
        time.setText(day);
        time_layout = (LinearLayout) findViewById(R.id.time_layout);
        time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择提醒日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The picked time is formatted as yyyy-MM-dd for the label, and
                                // end keeps the raw milliseconds. Both tabs then reset to page 1,
                                // clear lists and reload; they differ only in the type they set.
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy-MM-dd");
                                end = millseconds;
                                time.setText(selectdate);
                                page = 1;
                                if (group.getCheckedRadioButtonId() == R.id.neiRecord) {
                                    lists.clear();
                                    type = "0";
                                    GetNeiQinData();
                                } else {
                                    type = "1";
                                    lists.clear();
                                    GetNeiQinData();
                                }
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
            }
        });

        my_list = (ListView) findViewById(R.id.my_list);

        // The tab is checked before the listener is attached, so selecting it here sets type "0"
        // without issuing a request.
        group.check(R.id.neiRecord);
        type = "0";
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                page = 1;
                switch (checkedId) {
                    case R.id.neiRecord:
                        lists.clear();
                        type = "0";
                        GetNeiQinData();
                        break;
                    case R.id.siteRecord:
                        lists.clear();
                        type = "1";
                        GetNeiQinData();
                        break;
                }
            }
        });

        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        // 自定义刷新动画时的颜色，可以多种
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // An empty-state view built once here; setAdapter hands it to the recycler view when a
        // response reports pageNum 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

        // 下拉刷新和加载更多的监听。
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // After one second, reload page 1 from scratch. complete() is called as soon as
                // the request is posted, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        lists.clear();
                        GetNeiQinData();
                        recyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is incremented before fetching, so the new page's records are
                        // appended after those already in lists.
                        page++;
                        GetNeiQinData();
                        recyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });
    }

    private void GetNeiQinData() {
        // type chooses the operate value: "0" asks for userSignListByDay and "1" for
        // signoutGetListByDay. No other value is ever assigned in this class.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Sign/signApi");
        if (type.equals("0")) {
            params.addBodyParameter("operate", "userSignListByDay");
        } else if (type.equals("1")) {
            params.addBodyParameter("operate", "signoutGetListByDay");
        }

        params.addBodyParameter("day", time.getText().toString());
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("page", page + "");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);

                    String state = obj.getString("state");
                    switch (state) {
                        // data is a string holding an object with the paging fields and a list
                        // array. Each list element goes through Gson into an AttendanceRecord and
                        // is appended.
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);

                            pageNum = object.getInt("pageNum");
                            total = object.getInt("total");
                            pageSize = object.getInt("pageSize");

                            JSONArray array = object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                AttendanceRecord cus = new AttendanceRecord();
                                Gson gson = new Gson();
                                cus = gson.fromJson(array.getString(i), AttendanceRecord.class);
                                lists.add(cus);
                            }

                            setAdapter();
                            break;
                        // On 102, 104 or any other state nothing is added. The adapter, if it
                        // exists, is still notified, so a list cleared before the request is
                        // redrawn empty.
                        case "102":
                            if (adapter != null) adapter.notifyDataSetChanged();
                            break;
                        case "104":
                            if (adapter != null) adapter.notifyDataSetChanged();
                            break;
                        default:
                            if (adapter != null) adapter.notifyDataSetChanged();
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // lists is left as it was before the request, including empty if a reset cleared
                // it.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The first call creates the adapter over lists and attaches it to the recycler view; later
     * calls notify it. Afterwards load-more is switched on or off from the paging fields of the
     * latest response.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new AttendanceRecordAdapter(context, R.layout.item_neiqin, lists);
            recyclerView.setAdapter(adapter);
        } else {
            if (type.equals("1")) {
                adapter.notifyDataSetChanged();
                // The item click listener is set only by a later call made while type is "1". It
                // re-checks type at tap time, so after switching to type "0" taps open nothing. A
                // tap passes the record at that position to FieldPunchDetleActivity as a
                // Serializable extra.
                adapter.setOnItemClickLitener(new AttendanceRecordAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (type.equals("1")) {
                            Intent intent = new Intent(context, FieldPunchDetleActivity.class);
                            intent.putExtra("AttendanceRecord", (Serializable) lists.get(position));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        // pageNum 1 stops load-more, and pageNum 0 shows the empty view without changing
        // load-more. Any other pageNum leads to the comparison with total below.
        if (pageNum == 1) {
            recyclerView.setLoadMoreEnable(false); //停止加载更多
        } else if (pageNum == 0) {
            recyclerView.setEmptyView(viewPrompt);
        } else {
            // For example, with pageNum 3 and total 25, load-more stays on while lists holds 20
            // records and turns off once it holds 25.
            if (lists.size() >= total) {
                recyclerView.setLoadMoreEnable(false); //停止加载更多
            } else {
                recyclerView.setLoadMoreEnable(true); //允许加载更多
            }
        }
    }

}
