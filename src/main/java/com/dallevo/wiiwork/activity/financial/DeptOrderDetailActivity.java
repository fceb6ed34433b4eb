/*
 * Shows one customer order that still owes money and lets the user send a payment reminder for one
 * of its agreed instalments. onCreate reads the Order from the intent, builds the views, then
 * GetData posts the order id and company id to the finance detail endpoint. A "101" reply fills
 * the header text views and two lists, received payments and agreed instalments, which are shown
 * through adapters created on first use. The send button appears only when
 * CommonUtils.GetJurisdiction("4") is true. It offers one menu item per instalment, and picking
 * one calls sendDept, which relies on signOrderUid and businessname set by an earlier GetData
 * reply.
 */
package com.dallevo.wiiwork.activity.financial;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuDialog;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuItem;
import com.dallevo.wiiwork.widget.bottommenu.MenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description: 欠款客户详情
 */
public class DeptOrderDetailActivity extends BaseActivity {
    /**
     * Set in initview rather than at declaration; the adapters, the toasts and the progress
     * dialogs all use it.
     */
    private Context context;

    private TopBarView top_title;
    private MyListview conventionlist, recordlist;
    private TextView company, business, price, order_numb, recordPrice, qiandan_ren;
    private TextView send;
    private LinearLayout send_layout;

