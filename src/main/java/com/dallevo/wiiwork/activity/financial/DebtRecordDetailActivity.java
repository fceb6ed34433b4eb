/*
 * Loads and shows the payment records of one order, taken from the Order extra, through the
 * Finance/FinanceRecord_Detail endpoint. onCreate reads that order before GetData because the
 * request needs its id. GetData shows a progress dialog; on state 101 it fills the header fields
 * and paylist and calls setAdapter, and the dialog is closed in onFinished. Tapping a record opens
 * ProofPaymentActivity with its images, or shows a toast when it has none.
 */
package com.dallevo.wiiwork.activity.financial;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.financial.adapter.ShoukuanjiluAdapter;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.bean.Payment;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//收款记录详情
public class DebtRecordDetailActivity extends BaseActivity {
    private Context context;
    private TopBarView top_title;
    private TextView number_order, name, business, price, qiandan_ren;
    private MyListview conventionlist;
    public ArrayList<ImageItem> images = new ArrayList<>();
    private ShoukuanjiluAdapter adapter;
    private Order waitOrder;
    /**
     * Filled only by GetData and bound to the adapter. List rows and click positions index into
     * it.
     */
    private List<Payment> paylist = new ArrayList<>();
    private List<Order> info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deptrecorddetail);
        // Read under the key "Order". GetData calls waitOrder.getId(), so this extra must be
        // present before GetData runs.
        waitOrder = (Order) getIntent().getSerializableExtra("Order");
        // initview must run first because it sets context, which ShowProDialog and the click toast
        // use, and it finds the views that the response fills.
        initview();
        GetData();
    }

    private void initview() {
        context = DebtRecordDetailActivity.this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("收款记录详情");
        top_title.setActivity(DebtRecordDetailActivity.this);
        number_order = (TextView) findViewById(R.id.number_order);
        name = (TextView) findViewById(R.id.name);
        business = (TextView) findViewById(R.id.business);
        price = (TextView) findViewById(R.id.price);
        qiandan_ren = (TextView) findViewById(R.id.qiandan_ren);
        conventionlist = (MyListview) findViewById(R.id.conventionlist);
        conventionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A record whose images are null or empty gets a toast instead of opening the
                // proof screen.
                if (paylist.get(position).getImages()==null||paylist.get(position).getImages().equals(""))
                {
                    Toast.makeText(context,"暂无凭证",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(context, ProofPaymentActivity.class);
                    // The images value is passed on unchanged for ProofPaymentActivity to read.
                    intent.putExtra("images", paylist.get(position).getImages());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 设置adapter
     */
    public void setAdapter() {
        // adapter stays null until the first successful response. The first call therefore creates
        // it over paylist, and later calls only notify.
        if (adapter == null) {
            adapter = new ShoukuanjiluAdapter(context, R.layout.item_order_record, paylist);
            conventionlist.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void GetData() {
        ShowProDialog(context, "正在加载收款记录详情..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/FinanceRecord_Detail");
        // Sends the order id and the company id from myApp, each turned into a string by
        // concatenation.
        params.addBodyParameter("id", "" + waitOrder.getId());
        params.addBodyParameter("cid", "" + myApp.getCompany().getId());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // State 101 carries a data object with a pay array of records, plus
                            // the contract code, company, business, user name and price shown in
                            // the header.
                            JSONObject data = obj.getJSONObject("data");
                            JSONArray pay = data.getJSONArray("pay");
                            // Each record is mapped to Payment with Gson and appended to paylist,
                            // which is not cleared first.
                            for (int i = 0; i < pay.length(); i++) {
                                Payment cus = new Payment();
                                Gson gson = new Gson();
                                cus = gson.fromJson(pay.getString(i), Payment.class);
                                paylist.add(cus);
                            }

                            String numberorder = data.getString("contractcode");
                            number_order.setText("(编号：" + numberorder + ")");
                            String company = data.getString("company");
                            name.setText(company);
                            String businessname = data.getString("business");
                            business.setText(businessname);
                            String followname = data.getString("userName");
                            qiandan_ren.setText(followname);
                            String hetongprice = data.getString("price");
                            // The price is shown as received with a yuan sign in front; no number
                            // formatting is applied.
                            price.setText("￥" + hetongprice);

                            // Called only on state 101, so every other state leaves the list
                            // without an adapter.
                            setAdapter();
                            break;
                        case "102":

                            break;
                        // State 104 shows a failure prompt; 102 and unknown states change nothing
                        // on screen.
                        case "104":
                            mThis.showPrompt("获取订单详情失败!");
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
                // xUtils calls onFinished after success, error or cancellation, so the dialog
                // opened at the start of GetData is closed in each case.
                proDialog.dismiss();
            }
        });
    }
}
