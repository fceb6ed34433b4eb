/*
 * Shows the signed-in employee's customers that can be followed up, in a pull-to-refresh list with
 * a swipe menu. Data comes from one of two server calls: getCustomers posts the employee id to the
 * general endpoint, and Findnear also sends the company id and the current coordinate. Both parse
 * a JSON reply into the shared customers list and then hand it to setAdapter, which shows either
 * the list or the empty-state layout. The spinner, the nearby button, pull gestures and an
 * incoming broadcast all clear that list and start a fresh fetch. The tag and customerType fields
 * decide which call runs and what filter it sends.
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

public class Custom_CanfollowActivity extends CustomerLocationActivity {
    private static final String TAG = "Custom_MineActivity";

    private CustomAdapter adapter;//Listview适配器
    public List<Customer> customers = new ArrayList<>();//声明客户的集合
    private Customer customer;//实例化客户
    /**
     * Selects the fetch mode: 0 means the general list and 1 means nearby. The shown code only
     * ever sets it to 1, so after the nearby button is tapped once, spinner changes and pulls keep
     * calling Findnear.
     */
    private int tag;

    private TopBarView top_title;
    private TextView TEXT_TISHI, image_tishi, xia, tv_1, text;//没有客户时显示的提示及各图标、文字
    private PullToRefreshSwipeListView list;
    private Spinner type;//下拉框列表
    private Employee employee;//声明员工实例
    /**
     * Holds the spinner position as a string. "0", the first entry, means no filter parameter is
     * sent at all.
     */
    private String customerType = "0";//选择的客户类型
    private TextView v1;//下拉框列表显示选择的选项文字
    private RelativeLayout tishi_layout;
    private LinearLayout fujin;

    /**
     * The broadcast action this screen listens for. Any sender of it makes the list reload through
     * getCustomers.
     */
    public static String action = "refreshcustomers";
    private ReceiveBroadCast receiveBroadCast;

    //实例化Context
    private Context context;

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. The receiver lives from there until here.
        unregisterReceiver(receiveBroadCast);//解除广播
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_canfollow);
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        registerReceiver(receiveBroadCast, filter);
        initview();
    }

    /**
     * 初始化和绑定控件
     **/
    private void initview() {
        context = this;
        // The account's cid and uid are read at every request, so it must be loaded before any
        // fetch can run.
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("可跟进的客户");
        top_title.mIvRight.setVisibility(View.INVISIBLE);
        top_title.mIvRight.setImageResource(R.drawable.search1);
        top_title.setActivity(this);
        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);//初始化没有客户时显示的提示、
        TEXT_TISHI.setText("暂无可跟进客户");//没有客户提示
        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.customer_coin);
        image_tishi.setTextSize(30);
        xia = (TextView) findViewById(R.id.xia);
        xia.setTypeface(iconfont);
        xia.setTextSize(20);
        fujin = (LinearLayout) findViewById(R.id.fujin);
        fujin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = 1;
                // The check happens after tag is set. A tap without a coordinate only shows the
                // toast, yet later spinner changes and pulls still go to Findnear.
                if (coordinate.equals("")) {
                    Toast.makeText(context, "未获取到您的位置信息！请打开定位功能后重试！", Toast.LENGTH_SHORT).show();
                } else {
                    tv_1.setTextColor(Color.parseColor("#33b74c"));//设置其颜色为绿色
                    v1.setTextColor(Color.parseColor("#191919"));//设置其颜色为黑色
                    text.setTextColor(Color.parseColor("#33b74c"));//设置其颜色为绿色
                    // Clearing first means Findnear's notifyDataSetChanged empties the visible
                    // rows while the request is running. The reply then refills the list instead
                    // of appending to it.
                    customers.clear();
                    Findnear();
                }
            }
        });
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_1.setTypeface(iconfont);
        tv_1.setTextSize(15);
        tv_1.setTextColor(Color.parseColor("#191919"));//设置为黑色

        type = (Spinner) findViewById(R.id.type);//下拉框列表
        text = (TextView) findViewById(R.id.text);
        final String[] mItems = getResources().getStringArray(R.array.customtype);
        ArrayAdapter<String> adapter = new SpinnerTextAdapter(context, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(adapter);
        type.setGravity(Gravity.RIGHT);
        // Besides user picks, a Spinner also reports its initial selection. That is what triggers
        // the first load, because onCreate makes no request itself.
        type.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                parent.setVisibility(View.VISIBLE);
                // v1 is replaced by the selected row's view on every selection. The nearby click
                // recolours it, so it relies on a selection having already happened.
                v1 = (TextView) view;//选择客户分类时的文字View
                v1.setTextSize(15);
                tv_1.setTextColor(Color.parseColor("#191919"));//设置为黑色
                v1.setTextColor(Color.parseColor("#33b74c"));//设置其颜色为绿色
                text.setTextColor(Color.parseColor("#191919"));//设置为黑色
                // The position becomes the filter value. For example, the third entry gives "2",
                // which is sent to the server, while the first entry gives "0", which sends no
                // filter.
                customerType = String.valueOf(pos);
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
        list = (PullToRefreshSwipeListView) findViewById(R.id.list);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down and pull-up behave the same. Neither pages: both clear the list and
                // reload it completely in the current mode.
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
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CustomInformationActivity.class);
                // One is subtracted from the clicked position before indexing customers, so
                // position 1 opens customers.get(0). The Customer is passed whole as an intent
                // extra.
                intent.putExtra("CUSTOMER", customers.get(position - 1));
                startActivity(intent);
            }
        });

    }

    /**
     * 获取附近的可跟进客户
     **/
    private void Findnear() {
        // Resets to the list view before the request. The reply decides later whether the
        // empty-state layout replaces it.
        list.setVisibility(View.VISIBLE);
        tishi_layout.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams(Constants.SERV_IP + "Customer/nearbyOf");
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("coordinate", coordinate);
        params.addBodyParameter("uid", employee.getUid());
        // The filter goes out as "state" here, but as "type" in getCustomers. The nearby call also
        // always sends canfollow=y.
        if (!customerType.equals("0")) {
            params.addBodyParameter("state", customerType);
        }
        params.addBodyParameter("canfollow", "y");


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Handles reply codes 101 (rows), 102 (error prompt) and 104 (no customers:
                    // empty layout). Any other code, and any JSON parse failure, leaves the screen
                    // as it was.
                    switch (state) {
                        case "101":
                            // data holds a JSON array encoded as a string. Each element is read
                            // back as text and turned into a Customer by Gson, then appended to
                            // the list the caller already cleared.
                            String data = obj.getString("data");
                            JSONArray object = new JSONArray(data);
                            for (int i = 0; i < object.length(); i++) {
                                new Customer();

                                Gson gson = new Gson();
                                Customer cus = gson.fromJson(object.getString(i), Customer.class);//Gson将字符串转为Customer类
                                customers.add(cus);
                            }
                            setAdapter();
                            break;
                        case "102":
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
                // Error handling is left to the parent activity's shared request-error routine.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the pull-to-refresh indicator
                // always stops.
                list.onRefreshComplete();
            }
        });
    }

    /**
     * 获取网络数据
     **/
    private void getCustomers() {
        list.setVisibility(View.VISIBLE);
        tishi_layout.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Only this path shows a progress dialog, and onFinished below always closes it.
        ShowProDialog(context, "正在加载..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Customer/Canfollow");
        params.addBodyParameter("uid", employee.getUid());//员工ID
        if (!customerType.equals("0")) {
            params.addBodyParameter("type", customerType);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            String data = obj.getString("data");
                            JSONArray object = new JSONArray(data);
                            for (int i = 0; i < object.length(); i++) {
                                new Customer();

                                Gson gson = new Gson();
                                Customer cus = gson.fromJson(object.getString(i), Customer.class);//Gson将字符串转为Customer类
                                customers.add(cus);
                            }
                            setAdapter();
                            break;
                        case "102":
                            mThis.showPrompt("获取客户信息失败!");
                            break;
                        // Unlike Findnear, this endpoint's reply code 103 is reported separately
                        // as a parameter error.
                        case "103":
                            mThis.showPrompt("获取客户信息失败!参数错误");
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
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                list.onRefreshComplete();
                // Dismissing here instead of in onSuccess covers the error and cancel paths too.
                proDialog.dismiss();
            }
        });
    }

    /**
     * 显示列表数据
     **/
    public void setAdapter() {
        // The adapter is built once around the same customers list object. Later clear and add
        // calls on that list appear after notifyDataSetChanged, with no need to rebind.
        if (adapter == null) {
            adapter = new CustomAdapter(context, R.layout.item_customlist, customers);
            // The adapter also handles swipe-menu item clicks. The menu creator is a field set at
            // construction, so it is never null here.
            list.getRefreshableView().setOnMenuItemClickListener(adapter);
            list.getRefreshableView().setMenuCreator(creator);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Chooses the empty layout after every successful load, including a 101 reply whose array
        // is empty.
        if (customers.size() == 0) {
            list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 侧滑菜单：添加销售机会
     **/
    private SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // Only rows of view type 0 get a menu. Any other view type is left with no swipe
            // items.
            switch (menu.getViewType()) {
                case 0:
                    createMenu1(menu);
                    break;
            }
        }

        private void createMenu1(SwipeMenu menu) {
            // Builds one green button titled for adding a sales opportunity. Its 120 dp width goes
            // through dp2px so it scales with screen density.
            SwipeMenuItem item1 = new SwipeMenuItem(context);
            item1.setBackground(ContextCompat.getDrawable(context, R.color.green));
            // set item width
            item1.setWidth(dp2px(120));
            // set item title
            item1.setTitleSize(16);
            item1.setTitle("添加销售机会");
            // set item title color
            item1.setTitleColor(ContextCompat.getColor(context, R.color.white));
            // add to menu
            menu.addMenuItem(item1);

        }
    };

    /**
     * dp转px
     **/
    private int dp2px(int dp) {
        // Scales dp by the display density, and the cast drops any fraction. For example, 120 dp
        // at density 2.0 gives 240 px, and at density 1.5 gives 180 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 广播接收者
     **/
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast always reloads the general list through getCustomers, even in nearby
            // mode. tag is not changed, so the next pull or spinner change goes back to Findnear.
            customers.clear();
            getCustomers();
        }
    }

}
