/*
 * Shows a finance dashboard: a swipe-to-refresh screen with badge counts, today's and this week's
 * income, totals, a received-to-total rate, and shortcuts to the order and payment list screens.
 * onCreate registers a broadcast receiver and builds the views, then triggers GetData, which posts
 * the company id to the FinanceIndex endpoint and fills every widget from one JSON reply. The
 * arrow labels call GetDataByTime with a stored timestamp, and its reply updates only the day or
 * the week panel and replaces the stored timestamps. Swiping down, or a broadcast carrying the
 * action string, repeats the full GetData load.
 */
package com.dallevo.wiiwork.activity.financial;

import com.dallevo.wiiwork.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FinancialManagementActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {

    private TopBarView top_title;
    private SwipeRefreshLayout lay_fresh;
    private Context context;
    private TextView unread_msg_number;
    private TextView unread_msg_number1;
    private TextView unread_msg_number3;
    private TextView unread_msg_number4;
    private PieChart pieChart;
    private ImageView curve_coin;
    private TextView shouyi;
    private ImageView broken_line_coin;
    private TextView week_shouyi;
    private TextView today_left;
    private TextView today;
    private TextView today_right;
    private TextView week_left;
    private TextView week;
    private TextView week_right;
    private TextView total;
    private TextView rate;
    private TextView receive;
    private Employee employee;
    /**
     * Day and week cursors sent as the time parameter by the arrow labels. They start at 0 and are
     * replaced by each FinanceIndex or Statistics reply.
     */
    private long lastweek;
    private long yesterday;
    private String period;
    /**
     * Set only by a day-type Statistics reply, so today_right sends 0 until the left or right day
     * arrow has returned data.
     */
    private long tomorrow;
    /**
     * Intent action the receiver filters on; a broadcast sent with this string makes the screen
     * reload through GetData.
     */
    public static String action = "RefreshFinancialManagementActivity";

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onCreate registered, so the register and unregister calls
        // stay paired over the activity's lifetime.
        Log.e("广播","注销广播");
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financialmanagement);

        Log.e("广播","注册广播");
        // The receiver is created and registered before initView, so a refresh broadcast can
        // arrive even while the first load is running.
        receiveBroadCast = new ReceiveBroadCast();

        IntentFilter filter = new IntentFilter();
        filter.addAction(action);//只有持有相同的action的接受者才能接收此广播
        registerReceiver(receiveBroadCast, filter);


        initView();
    }

    private void initView() {
        // employee must be set here, before the posted load runs, because both request methods
        // read its cid.
        context = this;
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("财务管理");
        top_title.setActivity(FinancialManagementActivity.this);
        lay_fresh = ((SwipeRefreshLayout) this.findViewById(R.id.lay_refresh));
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        newOrder = (RelativeLayout) findViewById(R.id.newOrder);
        paymentConfirmation = (RelativeLayout) findViewById(R.id.paymentConfirmation);
        tuidan_layout = (RelativeLayout) findViewById(R.id.tuidan_layout);
        yihexiao_layout = (RelativeLayout) findViewById(R.id.yihexiao_layout);
        paymentRecord = (RelativeLayout) findViewById(R.id.paymentRecord);
        paymentOrder = (RelativeLayout) findViewById(R.id.paymentOrder);

        newOrder.setOnClickListener(this);
        paymentConfirmation.setOnClickListener(this);
        paymentRecord.setOnClickListener(this);
        paymentOrder.setOnClickListener(this);
        tuidan_layout.setOnClickListener(this);
        yihexiao_layout.setOnClickListener(this);

        unread_msg_number = (TextView) findViewById(R.id.unread_msg_number);
        unread_msg_number1 = (TextView) findViewById(R.id.unread_msg_number1);
        unread_msg_number3 = (TextView) findViewById(R.id.unread_msg_number3);
        unread_msg_number4 = (TextView) findViewById(R.id.unread_msg_number4);

        pieChart = (PieChart) findViewById(R.id.pieChart);
        curve_coin = (ImageView) findViewById(R.id.curve_coin);
        shouyi = (TextView) findViewById(R.id.shouyi);
        broken_line_coin = (ImageView) findViewById(R.id.broken_line_coin);
        week_shouyi = (TextView) findViewById(R.id.week_shouyi);
        today_left = (TextView) findViewById(R.id.today_left);
        today_left.setOnClickListener(this);

        today = (TextView) findViewById(R.id.today);
        // The date label starts from the device clock formatted as month and day; later day-type
        // replies overwrite it with the server's text.
        Calendar c = Calendar.getInstance();
        c.getTime();
        String date = CommonUtils.formatDate(c.getTime(), "MM月dd日");
        today.setText(date);

        today_right = (TextView) findViewById(R.id.today_right);
        today_right.setOnClickListener(this);

        week_left = (TextView) findViewById(R.id.week_left);
        week_left.setOnClickListener(this);

        week = (TextView) findViewById(R.id.week);

        week_right = (TextView) findViewById(R.id.week_right);
        week_right.setOnClickListener(this);

        total = (TextView) findViewById(R.id.total);

        rate = (TextView) findViewById(R.id.rate);

        receive = (TextView) findViewById(R.id.receive);



        // Posting defers the spinner and the first load until the layout is attached, so the
        // refresh indicator is visible while the request is running.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                lay_fresh.setRefreshing(true);
                GetData();
            }
        });

    }

    /**
     * synchronized guards only the call that queues the request; the reply is handled later in the
     * callback, so two refreshes can still overlap.
     */
    private synchronized void GetData() {

        RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/FinanceIndex");
        params.addBodyParameter("cid",employee.getCid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj != null) {

                        // Each badge is hidden when its count is the string "0" and otherwise
                        // shows the count as text. The comparison is on strings, so a value like
                        // "00" would still be shown.
                        if (obj.getString("newOrder").equals("0")) {
                            unread_msg_number.setVisibility(View.GONE);
                        } else {
                            unread_msg_number.setVisibility(View.VISIBLE);
                            unread_msg_number.setText(obj.getString("newOrder"));
                        }

                        if (obj.getString("incomeOrder").equals("0")) {
                            unread_msg_number1.setVisibility(View.GONE);
                        } else {
                            unread_msg_number1.setVisibility(View.VISIBLE);
                            unread_msg_number1.setText(obj.getString("incomeOrder"));
                        }

                        if (obj.getString("arrears").equals("0")) {
                            unread_msg_number3.setVisibility(View.GONE);
                        } else {
                            unread_msg_number3.setVisibility(View.VISIBLE);
                            unread_msg_number3.setText(obj.getString("arrears"));
                        }

                        if (obj.getString("writeoff").equals("0")) {
                            unread_msg_number4.setVisibility(View.GONE);
                        } else {
                            unread_msg_number4.setVisibility(View.VISIBLE);
                            unread_msg_number4.setText(obj.getString("writeoff"));
                        }

                        shouyi.setText("￥" + obj.getString("todayincome"));
                        week_shouyi.setText("￥" + obj.getString("thisweek"));
                        // Stores the cursors for the arrow labels; a swipe refresh therefore
                        // resets the day and week panels to the server's current period.
                        yesterday = obj.getLong("yesterday");
                        lastweek = obj.getLong("lastweek");
                        period = obj.getString("period");
                        week.setText(period);
                        total.setText("￥" + obj.getString("total"));
                        receive.setText("￥" + obj.getString("received"));

                        // total and received are read again as strings and parsed, because the
                        // labels above keep the server's exact text while the rate needs numbers.
                        String str1 = obj.getString("total");
                        double t = Double.valueOf(str1);

                        String str2 = obj.getString("received");
                        double r = Double.valueOf(str2);

                        // The pattern keeps at least one integer digit and exactly two decimals.
                        // Example: received 250 and total 1000 give 250 / 1000 * 100 = 25, shown
                        // as "25.00%"; 0.5 gives "0.50%".
                        DecimalFormat df = new DecimalFormat("######0.00");
                        rate.setText(df.format(r / t*100)+"%");
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
                // Runs after both success and error, so the spinner started in initView or by a
                // swipe always stops.
                lay_fresh.setRefreshing(false);
            }
        });
    }


    RelativeLayout newOrder;
    RelativeLayout paymentConfirmation;
    private RelativeLayout paymentRecord;
    private RelativeLayout paymentOrder;

    RelativeLayout tuidan_layout;
    RelativeLayout yihexiao_layout;

    /**
     * The first six cases open list screens. The two labels that share OrderForCheckListActivity
     * differ only by the intent action, "Check" or "Back", which that screen reads.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.newOrder://新订单
                Intent intent = new Intent(context,NewOrderListActivity.class);
                startActivity(intent);
                break;

            case R.id.paymentConfirmation://待收款
                Intent intent1 = new Intent(context,DebtCollectionOrderListActivity.class);
                startActivity(intent1);
                break;

            case R.id.paymentRecord://收款记录
                Intent intent2 = new Intent(context,ShouKuanRecordListActivity.class);
                startActivity(intent2);
                break;

            case R.id.paymentOrder://欠款客户
                Intent intent3 = new Intent(context,QianKuanCustomListActivity.class);
                startActivity(intent3);
                break;

            case R.id.yihexiao_layout://已核销
                Intent intent4 = new Intent(context,OrderForCheckListActivity.class);
                intent4.setAction("Check");
                startActivity(intent4);
                break;

            case R.id.tuidan_layout://退单
                Intent intent5 = new Intent(context,OrderForCheckListActivity.class);
                intent5.setAction("Back");
                startActivity(intent5);
                break;

            case R.id.today_left://昨日
                GetDataByTime("day",yesterday);
                break;

            case R.id.today_right://明日
                GetDataByTime("day",tomorrow);
                break;

            case R.id.week_left://上周
                GetDataByTime("week",lastweek);
                break;

            case R.id.week_right://本周
                // The right week arrow always sends 0 instead of a stored cursor, asking for the
                // period the server treats as the default.
                GetDataByTime("week",0);
                break;
        }
    }



    /**
     * Posts cid, type ("day" or "week") and the time cursor as a decimal string to the Statistics
     * endpoint. Only the panel that matches the type is updated, and the reply replaces that
     * panel's cursors, so repeated taps step from the newly returned values.
     */
    private void GetDataByTime(final String type, long time) {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/Statistics");
        params.addBodyParameter("cid",employee.getCid());
        params.addBodyParameter("type",type);
        params.addBodyParameter("time",time+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj != null) {
                        // Only state 101 is handled; any other state leaves the screen unchanged
                        // without a message.
                        int result2 = obj.getInt("state");
                        switch (result2) {
                            case 101:
                                JSONObject object = obj.getJSONObject("data");
                                // The break inside the if leaves the switch, so a week reply never
                                // reaches the day fields below. Any type other than "week" is
                                // handled as a day.
                                if ("week".equals(type)) {
                                    week.setText(object.getString("period"));
                                    lastweek = object.getLong("lastweek");
                                    week_shouyi.setText("￥" + object.getString("thisweek"));
                                    break;
                                }
                                // A day reply refreshes both neighbours, so after one tap on
                                // either arrow the other arrow sends a fresh timestamp too.
                                today.setText(object.getString("today"));
                                yesterday = object.getLong("yesterday");
                                tomorrow = object.getLong("tomorrow");
                                shouyi.setText("￥" + object.getString("todayincome"));
                                break;
                        }
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
                // Clears the spinner even though this request never started it; this is harmless
                // when no refresh is running.
                lay_fresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        GetData();
    }

    /**
     * Non-static inner class, so it can call GetData on this activity. Any intent that passes the
     * filter registered in onCreate triggers a full reload.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("广播","收到广播");
            GetData();
        }
    }
    private ReceiveBroadCast receiveBroadCast;
}
