/*
 * Shows one customer's basic details from the "CUSTOMER" extra and, when the current account owns
 * that customer, lets them edit and save them through Customer/customer_Update. The title bar's
 * right button toggles between an edit mode that enables the fields and a save action that
 * validates and posts the changes. Address, customer state and industry come back from picker
 * screens through onActivityResult under request codes 101, 102 and 104, and fields picked that
 * way are added to the request. A successful save sets RESULT_OK, broadcasts "refreshcustomers" so
 * open customer lists reload, and closes the screen.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.ui.activity.order.SelectIndustryActivity;
import com.dallevo.wiiwork.bean.Customer;
import com.dallevo.wiiwork.bean.CustomerState;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Industry;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Title:客户基本信息
 */

public class CustomerBasicInformation extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "日志";
    private Customer customer;
    private Context context;
    private Employee employee;
    private TopBarView top_title;
    private TextView tv_1;
    //公司名称
    private TextView customerName;
    /**
     * Set only by the location picker result; null means no address was picked, even if the text
     * was typed.
     */
    private String address;
    private TextView customerAddress;
    /**
     * Coordinate returned with a picked address; sent with the update only when non-null.
     */
    private String coordinate;
    //选择客户状态
    public RelativeLayout customerState_layout;
    //选择行业
    public RelativeLayout hangye_layout;
    //客户状态
    private TextView customerState;
    //行业
    private TextView hangyeState;
    //引用的正常的对象
    private CustomerState selectCustomerState;
    /**
     * Non-null only after an industry was picked; update uses it as a flag and sends the displayed
     * level-two text.
     */
    public Industry industryEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initview, which dereferences customer immediately, so the "CUSTOMER" extra
        // is required.
        customer = (Customer) getIntent().getSerializableExtra("CUSTOMER");
        setContentView(R.layout.activity_customerbasicinformation);
        initview();
    }

    private void initview() {
        context = this;
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("客户基本信息");
        top_title.mTvRight.setText("编辑");

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label is the mode flag: "编辑" switches into edit mode, and any
                // other label means save.
                if (top_title.mTvRight.getText().equals("编辑")) {
                    setEditState(true);
                    top_title.mTvRight.setText("保存");
                } else {
                    // Checks run in the order name, address, state and stop at the first failure,
                    // so only one toast appears; industry is optional.
                    if (customerName.getText().toString().trim().length() == 0) {
                        Toast.makeText(context, "请填写客户名称", Toast.LENGTH_SHORT).show();
                    } else if (customerAddress.getText().toString().trim().length() == 0) {
                        Toast.makeText(context, "请填写客户地址", Toast.LENGTH_SHORT).show();
                    } else if (customerState.getText().toString().length() == 0) {
                        Toast.makeText(context, "请选择客户状态", Toast.LENGTH_SHORT).show();
                    } else {
                        update();
                    }
                }
            }
        });
        // Only the customer's owner sees the edit button: the customer's uid is compared with the
        // current account's uid parsed as a long, so other users get a read-only screen.
        if (customer.getUid() == Long.parseLong(myApp.getAccount().getUid())){
            top_title.mTvRight.setVisibility(View.VISIBLE);
        }else {
            top_title.mTvRight.setVisibility(View.GONE);
        }
        top_title.setActivity(this);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_1.setTypeface(iconfont);
        tv_1.setTextSize(20);
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GetLocationInfoActivity.class);
                // Request code 101 routes the picked address and coordinate to the first case of
                // onActivityResult.
                startActivityForResult(intent, 101);
            }
        });

        //客户状态
        customerState = (TextView) findViewById(R.id.customerState);
        customerState.setText(customer.getCusstatename());
        //公司名称
        customerName = (TextView) findViewById(R.id.customerName);
        customerName.setText(customer.getCompany());
        //公司地址
        customerAddress = (TextView) findViewById(R.id.customer_Address);
        customerAddress.setText(customer.getAddress());

        //选择行业
        hangye_layout = (RelativeLayout) findViewById(R.id.hangye_layout);
        hangye_layout.setOnClickListener(this);
        //客户状态
        customerState_layout = (RelativeLayout) findViewById(R.id.customerState_layout);
        customerState_layout.setOnClickListener(this);
        //行业
        hangyeState = (TextView) findViewById(R.id.hangyeState);
        hangyeState.setText(customer.getIndustry());
        // Fields start read-only; they are enabled only after the edit button is pressed.
        setEditState(false);
    }

    /**
     * Disabling the two layouts and the location icon also stops their click listeners, so the
     * pickers can only be opened in edit mode.
     */
    private void setEditState(boolean isEditState) {
        customerName.setEnabled(isEditState);
        customerAddress.setEnabled(isEditState);
        tv_1.setEnabled(isEditState);
        customerState_layout.setEnabled(isEditState);
        hangye_layout.setEnabled(isEditState);
    }

    /**
     * 修改
     */
    private void update(){
        ShowProDialog(context, "正在提交更改..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Customer/customer_Update");
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("id", customer.getId());
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("company", customerName.getText().toString().trim());
        // The address is sent when a location was picked or the text differs from the stored one;
        // for example, unchanged text with no pick omits it, so the request carries no new
        // address.
        if (address != null || !customerAddress.getText().toString().trim().equals(customer.getAddress())) {
            params.addBodyParameter("address", customerAddress.getText().toString().trim());
        }
        if (coordinate != null) {
            params.addBodyParameter("coordinate", coordinate);
        }
        if (selectCustomerState != null) {
            params.addBodyParameter("cusstate", selectCustomerState.getId());
        }
        if (industryEntity != null) {
            params.addBodyParameter("industry", hangyeState.getText().toString());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result){
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");

                    // 101 is success; 102, 103 and 106 show prompts and keep the screen open for
                    // another try; other states do nothing.
                    switch (state){
                        case "101":
                            Intent intent = new Intent();
                            // The same intent serves as the result for the caller and, with the
                            // action added, as the broadcast that Custom_SubordinateActivity
                            // listens for.
                            CustomerBasicInformation.this.setResult(Activity.RESULT_OK, intent);
                            intent.setAction("refreshcustomers");
                            CustomerBasicInformation.this.sendBroadcast(intent);
                            finish();
                            break;
                        case "102":
                            mThis.showPrompt("修改客户信息失败!");
                            break;
                        case "103":
                            // A 103 with msg "company rapeat" means the company name already
                            // exists; any other 103 message gets a generic prompt.
                            if (obj.getString("msg").equals("company rapeat")){
                                mThis.showPrompt("客户公司名称重复");
                            }else {
                                mThis.showPrompt("服务器打了个盹!");
                            }
                            break;
                        case "106":
                            mThis.showPrompt("客户信息没有变更!");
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
                // Runs after success, error or cancellation, so the progress dialog opened at the
                // start of update is always closed.
                proDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case reads data only on RESULT_OK, since a cancelled picker may return no intent.
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    address = data.getStringExtra("address");
                    // The coordinate is stored even when null, while the address text is replaced
                    // only for a non-null address.
                    coordinate = data.getStringExtra("coordinate");
                    if (address != null) {
                        customerAddress.setText(address);
                    }
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    selectCustomerState = (CustomerState) data.getSerializableExtra("CustomerState");
                    if (selectCustomerState != null) {
                        customerState.setText(selectCustomerState.getName());
                    }
                }
                break;
            case 104:
                if (resultCode == RESULT_OK){
                    industryEntity = (Industry) data.getSerializableExtra("Industry");
                    if (industryEntity != null){
                        // Only the level-two name is shown, and that text is what update later
                        // sends as industry.
                        hangyeState.setText(industryEntity.getLevel2());
                    }
                }
             break;
        }
    }

    @Override
    public void onClick(View v) {
        // Request codes here must match the cases in onActivityResult: 102 for customer state, 104
        // for industry.
        switch (v.getId()){
            case R.id.customerState_layout:
                Intent intent = new Intent(context, SelectCustomerStateActivity.class);
                startActivityForResult(intent, 102);
                break;
            case R.id.hangye_layout:
                Intent intent3 = new Intent(context, SelectIndustryActivity.class);
                startActivityForResult(intent3, 104);
                break;
        }
    }
}
