/*
 * Shows a paged list of finance records for one chosen day, fetched by POST from the server, and
 * opens a detail screen for a tapped record. The `day` string drives every request. Picking a
 * date, pull-to-refresh and a RESULT_OK return from the detail screen all set page to 1, clear
 * `info` and call GetData, while load-more raises page and appends. GetData parses each response
 * into Order objects in the shared `info` list, then setAdapter chooses between allowing more
 * pages and showing the empty prompt. A background thread posts a message every second so the
 * handler refreshes the weekday label on the main thread.
 */
package com.dallevo.wiiwork.activity.financial;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.financial.adapter.ConfirmationCollectionAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShouKuanRecordListActivity extends BaseActivity{
    private Context context;
    private TopBarView top_title;

    private SwipeRecyclerView recyclerView;
    private ConfirmationCollectionAdapter adapter;
    private TextView week,  date, TEXT_TISHI, select;
    private String day;
    /**
     * page is the next page to request, starting at 1; pageNum and pageSize are copied from the
     * last successful response and stay 0 before one arrives.
     */
    private int  page = 1,pageNum=0,pageSize=0;
    /**
     * Kept as the server's string and parsed in setAdapter, so it must hold an integer.
     */
    private String total = "0";
    private Employee employee;

    private RelativeLayout tishi_layout;
    private View viewPrompt;

    private AliTextview image_tishi;
    private TextView shijian_img;

    /**
     * The adapter is built on this same list, so clearing or adding here followed by
     * notifyDataSetChanged is what updates the rows.
     */
    public   List<Order> info = new ArrayList<>();

    private LinearLayout select_time;
    private TimeThread timeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debtorderrecord);
        initview();

        //延迟加载进度
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Interrupting the ticker makes its sleep throw, which ends its loop.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        // Drops queued ticks so handleMessage cannot touch the weekday label after the activity is
        // gone.
        mHandler.removeMessages(msgKey1);
        super.onDestroy();
    }

    private void initview() {
        employee = myApp.getAccount();
        context = this;

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("收款记录列表");
        top_title.setActivity(this);

        recyclerView = (SwipeRecyclerView)findViewById(R.id.swipeRecyclerView);

        //设置进度条的颜色主题
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark); //刷新旋转进度条颜色
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        //系统时间
        week = (TextView) findViewById(R.id.week);

        String[] Times = CommonUtils.getTime();
        week.setText("星期" + Times[3]);
        date = (TextView) findViewById(R.id.date);
        Calendar c = Calendar.getInstance();
        // `day` is kept in the same pattern that GetData parses back with formatTimeStr; both
        // patterns must stay identical or the request time breaks.
        day = CommonUtils.long2date(c.getTimeInMillis(), "yyyy年MM月dd日");
        date.setText(day);

        // Inflated without a parent and shown only through setEmptyView when a response reports
        // pageNum 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);

        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");

        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

        shijian_img = (TextView) findViewById(R.id.shijian_img);
        shijian_img.setTypeface(iconfont);
        shijian_img.setTextSize(20);

        select = (TextView) findViewById(R.id.select);

        // Started once per activity and stopped in onDestroy.
        timeThread = new TimeThread();
        timeThread.start();

        select_time = (LinearLayout) findViewById(R.id.select_time);
        select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择日期")
                        .setThemeColor(ContextCompat.getColor(context,R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context,R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context,R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy年MM月dd日");
                                date.setText(selectdate);
                                day=selectdate;
                                // Reset before the request so rows from the previous date vanish
                                // at once and the new results start from the first page.
                                page = 1;
                                info.clear();
                                adapter.notifyDataSetChanged();
                                GetData();
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
            }
        });


        // Created here with `info`, so setAdapter normally takes its notify branch rather than
        // building a second adapter.
        adapter = new ConfirmationCollectionAdapter(context,R.layout.item_debtorder,info);
        adapter.setOnItemClickLitener(new ConfirmationCollectionAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context,DebtRecordDetailActivity.class);
                // Request code 100 is the one onActivityResult checks before reloading.
                intent.putExtra("Order",info.get(position));
                startActivityForResult(intent,100);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The reload runs on the main thread one second after the pull, with the same
                // reset as a date change.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        info.clear();
                        adapter.notifyDataSetChanged();
                        GetData();
                    }
                }, 1000);
            }
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the request, and stopLoadingMore runs as soon as
                        // the request is sent rather than when the response arrives.
                        page = page + 1;
                        GetData();
                        recyclerView.stopLoadingMore();
                    }
                }, 1000);
            }

        });
    }

    private void GetData() {

        // The shown date is turned back into milliseconds and sent as whole seconds, e.g.
        // 1700000000000 ms becomes "1700000000".
        long time = CommonUtils.formatTimeStr(day, "yyyy年MM月dd日").getTime();
        RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/FinanceRecord");
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("time", "" + time / 1000);
        params.addBodyParameter("page", "" + page);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Only "101" adds rows; "102" and any other state still reach setAdapter with
                    // `info` unchanged. A JSONException skips setAdapter, but onFinished still
                    // stops the indicator.
                    switch (state) {
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object=new JSONObject(data);
                            total = object.getString("total");
                            pageNum =object.getInt("pageNum");
                            pageSize =object.getInt("pageSize");
                            JSONArray array = object.getJSONArray("list");
                            // Each element is read as a JSON string and mapped to an Order with
                            // Gson, then appended, so later pages extend the list instead of
                            // replacing it.
                            for (int i = 0; i < array.length(); i++) {
                                Order order = new Order();
                                Gson gson = new Gson();
                                order = gson.fromJson(array.getString(i), Order.class);
                                info.add(order);
                            }
                            break;
                        case "102":
                            break;
                    }
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the refresh indicator always stops.
                recyclerView.complete();
            }
        });
    }



    public void setAdapter(){
        if (adapter == null) {
            adapter =  new ConfirmationCollectionAdapter(context,R.layout.item_debtorder,info);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // pageNum 1 turns load-more off; pageNum 0 shows the empty prompt; otherwise load-more
        // stays on until the list reaches total. With total "25", 20 rows keep it on, and the next
        // page bringing 25 turns it off.
        if(pageNum==1){
            recyclerView.setLoadMoreEnable(false);
        }else if(pageNum==0){
            recyclerView.setEmptyView(viewPrompt);
        } else if(info.size()>=Integer.parseInt(total)){
            recyclerView.setLoadMoreEnable(false);
        }else{
            recyclerView.setLoadMoreEnable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen under request 100 reloads the list from
        // page 1.
        if(requestCode == 100 && resultCode == RESULT_OK){
            page = 1;
            info.clear();
            adapter.notifyDataSetChanged();
            GetData();
        }
    }

    public class TimeThread extends Thread {
        @Override
        public void run() {
            // Loops until interrupted, posting a fresh message about once a second; an interrupt
            // during sleep returns from run.
            while (true){
                try {
                    Thread.sleep(1000); // 暂停一秒钟
                    Message msg = new Message();
                    msg.what = msgKey1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static final int msgKey1 = 1;

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * update the TextView.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The time is read on every tick, so the weekday label changes when the date rolls
            // over.
            String[] Times = CommonUtils.getTime();
            switch (msg.what) {
                case msgKey1:
                    week.setText("星期" + Times[3]);
                    break;
            }
        }
    };
}
