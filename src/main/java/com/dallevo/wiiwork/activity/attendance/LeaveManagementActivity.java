/*
 * Shows a paged list of leave records fetched from the server, filtered by the spinner's position
 * and, depending on the launching intent's action, by the current user. Spinner selection,
 * pull-to-refresh and load-more all reset or advance the shared page and type fields and then call
 * GetData. GetData posts those fields to the leave API and appends the parsed Leave objects to
 * info, the list the adapter displays. After each response, setAdapter refreshes the rows and uses
 * pageNum, total and the list size to decide whether more loading is allowed or the empty prompt
 * is shown. Tapping a row opens AskLeaveActivity with that record's id.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.LeaveAdapter;
import com.dallevo.wiiwork.adapter.SpinnerTextAdapter;
import com.dallevo.wiiwork.bean.Leave;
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
 * 请假列表
 *
 */
public class LeaveManagementActivity extends BaseActivity {
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    private RelativeLayout tishi_layout;
    private Context context;
    private TopBarView top_title;
    private Spinner spinner;
    private SwipeRecyclerView recyclerView;
    private LeaveAdapter adapter;
    /**
     * Shared list that backs the adapter: GetData appends to it, and refresh or a type change
     * clears it first.
     */
    public List<Leave> info = new ArrayList<>();
    private Leave leave;
    private View viewPrompt;
    /**
     * Intent action read in onCreate; GetData calls equals on it, so the activity expects to be
     * started with an action set.
     */
    private String action;
    /**
     * One-based page number sent with each request; it is reset to 1 on refresh or type change and
     * incremented by load-more.
     */
    private int page=1;
    /**
     * Page count reported by the server; setAdapter treats 1 as a single page and 0 as no data.
     */
    private int pageNum=0;
    private int pageSize=0;
    /**
     * Total record count kept as the server's string and parsed in setAdapter.
     */
    private String total="0";
    /**
     * Spinner position, sent as the type parameter.
     */
    private int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavemanagement);
        action = getIntent().getAction();
        // No request is made here; the first load comes from the spinner's initial selection
        // callback after its adapter is set.
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("请假列表");
        top_title.setActivity(this);
        // Inflated without a parent so setAdapter can hand it to the list as its empty view when
        // pageNum is 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        spinner = (Spinner) findViewById(R.id.spinner);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same info list, so changing info and then calling
        // notifyDataSetChanged is what updates the screen.
        adapter = new LeaveAdapter(context, R.layout.item_leave, info);
        adapter.setOnItemClickLitener(new LeaveAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, AskLeaveActivity.class);
                // The position indexes info directly, so info must not be changed without
                // notifying the adapter.
                intent.putExtra("leaveid", info.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        //数据加载
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Waits one second on the main thread before reloading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        // The list is cleared and redrawn before the request so stale rows vanish,
                        // because GetData only appends.
                        info.clear();
                        adapter.notifyDataSetChanged();

                        GetData();
                        // Runs as soon as the asynchronous request is sent, so the refresh
                        // indicator stops before the data arrives.
                        recyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before sending, so the next load-more asks for the
                        // following page whatever this request's outcome.
                        page=page+1;

                        GetData();
                        recyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });
        //请假类型
        spinner = (Spinner) findViewById(R.id.spinner);
        // Entries come from R.array.because, and the chosen index is sent as the type.
        String[] mItems = getResources().getStringArray(R.array.because);
        ArrayAdapter<String> adapterspinner = new SpinnerTextAdapter(context, mItems);
        adapterspinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapterspinner);

        spinner.setGravity(Gravity.RIGHT);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                // A new type starts over at page 1 with an empty list, the same way a refresh
                // does.
                type=pos;
                page=1;
                info.clear();
                adapter.notifyDataSetChanged();
                GetData();
                parent.setVisibility(View.VISIBLE);
                // The selected view is cast to TextView so it can be restyled; this assumes the
                // spinner adapter's item views are TextViews.
                TextView myview = (TextView) view;
                myview.setTextColor(Color.parseColor("#191919"));
                myview.setTextSize(15);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



    }
    //请求方法
    private void GetData() {
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Leave/leaveApi");
        params.addBodyParameter("operate","leaveList");
        params.addBodyParameter("cid",myApp.getCompany().getId());
        // "myLeave" limits the list to the logged-in user's uid; any other action sends uid "0".
        if (action.equals("myLeave")){
            params.addBodyParameter("uid",myApp.getAccount().getUid());
        }else {
            params.addBodyParameter("uid","0");

        }
        params.addBodyParameter("type",String.valueOf(this.type));
        params.addBodyParameter("page",this.page+"");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        // State "101" carries a data field that is parsed again as an object
                        // holding total, pageNum, pageSize and the list.
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            total = object.getString("total");
                           pageNum = object.getInt("pageNum");
                            pageSize = object.getInt("pageSize");
                            JSONArray array = object.getJSONArray("list");
                            // Each array element is converted to a Leave with Gson and appended,
                            // so a page of 10 entries adds 10 rows after any already loaded.
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                Leave leaves =gson.fromJson(array.getString(i), Leave.class);
                                info.add(leaves);
                            }
                            break;

                        // State "102" only shows a prompt; setAdapter still runs below for this
                        // state and for unknown states.
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;

                        default:
                            break;
                    }
                    // 设置适配器
                    setAdapter();

                } catch (JSONException e) {
                    // A parse failure skips setAdapter, so rows already appended in this response
                    // are not redrawn.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are handled by the inherited onRequestErrorOperation.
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

    /**
     * Creates and attaches the adapter if none exists, otherwise redraws from info, then sets
     * load-more from the paging fields. For example, pageNum 3 with total "25" keeps load-more on
     * while info holds 20 rows and turns it off at 25. pageNum 1 turns it off, and pageNum 0 shows
     * the prompt view.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new LeaveAdapter(context, R.layout.item_leave, info);
            recyclerView.setAdapter(adapter);
        }else{

            adapter.notifyDataSetChanged();
        }
        if (pageNum==1){
            recyclerView.setLoadMoreEnable(false);
        }else if(pageNum==0){
            recyclerView.setEmptyView(viewPrompt);
        }else {
            // Integer.parseInt throws NumberFormatException if the server's total is not a plain
            // integer.
            if (info.size()>=Integer.parseInt(total)){
                recyclerView.setLoadMoreEnable(false);
            }else {
                recyclerView.setLoadMoreEnable(true);
            }
        }

    }
}
