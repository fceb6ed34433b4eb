/*
 * Lists the customers of the employee passed in the "Contact" extra, fetching them from the
 * Customer/getListByUid endpoint. A reload happens when the list is pulled, when the type spinner
 * changes, or when a "refreshcustomers" broadcast arrives. Every reload path first clears the
 * shared customers list and then calls getCustomers, whose success callback appends the parsed
 * customers and hands off to setAdapter. The adapter is built once over that same list object, so
 * later reloads only need notifyDataSetChanged. The broadcast receiver is registered in onCreate
 * and unregistered in onDestroy, and tapping a row opens that customer's detail screen.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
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

/**
 * @Function 查看下属的客户
 */
public class Custom_SubordinateActivity extends BaseActivity{
    private static final String TAG = "日志";
    private Context context;
    private Customer customer;
    private Employee employee;
    private Employee contact;
    /**
     * Shared backing list: the adapter is created over this exact object, so it must be cleared
     * and refilled in place rather than replaced, or the adapter would keep showing the old list.
     */
    public List<Customer> customers = new ArrayList<>();

    //标题
    private TopBarView top_title;
    //客户列表
    private PullToRefreshSwipeListView list;
    //提示语言
    private RelativeLayout tishi_layout;
    //提示语言
    private TextView TEXT_TISHI;
    //小图标
    private TextView image_tishi;
    /**
     * Gets the icon font and size below but no text here, so its glyph comes from the layout.
     */
    private TextView xia;
    //广播接收者
    public static  String action = "refreshcustomers";
    private ReceiveBroadCast receiveBroadCast;
    //类型
    private Spinner type;

    //适配器
    private CustomAdapter adapter;

    /**
     * Spinner position as text; "0" means no type filter, and any other value is sent as the
     * "type" body parameter.
     */
    private  String customerType = "0";


    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call in onCreate, which always runs before this.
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
        setContentView(R.layout.activity_custom_subordinate);
        // getCustomers reads contact.getUid() on every request, so this activity expects the
        // "Contact" extra to be present.
        contact = (Employee) getIntent().getSerializableExtra("Contact");
        receiveBroadCast = new ReceiveBroadCast();

        IntentFilter filter = new IntentFilter();
        filter.addAction(action);

