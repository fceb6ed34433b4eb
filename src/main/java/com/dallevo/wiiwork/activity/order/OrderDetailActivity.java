/*
 * Shows one signed order, loads its full record from the server and, while the order is still
 * pending confirmation, lets the user edit it and post the changes back. onCreate takes the Order
 * passed in the intent and hands control to initview. initview wires the views and listeners,
 * locks the fields, and then calls GetDataDeail, which replaces that Order with the server's copy
 * and fills the views from it. The title's right-hand button switches between edit and save; in
 * edit mode the date pickers and the product and payment screens fill start, end, product,
 * payagreeMents and images. update() then posts those values together with the edited text fields.
 */
package com.dallevo.wiiwork.activity.order;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.ProductSingleSelectActivity;
import com.dallevo.wiiwork.activity.task.PendingTreatmentOrderActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.bean.Payment;
import com.dallevo.wiiwork.bean.Product;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.utils.MoneyUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressWarnings("unused")
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private TopBarView top_title;
    private EditText price_Transaction;
    private Context context;
    private EditText agreement_number;
    private RelativeLayout business_layout;
    private RelativeLayout end_date_layout;
    private RelativeLayout date_signing_layout;
    /**
     * Starts as the Order from the intent extra and is replaced by the server's copy once
     * GetDataDeail succeeds; both update() and the payment screen read it.
     */
    private Order order;
    /**
     * Payment agreement rows. Filled from the server record or from the payment screen's result,
     * and posted as one JSON string by update().
     */
    private List<Payment> payagreeMents = new ArrayList<>();
    private RelativeLayout payment;
    private EditText remark;
    private Employee em;
    private TextView company_name;
    private TextView business_name;
    private TextView business_state;
    private TextView date_signing;
    private TextView end_date;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private TextView signinger;
    private ImageView business_iamge;
    private TextView button;
    private TextView button1;
    /**
     * Contract end as Unix seconds from the end-date picker; 0 means no date was picked, so
     * update() resends the order's stored value.
     */
    private long end;
    /**
     * Contract start as Unix seconds from the signing-date picker, with 0 meaning not picked, just
     * like end.
     */
    private long start;
    /**
     * Stays null until a product is chosen on the single-select screen; when set, its id replaces
     * the order's busid in update().
     */
    public Product product;
    /**
     * Image items returned by the payment screen. Each is uploaded as a file part in update().
     */
    public ArrayList<ImageItem> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        // initview calls getState() and getId() on this value right away, so the activity expects
        // the "Order" extra to be present.
        order = (Order) getIntent().getSerializableExtra("Order");
        initview();
    }

    private void initview() {
        em = myApp.getAccount();
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("签单详情");
        img2 = (ImageView) findViewById(R.id.img2);
        img4 = (ImageView) findViewById(R.id.img4);
        business_iamge = (ImageView) findViewById(R.id.business_iamge);
        img3 = (ImageView) findViewById(R.id.img3);
        // The edit/save button is shown only for state 0, which is the state the label switch
        // below shows as "待确认" (pending confirmation).
        if (order.getState() == 0) {
            top_title.mTvRight.setVisibility(View.VISIBLE);

        } else {
            top_title.mTvRight.setVisibility(View.GONE);

        }
        top_title.mTvRight.setText("编辑");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own label is the only record of the mode. "编辑" (edit) means the
                // screen is read-only and a tap unlocks it; any other label means a tap saves.
                if (top_title.mTvRight.getText().equals("编辑")) {
                    // These icons appear only while editing, as a cue that the rows beside them
                    // can be tapped.
                    img2.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    business_iamge.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    setEditState(true);
                    top_title.mTvRight.setText("保存");
                } else {
                    img2.setVisibility(View.GONE);
                    img4.setVisibility(View.GONE);
                    business_iamge.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    // Only the icons are hidden before the request is sent; the label and the
                    // field lock are left as they are.
                    update();
                }
            }
        });
        top_title.setActivity(this);
        business_layout = (RelativeLayout) findViewById(R.id.business_layout);
        business_layout.setOnClickListener(this);
        end_date_layout = (RelativeLayout) findViewById(R.id.end_date_layout);
        end_date_layout.setOnClickListener(this);
        date_signing_layout = (RelativeLayout) findViewById(R.id.date_signing_layout);
        date_signing_layout.setOnClickListener(this);
        payment = (RelativeLayout) findViewById(R.id.payment);
        button = (TextView) findViewById(R.id.button);
        button1 = (TextView) findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a state-0 order there is no progress to show, so a prompt is shown instead
                // of opening the progress screen.
                if (order.getState() == 0) {
                    mThis.showPrompt("订单待确认中，暂无进度!");
                } else {
                    Intent intent = new Intent(context, PendingTreatmentOrderActivity.class);
                    // The action carries this class's simple name, so the opened screen can tell
                    // which screen started it.
                    intent.setAction(OrderDetailActivity.class.getSimpleName());
                    intent.putExtra("OrderId", order.getId());
                    startActivity(intent);
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the receivable registration screen with the Order as it currently stands,
                // which is the server copy once the detail load has succeeded. This button is
                // shown only to the order's signer.
                Intent intent = new Intent(context, ReceivableRegist.class);
                intent.putExtra("Order", order);
                startActivity(intent);
            }
        });
        payment.setOnClickListener(this);
        agreement_number = (EditText) findViewById(R.id.agreement_number);
        remark = (EditText) findViewById(R.id.remark);
        date_signing = (TextView) findViewById(R.id.date_signing);
        end_date = (TextView) findViewById(R.id.end_date);
        price_Transaction = (EditText) findViewById(R.id.price_Transaction);
        company_name = (TextView) findViewById(R.id.company_name);
        company_name.setText(order.getCompanyName());
        business_name = (TextView) findViewById(R.id.business_name);
        business_name.setText(order.getCusbusname());
        business_state = (TextView) findViewById(R.id.business_state);
        signinger = (TextView) findViewById(R.id.signinger);
        // Maps the numeric state to its label. Any state outside 0 to 3 leaves the text as the
        // layout defines it.
        if (order.getState() == 0) {
            business_state.setText("待确认");
        } else if (order.getState() == 1) {
            business_state.setText("消化中");
        } else if (order.getState() == 2) {
            business_state.setText("暂停中");
        } else if (order.getState() == 3) {
            business_state.setText("已核销");
        }
        // All fields start locked; only the title's edit button unlocks them.
        setEditState(false);
        GetDataDeail();

    }

    /**
     * Posts the edited order. Ids and the company name come from the order; price, contract code
     * and notes come from the text fields. busid comes from the picked product when there is one,
     * and from the order otherwise.
     */
    private void update() {
        ShowProDialog(context, "正在修改订单信息..");
        RequestParams get_rp = new RequestParams(Constants.SERV_IP + "Orders/order_Edit");
        get_rp.setAsJsonContent(true);
        get_rp.addBodyParameter("id", "" + order.getId());
        get_rp.addBodyParameter("uid", "" + em.getUid());
        get_rp.addBodyParameter("cid", "" + order.getCid());
        get_rp.addBodyParameter("company", order.getCompanyName());
        if (product != null) {
            get_rp.addBodyParameter("busid", product.getId());
        } else {
            get_rp.addBodyParameter("busid", String.valueOf(order.getBusid()));
        }
        get_rp.addBodyParameter("cusbusid", String.valueOf(order.getCusbusid()));
        get_rp.addBodyParameter("cusid", order.getCusid());
        get_rp.addBodyParameter("price", price_Transaction.getText().toString());
        get_rp.addBodyParameter("contractcode", agreement_number.getText().toString().trim());
        // A zero start means the picker was never used, so the stored start time is sent
        // unchanged. Otherwise the picked value in seconds is sent.
        if (start == 0) {
            get_rp.addBodyParameter("contractstarttime", order.getContractstarttime());
        } else {
            get_rp.addBodyParameter("contractstarttime", String.valueOf(start));
        }
        if (end == 0) {
            get_rp.addBodyParameter("contractendtime", order.getContractendtime());
        } else {
            get_rp.addBodyParameter("contractendtime", String.valueOf(end));
        }
        // The whole payment list goes as a single JSON string field rather than as separate
        // parameters.
        get_rp.addBodyParameter("payagreement", new Gson().toJson(payagreeMents));
        get_rp.addBodyParameter("needs", remark.getText().toString());
        // Each image is added as a separate file part under the repeated name "images[]", typed
        // image/jpg, using the path stored in its ImageItem.
        for (int i = 0; i < images.size(); i++) {
            get_rp.addBodyParameter("images[]", new File(images.get(i).getImagePath()), "image/jpg");
        }
        x.http().post(get_rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("state");
                    // Only "101" (success) and "104" (failure) produce a prompt. Any other state
                    // code is ignored without a message.
                    switch (state) {
                        case "101":
                            mThis.showPrompt("修改订单信息成功!");
                            break;
                        case "104":
                            mThis.showPrompt("修改订单信息失败!");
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
                // onFinished runs after success, error or cancel, so the progress dialog opened at
                // the start of update() is always closed.
                proDialog.dismiss();
            }
        });
    }

    /**
     * Turns editing on or off for the tappable rows and the text fields together. The payment row
     * is not included, so it stays tappable in both modes.
     */
    private void setEditState(boolean b) {
        business_layout.setEnabled(b);
        agreement_number.setEnabled(b);
        end_date_layout.setEnabled(b);
        price_Transaction.setEnabled(b);
        date_signing_layout.setEnabled(b);
        end_date_layout.setEnabled(b);
        remark.setEnabled(b);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.business_layout:
                Intent intent = new Intent(context, ProductSingleSelectActivity.class);
                // Request code 103 is matched in onActivityResult, where the chosen Product is
                // read.
                startActivityForResult(intent, 103);
                break;
            case R.id.date_signing_layout:
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择签订日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy年MM月dd日");
                                // The picker gives milliseconds, but the server's times are in
                                // seconds, so the value is divided by 1000. For example,
                                // 1500000000000 ms becomes 1500000000.
                                start = millseconds / 1000;
                                date_signing.setText(selectdate);
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.end_date_layout:
                TimePickerDialog mDialogYearMonthDay1 = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择合同期线")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy年MM月dd日");
                                // Stored in seconds, the same unit as start, so that update()
                                // sends both times in the server's format.
                                end = millseconds / 1000;
                                end_date.setText(selectdate);
                            }
                        })
                        .build();
                mDialogYearMonthDay1.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.payment:
                Intent intent1 = new Intent(context, PaymentAgreement.class);
                intent1.setAction("OrderDetailActivity");
                // The cast is needed because the field is declared as a List; putExtra needs a
                // Serializable.
                intent1.putExtra("Payments", (Serializable) payagreeMents);
                intent1.putExtra("images", images);
                // The payment screen gets "false" while this screen is read-only (label still
                // "编辑") and "true" otherwise.
                if (top_title.mTvRight.getText().equals("编辑")) {
                    intent1.putExtra("state", "false");
                } else {
                    intent1.putExtra("state", "true");
                }
                if (!("" + order.getPrice()).equals("")) {
                    intent1.putExtra("price_Transaction", "" + order.getPrice());
                }
                // Request code 1 brings back the edited payments and images in onActivityResult.
                startActivityForResult(intent1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Both lists are replaced outright with what the payment screen returns, and
                    // update() posts them as they are. Nothing is read if that screen did not
                    // finish with RESULT_OK.
                    payagreeMents = (List<Payment>) data.getSerializableExtra("Payments");
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("images");
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    // A returned product both renames the business row and, through the product
                    // field, changes the busid that update() sends.
                    product = (Product) data.getSerializableExtra("Product");
                    if (product != null) {
                        business_name.setText(product.getBusiness());
                    }
                }
                break;
        }
    }

    /**
     * Fetches the full order by id and fills the views. Success replaces the order and
     * payagreeMents fields with the server's data.
     */
    private void GetDataDeail() {
        ShowProDialog(context, "正在获取订单信息..");
        RequestParams get_rp = new RequestParams(Constants.SERV_IP + "Orders/Order_detail");
        get_rp.addBodyParameter("id", "" + order.getId());
        x.http().post(get_rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    int stateCode;
                    // The text state is first mapped to a local code. "101" leads to filling the
                    // views and "104" to a failure prompt. "102" and any unknown code fall through
                    // both cases, so nothing is shown.
                    switch (state) {
                        case "101":
                            stateCode = 0;
                            break;
                        case "104":
                            stateCode = 2;
                            break;
                        case "102":
                            stateCode = 1;
                            break;
                        default:
                            stateCode = -1;
                            break;
                    }
                    switch (stateCode) {
                        case 0:
                            String data = obj.getString("data");
                            Gson gson = new Gson();
                            // From here on the whole order field is the server's version. update()
                            // and the screens opened afterwards use these values instead of the
                            // ones passed in by the intent.
                            order = gson.fromJson(data, Order.class);
                            price_Transaction.setText(MoneyUtils.accountantMoney(new BigDecimal(order.getPrice())));
                            agreement_number.setText(order.getContractcode());
                            remark.setText(order.getNeeds());
                            // The server sends the time in seconds, so appending "000" as text
                            // turns it into milliseconds. For example, "1500000000" becomes
                            // 1500000000000.
                            long tempstart = Long.parseLong(order.getContractstarttime() + "000");
                            date_signing.setText(CommonUtils.long2date(tempstart, "yyyy年MM月dd日"));
                            long tempend = Long.parseLong(order.getContractendtime() + "000");
                            end_date.setText(CommonUtils.long2date(tempend, "yyyy年MM月dd日"));
                            // The server's payment rows become the list that the payment screen
                            // shows and that update() resends.
                            payagreeMents = order.getPayagreement();
                            signinger.setText(order.getUsername());
                            double total = 0;
                            for (int i = 0; i < order.getPayagreement().size(); i++) {
                                total = total + Double.parseDouble(order.getPayagreement().get(i).getPrice());
                            }
                            // The receivable button is shown only when the logged-in account's uid
                            // matches the order's uid.
                            if (myApp.getAccount().getUid().equals(order.getUid())) {
                                button.setVisibility(View.VISIBLE);
                            } else {
                                button.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            mThis.showPrompt("获取客户信息失败!");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are passed to the shared handler without logging; update() logs them
                // first.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Closes the loading dialog on every outcome, just as update() does.
                proDialog.dismiss();
            }
        });
    }
}
