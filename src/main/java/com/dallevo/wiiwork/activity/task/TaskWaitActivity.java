/*
 * Lists orders that are either waiting to be allocated or already allocated, chosen by the
 * launching intent's action. onCreate stores the action, builds the views, then posts an automatic
 * refresh that calls GetList. GetList posts the user id and page number, appends each parsed order
 * to the shared orders list, and setAdapter either creates the adapter or notifies it, then
 * toggles between the list and the empty-state layout. Pull-to-refresh clears the list and fetches
 * again.
 */
package com.dallevo.wiiwork.activity.task;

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
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.task.adapter.TaskWaitAdapter;
import com.dallevo.wiiwork.bean.WaitDistributionOrder;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TaskWaitActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TopBarView top_title;
    private Context context;
    private TaskWaitAdapter adapter;
    private ListView list;
    /**
     * The same list instance is handed to TaskWaitAdapter, so appending to it followed by
     * notifyDataSetChanged updates the rows. Click positions index into it directly.
     */
    public List<WaitDistributionOrder> orders = new ArrayList<>();
    /**
     * page is sent with every request; pageNum, total and pageSize only record the paging fields
     * of the last successful response.
     */
    private int page = 1;
    private int pageNum = 1;
    private String total = "0";
    private String pageSize = "";
    private SwipeRefreshLayout lay_fresh;
    private TextView TEXT_TISHI;//提示标题，没数据时显示
    private TextView image_tishi;//提示场景图片，没数据时显示
    /**
     * Defaults to "" so the equals checks never see null. Any value other than "待分配", including no
     * action at all, selects the allocated title and endpoint.
     */
    private String action = "";
    private RelativeLayout tishi_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskwait);
        if (getIntent().getAction() != null) {
            action = getIntent().getAction();
        }
        initview();

        // Posted to the view's queue so the spinner is switched on once the layout is attached,
        // then the first load starts.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                lay_fresh.setRefreshing(true);
                GetList();
            }
        });
    }


    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        if (action.equals("待分配")) {
            top_title.mTvTitle.setText("待分配订单");
        } else {
            top_title.mTvTitle.setText("已分配订单");
        }
        top_title.setActivity(this);
        list = (ListView) findViewById(R.id.list);
        lay_fresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PendingTreatmentOrderActivity.class);
                // Row positions match indexes in orders because the adapter is backed by that same
                // list.
                intent.putExtra("OrderId", orders.get(position).getId());
                startActivity(intent);
            }
        });

        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无订单");
        image_tishi = (TextView) findViewById(R.id.image_tishi);
        // image_tishi is a TextView, so the empty-state icon is drawn as text with the iconfont
        // typeface.
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.dingdan_coin);
        image_tishi.setTextSize(30f);

    }

    private synchronized void GetList() {
        String URL = "";
        // The same action test as initview picks the endpoint, so the title and the data always
        // match.
        if (action.equals("待分配")) {
            URL = Constants.SERV_IP + "Task/getDigestiveTask";
        } else {
            URL = Constants.SERV_IP + "Task/getDistributedTask";
        }
        RequestParams params = new RequestParams(URL);
        params.addBodyParameter("uid", (MyApplication.getInstance().getAccount().getUid()));
        params.addBodyParameter("page", page + "");
        // onFinished runs after success, error or cancel, so the refresh spinner is always
        // stopped.
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Only "101" changes the list. "102", "103", "104" and any other code leave
                    // orders and the views as they were.
                    switch (state) {
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            pageNum = object.getInt("pageNum");
                            total = object.getString("total");
                            pageSize = object.getString("pageSize");

                            JSONArray array = object.getJSONArray("list");
                            // Items are appended, never replaced, so callers must clear orders
                            // before a reload. For example, two successful loads of 10 items
                            // without a clear leave 20 rows.
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                WaitDistributionOrder cus = gson.fromJson(array.getString(i), WaitDistributionOrder.class);
                                orders.add(cus);
                            }
                            setAdapter();
                            break;
                        case "102":
                            break;
                        case "103":
                            break;
                        case "104":
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                lay_fresh.setRefreshing(false);
            }
        });


    }

    /**
     * Creates the adapter on the first load only; later loads just notify it. With zero orders,
     * the list is hidden and the "暂无订单" layout is shown instead.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new TaskWaitAdapter(context, R.layout.item_taskwait, orders);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (orders.size() == 0) {
            list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the request starts, so stale rows
        // disappear right away and the fresh page is not appended to old data.
        orders.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        GetList();
    }

}
