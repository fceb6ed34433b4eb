/*
 * Lists the approval requests copied to the current user, loaded page by page from the server's
 * Process/processApi endpoint with operate set to copyToMy. Pull-to-refresh resets to page 1 and
 * clears the list, while load-more advances the page, and both then call GetData. GetData's
 * callback parses each list entry into an Apply with Gson, appends it to applys and calls
 * setAdapter. setAdapter creates the adapter once, afterwards only notifies it, and uses the
 * server's pageNum, total and the loaded count to decide whether more can be loaded. Tapping an
 * entry opens ProcessApplyDetails for a result, and an OK result triggers a refresh.
 */
package com.dallevo.wiiwork.activity.process;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
 *
 * 抄送给我的申请。
 *
 */

public class CopyToMeActivity extends BaseActivity {

    private SwipeRecyclerView recyclerView;
    /**
     * Backing data for the list: GetData appends each page here, refresh clears it, and item
     * clicks index into it by position.
     */
    public List<Apply> applys = new ArrayList<>();
    private NeedProcessAdapter adapter;

    private TopBarView top_title;

    /**
     * Page number sent with the next request; refresh sets it to 1 and load-more increments it
     * before fetching.
     */
    private int page = 1;
    /**
     * Copied from the server's last response and checked by setAdapter: 1 turns load-more off and
     * 0 shows the empty prompt.
     */
    private int pageNum = 0;
    private int pageSize = 0; //每页条数
    /**
     * Total item count as text from the server; setAdapter parses it with Integer.parseInt, so a
     * non-numeric value throws inside the success callback and is caught there.
     */
    private String total = "0";

    private Context context;

    private View viewPrompt; //提示View
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_to);
        initview();
        // Posting the call defers the refresh indicator until the view is attached.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }

    private void initview() {
        context = this;

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("抄送给我的申请");
        top_title.setActivity(this);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                //下拉刷新/上拉加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the one-second delay, restart from page 1 and drop the old items,
                        // notifying the adapter so it does not keep rows for entries that are
                        // gone.
                        page = 1;
                        applys.clear();
                        if(adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                        GetData();//获取数据
                        // GetData only starts the request, so the indicator is dismissed before
                        // the results arrive through the callback.
                        recyclerView.complete();//底部弹起颜色收回
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is incremented before the request, so with pages 1 and 2 loaded
                        // the next fetch asks for page 3.
                        page++;
                        GetData();//获取数据
                        recyclerView.stopLoadingMore();//上拉颜色收回
                    }
                }, 1000);
            }
        });

        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi,null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

    }

    //数据
    private synchronized void GetData() {
        // Company id, page and user id come from the app state; the response is handled later in
        // the callback below.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
        params.addBodyParameter("cid",myApp.getCompany().getId());//公司id
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("uid", myApp.getAccount().getUid());
        params.addBodyParameter("operate", "copyToMy");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state){
                        // State 101 with a data object updates total, pageNum and pageSize and
                        // appends each parsable entry; 102 shows a no-data prompt; any other state
                        // adds nothing.
                        case "101":
                            if(obj.has("data")){
                                String data = obj.getString("data");
                                JSONObject object = new JSONObject(data);
                                total = object.getString("total");
                                pageNum = object.getInt("pageNum");
                                pageSize = object.getInt("pageSize");
                                JSONArray array = object.getJSONArray("list");
                                for(int i =0;i<array.length();i++){
                                    // Each entry is parsed on its own, so a malformed one is
                                    // logged and skipped while the rest are still added.
                                    try{
                                        Gson gson = new Gson();
                                        Apply process = gson.fromJson(array.getString(i),Apply.class);
                                        applys.add(process);
                                    }catch (JsonSyntaxException e1){ e1.printStackTrace();}
                                    catch (JSONException e1){e1.printStackTrace();}
                                }
                            }
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                    }
                    // Runs for every response that parses as JSON, so the adapter and load-more
                    // flag reflect the current list even when nothing was added.
                    setAdapter();
                }catch (JSONException t){
                    t.printStackTrace();
                }catch (Exception t){
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    //设置Adapter
    public void setAdapter(){
        // The adapter is built once around applys; later calls only notify it of changes.
        if(adapter == null) {
            adapter = new NeedProcessAdapter(context, R.layout.item_needprocess, applys);
            adapter.setOnItemClickLitener(new NeedProcessAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, ProcessApplyDetails.class);
                    intent.setAction("CopyToMeActivity");
                    intent.putExtra("Apply",applys.get(position));
                    // Request code 100 is matched in onActivityResult to refresh the list after
                    // the detail screen returns OK.
                    startActivityForResult(intent,100);
                }
                @Override
                public void onItemLongClick(View view, int position) {}
            });
            recyclerView.setAdapter(adapter);

        }else{
            adapter.notifyDataSetChanged();
        }

        if(pageNum == 1){
            recyclerView.setLoadMoreEnable(false);
        }else if(pageNum == 0){
            recyclerView.setEmptyView(viewPrompt);
        }else{
            // Load-more stays on while fewer items are held than the total: total "25" with 20
            // loaded keeps it on, while 25 loaded turns it off.
            if(applys.size() >= Integer.parseInt(total)){
                recyclerView.setLoadMoreEnable(false);
            }else{
                recyclerView.setLoadMoreEnable(true);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && resultCode == RESULT_OK){
            recyclerView.onRefresh();
        }
    }
}
