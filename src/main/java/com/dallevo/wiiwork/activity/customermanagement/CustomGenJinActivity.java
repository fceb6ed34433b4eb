/*
 * Shows the follow-up records of one business opportunity, identified by the "cusbusid" intent
 * extra, in a pull-to-refresh list. onCreate reads the extras and initview wires the views, then
 * posts a first load through GetData. GetData sends the id to the followRecord endpoint, appends
 * the parsed CustomerFollow items to info and calls setAdapter, which refreshes the list or shows
 * the empty placeholder. Every reload path clears info before calling GetData, because GetData
 * only appends: this covers the swipe refresh and the results of the add and detail screens. The
 * add menu exists only when "cusstate" is "0".
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customerfollow.adapter.MyFollowAdapter;
import com.dallevo.wiiwork.bean.CustomerFollow;
import com.dallevo.wiiwork.widget.MyAdapter;
import com.dallevo.wiiwork.widget.SpinnerPopWindow;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.customerfollow.SessionVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SiteVisitActivity;

/**
 * Implements OnRefreshListener so that the swipe gesture calls onRefresh.
 */
public class CustomGenJinActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener{

    //android 上下文
    private Context context;

    private TopBarView top_title;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private TextView image_tishi;
    private TextView company;
    /**
     * Backing list shared by the adapter, the item click handler and GetData. It is mutated in
     * place and never replaced, so the adapter built in setAdapter always sees the current
     * contents.
     */
    public List<CustomerFollow> info = new ArrayList<CustomerFollow>();

    private SwipeRefreshLayout lay_fresh;//强大的刷新
    private ListView list;
    private MyFollowAdapter adapter;//跟进记录适配器
    private String cusbusid; //商机ID
    private String cusstate;
    private int page = 1;
    private String total = "0";//总的跟进记录
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customgenjin);
        // Either extra may be null. A null cusstate simply leaves the add menu off, while cusbusid
        // is sent as-is in every request and forwarded to the add screens.
        cusbusid = getIntent().getStringExtra("cusbusid");
        cusstate = getIntent().getStringExtra("cusstate");
        initview();

    }

    /**
     * 初始化元素
     */
    private void initview() {
        context = CustomGenJinActivity.this;
        top_title = (TopBarView)findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("跟进记录");
        // The null check comes first so equals is never called on null. Any value other than "0"
        // leaves the right title button without text or listener.
        if(cusstate != null){
            if(cusstate.equals("0")){
                top_title.mTvRight.setText("添加");
                top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // A fresh popup with two fixed choices is built on each tap. Their order
                        // matters, because onItemClick below maps position 0 to the session screen
                        // and any other position to the site visit screen.
                        SpinnerPopWindow spinnerPopWindow = new SpinnerPopWindow(context);
                        final List<String> rights = new ArrayList<String>();
                        rights.add("会话跟进");
                        rights.add("现场拜访");
                        MyAdapter myAdapter = new MyAdapter(context, rights);
                        spinnerPopWindow.setAdapter(myAdapter);
                        myAdapter.refreshData(rights);
                        spinnerPopWindow.setWidth(500);
                        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                            @Override
                            public void onItemClick(int position) {
                                if(position == 0){
                                    Intent intent = new Intent(context, SessionVisitActivity.class);
                                    intent.putExtra("cusbusid", cusbusid);
                                    // Request codes 100 and 101 are matched in onActivityResult,
                                    // where RESULT_OK triggers a reload.
                                    startActivityForResult(intent, 100);
                                }else{
                                    Intent intent = new Intent(context, SiteVisitActivity.class);
                                    intent.putExtra("cusbusid", cusbusid);
                                    startActivityForResult(intent, 101);
                                }
                            }
                        });
                        spinnerPopWindow.showAsDropDown(v);
                    }
                });
            }
        }

        top_title.setActivity(this);
        tishi_layout = (RelativeLayout)findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView)findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无跟进记录");
        image_tishi = (TextView)findViewById(R.id.image_tishi);
        // With iconfont as the typeface, the string resource renders as an icon glyph in the
        // empty-state placeholder.
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.genjin);
        image_tishi.setTextSize(30);
        list = (ListView)findViewById(R.id.list);
        lay_fresh = (SwipeRefreshLayout)findViewById(R.id.lay_refresh);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入跟进详情
                Intent intent = new Intent(context, CommentActivity.class);
                // position indexes info directly because this ListView has no header row. The
                // chosen record goes to CommentActivity, and its return with code 102 can reload
                // the list.
                intent.putExtra("CustomerFollow", info.get(position));
                startActivityForResult(intent, 102);
            }
        });
        // Posting defers the first load to the view's message queue, after the layout is attached,
        // so the refresh spinner set here is actually drawn. onFinished in GetData turns it off
        // again.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                lay_fresh.setRefreshing(true);
                GetData();
            }
        });
    }
    /**
     * 获取数据
     */
    synchronized void GetData(){
        // The synchronized modifier only covers building and enqueuing the request; the xUtils
        // callbacks run later, outside the lock.
        RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/followRecord");
        params.addBodyParameter("cusbusid", cusbusid);
        x.http().post(params,new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj =  new JSONObject(result);
                    // state is read as an int. Only 101 fills the list and 102 shows a prompt; any
                    // other value leaves info unchanged.
                    int state = obj.getInt("state");
                    switch (state){
                        case 101:
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            // total keeps the server's value as a string. The records come from
                            // data.list, and data is itself a JSON string that has to be parsed a
                            // second time.
                            total = object.getString("total");
                            JSONArray array = object.getJSONArray("list");
                            // Each array element is read back as a string, mapped by Gson onto
                            // CustomerFollow and appended. With three elements, info grows by
                            // three on top of whatever it already held.
                            for(int i=0; i<array.length(); i++){
                                Gson gson = new Gson();
                                CustomerFollow Follow = gson.fromJson(array.getString(i), CustomerFollow.class);
                                info.add(Follow);
                            }
                            break;
                        case 102:
                            mThis.showPrompt("获取跟进记录失败!");
                            break;
                    }
                    // This runs for every state, so the visibility of the list and the placeholder
                    // always matches info after a response; a JSONException skips it.
                    setAdapter();
                } catch (JSONException t){
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors go to the handler shared through BaseActivity.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the spinner started by onRefresh
                // or by the initial post always stops.
                lay_fresh.setRefreshing(false);
            }
        });
    }

    /**
     * 设置适配器
     */
    public void setAdapter(){
        // The adapter is created once over info itself. Later loads only notify it, because the
        // list object never changes.
        if(adapter ==null){
            adapter = new MyFollowAdapter(info, context);
            list.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
        // When there are no records, the list is hidden and the placeholder text set up in
        // initview is shown.
        if(info.size() == 0){
            list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        }else{
            list.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three request codes (session add, site visit add, record detail) react the same way:
        // only RESULT_OK clears info and reloads, and any other result leaves the list as it was.
        switch (requestCode){
            case 100:
                if(resultCode == RESULT_OK){
                    info.clear();
                    GetData();
                }
                break;
            case 101:
                if(resultCode == RESULT_OK){
                    info.clear();
                    GetData();
                }
                break;
            case 102:
                if(resultCode == RESULT_OK){
                    info.clear();
                    GetData();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // info is cleared and the adapter notified before the request, so the old rows vanish at
        // once and the new response is not appended to them.
        info.clear();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        GetData();
    }
}
