/*
 * Shows a paged list of notices in two tabs, one for notices the user published and one for
 * notices the user received. The list reloads on a tab switch, pull-to-refresh, scroll-to-end or
 * an incoming broadcast. Every trigger calls getNotificationData, which posts the company id, the
 * tab-specific user fields and the shared page counter, appends the parsed Notification objects to
 * the shared info list, then calls setAdapter to redraw and decide whether more pages can load. A
 * fresh load must clear info and reset page to 1 first, because the response handler only appends.
 */
package com.dallevo.wiiwork.activity.notificationannouncement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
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
import com.dallevo.wiiwork.adapter.NotifictiontAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Notification;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NotificationActivity extends BaseActivity {
    private static final String TAG = "NotificationCompany";
    private Context context;
    private SwipeRecyclerView recyclerView;
    private AliTextview title_img,image_tishi;
    /**
     * Backing list shared with the adapter and read by position in the item click handler;
     * responses only append to it, and the reload triggers clear it.
     */
    public List<Notification> info = new ArrayList<>();
    private TextView title_text,title_text_right,title_text_right1,TEXT_TISHI;
    private NotifictiontAdapter adapter;
    /**
     * One-based page number sent with each request; every fresh load resets it to 1, and only
     * load-more increments it.
     */
    private int page=1;
    private Employee employee;
    /**
     * Copied from the last successful response; setAdapter reads 0 as "show the empty prompt" and
     * 1 as "turn off load-more".
     */
    private int pageNum=0;
    private int pageSize=0;
    /**
     * Server total kept as a string and parsed in setAdapter to compare against info.size().
     */
    private String total="0";
    private TabLayout tabLayout;
    /**
     * Selected tab index as a string, "0" for the first tab; it chooses which user fields the
     * request sends and which myNotice extra the detail screen receives.
     */
    private String mParam1="0";
    private RelativeLayout tishi_layout,send;
    private View viewPrompt;
    /**
     * Action this screen listens for; PublishNoticeActivity broadcasts it after a successful send.
     */
    public static String action = "NotificationActivity";
    private ReceiveBroadCast receiveBroadCast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationcompany);
        initview();
        // Posted to the view's queue so the refresh indicator is set after the view is laid out
        // rather than during onCreate.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }

    private void initview(){
        employee = myApp.getAccount();
        context = this;
        title_img = (AliTextview) findViewById(R.id.title_img);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text_right = (TextView) findViewById(R.id.title_text_right);
        title_text_right1 = (TextView) findViewById(R.id.title_text_right1);
        title_text.setText("通知公告");
        title_text_right.setText("添加");
        // The add button is shown only when CommonUtils.GetJurisdiction grants "5".
        if (CommonUtils.GetJurisdiction("5")){
            title_text_right.setVisibility(View.VISIBLE);
        }else {
            title_text_right.setVisibility(View.GONE);
        }
        title_text_right1.setText("管理");
        title_text_right1.setVisibility(View.GONE);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // Inflated without a parent; setAdapter installs it as the empty view when the server
        // reports zero pages.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi,null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView)viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi=(AliTextview)viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        title_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PublishNoticeActivity.class);
                startActivity(intent);
            }
        });
        title_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_text_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or Android
        // reports a leaked receiver.
        registerReceiver(receiveBroadCast, filter);
        tabLayout= (TabLayout) findViewById(R.id.tab_layout);
        // Both tabs are added before the selection listener is attached, so adding them does not
        // start a load.
        tabLayout.addTab(tabLayout.newTab().setText("我发布的"));
        tabLayout.addTab(tabLayout.newTab().setText("我收到的"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG,"Position"+ tab.getPosition());
                // Cleared before fetching because the response handler appends; tab position 0 or
                // 1 becomes mParam1.
                info.clear();
                page=1;
                mParam1=String.valueOf(tab.getPosition());
                getNotificationData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        send = (RelativeLayout) findViewById(R.id.send);
        adapter = new NotifictiontAdapter(context,R.layout.item_notifiction,info);
        adapter.setOnItemClickLitener(new NotifictiontAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent= new Intent(context,NoticeDetailActivity.class);
                // Tells the detail screen which tab opened it: "1" for the first tab, "2" for the
                // second.
                if (mParam1.equals("0")){
                    intent.putExtra("myNotice","1");
                }else {
                    intent.putExtra("myNotice","2");
                }
                // Passing the bean as an extra requires Notification to be Serializable or
                // Parcelable.
                intent.putExtra("Notification", info.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The reload runs one second later on the main thread; complete() runs right after
                // the request is queued, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        info.clear();
                        getNotificationData();
                        recyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only load-more advances the page and keeps info, so the next page is
                        // appended after the current items.
                        page++;
                        getNotificationData();
                        recyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    private void getNotificationData(){
        // Request fields depend on the tab: the first tab sends uid and leaves both receiver
        // fields blank, while the second sends the department and user as receiver fields and
        // leaves uid blank.
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Notice/noticeApi");
        params.addBodyParameter("operate","noticeList");
        params.addBodyParameter("cid",employee.getCid());
        if (mParam1.equals("0")){
            params.addBodyParameter("uid",employee.getUid());
            params.addBodyParameter("reviceuid","");
            params.addBodyParameter("recivedid","");
        }else {
            params.addBodyParameter("recivedid",employee.getDid());
            params.addBodyParameter("reviceuid",employee.getUid());
            params.addBodyParameter("uid","");
        }
        params.addBodyParameter("page",String.valueOf(page));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    int i = -1;
                    // Maps the state string to a branch: 101 parses data, 104 and 103 show a
                    // toast, and any other code leaves i at -1 and adds nothing before the redraw.
                    switch (state) {
                        case "101":
                            i = 0;
                            break;
                        case "104":// 没有数据
                            i = 1;
                            break;
                        case "103":
                            i = 2;
                            break;
                    }
                    switch (i) {
                        case 0:
                            String data=obj.getString("data");
                            JSONObject object=new JSONObject(data);
                            // Paging fields are overwritten on each success, so setAdapter always
                            // judges load-more by the latest page. For example, total "45" with 40
                            // items keeps load-more on, and reaching 45 turns it off.
                            total=object.getString("total");
                            pageNum=object.getInt("pageNum");
                            pageSize=object.getInt("pageSize");
                            JSONArray array=object.getJSONArray("list");
                            for ( int j=0;j<array.length();j++){
                                // Each array element is turned back into a JSON string and mapped
                                // onto Notification by Gson.
                                Gson gson = new Gson();
                                Notification cus= gson.fromJson(array.getString(j), Notification.class);
                                info.add(cus);
                            }
                            break;
                        case 1:
                            Toast.makeText(context,"没有数据!",Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(context,"参数错误!",Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every parsed response, including toast states and JSON failures, so
                // the list always redraws from the current fields.
                setAdapter();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures go to the handler inherited from BaseActivity; setAdapter is
                // not called on this path.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * Creates and attaches the adapter only if none exists, otherwise notifies the existing one.
     * It then sets load-more: pageNum 1 turns it off, pageNum 0 shows the prompt view, and any
     * other value keeps it on while info.size() is below the parsed total.
     */
    public void setAdapter(){
        if (adapter == null) {
            adapter = new NotifictiontAdapter(context,R.layout.item_notifiction,info);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (pageNum==1){
            recyclerView.setLoadMoreEnable(false);
        }else if (pageNum==0){
            recyclerView.setEmptyView(viewPrompt);
        }else {
            if (info.size()>=Integer.parseInt(total)){
                recyclerView.setLoadMoreEnable(false);
            }else {
                recyclerView.setLoadMoreEnable(true);
            }
        }
    }
    /**
     * On every matching broadcast, reloads the current tab from page 1, for example after a notice
     * is published.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            info.clear();
            page=1;
            getNotificationData();
        }

    }
}
