/*
 * Shows the current user's approval list one page at a time in a pull-to-refresh list. Refresh
 * resets page to 1 and clears applys, and load-more increments page; both then call GetData, which
 * posts the company id, user id, page and fixed operate and state values to Process/processApi.
 * onSuccess appends the parsed Apply items and calls setAdapter, which creates or notifies the
 * adapter and uses pageNum and total to decide whether more pages may load. Tapping a row opens
 * ProcessApplyDetails for a result, and a RESULT_OK reply reloads from page 1; a separate row
 * opens EndShenPiActivity.
 */
package com.dallevo.wiiwork.activity.process;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.process.adapter.NeedProcessAdapter;
import com.dallevo.wiiwork.bean.Apply;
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
 * 我的审批
 */

public class MyShenPiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private TopBarView top_title;
    private Context context;
    /**
     * Backing list shared by the adapter, the row click handler and GetData; it is cleared on
     * every refresh and appended to on every successful page.
     */
    public List<Apply> applys = new ArrayList<Apply>();
    private NeedProcessAdapter adapter;
    /**
     * 1-based page number sent to the server; only a refresh resets it, and load-more raises it by
     * one.
     */
    private int page =1;
    /**
     * pageNum and total are overwritten from each successful response and read by setAdapter;
     * total is kept as a string and parsed there.
     */
    private int pageNum =0;
    private int pageSize =0;
    private String total = "0";
    private SwipeRecyclerView recyclerView;

    /**
     * Inflated without a parent because it is only handed to the list as its empty view when
     * setAdapter sees pageNum 0.
     */
    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    private RelativeLayout end_shenPi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshenpi);
        initview();
        // Posted to the view's message queue so the refresh indicator is set after the view has
        // been attached and laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }


    private void initview(){
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("我的审批");
        top_title.setActivity(this);
        end_shenPi = (RelativeLayout) findViewById(R.id.end_shenPi);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The work runs one second later on the main thread. GetData only queues the HTTP
                // request, so complete() runs before the new page arrives, and the list is filled
                // later in onSuccess.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        applys.clear();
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
                        page++;
                        GetData();
                        recyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });
        //没有数据进行提示
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);


        end_shenPi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EndShenPiActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * synchronized only covers building and posting the request; onSuccess runs later, outside the
     * lock.
     */
    private synchronized void GetData() {


        RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("uid",myApp.getAccount().getUid());
        params.addBodyParameter("operate", "getMyApproval");
        params.addBodyParameter("state", "b");
        params.addBodyParameter("page", String.valueOf(page));
        x.http().post(params, new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                // Any parse failure here, including a missing state or a non-numeric total inside
                // setAdapter, is caught below and only printed, leaving the rows already added in
                // place.
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        // Only the "101" branch with a data object adds rows; "102" shows a
                        // prompt, and any other state goes straight on to setAdapter.
                        case "101":
                            if (obj.has("data")) {
                                String data = obj.getString("data");
                                JSONObject object = new JSONObject(data);
                                total = object.getString("total");
                                pageNum = object.getInt("pageNum");
                                pageSize = object.getInt("pageSize");
                                JSONArray array = object.getJSONArray("list");
                                for (int i = 0; i < array.length(); i++) {
                                    // Each item is parsed in its own try, so one malformed entry
                                    // is skipped while the rest of the page still loads.
                                    try {
                                        Gson gson = new Gson();
                                        Apply process = gson.fromJson(array.getString(i), Apply.class);
                                        applys.add(process);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                    }
                    // Runs for every state, so the load-more and empty-view decision is updated
                    // even when no rows were added.
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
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

            }
        });
    }

    /**
     * 配置Adapter
     */
    public void setAdapter() {
        // The adapter is created once, with applys; later calls only notify it of changes.
        if(adapter==null){
            adapter = new NeedProcessAdapter(context,R.layout.item_needprocess, applys);
            adapter.setOnItemClickLitener(new NeedProcessAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, ProcessApplyDetails.class);
                    intent.setAction("MyShenPiActivity");
                    intent.putExtra("Apply",applys.get(position));
                    // Request code 100 is matched in onActivityResult to reload the list after the
                    // details screen returns RESULT_OK.
                    startActivityForResult(intent, 100);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        // The checks run in order: pageNum 1 turns load-more off, pageNum 0 sets the empty view,
        // and otherwise load-more stays on while fewer rows than total are held. For example,
        // total "25" with 20 rows keeps it on, and once the next page brings the count to 25 it is
        // turned off.
        if(pageNum==1){
            recyclerView.setLoadMoreEnable(false);
        }else if(pageNum==0){
            recyclerView.setEmptyView(viewPrompt);
        }else if(applys.size() >= Integer.parseInt(total)){
            recyclerView.setLoadMoreEnable(false);
        }else {
            recyclerView.setLoadMoreEnable(true);
        }
    }


    @Override
    public void onRefresh() {
        // Reloads page 1 at once, without the one-second delay that the widget's refresh callback
        // uses.
        page = 1;
        applys.clear();
        GetData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==100 &&resultCode ==RESULT_OK){
            onRefresh();
        }
    }




}