        // Registered before the views are set up, so a refresh broadcast arriving while the screen
        // is open always reaches ReceiveBroadCast.
        registerReceiver(receiveBroadCast, filter);
        initview();
    }

    private void initview() {
        context = this;
        employee = myApp.getAccount();
        top_title = (TopBarView)findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("客户列表");
        // The title falls back to the contact's account when the contact has no name; without a
        // contact the generic title stays.
        if (contact!= null){
            if (contact.getName() !=null ){
                top_title.mTvTitle.setText(contact.getName() + "的客户");
            }else {
                top_title.mTvTitle.setText(contact.getAccount() + "的客户");
            }

        }
        top_title.setActivity(this);

        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无客户");

        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.customer_coin);
        image_tishi.setTextSize(30);

        xia = (TextView) findViewById(R.id.xia);
        xia.setTypeface(iconfont);
        xia.setTextSize(20);

        list = (PullToRefreshSwipeListView)findViewById(R.id.list);
        // Both pull directions do a full reload rather than paging: the list is cleared and the
        // whole set fetched again, and onFinished in getCustomers ends the refresh animation.
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                customers.clear();
                getCustomers();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                customers.clear();
                getCustomers();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CustomInformationActivity.class);
                // The code subtracts one from the clicked position, so row positions run one ahead
                // of customer indices; for example, position 1 opens customers.get(0).
                intent.putExtra("CUSTOMER", customers.get(position - 1));
                startActivity(intent);
            }
        });

        type = (Spinner) findViewById(R.id.type);

        String[] mItems = getResources().getStringArray(R.array.customtype);
        ArrayAdapter<String> adapter = new SpinnerTextAdapter(context, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(adapter);
        type.setGravity(Gravity.RIGHT);
        // There is no separate initial load in onCreate; the first fetch comes from this listener,
        // which Android calls for the spinner's initial selection once it is laid out.
        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                parent.setVisibility(View.VISIBLE);

                TextView textView = (TextView) view;
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(15);
                textView.setTextColor(Color.parseColor("#33b74c"));

                // The position itself becomes the filter value, so the order of R.array.customtype
                // must match the server's type codes, with index 0 meaning all types; for example,
                // choosing the third entry sends type "2".
                customerType = String.valueOf(pos);

                customers.clear();
                getCustomers();

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 获取客户列表
     */
    private void getCustomers(){
        // Shows the list and hides the empty hint up front; the callback's outcome decides the
        // final visibility.
        list.setVisibility(View.VISIBLE);
        tishi_layout.setVisibility(View.GONE);

        RequestParams params = new RequestParams(Constants.SERV_IP + "Customer/getListByUid");
        params.addBodyParameter("uid", contact.getUid());
        if (!customerType.equals("0")){
            params.addBodyParameter("type", customerType);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result){
                Log.e("日志", result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Only states 101, 102 and 104 are handled; any other state or malformed JSON
                    // leaves the list as cleared, since the exception is only printed.
                    switch (state) {
                        case "101":
                            String data = obj.getString("data");
                            JSONArray dataArray = new JSONArray(data);

                            // Each array element is taken as a JSON string and mapped onto
                            // Customer by Gson, then appended to the shared list in server order.
                            for (int i = 0; i < dataArray.length(); i++) {
                                Customer cus = new Customer();
                                Gson gson = new Gson();
                                cus = gson.fromJson(dataArray.getString(i), Customer.class);

                                customers.add(cus);
                            }
                            setAdapter();
                            break;
                        case "102":
                            mThis.showPrompt("获取客户信息失败!");
                            break;
                        case "104":
                            // State 104 is treated as an empty result: the list is hidden and the
                            // empty-customer hint shown.
                            list.setVisibility(View.GONE);
                            tishi_layout.setVisibility(View.VISIBLE);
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
                // Runs after success, error or cancellation alike, so the pull-to-refresh
                // animation always stops.
                list.onRefreshComplete();
            }
        });
    }
    /**
     * 设置适配器
     */
    public void setAdapter(){

        // The first successful load wires the adapter in as both the list adapter and the
        // swipe-menu click listener and installs creator; later loads reuse it and just refresh.
        if (adapter == null){
            adapter = new CustomAdapter(context, R.layout.item_customlist, customers);
            list.getRefreshableView().setOnMenuItemClickListener(adapter);
            list.getRefreshableView().setMenuCreator(creator);
            list.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        // Visibility follows the list size after every load, so an empty 101 response also shows
        // the hint.
        if (customers.size() == 0){
            list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        }else {
            list.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }
    private SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // Only rows whose adapter view type is 0 get a swipe menu; any other view type gets
            // none.
            switch (menu.getViewType()) {
                case 0:
                    createMenu1(menu);
                    break;
                default:
                    break;
            }
        }

        private void createMenu1(SwipeMenu menu) {
            SwipeMenuItem item1 = new SwipeMenuItem(
                    context);
            item1.setBackground(ContextCompat.getDrawable(context, R.color.green));
            // The width is converted from density-independent pixels; for example, on a density of
            // 2.0, dp2px(120) gives 240 pixels.
            item1.setWidth(dp2px(120));
            item1.setTitleSize(16);
            item1.setTitle("添加销售机会");
            item1.setTitleColor(ContextCompat.getColor(context,R.color.white));
            menu.addMenuItem(item1);
        }
    };

    /**
     * The float from applyDimension is truncated toward zero, so a result of 180.6 becomes 180.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }


    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Same full reload as the pull gestures: clear the shared list, then refetch for the
            // current contact and type filter.
            customers.clear();
            getCustomers();
        }
    }
}