    private Order order;
    /**
     * Both this field and businessname stay null until GetData's success branch runs; sendDept
     * posts them exactly as they are.
     */
    private String signOrderUid;
    private String businessname;
    private ShoukuanjiluAdapter adapter; // 收款记录适配器
    /**
     * The adapter is built on this same list object, so rows appended later show up after
     * notifyDataSetChanged; items are only ever appended, never cleared.
     */
    private List<Payment> paylist = new ArrayList<Payment>(); // 收款记录集合
    private PayAgreementAdapter payAgreementAdapter; // 协议适配器
    private List<Payment> payagreementlist = new ArrayList<Payment>(); //协议集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put an Order under the key "Order"; GetData and sendDept both
        // dereference it, so a missing extra ends in a NullPointerException.
        order = (Order) getIntent().getSerializableExtra("Order");
        setContentView(R.layout.activity_deptorderdetail);
        // initview must run before GetData, because GetData's progress dialog and its reply
        // handling use context and the text views assigned there.
        initview();
        GetData();
    }

    /*
    初始化控件
     */
    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("欠款客户详情");
        top_title.setActivity(this);
        conventionlist = (MyListview) findViewById(R.id.conventionlist);
        recordlist = (MyListview) findViewById(R.id.recordlist);

        company = (TextView) findViewById(R.id.company);
        business = (TextView) findViewById(R.id.business);
        price = (TextView) findViewById(R.id.price);
        qiandan_ren = (TextView) findViewById(R.id.orderName);
        recordPrice = (TextView) findViewById(R.id.recordPrice);
        order_numb = (TextView) findViewById(R.id.order_numb);

        // 发起催款
        send = (TextView) findViewById(R.id.send);
        send_layout = (LinearLayout) findViewById(R.id.send_layout);
        // The reminder row stays hidden unless the user holds permission "4", so sendDept can only
        // be reached by users who hold it.
        if (CommonUtils.GetJurisdiction("4")) { // 是否有催款权限
            send_layout.setVisibility(View.VISIBLE);
        } else {
            send_layout.setVisibility(View.GONE);
        }

        // 发起催款
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomMenuDialog bottomMenuFragment = new BottomMenuDialog();
                bottomMenuFragment.setTitle("请选择您要催缴的款项");
                List<BottomMenuItem> menuItemList = new ArrayList<BottomMenuItem>();
                // The menu is built from payagreementlist when the button is clicked, so it
                // reflects whatever has loaded; with no instalments the dialog shows only its
                // title.
                for (int i = 0; i < payagreementlist.size(); i++) {
                    BottomMenuItem menuItem = new BottomMenuItem();
                    // getTime is treated as whole seconds: appending "000" to the text and parsing
                    // it turns, for example, "1500000000" into 1500000000000 milliseconds for
                    // long2date. A value that is not all digits throws NumberFormatException here.
                    menuItem.setText(CommonUtils.long2date(Long.parseLong(payagreementlist.get(i).getTime() + "000"), "yyyy年MM月dd日") + "(" + payagreementlist.get(i).getPrice() + "元)");
                    // The loop index is copied into a final local so the anonymous listener can
                    // capture it; each menu item then knows its own instalment.
                    final int finalI = i;
                    menuItem.setMenuItemOnClickListener(new MenuItemClickListener(bottomMenuFragment, menuItem) {
                        @Override
                        public void onClickMenuItem(android.view.View view, BottomMenuItem menuItem) {
                            sendDept(payagreementlist.get(finalI)); // 发起催款
                        }
                    });
                    menuItemList.add(menuItem);
                }
                bottomMenuFragment.setMenuItems(menuItemList);
                bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
            }
        });

        recordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A payment record opens the proof screen only when its images string is non-null
                // and non-empty; otherwise a short "no proof" toast is shown.
                if (paylist.get(position).getImages() != null && !paylist.get(position).getImages().equals("")) {
                    Intent intent = new Intent(context, ProofPaymentActivity.class);
                    intent.putExtra("images", paylist.get(position).getImages());
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "暂无凭证", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts a reminder for one instalment, sending its price and time together with the order uid,
     * business name and company name. On success it closes this screen.
     */
    private void sendDept(Payment payment) {
        ShowProDialog(context, "正在发起催款..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/pressForMoney");
        params.addBodyParameter("cid", "" + myApp.getCompany().getId());
        params.addBodyParameter("signOrderUid", signOrderUid);
        params.addBodyParameter("money", payment.getPrice());
        params.addBodyParameter("business", businessname);
        params.addBodyParameter("date", payment.getTime());
        params.addBodyParameter("company", order.getCompanyName());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw reply is logged at error level whatever its content.
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("state");
                    // Only states 101, 102 and 103 have a branch; any other state leaves the
                    // screen unchanged with no message.
                    switch (state) {
                        case "101":
                            mThis.showPrompt("催款成功!");
                            finish();
                            break;
                        case "102":
                            mThis.showPrompt("操作失败!");
                            break;
                        case "103":
                            mThis.showPrompt("参数不是合法的!");
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server failures go to the shared handler from BaseActivity.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error and cancel alike, so the progress dialog
                // opened at the start is always dismissed.
                proDialog.dismiss();
            }
        });
    }

    /*
        收款记录适配器
         */
    public void setShoukuanAdapter() {
        // The adapter is created and attached once; later calls only tell it that paylist changed.
        if (adapter == null) {
            adapter = new ShoukuanjiluAdapter(context, R.layout.item_order_record, paylist);
            recordlist.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /*
     * 协议适配器
     */
    public void setAgreementAdapter() {
        // Same create-once pattern as setShoukuanAdapter, for the instalment list.
        if (payAgreementAdapter == null) {
            payAgreementAdapter = new PayAgreementAdapter(context, R.layout.item_pay_agreement, payagreementlist);
            conventionlist.setAdapter(payAgreementAdapter);
        } else {
            payAgreementAdapter.notifyDataSetChanged();
        }
    }

    /*
    加载数据
     */
    private void GetData() {
        // Loads the order detail once, from onCreate. It fills the header views, stores the uid
        // and business name that sendDept needs, and appends both arrays to their lists.
        ShowProDialog(context, "正在加载欠款客户详情..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/FinanceDunning_Detail");
        params.addBodyParameter("id", "" + order.getId());
        params.addBodyParameter("cid", "" + myApp.getCompany().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("state");
                    // For "102" nothing is shown, and "104" shows a failure prompt; any other
                    // state is ignored.
                    switch (state) {
                        case "101":
                            // Every getString and getJSONArray below throws JSONException if its
                            // key is missing. Fields after the missing one stay unset, and the
                            // lists may not get bound.
                            JSONObject data = jsonObject.getJSONObject("data");
                            String numberorder = data.getString("contractcode");
                            order_numb.setText("(编号：" + numberorder + ")");

                            // Kept for sendDept, which posts it as signOrderUid.
                            signOrderUid = data.getString("uid");

                            String companyname = data.getString("company");
                            company.setText(companyname);

                            // Kept for sendDept, which posts it as the business parameter.
                            businessname = data.getString("business");
                            business.setText(businessname);

                            String followname = data.getString("userName");
                            qiandan_ren.setText(followname);

                            String hetongprice = data.getString("price");
                            price.setText("￥" + hetongprice);

                            String totleprice = data.getString("paycount");
                            recordPrice.setText("(共计:￥" + totleprice + ")");

                            // 收款记录解析
                            JSONArray pay = data.getJSONArray("pay");
                            // Each array element is turned back into JSON text with getString and
                            // then mapped onto a Payment with Gson.
                            for (int i = 0; i < pay.length(); i++) {
                                Gson gson = new Gson();
                                Payment cus = gson.fromJson(pay.getString(i), Payment.class);
                                paylist.add(cus);
                            }
                            // Bound only after the loop, so the list view gets all records at
                            // once.
                            setShoukuanAdapter();

                            // 协议集合
                            JSONArray payagreement = data.getJSONArray("payagreement");
                            // The instalments parsed here are both listed on screen and used as
                            // the choices in the reminder menu.
                            for (int i = 0; i < payagreement.length(); i++) {
                                Gson gson = new Gson();
                                Payment cus = gson.fromJson(payagreement.getString(i), Payment.class);
                                payagreementlist.add(cus);
                            }
                            setAgreementAdapter();

                            break;
                        case "102":

                            break;
                        case "104":
                            mThis.showPrompt("获取订单详情失败!");
                            break;
                    }
                } catch (JSONException t) {
                    // A malformed reply is only printed, and the views keep their layout defaults.
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same shared error handling as sendDept.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                // A cancelled load shows a plain "cancelled" toast using the application context.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Always dismisses the loading dialog, whatever the outcome.
                proDialog.dismiss();
            }
        });
    }
}
