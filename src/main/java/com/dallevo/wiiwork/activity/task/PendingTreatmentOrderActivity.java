/*
 * Shows one order's details above a pull-to-refresh list of that order's pending tasks. onCreate
 * reads OrderId from the intent, and initview wires the views and starts two independent requests:
 * GetOrderDetail fills the order panel, and GetData fills the task list. Server replies are JSON
 * whose "state" of "101" marks success, with the payload under "data". Every path that reloads
 * tasks (pull-to-refresh, returning from task assignment) clears the shared tasks list first,
 * because GetData only appends. The "分配任务" button hands the loaded order to the task-creation
 * screen and is hidden when this screen was opened from the order detail screen.
 */
package com.dallevo.wiiwork.activity.task;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.order.OrderDetailActivity;
import com.dallevo.wiiwork.activity.task.adapter.TaskRecycleAdapter;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.bean.Task;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;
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
import com.dallevo.wiiwork.ui.activity.task.CreateDailyTasksActivity;

public class PendingTreatmentOrderActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private TopBarView top_title;
    private Context context;
    private SwipeRefreshLayout lay_fresh;
    private TaskRecycleAdapter myAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayout order_title_layout;
    private LinearLayout order_layout;
    private AliTextview image;
    private TextView custom_name;
    private TextView business_name;
    private TextView agreement_number;
    private TextView order_number;
    private TextView end_date;
    private TextView signer;
    private EditText discript_order;
    /**
     * Stays null until GetOrderDetail succeeds, so the assign-task button passes whatever has been
     * loaded so far.
     */
    private Order order;
    private String OrderId;
    /**
     * Never changed in this activity, so every task request asks for page 1.
     */
    private int page = 1;
    private int pageNum = 1;
    private String total = "0";
    private String pageSize = "";
    /**
     * Backing list shared by reference with the adapter; GetData appends to it, so callers clear
     * it before a reload to avoid duplicate rows.
     */
    private List<Task> tasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_treat_order);
        // Sent as "id" to the detail request and as "oid" to the task request; both requests use
        // it as is.
        OrderId = getIntent().getStringExtra("OrderId");
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("订单消化任务列表");
        top_title.setActivity(this);
        top_title.mTvRight.setText("分配任务");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is matched in onActivityResult, where a RESULT_OK reply
                // triggers a reload of the task list.
                Intent intent = new Intent(context, CreateDailyTasksActivity.class);
                intent.setAction("PendingTreatmentOrderActivity");
                intent.putExtra("Order", order);
                intent.putExtra("OrderName", order);
                startActivityForResult(intent, 100);
            }
        });
        // 如果从订单详情页面打开，则不显示分配任务按钮
        if (getIntent().getAction()!=null&&getIntent().getAction().equals(OrderDetailActivity.class.getSimpleName())){
            // Compared against the caller's simple class name, so only an intent whose action is
            // exactly "OrderDetailActivity" hides the button.
            top_title.mTvRight.setVisibility(View.GONE);
        }

        lay_fresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);


        order_title_layout = (LinearLayout) findViewById(R.id.order_title_layout);
        order_title_layout.setOnClickListener(this);
        order_layout = (LinearLayout) findViewById(R.id.order_layout);
        //从顶部滑入动画
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);
        // Offsets are fractions of the view's own height: -1 starts one full height above, and 0
        // is the resting place, over 500 ms.
        mShowAction.setDuration(500);
        //向顶部滑出隐藏动画
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f);
        mHiddenAction.setDuration(500);
        image = (AliTextview) findViewById(R.id.image);

        custom_name = (TextView) findViewById(R.id.custom_name);
        business_name = (TextView) findViewById(R.id.business_name);
        agreement_number = (TextView) findViewById(R.id.agreement_number);
        order_number = (TextView) findViewById(R.id.order_number);
        end_date = (TextView) findViewById(R.id.end_date);
        signer = (TextView) findViewById(R.id.signer);
        discript_order = (EditText) findViewById(R.id.discript_order);
        // The description field only displays the order's needs and is not editable here.
        discript_order.setEnabled(false);
        // Runs in parallel with the task-list request below; neither waits for the other.
        GetOrderDetail();

        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Posted so it runs once the layout is attached, letting the spinner show before the
        // request; onFinished of GetData turns it off.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                lay_fresh.setRefreshing(true);
                GetData();
            }
        });

    }

    /**
     * Posts type "1", the order id and the page, and on state "101" parses data.list element by
     * element with Gson into Task objects appended to tasks, then calls setAdapter. For example, a
     * list of 3 items adds 3 rows to whatever tasks already holds. States "102", "104" and others
     * leave the list and adapter untouched; a JSONException is only printed.
     */
    private synchronized void GetData() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Task/getWaitOrderByOid");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("oid", OrderId);
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONArray array;
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            //请求数据成功
                            String data = obj.getString("data");
                            // data is read as text and parsed again; it holds pageNum, total,
                            // pageSize and the list array.
                            JSONObject object = new JSONObject(data);
                            pageNum = object.getInt("pageNum");
                            total = object.getString("total");
                            pageSize = object.getString("pageSize");
                            array = object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                Task cus = new Task();
                                Gson gson = new Gson();
                                cus = gson.fromJson(array.getString(i), Task.class);
                                tasks.add(cus);
                            }
                            setAdapter();
                            break;
                        case "102":
                            break;
                        case "104":
                            break;
                        default:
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
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the refresh spinner always stops.
                lay_fresh.setRefreshing(false);

            }
        });
    }

    private void setAdapter() {
        // The adapter is created once over the same tasks list; later calls only notify it, since
        // it already sees the appended items.
        if (myAdapter == null) {
            myAdapter = new TaskRecycleAdapter(context, R.layout.item_product_task, tasks);
            myAdapter.setOnItemClickLitener(new TaskRecycleAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, DailyTaskDetilActivity.class);
                    // The clicked row's index maps directly to tasks, and the Task is sent as a
                    // Serializable extra.
                    intent.putExtra("TASK", (Serializable) tasks.get(position));
                    startActivity(intent);
                }
                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            mRecyclerView.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
    }

    private void GetOrderDetail() {
        // The dialog opened here is dismissed in onFinished, whatever the outcome.
        ShowProDialog(context, "正在获取订单信息..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Orders/Order_detail");
        params.addBodyParameter("id", OrderId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            //请求数据成功
                            String data = obj.getString("data");
                            Gson gson = new Gson();
                            // The whole data object is mapped onto Order, and the fields below are
                            // copied into the panel's text views.
                            order = gson.fromJson(data, Order.class);
                            custom_name.setText(order.getCompanyName());
                            business_name.setText(order.getCusbusname());
                            agreement_number.setText(order.getContractcode());
                            try {
                                order_number.setText(order.getOrdercode());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            signer.setText(order.getUsername());
                            // Appending "000" as text turns a seconds value into milliseconds,
                            // e.g. 1500000000 becomes 1500000000000, before it is formatted as a
                            // date.
                            long tempendstart = Long.parseLong(order.getContractstarttime() + "000");
                            long tempend = Long.parseLong(order.getContractendtime() + "000");
                            // Shown as one range: formatted start date, a dash, then formatted end
                            // date.
                            end_date.setText(CommonUtils.long2date(tempendstart, "yyyy年MM月dd日")+ "-" + CommonUtils.long2date(tempend, "yyyy年MM月dd日"));
                            discript_order.setText(order.getNeeds());

                            break;
                        case "102":
                            break;
                        case "104":
                            // Only state "104" gives the user a message; "102" and other states
                            // leave the panel empty without notice.
                            mThis.showPrompt("获取客户信息失败!");
                            break;
                        default:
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
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_title_layout:
                // Toggles the order panel and swaps the arrow text between the down and up strings
                // to match.
                if (order_layout.getVisibility() == View.VISIBLE) {
                    order_layout.setVisibility(View.GONE);
                    image.setText(R.string.down_pull);
                } else {
                    order_layout.setVisibility(View.VISIBLE);
                    image.setText(R.string.up_pull);
                }
                break;
            default:
                break;
        }
    }

    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                //分配任务完成后返回到本界面刷新数据
                if (resultCode == RESULT_OK) {
                    tasks.clear();
                    GetData();
                }
                break;
        }


    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request empties the list at once, so the adapter never
        // shows rows for items no longer in tasks.
        tasks.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        GetData();
    }
}
