/*
 * Gathers the contract details of an order (contract number, signing and end dates, price, payment
 * agreements, images and a remark), checks them, and posts them with the customer and contact data
 * handed over by the launching screen. onCreate copies the intent extras and initview wires the
 * views, defaulting the signing date to today. onClick opens the date pickers or the
 * PaymentAgreement screen, and onActivityResult stores the payments and images it returns. The
 * title bar's right button runs the checks and then submit, which builds a multipart request. On
 * state 101 it closes this screen and PlaceOrderActivity, sends an optional broadcast and posts a
 * PlaceOrderEvent.
 */
package com.dallevo.wiiwork.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Contact;
import com.dallevo.wiiwork.bean.Payment;
import com.dallevo.wiiwork.event.PlaceOrderEvent;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.order.PlaceOrderActivity;

/**
 * 下单---填写合同
 */
public class PlaceOrderNextActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView top_title;
    private RelativeLayout payment;
    private RelativeLayout date_signing_layout, end_date_layout;
    private EditText agreement_number;
    private TextView date_signing;
    private TextView end_date;
    private EditText price_Transaction, remark;
    /**
     * Filled only from the PaymentAgreement result; while it is empty the finish button refuses to
     * submit.
     */
    private List<Payment> payagreeMents = new ArrayList<>();

    /**
     * Sent to PaymentAgreement and replaced by its result; each entry's path is uploaded as an
     * images[] part.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Signing and end dates in seconds, not milliseconds; start defaults to now in initview, while
     * end stays 0 until the end picker is used.
     */
    private long start;
    private long end;
    private Context context;

    private String cid;
    private String uid;
    private String company;
    private String address;
    private String coordinate;
    private String industry;
    private String bid;
    private String cusid;
    private String cusbusid;
    private String cusstate;
    private String customerbusinessId;
    private List<Contact> contacts;
    /**
     * Endpoint the order is posted to, supplied by the caller through the submit_order_url extra.
     */
    private String mSubmitOrderUrl;
    private static final String Tag = "日志";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_next);

        // A missing extra reads as null; submit skips coordinate and industry when null and cusid
        // and cusbusid when null or empty, but posts the others as they are.
        cid = getIntent().getStringExtra("cid");
        uid = getIntent().getStringExtra("uid");
        company = getIntent().getStringExtra("company");
        address = getIntent().getStringExtra("address");
        coordinate = getIntent().getStringExtra("coordinate");
        industry = getIntent().getStringExtra("industry");
        bid = getIntent().getStringExtra("bid");
        cusid = getIntent().getStringExtra("cusid");
        cusbusid = getIntent().getStringExtra("cusbusid");
        cusstate = getIntent().getStringExtra("cusstate");
        // submit walks this list by size with no null check, so the launching screen must put the
        // contact extra.
        contacts = (List<Contact>) getIntent().getSerializableExtra("contact");
        mSubmitOrderUrl = getIntent().getStringExtra("submit_order_url");
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("签单详情");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checks run in order and only the first failure shows a toast; submit runs only
                // when every check passes.
                if (agreement_number.getText().toString().length() == 0) {
                    Toast.makeText(x.app(), "请输入合同编号", Toast.LENGTH_LONG).show();

                } else if (date_signing.getText().toString().length() == 0) {
                    Toast.makeText(x.app(), "请选择合同签订日期", Toast.LENGTH_LONG).show();

                } else if (end_date.getText().toString().length() == 0) {
                    Toast.makeText(x.app(), "请选择合同结束日期", Toast.LENGTH_LONG).show();

                } else if (price_Transaction.getText().toString().length() == 0) {
                    Toast.makeText(x.app(), "请输入合同价格", Toast.LENGTH_LONG).show();

                } else if (Long.parseLong(price_Transaction.getText().toString()) == 0) {
                    Toast.makeText(x.app(), "合同价格不能为0", Toast.LENGTH_LONG).show();

                } else if (start > end) {
                    Toast.makeText(x.app(), "合同结束日期不能早于签订日期", Toast.LENGTH_LONG).show();
                } else if (payagreeMents.size() == 0) {
                    Toast.makeText(x.app(), "请先选择付款方式", Toast.LENGTH_LONG).show();
                } else {

                    submit();
                }

            }
        });
        top_title.setActivity(this);
        payment = (RelativeLayout) findViewById(R.id.payment);
        payment.setOnClickListener(this);
        date_signing_layout = (RelativeLayout) findViewById(R.id.date_signing_layout);
        date_signing_layout.setOnClickListener(this);
        end_date_layout = (RelativeLayout) findViewById(R.id.end_date_layout);
        end_date_layout.setOnClickListener(this);
        agreement_number = (EditText) findViewById(R.id.agreement_number);
        remark = (EditText) findViewById(R.id.remark);
        date_signing = (TextView) findViewById(R.id.date_signing);
        end_date = (TextView) findViewById(R.id.end_date);
        price_Transaction = (EditText) findViewById(R.id.price_Transaction);
        //初始化日期
        Calendar c = Calendar.getInstance();
        String selectdate = CommonUtils.long2date(c.getTimeInMillis(), "yyyy年MM月dd日");
        // Milliseconds divided by 1000 to seconds, matching what the pickers store; for example
        // 86400500 ms becomes 86400.
        start = c.getTimeInMillis() / 1000;
        date_signing.setText(selectdate);
    }


    private void submit() {
        //联系人列表
        List<Map<String, String>> list = new ArrayList<>();
        // Turns each contact into a string map for JSON; id is added only when the contact has
        // one, so entries without an id carry only name, phone, tel and post.
        for (int i = 0; i < contacts.size(); i++) {
            Map<String, String> map = new HashMap<>();
            if (contacts.get(i).getId() != null) {
                map.put("id", contacts.get(i).getId());
            }
            map.put("name", contacts.get(i).getName());
            // Joins the numbers with commas, so a list of a and b becomes "a,b", and an empty list
            // gives "".
            String phone = "";
            for (int j = 0; j < contacts.get(i).getTempphone().size(); j++) {
                if (j == 0) {
                    phone += contacts.get(i).getTempphone().get(j);
                } else {
                    phone += ("," + contacts.get(i).getTempphone().get(j));
                }
            }
            map.put("phone", phone);
            String tel = "";
            for (int j = 0; j < contacts.get(i).getTemptelephone().size(); j++) {
                if (j == 0) {
                    tel += contacts.get(i).getTemptelephone().get(j);
                } else {
                    tel += ("," + contacts.get(i).getTemptelephone().get(j));
                }
            }
            map.put("tel", tel);
            map.put("post", contacts.get(i).getPost());
            list.add(map);
        }

        // Dismissed in onFinished once the request completes.
        ShowProDialog(context, "正在提交签单信息..");
        RequestParams params = new RequestParams(mSubmitOrderUrl);
        params.addBodyParameter("cid", cid);
        // The customer ids are sent only when present and non-empty, so the server gets no empty
        // cusid or cusbusid fields.
        if (cusid != null && !cusid.equals(""))
            params.addBodyParameter("cusid", cusid + "");
        if (cusbusid != null && !cusbusid.equals(""))
            params.addBodyParameter("cusbusid", cusbusid + "");
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("company", company);
        params.addBodyParameter("address", address);
        if (coordinate != null)
            params.addBodyParameter("coordinate", coordinate);//经纬度
        if (industry != null)
            params.addBodyParameter("industry", industry);//所属行业
        params.addBodyParameter("bid", bid);
        params.addBodyParameter("cusstate", cusstate);
        if (customerbusinessId != null && !customerbusinessId.equals(""))
            params.addBodyParameter("cbid", customerbusinessId);//商机id
        // Posted as a JSON array of objects, one per contact, built from the maps above.
        params.addBodyParameter("contact", new Gson().toJson(list));//提交客户联系人列表并将List<Map<String,String>>格式数据转化为String

        params.addBodyParameter("price", price_Transaction.getText().toString());

        params.addBodyParameter("contractcode", agreement_number.getText().toString().trim());
        // Both dates go out as seconds; end has passed the start > end check in the click handler.
        params.addBodyParameter("contractstarttime", String.valueOf(start));
        params.addBodyParameter("contractendtime", String.valueOf(end));
        //支付协议
        params.addBodyParameter("payagreement", new Gson().toJson(payagreeMents));
        params.addBodyParameter("needs", remark.getText().toString());

        //图片
        for (int i = 0; i < images.size(); i++) {
            params.addBodyParameter("images[]", new File(images.get(i).getImagePath()), "image/jpg");

        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                try {
                    JSONObject jo = new JSONObject(result);
                    // 101 means success and 102 failure; any other state shows nothing and only
                    // the progress dialog is closed.
                    switch (jo.getInt("state")) {
                        case 101:
                            mThis.showPrompt("下单成功!");
                            // Closes both order screens so the user returns to the screen before
                            // PlaceOrderActivity.
                            myApp.killActivity(PlaceOrderNextActivity.class);
                            myApp.killActivity(PlaceOrderActivity.class);
                            // An optional broadcast action left in the shared tempMap under
                            // boradcast_name; it is sent once and the whole map is then cleared.
                            Object bn = TerminalDataMgr.tempMap.get("boradcast_name");
                            if (bn != null) {
                                if (bn != null) {//根据广播名发送广播
                                    sendBroadcast(new Intent(bn.toString()));
                                }
                                TerminalDataMgr.tempMap.clear();
                            }
                            // Lets EventBus subscribers know an order was placed.
                            EventBus.getDefault().post(new PlaceOrderEvent(TerminalDataMgr.PlaceOrder,1));//下单成功

                            break;
                        case 102:
                            mThis.showPrompt("下单失败!");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error handling is delegated to the base activity.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog is always closed here.
                proDialog.dismiss();
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the two date rows and the payment row registered in initview.
        switch (v.getId()) {
            case R.id.date_signing_layout:

                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择合同签订日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy年MM月dd日");
                                // Updates start and its label without re-checking a previously
                                // chosen end date; the finish button's start > end check covers
                                // that case.
                                start = millseconds / 1000;
                                date_signing.setText(selectdate);
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.end_date_layout:
                //时间选择器
                TimePickerDialog m = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择合同结束日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy年MM月dd日");
                                // end is stored before the comparison, so a rejected date still
                                // overwrites end while the label keeps its old text.
                                end = millseconds / 1000;
                                if (end < start) {
                                    Toast.makeText(x.app(), "合同结束日期不能早于签订日期！", Toast.LENGTH_SHORT).show();
                                } else
                                    end_date.setText(selectdate);
                            }
                        })
                        .build();
                m.show(getSupportFragmentManager(), "year_month_day");
                break;
            // Opens the payment screen with request code 1, passing the current payments, images
            // and price so they can be edited; without a price it only shows a toast.
            case R.id.payment:
                Intent intent = new Intent(context, PaymentAgreement.class);
                intent.setAction("PlaceOrderNextActivity");
                intent.putExtra("Payments", (Serializable) payagreeMents);
                intent.putExtra("images", images);
                if (!price_Transaction.getText().toString().equals("")) {
                    intent.putExtra("price_Transaction", price_Transaction.getText().toString());
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(x.app(), "请先填写合同总价", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK replaces both lists; a cancelled payment screen keeps
        // the previous payments and images.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    payagreeMents = (List<Payment>) data.getSerializableExtra("Payments");
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("images");

                }
                break;
        }

    }

}
