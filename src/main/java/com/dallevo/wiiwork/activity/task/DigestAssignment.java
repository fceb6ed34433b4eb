/*
 * Shows the details of one order waiting to be assigned, plus a grid of chosen employees for a
 * digest task. onCreate reads the WaitDistributionOrder extra, and initview then binds the views,
 * posts the order's id to Orders/Order_detail and binds the employee grid. The request returns
 * asynchronously, so the grid is bound first with an empty list and the order fields fill in
 * later. A result for request code 100 replaces the employee list and refreshes the grid.
 */
package com.dallevo.wiiwork.activity.task;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.ContactGridAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.bean.WaitDistributionOrder;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.MyGridView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DigestAssignment extends BaseActivity {

    private TopBarView top_title;
    private Context context;
    private MyGridView memberListGV;
    /**
     * Backs the grid adapter directly, so onActivityResult clears and refills this same list
     * object instead of replacing it.
     */
    private List<Employee> employees = new ArrayList<>();
    private ContactGridAdapter managerAdapter;
    //客户名称
    private TextView custom_name,business_name,agreement_number,order_number,end_date,signer;
    /**
     * GetOrderDetail reads this order's id, so onCreate must set it before initview runs.
     */
    private WaitDistributionOrder waitdistributionorder;
    /**
     * Null until the detail request succeeds and the response body is parsed into it.
     */
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digestassignment);
        waitdistributionorder = (WaitDistributionOrder) getIntent().getSerializableExtra("WAITDISTRIBUTIONORDER");
        initview();

    }

    private void initview() {
        // context must be set first, because GetOrderDetail and setAdapter both pass it on.
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("分配消化任务");
        top_title.setActivity(this);
        memberListGV = (MyGridView) findViewById(R.id.memberListGV);
        custom_name = (TextView) findViewById(R.id.custom_name);
        business_name = (TextView) findViewById(R.id.business_name);
        agreement_number = (TextView) findViewById(R.id.agreement_number);
        order_number = (TextView)findViewById(R.id.order_number);
        end_date = (TextView)findViewById(R.id.end_date);
        signer = (TextView)findViewById(R.id.signer);
        GetOrderDetail();
        setAdapter();

    }

    private void GetOrderDetail() {
        // The dialog opened here is closed in onFinished, which xUtils calls after success, error
        // or cancel alike.
        ShowProDialog(context, "正在获取订单信息..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Orders/Order_detail");
        // Concatenating with an empty string sends the numeric id as a string body parameter.
        params.addBodyParameter("id", ""+this.waitdistributionorder.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only "101" (success) and "104" (failure) are handled; any other state leaves
                    // the fields unchanged with no message.
                    String state = obj.getString("state");
                    switch (state) {
                        case "101"://成功
                            String data = obj.getString("data");
                            Gson gson = new Gson();
                            // The data field holds the order as a JSON string, which Gson maps
                            // onto Order; the text views below are filled from it.
                            order = gson.fromJson(data, Order.class);
                            custom_name.setText(order.getCompanyName());
                            business_name.setText(order.getCusbusname());
                            agreement_number.setText(order.getContractcode());
                            try{
                                order_number.setText(order.getOrdercode());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            signer.setText(order.getUsername());
                            // Appending three zeros multiplies the end time by 1000, e.g.
                            // 1700000000 becomes 1700000000000, before it is formatted as
                            // yyyy-MM-dd.
                            long tempend = Long.parseLong(order.getContractendtime()+"000");
                            end_date.setText(CommonUtils.long2date(tempend,"yyyy-MM-dd"));

                            break;
                        case "104"://失败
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




    private void setAdapter() {
        // The adapter is created and bound only on the first call; later calls just redraw, since
        // the adapter already holds the employees list.
        if (managerAdapter == null) {
            managerAdapter = new ContactGridAdapter(context, mThis, R.layout.em_grid, employees);
            memberListGV.setAdapter(managerAdapter);
        } else {
            managerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100://选择成员
                if (resultCode == RESULT_OK) {
                    // The picked employees replace the current ones rather than being appended,
                    // and clearing and refilling keeps the adapter's list reference valid.
                    List<Employee> selected = (List<Employee>) data.getSerializableExtra("selectemployee");
                    employees.clear();
                    employees.addAll(selected);
                    setAdapter();
                }
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
}
