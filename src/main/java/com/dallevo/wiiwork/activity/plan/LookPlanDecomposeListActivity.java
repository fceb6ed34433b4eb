/*
 * Shows a paged list of the breakdown entries of one plan, identified by the pid taken from the
 * intent. getDecomposeDetail posts getDecomposeList with the company id, pid and the shared page
 * counter. The callback empties info when page is 1, adds the parsed rows, and calls setAdapter,
 * which creates the adapter once and afterwards only notifies it. Pull-to-refresh and a broadcast
 * with the action stored in action both reset page to 1 and reload, while load-more advances page.
 * Tapping a row opens LookDecomposeDetailActivity with that entry. The receiver registered in
 * initview is unregistered in onDestroy.
 */
package com.dallevo.wiiwork.activity.plan;

import com.dallevo.wiiwork.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.plan.adapter.LookDecomposeAdapter;
import com.dallevo.wiiwork.bean.PlanExtendDetail;
import com.dallevo.wiiwork.widget.RefreshListView;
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
 * 计划分解列表
 */
public class LookPlanDecomposeListActivity extends BaseActivity {
    /**
     * title and creatName come from the intent and are only passed on to the adapter.
     */
    private String title;
    private String pid;
    private String creatName;
    private Context context;
    private TopBarView top_title;
    private RefreshListView list;
    /**
     * Public and static so that another screen can send a broadcast with this action, which makes
     * this list reload from page 1.
     */
    public static String action="PlanListActivity";
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Passed to RefreshListView.setTransitionEffect in initview.
     */
    private int mCurrentTransitionEffect = 300;
    private static final String Tag = "计划分解列表";
    public List<PlanExtendDetail> info = new ArrayList<>();
    private LookDecomposeAdapter adapter;
    /**
     * page is the page the next request asks for; refresh, load-more and the receiver all change
     * it before calling getDecomposeDetail. pageNum is copied from each successful reply.
     */
    private int page = 1,pageNum = 1;
    /**
     * total is kept as a string from the reply and parsed in setAdapter; it starts at "0" so that
     * parsing works before any reply arrives.
     */
    private String total = "0",pageSize = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookdecompose);

        title = getIntent().getStringExtra("title");
        pid = getIntent().getStringExtra("pid");
        creatName = getIntent().getStringExtra("creatName");
        initview(); // 初始化view
        getDecomposeDetail(); // 请求服务器数据
    }

    /**
     * 网络请求
     * 获取计划分解列表
     * 请求方式：Post
     * 接口名称：获取计划分解列表
     * 接口：Plan/planManagerApi
     * 操作：getDecomposeList
     * Params:
     *  cid
     *  pid 计划id
     *  page 页码
     */
    private void getDecomposeDetail(){
        RequestParams params = new RequestParams(Constants.SERV_IP + "Plan/planManagerApi");
        params.addBodyParameter("operate", "getDecomposeList");
        params.addBodyParameter("cid", "" + myApp.getCompany().getId());
        params.addBodyParameter("pid", pid);
        // Sends page as it stands at call time: 1 after a refresh or broadcast, and the previous
        // value plus one after load-more.
        params.addBodyParameter("page", ""+page);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("计划分解列表", result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    int stateCode = 0;
                    switch (state){
                    case "101":
                        stateCode = 0;
                        break;
                    case "103":
                        stateCode = 1;
                        break;
                    case "104":
                        stateCode = 2;
                        break;
                    default:
                        stateCode = -1;
                        break;
                    }

                    // This runs before the state is checked, so a page-1 reply with state "103" or
                    // "104" also empties the list. For later pages, rows are added to the end of
                    // the existing ones.
                    if (page == 1) {
                        info.clear(); // 清空数据
                    }
                    switch (stateCode) {
                        case 0:{
                            JSONObject data = obj.getJSONObject("data");
                            JSONArray list = data.getJSONArray("list");
                            // The paging figures come from the same "data" object as the rows;
                            // setAdapter reads total to decide about load-more.
                            pageNum = data.getInt("pageNum");
                            total = data.getString("total");
                            pageSize = data.getString("pageSize");
                            for (int i = 0; i < list.length(); i++) {
                                PlanExtendDetail cus = new PlanExtendDetail();
                                Gson gson = new Gson();
                                cus = gson.fromJson(list.getString(i), PlanExtendDetail.class);
                                info.add(cus);
                            }
                        }break;
                        case 1:{
                            Toast.makeText(x.app(), "参数不是合法的!", Toast.LENGTH_SHORT).show();
                        }break;
                        case 2:{
                            Toast.makeText(x.app(), "未查询到数据!", Toast.LENGTH_SHORT).show();
                        }break;
                    }
                    // Runs for every state, including ones that bring no rows, so the list is
                    // redrawn and the load-more flag is recomputed after each parsed reply.
                    setAdapter(); // 设置数据
                } catch (JSONException e) {
                    // A reply that is not JSON, or is missing a key read above, skips setAdapter;
                    // onFinished still ends the refresh indicators.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Both indicators are stopped on every outcome because one request method serves
                // both refresh and load-more.
                list.stopRefresh();
                list.stopLoadMore();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in initview; unregistering before super.onDestroy
        // keeps the receiver from outliving the activity.
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    private void initview() {
        context = this;

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("计划分解列表");
        top_title.setActivity(this);
        // The right-hand title view closes this screen.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter=new IntentFilter();
        filter.addAction(action);
        registerReceiver(receiveBroadCast,filter);
        list = (RefreshListView) findViewById(R.id.list);
        // Load-more stays off until setAdapter finds that total exceeds the number of rows loaded.
        list.setPullLoadEnable(false); // 默认不允许加载更多
        list.setTransitionEffect(mCurrentTransitionEffect); // 动画效果

        // 设置刷新监听
        list.setHListViewListener(new RefreshListView.IHListViewListener() {

            @Override
            public void onRefresh() {
                // 刷新
                Log.e(TAG, "刷新");
                page = 1;
                getDecomposeDetail(); // 重新请求数据
            }

            @Override
            public void onLoadMore() {
                // 加载更多 在原来的基础上追加数据 
                Log.e(TAG, "加载更多");
                // Because page is no longer 1, the callback keeps the existing rows and adds the
                // new page after them.
                page += 1;
                getDecomposeDetail();
            }

        });
         list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
             @Override
             public void onItemClick(AdapterView<?> parent, View view,
                                     int position, long id) {
                 Intent intent = new Intent(context,LookDecomposeDetailActivity.class);
                 // The row index is shifted down by one, so position 1 opens info.get(0); the code
                 // treats position 0 as a row that is not backed by info.
                 intent.putExtra("PlanExtendDetail", info.get(position - 1)); // 传递计划的细节
                 startActivity(intent);
             }
            });
    }
    
    /**
     * 设置数据
     */
    public void setAdapter(){
        // The adapter is built once over the same info list, so later changes to that list need
        // only notifyDataSetChanged.
        if(adapter==null){
            adapter = new LookDecomposeAdapter(context, R.layout.item_plan_decompose, info,title,creatName);
            list.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

        //判断展示是否还能加载更多数据
        if(Integer.parseInt(total)>info.size()){
            list.setPullLoadEnable(true);
        }else {
            list.setPullLoadEnable(false);
        }
    }
    
    /**
     * Any broadcast that matches the action filter reloads the list from page 1, replacing the
     * current rows.
     */
    public class ReceiveBroadCast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getDecomposeDetail();
        }
    }
}
