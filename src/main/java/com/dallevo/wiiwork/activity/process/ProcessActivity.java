/*
 * Main process screen: it lists the Apply items returned for the applyProcessList operation page
 * by page and links to my approvals, copied-to-me items, new applications and, for permitted
 * users, process management. Paging works like the approval list. Refresh resets page and clears
 * applys, and load-more increments page. GetData appends the parsed items in onSuccess, and
 * setAdapter uses pageNum and total to decide about load-more. An ApplyEvent subscriber reloads
 * page 1 when the message equals TerminalDataMgr.CompleteApply, and a RESULT_OK from the details
 * screen asks the list widget to refresh.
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
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.process.adapter.ProcessAdapter;
import com.dallevo.wiiwork.bean.Apply;
import com.dallevo.wiiwork.event.ApplyEvent;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.process.ApplyProcessActivity;
import com.dallevo.wiiwork.ui.activity.process.CopyToMeActivity;
import com.dallevo.wiiwork.ui.activity.process.MyShenPiActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessApplyDetails;

/**
 * 流程
 */

public class ProcessActivity extends BaseActivity implements View.OnClickListener{
    private TextView title_text;
    private TextView title_text_right;
    private TextView title_text_right1;
    private RelativeLayout my_shenPi;
    private RelativeLayout copyto_layout;
    private SwipeRecyclerView recyclerView;
    private Context context;
    /**
     * Shared by the adapter, the row clicks, GetData and onEvent; every reload clears it before
     * fetching page 1.
     */
    public List<Apply> applys = new ArrayList<Apply>();
    private ProcessAdapter adapter;
    /**
     * 1-based page sent to the server; onEvent and refresh reset it, and load-more increments it.
     */
    private int page =1;
    /**
     * Set from each successful response and read only by setAdapter to choose between the
     * load-more state and the empty state.
     */
    private int pageNum =0;
    private int pageSize =0;
    private String total = "0";

    /**
     * Inflated once with no parent and used only as the list's empty view when setAdapter sees
     * pageNum 0.
     */
    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    private AliTextview title_img;
    private TextView tv1;
    private TextView tv2;
    private TextView right_icon;
    private TextView right_icon1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process);
        context = this;
        // Registers only when no subscriber for ApplyEvent exists yet, so this instance receives
        // events only if it is the first to subscribe.
        if (!EventBus.getDefault().hasSubscriberForEvent(ApplyEvent.class)) {
            EventBus.getDefault().register(this);
        }
        initview();
        // Posted so the refresh indicator is set after the list view has been attached and laid
        // out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }


    private void initview(){
        title_img = (AliTextview) findViewById(R.id.title_img);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text_right = (TextView) findViewById(R.id.title_text_right);
        title_text_right1 = (TextView) findViewById(R.id.title_text_right1);
        title_text.setText("流程");
        title_text_right.setText("申请");
        title_text_right1.setText("管理");
        // The manage entry is visible only when CommonUtils.GetJurisdiction accepts code "2";
        // otherwise it is GONE and takes no space.
        if (CommonUtils.GetJurisdiction("2")){
            title_text_right1.setVisibility(View.VISIBLE);
        }else {
            title_text_right1.setVisibility(View.GONE);
        }

        my_shenPi = (RelativeLayout) findViewById(R.id.my_shenPi);
        copyto_layout = (RelativeLayout) findViewById(R.id.copyto_layout);
        copyto_layout.setOnClickListener(this);
        title_img.setOnClickListener(this);
        title_text_right.setOnClickListener(this);
        title_text_right1.setOnClickListener(this);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The reload runs one second later on the main thread. The adapter is notified
                // right after the clear, so it does not keep showing rows that are gone from
                // applys while the request is pending.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        applys.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        GetData();
                        // GetData returns once the request is queued, so the indicator stops
                        // before the data arrives; the rows appear when onSuccess calls
                        // setAdapter.
                        recyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page before requesting it; the new items are appended
                        // after the rows already held.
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

        my_shenPi.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        right_icon = (TextView) findViewById(R.id.right_icon);
        right_icon1 = (TextView) findViewById(R.id.right_icon1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ApplyEvent delivery to this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(ApplyEvent event) {
        Log.e(TAG, "ProcessActivity消息已改变......");
        // Any other message is ignored. On a match, the list is rebuilt from page 1 at once,
        // without the delay the pull refresh uses.
        if (event.getMsg().equals(TerminalDataMgr.CompleteApply)) {//结束审批

            page = 1;
            applys.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            GetData();
        }
    }


    @Override
    public void onClick(View v) {
        // Every clickable view was registered with this activity in initview, so clicks are routed
        // by view id; title_img acts as back and closes the screen.
        Intent intent;
        switch (v.getId()){
            case R.id.my_shenPi:
                intent = new Intent(context, MyShenPiActivity.class);
                startActivity(intent);
                break;
            case R.id.copyto_layout:
                intent = new Intent(context, CopyToMeActivity.class);
                startActivity(intent);
                break;
            case R.id.title_img:
                finish();
                break;
            case R.id.title_text_right:
                intent = new Intent(context, ApplyProcessActivity.class);
                startActivity(intent);
                break;
            case R.id.title_text_right1:
                intent = new Intent(context, ProcessManagement.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * 配置Adapter
     */
    public void setAdapter() {
        // Created once, with applys; later calls only notify it, so new pages appear through the
        // same list.
        if(adapter==null){
            adapter = new ProcessAdapter(context,R.layout.item_process, applys);
            adapter.setOnItemClickLitener(new ProcessAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, ProcessApplyDetails.class);
                    intent.setAction("ProcessActivity");
                    intent.putExtra("Apply", applys.get(position));
                    // Request code 100 links the details screen to onActivityResult, which
                    // refreshes the list on RESULT_OK.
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
        // and otherwise load-more stays on while there are fewer rows than total. For example,
        // total "12" with 10 rows keeps it on, and once 12 rows are held it is turned off.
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





    /**
     * Only the request is built under the lock; the response is handled later in onSuccess,
     * outside it.
     */
    private synchronized void GetData() {

        RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("uid",myApp.getAccount().getUid());
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("operate", "applyProcessList");
        x.http().post(params, new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        // State "101" with a data object supplies total, pageNum and the list;
                        // "102" only shows a prompt; other states add nothing but still reach
                        // setAdapter.
                        case "101":
                            if (obj.has("data")) {
                                String data = obj.getString("data");
                                JSONObject object = new JSONObject(data);
                                total = object.getString("total");
                                pageNum = object.getInt("pageNum");
                                pageSize = object.getInt("pageSize");
                                JSONArray array = object.getJSONArray("list");
                                for (int i = 0; i < array.length(); i++) {
                                    // Each entry is parsed in its own try: a bad entry is printed
                                    // and skipped, and the rest of the page is still added.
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
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Also catches a NumberFormatException from parsing total in setAdapter, so a
                    // bad total only skips the load-more update; rows already added stay.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==100 &&resultCode ==RESULT_OK){
            // Calls the list widget's onRefresh rather than resetting page or calling GetData here
            // directly.
            recyclerView.onRefresh();
        }
    }
}
