/*
 * Shows the follow-up records the current employee may view, using the same three-tab filter,
 * pull-to-refresh list and MyFollowAdapter binding as the main follow-up screen. Tab changes, pull
 * refresh, load-more and a RESULT_OK return from CommentActivity all adjust lists or page and then
 * call GetData. GetData posts uid, page and an optional type and appends the parsed records to
 * lists. Each request is numbered through requestSeq, and only the reply to the most recent call
 * is applied, so late replies cannot mix rows from different tabs or pages.
 */
package com.dallevo.wiiwork.activity.customerfollow;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customerfollow.adapter.MyFollowAdapter;
import com.dallevo.wiiwork.activity.customermanagement.CommentActivity;
import com.dallevo.wiiwork.bean.CustomerFollow;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.RefreshListView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MayCanFollowActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView top_title;
    private Context context;
    private TabLayout tabLayout;

    private Employee employee;

    private RefreshListView mlistview;
    private MyFollowAdapter myAdapter;
    //列表的transition特效
    private int mCurrentTransitionEffect=300;
    /**
     * Backing list handed once to MyFollowAdapter and only cleared or appended to, so
     * notifyDataSetChanged reflects every change.
     */
    private List<CustomerFollow> lists = new ArrayList<>();
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private TextView image_tishi;

    private int page = 1;
    /**
     * Tab position as a string. "0" sends no type, while "1" and "2" are sent as the type
     * parameter.
     */
    private String mParam1="0";
    /**
     * Counter of issued requests. GetData increments it, and each callback compares its own copy
     * against it.
     */
    private int requestSeq = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maycanfollow);
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("可查看的跟进");
        employee = myApp.getAccount();
        top_title.setActivity(this);
        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.customer_coin);
        image_tishi.setTextSize(30);



        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("会话跟进"));
        tabLayout.addTab(tabLayout.newTab().setText("现场拜访"));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG,"Position"+ tab.getPosition());
                // Resetting lists and page before the request makes the chosen tab's first page
                // replace the previous tab's rows.
                lists.clear();
                page=1;
                mParam1=String.valueOf(tab.getPosition());
                GetData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mlistview = (RefreshListView) findViewById(R.id.listview_salechance);
        mlistview.setPullLoadEnable(false);
        mlistview.setTransitionEffect(mCurrentTransitionEffect);

        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                Intent intent = new Intent(context, CommentActivity.class);
                // The click position is one ahead of the index in lists, so position 1 opens
                // lists.get(0). Request code 100 is handled in onActivityResult.
                intent.putExtra("CustomerFollow",  (Serializable) lists.get(position-1));
                startActivityForResult(intent,100);
            }
        });
        mlistview.setHListViewListener(new RefreshListView.IHListViewListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG,"刷新");

                lists.clear();
                page=1;
                GetData();
            }

            @Override
            public void onLoadMore() {
                Log.e(TAG,"加载更多");
                // page advances without clearing lists, so the next reply is appended below the
                // current rows.
                page++;
                GetData();
            }
        });
        GetData();
    }
    private void GetData() {
        // Captured as final so the callback knows which number its request was given. For example,
        // a pull refresh sends request 4 and a tab switch then sends request 5. When reply 4
        // arrives, seq is 4 but requestSeq is 5, so that reply is dropped.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/CanLookfollowRecordByUid");
        params.addBodyParameter("uid", employee.getUid());
        // Unlike the main follow-up list, page is sent in the POST body and no pageSize is sent.
        params.addBodyParameter("page", page+"");
        if(!mParam1.equals("0")){
            if(mParam1.equals("1")){params.addBodyParameter("type", "1");}
            else if(mParam1.equals("2")){ params.addBodyParameter("type", "2");}
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                // Stale replies return before parsing, so they neither touch lists nor call
                // setAdapter. onFinished still runs for them and stops the pull indicators.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Only state "101" appends records. Other states leave lists unchanged, but
                    // setAdapter still runs to refresh the empty-state view.
                    switch (state) {
                        case "101":
                            JSONObject data = obj.getJSONObject("data");
                            JSONArray list = data.getJSONArray("list");
                            for (int i = 0; i < list.length(); i++) {
                                CustomerFollow customerlevel = new CustomerFollow();
                                Gson gson=new Gson();
                                CustomerFollow cus = gson.fromJson(list.getString(i), CustomerFollow.class);
                                lists.add(cus);
                            }
                            break;
                        case "102":
                            break;
                        case "104":
                            ;
                            break;
                    }
                    setAdapter();

                } catch (JSONException e) {
                    // A reply that fails to parse skips setAdapter, so the view keeps its previous
                    // rows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error and cancellation, so both indicators always
                // stop.
                mlistview.stopRefresh();
                mlistview.stopLoadMore();
            }
        });
    }

    private void setAdapter() {
        // The adapter is created on the first reply and only notified afterwards, since it holds
        // the same lists object.
        if (myAdapter == null) {
            myAdapter = new MyFollowAdapter(lists, context);
            mlistview.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
        // An empty lists hides the list view and shows tishi_layout with its "暂无数据" text.
        if(lists.size()==0){
            mlistview.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        }else {
            mlistview.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {

    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100://从详情返回后刷新列表
                if (resultCode == RESULT_OK) {
                    // Only a RESULT_OK return reloads. Clearing first keeps the new reply from
                    // being appended after the old rows.
                    lists.clear();
                    GetData();
                }
                break;
        }
    }
}
