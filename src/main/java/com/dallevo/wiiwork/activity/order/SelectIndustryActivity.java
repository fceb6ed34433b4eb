/*
 * Shows a paged, pull-to-refresh list of industries fetched from the server and returns the one
 * the user checked to the calling screen. Refresh and load-more each wait one second, set page and
 * call GetIndustryData. Its response fills the shared industrys list and then calls setAdapter,
 * which decides whether more pages can be loaded. The adapter reports check changes through
 * myHandler, which records the selection, and the title bar's right button sends that selection
 * back as the "Industry" result.
 */
package com.dallevo.wiiwork.activity.order;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.order.adapter.IndustryNewAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Industry;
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

public class SelectIndustryActivity extends BaseActivity {
    private static final String Tag = SelectIndustryActivity.class.getSimpleName();
    private TopBarView top_title;
    /**
     * 行业适配
     */
    private IndustryNewAdapter adapter;
    /**
     * 获取页面的对象
     */
    private Context context;
    /**
     * 员工对象
     */
    private Employee employee;
    /**
     * 行业List
     */
    public List<Industry> industrys = new ArrayList<>();
    /**
     * 加载行业
     */
    private SwipeRecyclerView mRecyclerView;
    private int page = 1;
    private int pageNum = 0;
    private String pageSize = "0";
    private String total = "0";
    /**
     * 显示文字的文本框
     */
    private TextView TEXT_TISHI;
    /**
     * 显示图片的文本框
     */
    private AliTextview image_tishi;
    /**
     * 提示布局
     */
    private RelativeLayout tishi_layout;
    /**
     * 提示布局
     */
    private View viewPrompt;
    /**
     * 选中的行业
     */
    private Industry selectIndustry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_industry);
        initview();
        // Posted so that the refresh indicator is switched on after the view has been laid out.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true);
            }
        });
    }

    private void initview() {
        context = this;
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("选择行业");

        top_title.mTvRight.setText("确定");
        top_title.setActivity(this);
        // Returns whatever selectIndustry holds; if nothing was ever checked it is null, and the
        // caller receives a null Industry extra.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("Industry",selectIndustry);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        //设置监听者
        mRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting page to 1 restarts the list, since GetIndustryData clears
                        // industrys when page is 1.
                        page = 1;
                        GetIndustryData();
                        // complete is called right after the request is sent, before its response
                        // arrives.
                        mRecyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each load-more asks for the next page number, and its items are appended
                        // to those already listed.
                        page += 1;
                        GetIndustryData();
                        mRecyclerView.stopLoadingMore();
                    }
                }, 1000);
            }

        });


        // Inflated without a parent so it can be handed to the list as its empty view when the
        // server reports pageNum 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
    }

    private synchronized void GetIndustryData() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Company/order_industry");
        // Only the user id and the page number are sent.
        params.addBodyParameter("uid",employee.getUid());
        params.addBodyParameter("page",page+"");
        x.http().post(params,new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":{
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            // pageNum, total and pageSize are kept for setAdapter; total stays a
                            // string and is parsed there.
                            pageNum = object.getInt("pageNum");
                            total = object.getString("total");
                            pageSize = object.getString("pageSize");

                            JSONArray array = object.getJSONArray("list");
                            // Page 1 replaces the list while later pages append to it, so a
                            // refresh drops the items from earlier loads.
                            if (page==1){
                                industrys.clear();
                            }
                            for (int i=0; i<array.length();i++){
                                Gson gson = new Gson();
                                Industry cus = gson.fromJson(array.getString(i), Industry.class);
                                industrys.add(cus);
                            }

                        }
                        break;
                        case "102":{
                        }
                        break;
                        case "104":{

                        }
                        break;
                    }
                    // Runs whatever the state was; for 102, 104 or any other state, the list and
                    // paging fields stay as they were.
                    setAdapter();
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch(msg.what){
                // Message 1000 from the adapter means a check changed. The scan keeps the last
                // checked industry, so with several checked the lowest one in the list wins, and
                // with none checked the previous selection stays.
                case 1000:{
                    for (int i=0; i<industrys.size();i++){
                        if (industrys.get(i).getCheckStates()){
                            selectIndustry =industrys.get(i);
                        }
                    }
                    setAdapter();
                }break;
            }
        }
    };
    /**
     * 数据适配
     */
    public void setAdapter() {
        // The adapter receives the list and the handler once; afterwards only notifyDataSetChanged
        // is called.
        if (adapter == null) {
            adapter = new IndustryNewAdapter(industrys,myHandler);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // pageNum 1 turns load-more off and pageNum 0 shows the empty prompt. Otherwise load-more
        // stays on while fewer items are held than total; for example, 20 loaded of total "45"
        // keeps it on, and 45 of 45 turns it off.
        if (pageNum == 1 ) {
            mRecyclerView.setLoadMoreEnable(false);
        } else if (pageNum == 0) {
            mRecyclerView.setEmptyView(viewPrompt);
        } else {
            if (industrys.size() >= Integer.parseInt(total)) {
                mRecyclerView.setLoadMoreEnable(false);
            } else {
                mRecyclerView.setLoadMoreEnable(true);
            }
        }
    }
}
