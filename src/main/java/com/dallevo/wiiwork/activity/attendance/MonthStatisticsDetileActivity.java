/*
 * Shows one month's attendance records for a given sign type and day as a paged, swipe-refreshable
 * list. onCreate reads the intent's "state" and "dayDate" extras before initview runs, so every
 * request carries them. initview wires the list and calls GetData once. Pull-to-refresh resets
 * page to 1 and clears info, while load-more raises page; both call GetData after a one-second
 * delay. GetData posts the page to the sign API and, on a "101" reply, appends parsed records to
 * info, after which setAdapter redraws the list and decides whether load-more stays on, using the
 * server's pageNum and total.
 */
package com.dallevo.wiiwork.activity.attendance;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.FullAdapter;
import com.dallevo.wiiwork.bean.Attendance;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 月考勤记录详情
 * */
public class MonthStatisticsDetileActivity extends BaseActivity {


    private Context context;
    private TopBarView top_title;
    private ListView list;
    private SwipeRecyclerView recyclerView;
    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;

    private int type=1;
    private FullAdapter adapter;
    /**
     * Shared list the adapter displays: GetData appends to it and refresh clears it, so the
     * adapter must be notified after each change.
     */
    private List<Attendance> info=new ArrayList<>();
    private String state,dayDate;
    /**
     * 1-based page sent to the server; load-more raises it, and a failed request lowers it back
     * without going below 1.
     */
    private int page = 1  ;
    /**
     * Taken from the response; setAdapter treats 1 as a single page and 0 as no data.
     */
    private int pageNum  = 0;
    private int pageSize = 0 ;//    每页的记录数
    private int total    = 0    ;//   总记录数




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state=getIntent().getStringExtra("state");
        dayDate=getIntent().getStringExtra("dayDate");
        setContentView(R.layout.activity_fulllist);
        initview();
    }

    private void initview() {
        context=this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("月考勤记录详情");
        top_title.setActivity(this);
        list = (ListView) findViewById(R.id.list);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Inflated without a parent so it can be handed to setEmptyView when the server reports
        // zero pages.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        // Clearing before the reload keeps refreshed rows from being appended
                        // after the old ones; notifying here empties the visible list while the
                        // request is in flight.
                        info.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        GetData();
                        recyclerView.complete();
                    }
                },1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        GetData();
                        recyclerView.stopLoadingMore();
                    }
                },1000);
            }
        });

        // First load uses page 1 with the extras read in onCreate.
        GetData();
    }


    /**
     * 月级别考勤详情
     * */
    private void GetData() {
        String url = Constants.SERV_IP + "Sign/signApi";
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("operate", "getMonthSignInfo");
        params.addBodyParameter("day", dayDate);
        params.addBodyParameter("signType", state);
        params.addBodyParameter("page", page+"");
        // Scopes the query to the logged-in account's cid.
        params.addBodyParameter("cid", myApp.getAccount().getCid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                JSONObject obj=null;
                try {
                    obj=new JSONObject(result);
                    // This local state is the response status and hides the intent's state field
                    // inside this method; only "101" fills the list, while "102" and "104" leave
                    // it as it is.
                    String state=obj.getString("state");
                    switch (state){
                        case "101":
                            String  data=obj.getString("data");
                            JSONObject object=new JSONObject(data);
                            pageNum = object.getInt("pageNum");
                            total = object.getInt("total");
                            pageSize = object.getInt("pageSize");
                            JSONArray array=object.getJSONArray("list");
                            for (int i=0;i<array.length();i++){
                                Attendance mClueInfo=new Attendance();
                                Gson gson = new Gson();
                                // Each array element is turned back into a JSON string and parsed
                                // by Gson, then appended, so a page 2 reply extends the rows
                                // already loaded from page 1.
                                Attendance cus = gson.fromJson(array.getString(i), Attendance.class);
                                info.add(cus);
                            }
                            setAdapter();
                            break;
                        case "102":

                            break;
                        case "104":
                            break;
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; info and the adapter stay unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "getMonthSignInfo failed", ex);
                // Undoes the load-more increment so the next load-more asks for the same page
                // again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished at the end of the request, after success or error, so
                // the dialog closes in both cases.
                proDialog.dismiss();
            }
        });
    }


    public void setAdapter() {
        if (adapter == null) {
            // Created once, on the first successful reply, with the sign type from the intent;
            // later replies only notify it.
            adapter = new FullAdapter(context, R.layout.item_fulllist, info,state);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (pageNum==1) {
            recyclerView.setLoadMoreEnable(false);// 不开启加载更多
        } else if (pageNum == 0) {
            recyclerView.setEmptyView(viewPrompt);
        } else {
            // Example: with total 25 and pages of 10, after two pages info holds 20, which is less
            // than 25, so load-more stays on; the third page brings it to 25 and turns it off.
            if (info.size()>=total) {
                recyclerView.setLoadMoreEnable(false);// 不开启加载更多
            } else {
                recyclerView.setLoadMoreEnable(true);// 开启加载更多
            }
        }
    }

}
