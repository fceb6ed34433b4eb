/*
 * Loads the chargeback orders for the signed-in employee and shows them in a list, or shows an
 * empty-state panel when there are none. onCreate calls initview, which wires the views and posts
 * a task that starts the refresh spinner and calls GetData. GetData posts the employee's cid and a
 * page number to the Finance/FinanceChargeback endpoint, and its callback appends the parsed
 * orders to info before calling setAdapter. Tapping a row opens OrderCollectionDetail with the
 * order at that row's position in info.
 */
package com.dallevo.wiiwork.activity.financial;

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

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.WaitOrderAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderForBackListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Context context;
    private Employee employee;
    private TopBarView top_title;
    private SwipeRefreshLayout lay_fresh;
    private ListView list;
    private RelativeLayout tishi_layout;
    /**
     * Sent as the page parameter on each request; starts at 1.
     */
    private int page = 1;
    /**
     * Orders parsed from successful responses are appended here, and the click handler looks up
     * rows by their position in it.
     */
    public List<Order> info = new ArrayList<>();
    private WaitOrderAdapter adapter;

    private TextView TEXT_TISHI;
    private TextView image_tishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_back);
        initview();
    }

    private void initview() {
        context = this;
        // Read once here; GetData calls getCid on it, so an account must be available before this
        // activity loads.
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("退单列表");
        top_title.setActivity(this);
        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无订单");
        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.dingdan_coin);
        image_tishi.setTextSize(60);
        lay_fresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderCollectionDetail.class);
                // Passing the Order as an extra requires Order to be Serializable or Parcelable.
                intent.putExtra("ORDER", info.get(position));
                startActivity(intent);
            }
        });

        // Posted so it runs after the layout is attached; calling setRefreshing(true) directly
        // during onCreate may not show the spinner.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                lay_fresh.setRefreshing(true);
                GetData();
            }
        });
    }


    /**
     * Builds a POST with cid and page and sends it asynchronously; the lock covers only building
     * and sending the request, since the callback runs later.
     */
    private synchronized void GetData() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/FinanceChargeback");
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Only state "101" adds orders; any other state leaves info unchanged. For
                    // example, a first response with state "102" leaves info empty, so setAdapter
                    // hides the list and shows the empty panel.
                    switch (state) {
                        case "101":
                            JSONArray array = obj.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                // Each array element is turned back into a JSON string and parsed
                                // by Gson into an Order.
                                Order order = gson.fromJson(array.getString(i), Order.class);
                                info.add(order);
                            }
                            break;
                        case "102":

                            break;
                        default:

                            break;
                    }
                    // Runs after every parsed state, so the view updates even when nothing was
                    // added; a JSONException skips it and the views stay as they were.
                    setAdapter();
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are handed to the base activity's handler, and the list views are not
                // updated.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs once the request ends, whatever the outcome, so the spinner is cleared
                // after success, error or cancellation.
                lay_fresh.setRefreshing(false);
            }
        });
    }

    /**
     * Creates the adapter on the first call and only notifies it after that; with 3 orders the
     * list shows, and with 0 the empty panel shows.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new WaitOrderAdapter(context, R.layout.item_debtorder, info);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (info.size() == 0) {
            list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {

    }
}
