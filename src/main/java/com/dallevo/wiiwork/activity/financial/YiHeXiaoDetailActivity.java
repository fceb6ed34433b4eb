/*
 * Shows the full detail of one written-off order passed in through the "Order" extra. onCreate
 * reads that extra before building the views, then GetData posts the order id and company id to
 * Finance/FinanceDunning_Detail behind a progress dialog. On success it fills the header text
 * views and then two lists in turn: collection records into paylist and agreed payment terms into
 * payagreementlist. Each list is shown through its own lazily created adapter. Tapping a
 * collection record that carries images opens ProofPaymentActivity with those images.
 */
package com.dallevo.wiiwork.activity.financial;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.financial.adapter.PayAgreementAdapter;
import com.dallevo.wiiwork.activity.financial.adapter.ShoukuanjiluAdapter;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.bean.Payment;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YiHeXiaoDetailActivity extends BaseActivity {
    private TopBarView top_title;

    private TextView order_numb, company, business, qiandan_ren, price, recordPrice;

    private MyListview conventionlist, recordlist;

    private PayAgreementAdapter payAgreementAdapter;
    private ShoukuanjiluAdapter adapter;

    private Order order;
    /**
     * Collection records from the response's pay array; appended in place, shared with the adapter
     * and never cleared, since GetData runs once per screen.
     */
    private List<Payment> paylist = new ArrayList<>();
    /**
     * Agreed payment terms from the payagreement array, kept the same way as paylist.
     */
    private List<Payment> payagreementlist = new ArrayList<>();

    private Button send;
    private LinearLayout   send_layout;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before GetData runs, since GetData reads order.getId(); the "Order" extra is
        // required.
        order = (Order) getIntent().getSerializableExtra("Order");
        setContentView(R.layout.activity_yihexiaodetail);
        initview();
        GetData();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("已核销订单详情");
        top_title.setActivity(this);

        conventionlist = (MyListview) findViewById(R.id.conventionlist);
        recordlist = (MyListview) findViewById(R.id.recordlist);

        company = (TextView) findViewById(R.id.company);
        business = (TextView) findViewById(R.id.business);

        price = (TextView) findViewById(R.id.price);
        qiandan_ren = (TextView) findViewById(R.id.orderName);
        recordPrice = (TextView) findViewById(R.id.recordPrice);

        order_numb = (TextView) findViewById(R.id.order_numb);

        send = (Button) findViewById(R.id.send);
        send_layout = (LinearLayout) findViewById(R.id.send_layout);
        // The send area stays hidden on this screen, so send is looked up but never shown.
        send_layout.setVisibility(View.GONE);

        recordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows without images, whether null or an empty string, do nothing when tapped.
                if (paylist.get(position).getImages() != null && !paylist.get(position).getImages().equals("")) {
                    Intent intent = new Intent(context, ProofPaymentActivity.class);
                    intent.putExtra("images", paylist.get(position).getImages());
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * The first call creates the adapter over paylist and attaches it; later calls only notify it
     * of changes.
     */
    public void setShoukuanAdapter() {
        if (adapter == null) {
            adapter = new ShoukuanjiluAdapter(context, R.layout.item_order_record, paylist);
            recordlist.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same lazy pattern as setShoukuanAdapter, over payagreementlist.
     */
    public void setAgreementAdapter() {
        if (payAgreementAdapter == null) {
            payAgreementAdapter = new PayAgreementAdapter(context, R.layout.item_pay_agreement, payagreementlist);
            conventionlist.setAdapter(payAgreementAdapter);
        } else {
            payAgreementAdapter.notifyDataSetChanged();
        }
    }

    private void GetData() {
        // The dialog is dismissed in onFinished, which runs after success, error or cancellation.
        ShowProDialog(context, "正在加载已核销订单详情..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/FinanceDunning_Detail");
        params.addBodyParameter("id", "" + order.getId());
        params.addBodyParameter("cid", "" + myApp.getCompany().getId());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // Keys are read in order and a missing one throws JSONException, so a
                            // failure part-way leaves the earlier views filled and the lists
                            // empty.
                            JSONObject data = obj.getJSONObject("data");

                            String numberorder = data.getString("contractcode");
                            order_numb.setText("(编号：" + numberorder + ")");

                            String companyname = data.getString("company");
                            company.setText(companyname);

                            String businessname = data.getString("business");
                            business.setText(businessname);

                            String followname = data.getString("userName");
                            qiandan_ren.setText(followname);

                            String hetongprice = data.getString("price");
                            price.setText("￥" + hetongprice);

                            String totleprice = data.getString("paycount");
                            recordPrice.setText("(共计:￥" + totleprice + ")");

                            // pay must be present even when empty; each element is read as a JSON
                            // string and mapped onto Payment by Gson.
                            JSONArray pay = data.getJSONArray("pay");
                            for (int i = 0; i < pay.length(); i++) {
                                Payment cus = new Payment();
                                Gson gson = new Gson();
                                cus = gson.fromJson(pay.getString(i), Payment.class);
                                paylist.add(cus);
                            }
                            // Called before payagreement is parsed, so the collection list still
                            // shows if that later array fails.
                            setShoukuanAdapter();


                            JSONArray payagreement = data.getJSONArray("payagreement");
                            for (int j = 0; j < payagreement.length(); j++) {
                                Payment cus = new Payment();
                                Gson gson = new Gson();
                                cus = gson.fromJson(payagreement.getString(j), Payment.class);
                                payagreementlist.add(cus);
                            }
                            setAgreementAdapter();

                            break;
                        // The server reported failure; only a prompt is shown and both lists stay
                        // empty.
                        case "104":
                            mThis.showPrompt("获取订单详情失败!");
                            break;
                        case "102":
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
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                // Cancellation prints the exception and shows a toast; the dialog is still
                // dismissed in onFinished.
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }
}
