/*
 * Shows a paged list of the sales opportunities the current employee may view, filtered by tab and
 * fetched by POST from the server. initview wires up the title bar, tabs, refresh list and row
 * clicks, then makes the first GetData call. Tab changes, pull-to-refresh, load-more and a named
 * broadcast all clear or extend the shared lists and call GetData again. Each successful response
 * appends parsed CustomerBusiness items to lists and calls setAdapter. setAdapter refreshes the
 * adapter, which holds that same list, and switches load-more and the empty view on or off.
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
import com.dallevo.wiiwork.ui.activity.customer.AddCustomActivity;
import com.dallevo.wiiwork.activity.customermanagement.Custom_ListActivity;
import com.dallevo.wiiwork.activity.salesopportunities.adapter.SaleChanceAdapter;
import com.dallevo.wiiwork.bean.CustomerBusiness;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.MyAdapter;
import com.dallevo.wiiwork.widget.RefreshListView;
import com.dallevo.wiiwork.widget.SpinnerPopWindow;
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

public class SalesOpportunities extends BaseActivity {
    private Context context;

    private TopBarView top_title;
    /**
     * Position of the selected tab as a string, "0" to "3". GetData turns it into the server's
     * type filter.
     */
    private String mParam1 = "0";
    private RelativeLayout waiqin;
    private SaleChanceAdapter myAdapter;
    private int mCurrentTransitionEffect = 300;
    private RefreshListView mlistview;
    /**
     * One list object is shared with SaleChanceAdapter. It is only cleared and appended in place,
     * never replaced, so notifyDataSetChanged sees every change.
     */
    private List<CustomerBusiness> lists = new ArrayList<>();
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private TextView image_tishi;
    /**
     * Page number sent with each request, starting at 1. Tab changes and pull-to-refresh reset it
     * to 1, and load-more adds one.
     */
    private int page = 1;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Total count reported by the server, kept as a string and parsed in setAdapter. It stays "0"
     * until a "101" response arrives, so load-more stays off until then.
     */
    private String total = "0";
    private Employee employee;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opportunities);
        initview();
        // The same action name is passed to the detail screen as the "boradcast_name" extra.
        registerBoradcastReceiver("refresh_canlook_salechance_list");
    }

    public void registerBoradcastReceiver(final String name){
        // The receiver object is created only once, but each call still registers it for the given
        // action.
        if(mBroadcastReceiver == null){
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if(action.equals(name)){
                        // Clears the list and fetches again with the current tab filter and page
                        // value.
                        lists.clear();
                        GetData();
                    }
                }
            };
        }
        IntentFilter myIntentFilter = new IntentFilter ();
        myIntentFilter.addAction(name);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }

    private void initview() {
        context = this;
        // The employee's uid and cid are sent with every request, so this must be set before the
        // first GetData call.
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("销售机会");
        top_title.mTvRight.setText("添加");
        top_title.setActivity(this);
        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.jihui);
        image_tishi.setTextSize(30);
        // The right-hand title button opens a two-item dropdown below itself that leads to the add
        // flows.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpinnerPopWindow spinnerPopWindow = new SpinnerPopWindow(context);
                List<String> list = new ArrayList<>();
                list.add("老客户机会");
                list.add("新客户机会");
                MyAdapter myAdapter = new MyAdapter(context, list);
                spinnerPopWindow.setAdapter(myAdapter);
                myAdapter.refreshData(list);

                spinnerPopWindow.setWidth(500);
                spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Item 0 opens the customer list with type "1" and the oldcustomer flag.
                        // Any other item opens AddCustomActivity with type "2".
                        if (position == 0){
                            Intent intent = new Intent(context, Custom_ListActivity.class);
                            intent.putExtra("type","1");
                            intent.putExtra("oldcustomer",true);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, AddCustomActivity.class);
                            intent.putExtra("type","2");
                            startActivity(intent);
                        }

                    }
                });
                spinnerPopWindow.showAsDropDown(v);
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("跟进中"));
        tabLayout.addTab(tabLayout.newTab().setText("已签单"));
        tabLayout.addTab(tabLayout.newTab().setText("已流失"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "Position" + tab.getPosition());
                // Switching tabs drops the rows already loaded and restarts at page 1, so rows
                // from different filters never mix.
                lists.clear();
                page = 1;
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

        waiqin = (RelativeLayout) findViewById(R.id.waiqin);
        waiqin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MySaleChanceActivity.class);
                startActivity(intent);

            }
        });


        mlistview = (RefreshListView) findViewById(R.id.listview_salechance);
        // Load-more starts off. setAdapter turns it on only when the server's total is larger than
        // the number of rows loaded.
        mlistview.setPullLoadEnable(false);
        mlistview.setTransitionEffect(mCurrentTransitionEffect);
        mlistview.setHListViewListener(new RefreshListView.IHListViewListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "刷新");
                // Pull-to-refresh reloads from page 1, keeping the current tab filter.
                lists.clear();
                page = 1;
                GetData();

            }

            @Override
            public void onLoadMore() {
                Log.e(TAG, "加载更多");
                // Load-more asks for the next page. The response is appended after the rows
                // already in lists.
                page++;
                GetData();
            }
        });

        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SaleChanceDetailsActivity.class);
                // The clicked position is shifted down by one before indexing lists, so position 1
                // opens lists.get(0).
                intent.putExtra("CustomerBusiness", (Serializable) lists.get(position - 1 ));
                intent.putExtra("boradcast_name", "refresh_canlook_salechance_list");
                startActivity(intent);
            }
        });
        // First load, with tab 0 (no type filter) and page 1.
        GetData();
    }

    private void GetData() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/canLookBusiness");
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("cid", employee.getCid());
        // The page is sent as a string body parameter, together with uid and cid.
        params.addBodyParameter("page", String.valueOf(page));
        // tabs 1..3 map to server types 0..2; tab 0 sends no type
        if (!mParam1.equals("0")) {
            if (mParam1.equals("1")) {
                params.addBodyParameter("type", "0");
            } else if (mParam1.equals("2")) {
                params.addBodyParameter("type", "1");
            } else if (mParam1.equals("3")) {
                params.addBodyParameter("type", "2");
            }
        }
        // The request is asynchronous: lists is only changed inside onSuccess, after initview has
        // already returned.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        // Only state "101" carries data. Its data field is a JSON string holding
                        // total and list, and each element of list is parsed into a
                        // CustomerBusiness.
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            total = object.getString("total");
                            JSONArray array = object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                CustomerBusiness cus = gson.fromJson(array.getString(i), CustomerBusiness.class);
                                lists.add(cus);
                            }
                            break;
                        // States "102" and "104", and any other value, add nothing. setAdapter
                        // still runs, so the empty view shows when lists is empty.
                        case "102":
                            break;
                        case "104":
                            break;
                    }
                    // Runs for every state that parsed, so load-more and the empty view always
                    // match the current contents of lists.
                    setAdapter();

                } catch (JSONException e) {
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
                // onFinished runs whatever the outcome, so both the refresh and load-more
                // indicators are always stopped.
                mlistview.stopRefresh();
                mlistview.stopLoadMore();
            }
        });
    }

    private void setAdapter() {
        // The adapter is built once around lists. Later calls only notify it, because it already
        // holds the same list object.
        if (myAdapter == null) {
            myAdapter = new SaleChanceAdapter(lists, context);
            mlistview.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
        // For example, if total is "25" and 20 rows are loaded, load-more is on. After the next
        // page adds 5 more, 25 is not above 25, so it turns off.
        if (Integer.parseInt(total) > lists.size()) {
            mlistview.setPullLoadEnable(true);
        } else {
            mlistview.setPullLoadEnable(false);
        }
        // An empty result hides the list and shows the tip layout with the "暂无数据" text set in
        // initview.
        if (lists.size() == 0) {
            mlistview.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            mlistview.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

}
