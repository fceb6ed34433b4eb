/*
 * Lists the sales opportunities published by the logged-in employee, loaded page by page from
 * CustomerBusiness/GetListByUid. Several things reset the list: a tab change (which also sets the
 * type filter), pull-to-refresh and the "refresh_my_salechance_list" broadcast. Each one clears
 * lists, sets page to 1 and calls GetData. Load-more only increases page. A successful response
 * appends the parsed items and calls setAdapter, which creates the adapter once over the same list
 * and then only notifies it. setAdapter also enables load-more while the server total is larger
 * than the loaded count and swaps to an empty-state hint when nothing is loaded.
 */
package com.dallevo.wiiwork.activity.salesopportunities;

import com.dallevo.wiiwork.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.dallevo.wiiwork.activity.salesopportunities.adapter.SaleChanceAdapter;
import com.dallevo.wiiwork.bean.CustomerBusiness;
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

/**
 * 我发布的销售机会
 */
public class MySaleChanceActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private RefreshListView mlistview;
    private TopBarView top_title;
    private Employee employee;
    private Context context;
    private SaleChanceAdapter myAdapter;

    private int mCurrentTransitionEffect = 300;
    private List<CustomerBusiness> lists = new ArrayList<>();
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI, image_tishi;
    /**
     * A 1-based page number. Load-more increases it, and every reload sets it back to 1.
     */
    private int page = 1;
    /**
     * The server's total count, kept as text and parsed in setAdapter. It is updated only on state
     * "101" and must be an integer string there.
     */
    private String total = "0";
    /**
     * The selected tab index as a string. "0" means the All tab, which sends no type filter.
     */
    private String mParam1 = "0";
    private BroadcastReceiver mBroadcastReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opportunities_my);
        initview();
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's lifetime.
        registerBoradcastReceiver("refresh_my_salechance_list");
    }

    /**
     *  广播接受者
     * @param name 要监听的广播动作
     */
    public void registerBoradcastReceiver(final String name) {
        // The receiver is created once and kept in a field, so onDestroy unregisters the same
        // instance that was registered.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals(name)) {
                        // A broadcast clears the loaded items and fetches again from the first page.
                        // The tab filter is left unchanged.
                        lists.clear();
                        page = 1;
                        GetData();
                    }
                }
            };
        }

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(name);
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate. Without this call the activity would
        // stay registered after it is destroyed.
        unregisterReceiver(mBroadcastReceiver);
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("我发布的销售机会");
        employee = myApp.getAccount();
        top_title.setActivity(this);
        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.jihui);
        image_tishi.setTextSize(30);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("跟进中"));
        tabLayout.addTab(tabLayout.newTab().setText("已签单"));
        tabLayout.addTab(tabLayout.newTab().setText("已流失"));
        // The listener is set after the tabs are added, so selecting the first tab as it is added
        // does not trigger a fetch. The first load comes from the GetData call at the end of
        // initview. Reselecting the current tab does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "Position" + tab.getPosition());
                lists.clear();
                page = 1;
                // Stores the new tab index so that the following GetData call, and any later
                // paging, uses this tab's filter.
                mParam1 = String.valueOf(tab.getPosition());
                GetData();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //lv
        mlistview = (RefreshListView) findViewById(R.id.listview_salechance);
        // Load-more stays off until setAdapter finds that the server holds more items than have
        // been loaded.
        mlistview.setPullLoadEnable(false);
        mlistview.setTransitionEffect(mCurrentTransitionEffect);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SaleChanceDetailsActivity.class);
                intent.setAction("MySaleChanceActivity");
                // The list view's position is reduced by one before indexing lists, so row 1 maps
                // to lists.get(0).
                intent.putExtra("CustomerBusiness", (Serializable) lists.get(position - 1));
                // The broadcast action this screen listens for is passed to the detail screen
                // under the key "boradcast_name".
                intent.putExtra("boradcast_name", "refresh_my_salechance_list");
                startActivity(intent);
            }
        });
        mlistview.setHListViewListener(new RefreshListView.IHListViewListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "刷新");
                lists.clear();
                page = 1;
                GetData();
            }

            @Override
            public void onLoadMore() {
                Log.e(TAG, "加载更多");
                // The page number goes up before the fetch and lists is not cleared, so the next
                // page's items are appended after the ones already shown.
                page++;
                GetData();
            }
        });
        GetData();
    }

    private void GetData() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/GetListByUid");
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("page", String.valueOf(page));
        // Tab indices map to server types shifted down by one: tab 1 sends type "0", tab 2 sends
        // "1" and tab 3 sends "2". Tab 0 sends no type at all.
        if (!mParam1.equals("0")) {
            if (mParam1.equals("1")) {
                params.addBodyParameter("type", "0");
            } else if (mParam1.equals("2")) {
                params.addBodyParameter("type", "1");
            } else if (mParam1.equals("3")) {
                params.addBodyParameter("type", "2");
            }
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    CustomerBusiness cus;
                    // Only "101" adds items and updates total. "102", "104" and any other state
                    // leave the list unchanged but still reach setAdapter, so the empty-state view
                    // is updated for them too. A JSONException skips setAdapter.
                    switch (state) {
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            total = object.getString("total");
                            JSONArray array = object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                cus = gson.fromJson(array.getString(i), CustomerBusiness.class);
                                lists.add(cus);
                            }
                            break;
                        case "102":
                            break;
                        case "104":
                            break;
                    }
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request errors are handled by the BaseActivity method. The list and page are
                // left as they were.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the refresh and load-more
                // indicators always stop.
                mlistview.stopRefresh();
                mlistview.stopLoadMore();
            }
        });
    }

    private void setAdapter() {
        // The adapter is built over this same lists instance, so later loads only need
        // notifyDataSetChanged to show the items appended or cleared.
        if (myAdapter == null) {
            myAdapter = new SaleChanceAdapter(lists, context);
            mlistview.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }

        // Example: if total is "25" and 20 items are loaded, load-more is enabled. After the next
        // page brings the count to 25, it is turned off.
        if (Integer.parseInt(total) > lists.size()) {
            mlistview.setPullLoadEnable(true);
        } else {
            mlistview.setPullLoadEnable(false);
        }

        // An empty result hides the list and shows the "暂无数据" hint. Any loaded item shows the list
        // and hides the hint again.
        if (lists.size() == 0) {
            mlistview.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            mlistview.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
