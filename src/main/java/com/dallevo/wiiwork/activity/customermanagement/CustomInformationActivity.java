/*
 * Shows one customer, passed in as the "CUSTOMER" extra, with its company, address, counters and a
 * swipe-menu list of the customer's sales opportunities. initview fills the header from the passed
 * object and calls getDetail. getDetail posts the uid and customer id to C_Detail, replaces
 * customer with the server copy, updates the counters and calls setAdapter. All click handlers
 * read the customer field, so after a load they work on the refreshed object. getDetail runs again
 * whenever an opened screen returns RESULT_OK, and when a PlaceOrderEvent carrying
 * TerminalDataMgr.PlaceOrder arrives over EventBus.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.salesopportunities.SaleChanceDetailsActivity;
import com.dallevo.wiiwork.adapter.CurrentBusinessAdapter;
import com.dallevo.wiiwork.bean.Customer;
import com.dallevo.wiiwork.bean.CustomerBusiness;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.event.PlaceOrderEvent;
import com.dallevo.wiiwork.widget.TopBarView;
import com.yinglan.swiperefresh.PullToRefreshSwipeListView;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuCreator;
import com.yinglan.swiperefresh.SwipeMenuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CustomInformationActivity extends BaseActivity{
    private static final String TAG = "日志";
    private Context context;
    private TopBarView top_title;
    private Customer customer;

    private Employee employee;
    private TextView company;
    private TextView address;
    private RelativeLayout detail;//详情
    private PullToRefreshSwipeListView list;//销售机会列表
    /**
     * Holds a copy of customer.getMySalesChance() and is owned by the adapter. setAdapter refills
     * it in place, so the adapter's reference stays valid.
     */
    List<CustomerBusiness> customerBusinessList = new ArrayList<CustomerBusiness>();
    private CurrentBusinessAdapter adapter;
    private LinearLayout xiaoshoujihui;//添加销售机会
    private LinearLayout tixing;//设置提醒
    private RelativeLayout yihezuo;//已合作合同
    private RelativeLayout visitCustomers;//同路线客户
    private TextView yewu_number;
    private TextView alreadyFinish_text;
    private TextView near_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initview, which reads customer at once to fill the company and address
        // fields.
        customer = (Customer)getIntent().getSerializableExtra("CUSTOMER");
        setContentView(R.layout.activity_custominformation);
        initview();
        //尚无订单事件订阅者时才注册
        if(!EventBus.getDefault().hasSubscriberForEvent(PlaceOrderEvent.class)) {
            // Registration happens only when no subscriber for PlaceOrderEvent exists yet. A
            // second instance of this screen opened while another is registered therefore does not
            // receive the event.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消事件订阅
        EventBus.getDefault().unregister(this);
    }

    //接收的是订单成交事件
    @Subscribe
    public void onEvent(PlaceOrderEvent event){
        Log.e("日志", "CustomInformationActivity消息已改变......");
        // Only the TerminalDataMgr.PlaceOrder message reloads the details; other messages are only
        // logged.
        if(event.getMsg().equals(TerminalDataMgr.PlaceOrder)){
            getDetail();
        }
    }

    private void initview() {
        context = this;
        // employee supplies the uid sent by getDetail, so it must be set before the first
        // getDetail call at the end of initview.
        employee = myApp.getAccount();
        top_title = (TopBarView)findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("客户信息");
        top_title.setActivity(this);
        detail = (RelativeLayout)findViewById(R.id.detail);
        visitCustomers = (RelativeLayout)findViewById(R.id.visitCustomers);
        xiaoshoujihui = (LinearLayout)findViewById(R.id.xiaoshoujihui);
        yihezuo = (RelativeLayout)findViewById(R.id.yihezuo);
        tixing = (LinearLayout)findViewById(R.id.tixing);
        list = (PullToRefreshSwipeListView)findViewById(R.id.list);
        // Pull-to-refresh is switched off; the list changes only through getDetail and setAdapter.
        list.setPullToRefreshEnabled(false);
        company = (TextView)findViewById(R.id.company);
        company.setText(customer.getCompany());
        address = (TextView)findViewById(R.id.address);
        address.setText(customer.getAddress());
        //公司详情
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入公司详情
                Intent intent = new Intent(context, CustomerBasicInformation.class);
                intent.putExtra("CUSTOMER", customer);
                startActivityForResult(intent, 100);
            }
        });
        //增加商机
        xiaoshoujihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加销售机会
                Intent intent = new Intent(context, AddCustomerBusinessActivity.class);
                intent.putExtra("CUSTOMER", customer);
                startActivityForResult(intent, 101);
            }
        });
        tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置提醒
                Intent intent = new Intent(context, BeepTimerActivity.class);
                startActivity(intent);
            }
        });
        yihezuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已合作合同详情
                if(customer.getAlreadyFinish().size() != 0){
                    Intent intent = new Intent(context, YiHeZuoActivity.class);
                    intent.putExtra("CUSTOMER", customer);
                    startActivity(intent);
                }else{
                    Toast.makeText(x.app(), "暂无合作业务", Toast.LENGTH_LONG).show();
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //商机详情，列表位置含下拉头部，故减一
                Intent intent = new Intent(context, SaleChanceDetailsActivity.class);
                // This indexes the customer's own list rather than customerBusinessList; both hold
                // the same items after setAdapter. Tapping the first row gives position 1, which
                // is index 0.
                intent.putExtra("CustomerBusiness", (Serializable)customer.getMySalesChance().get(position-1));
                startActivityForResult(intent, 102);
            }
        });
        visitCustomers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same empty check as the near_text label in getDetail, so the "暂无"
                // label and this toast agree.
                if(customer.getNearbyCustomer().size() != 0){
                    //同路线客户
                    Intent intent = new Intent(context, VisitCustomActivity.class);
                    intent.putExtra("NearbyCustomer", (Serializable)customer.getNearbyCustomer());
                    startActivity(intent);
                }else{
                    Toast.makeText(x.app(), "没有同路线客户！", Toast.LENGTH_LONG).show();
                }
            }
        });
        alreadyFinish_text = (TextView)findViewById(R.id.alreadyFinish_text);
        yewu_number = (TextView)findViewById(R.id.yewu_number);
        near_text = (TextView)findViewById(R.id.near_text);
        // The first load runs immediately. Until it returns, the header shows the values from the
        // passed-in customer and the opportunity list is empty.
        getDetail();
    }

    /**
     * 获取数据
     */
    private void getDetail(){
        // The progress dialog is dismissed in onFinished, which runs for success, error and
        // cancel.
        ShowProDialog(context, "正在加载客户详情..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Customer/C_Detail");
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("cusid", customer.getId());
        x.http().post(params,new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj =  new JSONObject(result);
                    // Here state is read as a string and the switch is on string values. "104" and
                    // unknown values change nothing on screen.
                    String state = obj.getString("state");
                    switch (state){
                        case "101":
                            Gson gson = new Gson();
                            // The whole customer object is replaced by the parsed data, so fields
                            // missing from the response are left at Gson defaults. The counters
                            // below require the three lists to be present in the response.
                            customer = gson.fromJson(obj.getString("data"), Customer.class);
                            company.setText(customer.getCompany());
                            address.setText(customer.getAddress());
                            if(customer.getNearbyCustomer().size() != 0){
                                // With 3 nearby customers the label reads "(3)个"; with zero it
                                // shows "暂无".
                                near_text.setText("("+customer.getNearbyCustomer().size()+")个");
                            }else{
                                near_text.setText("暂无");
                            }
                            if(customer.getAlreadyFinish().size() != 0){
                                alreadyFinish_text.setText("("+customer.getAlreadyFinish().size()+")项");
                            }else{
                                alreadyFinish_text.setText("暂无");
                            }
                            // The count is the size of the sales chance list, which is the same
                            // list that setAdapter copies into the adapter.
                            yewu_number.setText("我的销售机会("+customer.getMySalesChance().size()+")");
                            setAdapter();
                            break;
                        case "102":
                            mThis.showPrompt("获取客户信息失败!");
                            break;
                        case "104":
                            break;
                    }
                } catch (JSONException t){
                    t.printStackTrace();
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
                proDialog.dismiss();
            }
        });
    }

    /**
     * 设置适配器
     */
    public void setAdapter() {
        // clear and addAll keep the same list instance, so an existing adapter only needs
        // notifyDataSetChanged.
        customerBusinessList.clear();
        customerBusinessList.addAll(customer.getMySalesChance());
        if (adapter == null) {
            adapter = new CurrentBusinessAdapter(context, R.layout.item_currentbusiness, customerBusinessList);
            // The adapter also acts as the swipe menu click listener. The listener and the menu
            // creator are attached once, when the adapter is first built.
            list.getRefreshableView().setOnMenuItemClickListener(adapter);
            list.getRefreshableView().setMenuCreator(creator);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建菜单选项
     */
    private SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // Only rows of view type 0 get a menu; rows of any other type get no swipe actions.
            switch (menu.getViewType()) {
                case 0:
                    createMenu1(menu);
            }
        }

        //分配菜单
        private void createMenu1(SwipeMenu menu) {
            SwipeMenuItem item1 = new SwipeMenuItem(context);
            item1.setBackground(ContextCompat.getDrawable(context, R.color.orage));
            // The button is 100 dp wide, converted to pixels for the current screen.
            item1.setWidth(dp2px(100));
            item1.setTitleSize(15);
            item1.setTitle("跟进");
            item1.setTitleColor(ContextCompat.getColor(context, R.color.white));
            menu.addMenuItem(item1);
        }
    };

    private int dp2px(int dp) {
        // applyDimension multiplies by the display density, and the int cast truncates the result.
        // For example, 100 dp at density 2.75 gives 275 px, and at density 1.5 gives 150 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of the three codes (basic info 100, add opportunity 101, opportunity detail 102)
        // reloads only on RESULT_OK. The checks are independent ifs, and at most one can match a
        // given code.
        if(requestCode == 100){
            if(resultCode == RESULT_OK){
                //进入详情后如果被编辑，返回时刷新页面
                getDetail();
            }
        }
        if(requestCode == 101){
            if(resultCode == RESULT_OK){
                //添加销售机会成功后刷新页面
                getDetail();
            }
        }
        if(requestCode == 102){
            if(resultCode == RESULT_OK){
                //商机详情返回后刷新页面
                getDetail();
            }
        }
    }
}
