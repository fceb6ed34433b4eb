/*
 * Shows the signed-in employee's customers in a pull-to-refresh list whose rows can be swiped,
 * with a spinner that filters by customer type and a "nearby" tab that switches to a
 * location-based query. Both getCustomers and Findnear post to the server, read a state code,
 * append Customer objects to the shared customers list and hand it to setAdapter. setAdapter
 * builds the adapter once and after that only notifies it. Every trigger clears customers before
 * it requests, so each response replaces the rows instead of adding to them. The tag field records
 * which query pull-to-refresh repeats, and a broadcast with the action string reloads the list
 * while the activity exists.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.adapter.CustomAdapter;
import com.dallevo.wiiwork.ui.adapter.SpinnerTextAdapter;
import com.dallevo.wiiwork.bean.Customer;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.TopBarView;
import com.yinglan.swiperefresh.PullToRefreshBase;
import com.yinglan.swiperefresh.PullToRefreshSwipeListView;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuCreator;
import com.yinglan.swiperefresh.SwipeMenuItem;
import com.yinglan.swiperefresh.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationActivity;

public class Custom_MineActivity extends CustomerLocationActivity {
    /**
     * Broadcast action that other screens send to make this list reload; the receiver is
     * registered for it in onCreate.
     */
    public static String action = "refreshcustomers";
    private final static String TAG = "Custom_MineActivity";
    /**
     * Filled in place by both request callbacks and handed to CustomAdapter; it is never
     * reassigned, so notifying the adapter is enough after it changes.
     */
    public List<Customer> customers = new ArrayList<>();
    private PullToRefreshSwipeListView list;
    private CustomAdapter adapter;
    private Employee employee;
    private Context context;
    private TopBarView top_title;
    /**
     * 1 after the nearby tab is tapped, 0 by default and after any spinner selection;
     * pull-to-refresh uses it to pick which query to repeat.
     */
    private int tag;
    private LinearLayout custom_layout;
    private LinearLayout fujin;
    private RelativeLayout tishi_layout;
    private ReceiveBroadCast receiveBroadCast;
    private TextView TEXT_TISHI;
    private TextView image_tishi;
    private TextView tv_1;
    private TextView text;
    /**
     * Holds the spinner's selected item view, kept so that tapping the nearby tab can recolor it.
     */
    private TextView v1;
    private String opportunitType;
    private Spinner type;
    /**
     * Spinner position as a string; "0" means no type filter is sent with either request.
     */
    private String customerType = "0";
    private TextView xia;


    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; without it the receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(receiveBroadCast);

        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_my);
        opportunitType = getIntent().getStringExtra("type");
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        // Registered before the views are built, so a refresh broadcast received from now on calls
        // getCustomers.
        registerReceiver(receiveBroadCast, intentFilter);
        initview();
    }

    private void initview() {
        context = this;
        // The account's uid (and cid for the nearby query) goes into every request, so this must
        // run before any request is made.
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("我的客户");
        top_title.mIvRight.setVisibility(View.INVISIBLE);
        // The search icon is loaded but stays invisible.
        top_title.mIvRight.setImageResource(R.drawable.search1);
        top_title.setActivity(this);

        fujin = (LinearLayout) findViewById(R.id.fujin);
        custom_layout = (LinearLayout) findViewById(R.id.custom_layout);
        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);

        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);

        TEXT_TISHI.setText("暂无客户");

        image_tishi = (TextView) findViewById(R.id.image_tishi);
        // The icon font draws the glyph held by the string resource instead of ordinary text.
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.customer_coin);
        image_tishi.setTextSize(30);
        xia = (TextView) findViewById(R.id.xia);
        xia.setTypeface(iconfont);
        xia.setTextSize(20);

        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_1.setTypeface(iconfont);
        tv_1.setTextSize(15);
        tv_1.setTextColor(Color.BLACK);
        text = (TextView) findViewById(R.id.text);

        list = (PullToRefreshSwipeListView) findViewById(R.id.list);

        // Both pull directions do the same thing: clear the list and reload it in full. There is
        // no paging, so pulling up never loads more rows.
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                if (tag == 1) {
                    customers.clear();
                    Findnear();
                } else {
                    customers.clear();
                    getCustomers();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                if (tag == 1) {
                    customers.clear();
                    Findnear();
                } else {
                    customers.clear();
                    getCustomers();
                }

            }
        });

        fujin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // coordinate comes from the location base class; while it is still empty the
                // nearby query is refused with a toast.
                if (coordinate.equals("")) {
                    Toast.makeText(context, "未获取到您的位置信息！请打开定位功能后重试！", Toast.LENGTH_SHORT).show();
                } else {
                    // Entering nearby mode turns the nearby tab and its label green and turns the
                    // spinner text dark, the reverse of the spinner handler below.
                    tag = 1;
                    tv_1.setTextColor(Color.parseColor("#33b74c"));
                    v1.setTextColor(Color.parseColor("#191919"));
                    text.setTextColor(Color.parseColor("#33b74c"));
                    customers.clear();
                    Findnear();
                }

            }
        });


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CustomInformationActivity.class);
                // the pull-to-refresh header occupies position 0
                intent.putExtra("CUSTOMER", customers.get(position - 1));
                startActivity(intent);
            }
        });
        type = (Spinner) findViewById(R.id.type);
        // Entries come from the customtype array; the chosen index becomes the filter value sent
        // to the server.
        String[] mItems = getResources().getStringArray(R.array.customtype);
        ArrayAdapter<String> _Adapter = new SpinnerTextAdapter(context, mItems);
        _Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(_Adapter);
        type.setGravity(Gravity.RIGHT);

        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                parent.setVisibility(View.VISIBLE);//选择后展现
                // The selected row view is restyled here, and the same view is stored in v1 for
                // later recoloring.
                v1 = (TextView) view;
                v1.setGravity(Gravity.CENTER);
                v1.setTextSize(15);
                tv_1.setTextColor(Color.parseColor("#191919"));
                v1.setTextColor(Color.parseColor("#33b74c"));
                text.setTextColor(Color.parseColor("#191919"));
                // For example, picking the third entry gives pos 2 and customerType "2". That
                // value is posted as "type" by getCustomers and as "state" by Findnear. Picking
                // the first entry gives "0", which sends no filter.
                customerType = String.valueOf(pos);
                tag = 0;

                // Because tag was just set to 0, a spinner selection always reloads the uid-based
                // list.
                customers.clear();
                if (tag == 1) {
                    Findnear();
                } else {
                    getCustomers();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    private void Findnear() {
        // Shows the list and hides the empty hint before the request, and notifies the adapter so
        // the just-cleared list appears empty while the request runs.
        list.setVisibility(View.VISIBLE);
        tishi_layout.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Sends company id, current coordinate, user id and canfollow "n", plus the optional state
        // filter.
        RequestParams requestParams = new RequestParams(Constants.SERV_IP + "Customer/nearbyOf");
        requestParams.addBodyParameter("cid", employee.getCid());
        requestParams.addBodyParameter("coordinate", coordinate);
        requestParams.addBodyParameter("uid", employee.getUid());
        if (!customerType.equals("0")) {
            requestParams.addBodyParameter("state", customerType);
        }
        requestParams.addBodyParameter("canfollow", "n");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);

                try {
                    JSONObject object = new JSONObject(result);
                    // "101" carries a data array, "102" shows a failure prompt and "104" switches
                    // to the empty hint. Any other code changes nothing, apart from ending the
                    // refresh.
                    switch (object.getString("state")) {//获取状态码
                        case "101":
                            // 获取客户成功
                            String data = object.getString("data");
                            // data is read as a string and parsed again as an array. Gson turns
                            // each element into a Customer. Three elements add three rows, then
                            // setAdapter runs; an empty array leads setAdapter to show the empty
                            // hint.
                            JSONArray array = new JSONArray(data);
                            for (int i = 0; i < array.length(); i++) {
                                Customer cus = new Customer();
                                Gson gson = new Gson();
                                cus = gson.fromJson(array.getString(i), Customer.class);
                                customers.add(cus);
                            }
                            setAdapter();
                            break;
                        case "102":
                            //获取客户信息失败
                            mThis.showPrompt("获取客户信息失败!");
                            break;
                        case "104":
                            list.setVisibility(View.GONE);
                            tishi_layout.setVisibility(View.VISIBLE);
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
                // Network and server errors are handled by the inherited onRequestErrorOperation.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

                // Runs after success, error or cancellation, so the refresh indicator stops in
                // every case.
                list.onRefreshComplete();
            }
        });
    }


    private void getCustomers() {
        list.setVisibility(View.VISIBLE);
        tishi_layout.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Lists the employee's own customers by uid only, with no location; the optional filter
        // key here is "type".
        RequestParams requestParams = new RequestParams(Constants.SERV_IP + "Customer/getListByUid");
        requestParams.addBodyParameter("uid", employee.getUid());
        if (!customerType.equals("0")) {
            requestParams.addBodyParameter("type", customerType);
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);

                try {
                    JSONObject object = new JSONObject(result);
                    // Same state-code handling as the nearby query, including the empty hint on
                    // "104".
                    switch (object.getString("state")) {//获取状态码
                        case "101":
                            // 获取客户成功
                            String data = object.getString("data");
                            JSONArray array = new JSONArray(data);
                            for (int i = 0; i < array.length(); i++) {
                                Customer cus = new Customer();
                                Gson gson = new Gson();
                                cus = gson.fromJson(array.getString(i), Customer.class);
                                customers.add(cus);
                            }
                            setAdapter();
                            break;
                        case "102":
                            //获取客户信息失败
                            mThis.showPrompt("获取客户信息失败!");
                            break;
                        case "104":
                            list.setVisibility(View.GONE);
                            tishi_layout.setVisibility(View.VISIBLE);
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
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                list.onRefreshComplete();
            }
        });
    }

    public void setAdapter() {
        // The first call creates the adapter and attaches it both as the swipe-menu click listener
        // and as the list adapter, together with the menu creator. Later calls only notify it.
        if (adapter == null) {
                adapter = new CustomAdapter(context, R.layout.item_customlist, customers);
                list.getRefreshableView().setOnMenuItemClickListener(adapter);
                list.getRefreshableView().setMenuCreator(creator);
                list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Decides visibility from the final row count, so a successful response with zero
        // customers shows the hint instead of an empty list.
        if (customers.size() == 0){
            list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        }else {
            list.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }

    }
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads through getCustomers whatever the current tag is, clearing first as the
            // other triggers do.
            customers.clear();
            getCustomers();
        }
    }
    private SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // Menus are built per row view type, and only type 0 gets one; rows of any other type
            // have nothing to swipe open.
            switch (menu.getViewType()) {
                case 0:
                    createMenu1(menu);
                    break;
            }
        }

        private void createMenu1(SwipeMenu menu) {
            // A single green item 120 dp wide titled "add sales opportunity"; taps on it reach the
            // adapter set as the menu click listener.
            SwipeMenuItem item1 = new SwipeMenuItem(context);
            item1.setBackground(ContextCompat.getDrawable(context, R.color.green));
            item1.setWidth(dp2px(120));
            item1.setTitleSize(15);
            item1.setTitle("添加销售机会");
            item1.setTitleColor(ContextCompat.getColor(context, R.color.white));
            menu.addMenuItem(item1);
        }
    };
    private int dp2px(int dp) {
        // Converts density-independent pixels with the screen's metrics; for example, 120 dp at
        // density 2.0 gives 240 px, and the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }



}
