/*
 * Shows a paged list of one day's attendance records for one sign-in state, fetched from a remote
 * sign API. The date and state come from the launching intent; the state picks the title and is
 * sent with every request. Each request posts the current page number, and every successful
 * response appends its records to one shared list that backs the adapter. Pull-to-refresh resets
 * the page and clears that list, load-more advances the page, and after each response the server's
 * page fields decide whether more can be loaded or the empty prompt is shown.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.DayStatisticsAdapter;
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

public class DayStatisticsDetileActivity extends BaseActivity {
    private TopBarView top_title;
    private Context context;
    private SwipeRecyclerView recyclerView;
    private int type =1;
    private DayStatisticsAdapter adapter;

    /**
     * Page number sent with the next request; starts at 1, incremented by load-more and reset to 1
     * by refresh.
     */
    private int page =1;
    /**
     * Taken from the server response; setAdapter treats 1 as a single page and 0 as no data.
     */
    private int pageNum = 0;
    private int pageSize = 0;
    /**
     * Total record count as a string from the server; setAdapter parses it with Integer.parseInt,
     * so a non-numeric value throws NumberFormatException.
     */
    private String total = "0";
    private String riqi;

    private String state;
    private View viewPrompt;
    private TextView TEXT_TISHI;
    private RelativeLayout tishi_layout;
    private AliTextview image_tishi;
    /**
     * Every record loaded so far for this day and state; pages are appended in order and only a
     * refresh clears it.
     */
    private List<Attendance> info =new ArrayList<>();
    /**
     * 迟到
     */
    private List<Attendance> lates = new ArrayList<Attendance>();
    /**
     * 早退
     */
    private List<Attendance> leaveEarlys = new ArrayList<Attendance>();
    /**
     * 加班
     */
    private List<Attendance> overtimes = new ArrayList<Attendance>();
    /**
     * 外勤
     */
    private List<Attendance> fieldPersonnels = new ArrayList<Attendance>();
    /**
     * 请假
     */
    private List<Attendance> leave = new ArrayList<Attendance>();
    /**
     * 缺勤
     */
    private List<Attendance> leakSigns = new ArrayList<Attendance>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fulllist);
        riqi = getIntent().getStringExtra("day");
        // The intent must carry "state": initview calls equals on it, so a missing extra throws
        // NullPointerException.
        state = getIntent().getStringExtra("state");
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.setActivity(this);
        // A value matching none of these branches leaves the title bar text unchanged.
        if(state.equals("normal")){
            top_title.mTvTitle.setText("正常打卡");
        }else if(state.equals("fieldPersonnel")){
            top_title.mTvTitle.setText("外勤打卡");
        }else if(state.equals("late")){
            top_title.mTvTitle.setText("迟到人数");
        }else if(state.equals("leaveEarly")){
            top_title.mTvTitle.setText("早退人数");
        }else if(state.equals("overtime")){
            top_title.mTvTitle.setText("加班记录");
        }else if(state.equals("leave")){
            top_title.mTvTitle.setText("请假人数");
        }else if (state.equals("absence")){
            top_title.mTvTitle.setText("缺勤人数");
        }

        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // Inflated with no parent because it is only attached later, through setEmptyView, when
        // the server reports zero pages.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi,null);
        tishi_layout = (RelativeLayout)viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview)viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

        recyclerView.setOnLoadListener( new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Clearing and notifying before the request empties the list on screen, so
                        // the new first page replaces old rows instead of being appended to them.
                        info.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        GetData();
                        // The request is asynchronous, so the refresh indicator is stopped as soon
                        // as the request is sent, not when its response arrives.
                        recyclerView.complete();
                    }
                },1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // GetData appends to info, so the next page lands after the rows already
                        // shown.
                        page++;
                        GetData();
                        recyclerView.stopLoadingMore();
                    }
                },1000);
            }
        });

        GetData();

    }

    private void GetData() {
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Sign/signApi");
        params.addBodyParameter("operate","getSignInfo");
        params.addBodyParameter("day",riqi);
        params.addBodyParameter("cid",myApp.getAccount().getCid());
        params.addBodyParameter("signType",state);
        params.addBodyParameter("page",page+"");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // This local state is the response status code; the adapter and titles use the
                    // field of the same name.
                    String state = obj.getString("state");
                    switch (state){
                        // For example, with total "25" and pages of 10 rows, three such responses
                        // leave 25 records in info.
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            pageNum = object.getInt("pageNum");
                            total = object.getString("total");
                            pageSize = object.getInt("pageSize");
                            JSONArray array = object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                Attendance cus = new Attendance();
                                Gson gson = new Gson();
                                cus = gson.fromJson(array.getString(i), Attendance.class);
                                info.add(cus);
                            }
                            setAdapter();
                            break;
                        case "102":
                            // Codes 103, 104 and any other code leave the list and the load-more
                            // state unchanged.
                            mThis.showPrompt("获取考勤信息失败!");
                            break;
                        case "103":
                            break;
                        case "104":
                            break;
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, so the list keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server failures go to the shared BaseActivity handler; page is not
                // rolled back, so a later load-more skips the failed page.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void setAdapter(){
        // The adapter keeps the same info list, so later appends only need a notify call.
        if (adapter == null){
            adapter = new DayStatisticsAdapter(context,R.layout.item_fulllist,info,state);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        // One page means nothing more to fetch, so load-more is turned off.
        if (pageNum == 1){
            recyclerView.setLoadMoreEnable(false);
        }else if (pageNum == 0){
            recyclerView.setEmptyView(viewPrompt);
        }else {
            // For example, with total "25": after two pages info holds 20 records and load-more
            // stays on; after the third it holds 25, so load-more is turned off.
            if (info.size() >= Integer.parseInt(total)) {
                recyclerView.setLoadMoreEnable(false);
            }else {
                recyclerView.setLoadMoreEnable(true);
            }
        }

    }

}
