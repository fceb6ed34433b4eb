/*
 * Shows a paged, month-filtered list of orders from the server: either written-off orders or
 * chargebacks. The intent action "Check" or "Back" chooses which, and also picks the title, the
 * counter text and the endpoint. The month picker, item taps and the swipe listener set up in
 * initview all reset or advance page and call GetData. GetData posts cid, the month in seconds and
 * the page, then appends the returned orders to info. setAdapter runs after each parsed response
 * and uses pageNum and total to choose the empty view or to switch load-more on or off.
 */
package com.dallevo.wiiwork.activity.financial;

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
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderForCheckListActivity extends BaseActivity {

    private TopBarView top_title;
    private Context context;
    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    private TextView shijian_img;
    private SwipeRecyclerView recyclerView;
    private TextView week;
    private TextView date;
    private TextView select;
    private LinearLayout  select_time;
    private ConfirmationCollectionAdapter adapter;
    /**
     * Backing data for the adapter. The code only clears it and appends to it in place, never
     * reassigns it, and calls notifyDataSetChanged to redraw after each change.
     */
    public List<Order> info=new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1. Refreshing or picking a new month resets
     * it to 1, and load-more increments it before fetching.
     */
    private int page=1;
    private int pageNum=0;//判断有没有下一页
    private String pageSize="0";
    /**
     * Kept as the server's string and may be empty. setAdapter treats an empty value as nothing
     * more to load; otherwise it parses the value to compare with the number of loaded orders.
     */
    private String  total="0";
    private Employee employee;
    /**
     * Month label in the "yyyy年MM月" form. It is both shown in week and parsed back in GetData, so
     * the format pattern and the parse pattern must stay the same.
     */
    private String day;
    private String action;//是已核销还是退单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_check);
        // Read before initview because the title and counter text set there branch on it. Any
        // value other than "Check" or "Back" leaves them at their layout defaults.
        action = getIntent().getAction();
        initview();
        // Posted so the refresh indicator is switched on only after the view has been attached and
        // laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }
    private void initview() {
        context=this;
        employee=myApp.getAccount();
        top_title=(TopBarView)findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        if(action.equals("Check")){
            top_title.mTvTitle.setText("已核销订单列表");
        }else  if(action.equals("Back")){
            top_title.mTvTitle.setText("退单记录");
        }
        top_title.setActivity(this);
        // Inflated without a parent and kept so that setAdapter can install it as the empty view
        // when the server reports pageNum 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout)viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView)viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi  = (AliTextview)viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        shijian_img=(TextView)findViewById(R.id.shijian_img);
        shijian_img.setTypeface(iconfont);
        shijian_img.setTextSize(20);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        week=(TextView)findViewById(R.id.week);
        week.setTextSize(25);
        date=(TextView)findViewById(R.id.date);
        if(action.equals("Check")){
            date.setText("已核销订单量:0单");
        }else  if(action.equals("Back")){
            date.setText("已退单:0单");
        }
        select=(TextView)findViewById(R.id.select);
        // 显示年月
        Calendar c= Calendar.getInstance();
        // The current month seeds day, so the first fetch covers this month until the user picks
        // another one.
        day=CommonUtils.long2date(c.getTimeInMillis(),"yyyy年MM月");
        week.setText(day);
        select_time=(LinearLayout)findViewById(R.id.select_time);
        select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker lets the user choose a full date, but onDateSet keeps only year and
                // month, so every day of one month yields the same label.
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
                                String selectdate=CommonUtils.long2date(millseconds,"yyyy年MM月");
                                week.setText(selectdate);
                                day=selectdate;
                                // Resetting page and clearing info before fetching keeps orders
                                // from the previously chosen month out of the new list.
                                page=1;
                                info.clear();
                                adapter.notifyDataSetChanged();
                                GetData();
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

            }
        });
        //设置适配器
        adapter=new ConfirmationCollectionAdapter(context,R.layout.item_debtorder,info);
        adapter.setOnItemClickLitener(new ConfirmationCollectionAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(context,YiHeXiaoDetailActivity.class);
                // Passes the tapped Order itself as the "Order" extra, so Order must be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("Order",info.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, restarts from page 1 with an emptied list. complete()
                // runs right after the request is sent, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        info.clear();
                        adapter.notifyDataSetChanged();
                        GetData();
                        recyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances page before fetching so that the next page's orders are
                        // appended after those already in info.
                        page++;
                        GetData();
                        recyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });
    }
    private  void GetData(){
        // Parses the month label back to a time and sends it in seconds, so a millisecond value of
        // 1700000000000 becomes "1700000000".
        long  time=CommonUtils.formatTimeStr(day,"yyyy年MM月").getTime();
        String URL="";
        if(action.equals("Check")){
            URL=Constants.SERV_IP + "Finance/FinanceWriteoff";
        }else if(action.equals("Back")){
            URL=Constants.SERV_IP + "Finance/chargeBackList";
        }
        RequestParams params = new RequestParams(URL);
        params.addBodyParameter("cid",employee.getCid());
        params.addBodyParameter("time",time/1000+"");
        params.addBodyParameter("page",page+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG,s);
                try {
                    JSONObject obj=new JSONObject(s);
                    String state=obj.getString("state");
                    // Only state "101" changes info and the counters. "102" and any other state
                    // leave them as they are, but setAdapter still runs afterwards.
                    switch (state){
                        case "101"://成功
                            if(action.equals("Check")){
                                String data=obj.getString("data");
                                JSONObject object=new JSONObject(data);
                                // pageNum, total, pageSize and list are read from the nested data
                                // object. A missing key throws JSONException, which skips
                                // setAdapter for this response.
                                pageNum=object.getInt("pageNum");
                                total=object.getString("total");
                                pageSize=object.getString("pageSize");
                                JSONArray array=object.getJSONArray("list");
                                for (int i=0;i<array.length();i++){
                                    Gson gson=new Gson();
                                    Order order=gson.fromJson(array.getString(i),Order.class);
                                    info.add(order);
                                }
                                // An empty total is shown as 0 orders rather than as a blank
                                // count.
                                if(total.equals("")){
                                    date.setText("已核销订单量:"+"0单");
                                }else {
                                    date.setText("已核销订单量:"+total+"单");
                                }
                            }else  if(action.equals("Back")){

                                String data=obj.getString("data");
                                JSONObject object=new JSONObject(data);
                                pageNum=object.getInt("pageNum");
                                total=object.getString("total");
                                pageSize=object.getString("pageSize");
                                JSONArray array=object.getJSONArray("list");
                                for (int i=0;i<array.length();i++){
                                    Gson gson=new Gson();
                                    Order order=gson.fromJson(array.getString(i),Order.class);
                                    info.add(order);
                                }
                                date.setText("已退单:"+total+"单");
                            }
                            break;
                        case "102":

                            break;
                    }
                    setAdapter();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                onRequestErrorOperation(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    public void setAdapter() {
        if (adapter == null) {
            adapter = new ConfirmationCollectionAdapter(context, R.layout.item_debtorder,info);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Decides load-more from the last response. pageNum 1 means there is no next page, and 0
        // shows the empty prompt. Otherwise load-more stays on only while fewer orders are loaded
        // than total: 20 loaded of "25" keeps it on, and 25 of "25" turns it off.
        if (pageNum==1) {
            //没有下一页
            recyclerView.setLoadMoreEnable(false);
        }else  if(pageNum==0){
            recyclerView.setEmptyView(viewPrompt);

        } else {
            if (total.equals("") || info.size() >= Integer.parseInt(total)) {
                recyclerView.setLoadMoreEnable(false);
            } else {
                recyclerView.setLoadMoreEnable(true);
            }
        }

    }
}
