/*
 * Form screen that creates a new product/service, or shows an existing one passed in the intent
 * under "Product" and lets it be edited. The right-hand title button drives the flow. With no
 * product it reads "完成" and submits through AddProduct. With a product the fields start locked and
 * the button reads "编辑"; a first tap unlocks them and relabels it "保存", and the next tap validates
 * and calls UpdateProduct. The department is picked in SelectDepartmentSingleActivity, and the
 * choice comes back through a listener registered on NotifyMessageManager. Both submissions post
 * form fields with xUtils and, on server state 101, set RESULT_OK and finish.
 */
package com.dallevo.wiiwork.activity.company;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.ui.adapter.SpinnerTextAdapter;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Product;
import com.dallevo.wiiwork.customInterface.ChangeListenerInfo;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity;

public class AddProductServiceActivity extends BaseActivity implements View.OnClickListener {
    private final static String Tag = "AddProductService";
    private Context context;

    private Product product;
    private Employee employee;
    private RelativeLayout department_layout;
    private RelativeLayout ticheng_layout;

    private EditText inputName;
    private TextView department_name;
    private EditText decript;
    private EditText ticheng;
    private CheckBox status;
    private Spinner spinner;

    /**
     * Null until a department is delivered through the NotifyMessageManager listener. Adding
     * requires it; updating falls back to the product's stored department.
     */
    private Department department;
    private TopBarView top_title;
    /**
     * Spinner position as a string ("0", "1", "2"). It is written only by onItemSelected and is
     * sent as the rewardtype parameter.
     */
    private String rewardtype;
    /**
     * Product status sent to the server: 1 while the status box is checked and 2 when it is
     * unchecked.
     */
    private int state = 1;  //正在使用


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addproductservice);
        employee = myApp.getAccount();
        // Null means add mode; any other value switches the screen to detail/edit mode.
        product = (Product) getIntent().getSerializableExtra("Product");
        initview();
    }

    private void initview() {
        // Assigned before any listener is created, because the click handlers and the spinner
        // adapter below all use it.
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvRight.setTextColor(Color.parseColor("#22aa55"));
        if (product == null) {
            top_title.mTvTitle.setText("添加产品/服务");
        } else {
            top_title.mTvTitle.setText("产品/服务详情");
        }
        top_title.mTvRight.setVisibility(View.VISIBLE);
        if (product == null) {
            top_title.mTvRight.setText("完成");
        } else {
            top_title.mTvRight.setText("编辑");
        }
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own text serves as the mode flag: "编辑" means the form is still
                // locked, and any other label means submit.
                if (top_title.mTvRight.getText().equals("编辑")) {
                    setEditState(true);
                    top_title.mTvRight.setText("保存");
                } else if (inputName.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写产品或业务名称", Toast.LENGTH_SHORT).show();
                } else if (!rewardtype.equals("0") && ticheng.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写提成(金额或百分比)", Toast.LENGTH_SHORT).show();
                } else if (inputName.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写产品或业务名称", Toast.LENGTH_SHORT).show();
                } else {
                    // A department is enforced only when adding. UpdateProduct sends the product's
                    // existing department if none was picked.
                    if (product == null) {
                        if (department == null) {
                            Toast.makeText(context, "请选择该业务/业务的消化部门", Toast.LENGTH_SHORT).show();
                        } else {
                            AddProduct();
                        }
                    } else {
                        UpdateProduct();
                    }
                }
            }
        });
        // Hands the activity to the title bar, used by its own controls such as the visible back
        // button.
        top_title.setActivity(this);
        department_layout = (RelativeLayout) findViewById(R.id.department_layout);
        department_layout.setOnClickListener(this);
        ticheng_layout = (RelativeLayout) findViewById(R.id.ticheng_layout);

        inputName = (EditText) findViewById(R.id.inputName);
        department_name = (TextView) findViewById(R.id.department_name);
        decript = (EditText) findViewById(R.id.decript);
        ticheng = (EditText) findViewById(R.id.ticheng);
        status = (CheckBox) findViewById(R.id.status);
        status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    state = 1;
                } else {
                    state = 2;
                }
            }
        });
        /**
         * spinner
         */
        spinner = (Spinner) findViewById(R.id.spinner);
        // Spinner entries come from the tichengjizhi string array, and their positions become the
        // rewardtype values.
        String[] mItems = getResources().getStringArray(R.array.tichengjizhi);

        ArrayAdapter<String> adapter = new SpinnerTextAdapter(context, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                rewardtype = String.valueOf(pos);
                // The selected TextView is restyled on every selection so the shown choice stays
                // right-aligned in the given colour.
                parent.setVisibility(View.VISIBLE);
                TextView tv = (TextView) view;
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                tv.setTextColor(Color.parseColor("#B04D4949"));
                // Position 0 hides the commission row, and positions 1 and 2 show it for entry.
                if (pos == 0) {
                    ticheng_layout.setVisibility(View.GONE);
                } else {
                    ticheng_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        /**
         * select department
         */
        NotifyMessageManager.getInstance().setChangeListener(new ChangeListenerInfo() {
            @Override
            public void processData(Bundle bundle) {
                department = (Department) bundle.getSerializable("Department");
                department_name.setText(department.getName());
            }
        });
        // The form is filled before it is locked, so an existing product opens read-only with its
        // values shown.
        if (product != null) {
            updateView();
            setEditState(false);
        }



    }

    /**
     * 用产品信息填充界面
     */
    private void updateView() {
        inputName.setText(product.getBusiness());
        // Server state "1" maps to a checked box, and any other value to unchecked.
        if (product.getState().equals("1")) {
            status.setChecked(true);
        } else {
            status.setChecked(false);
        }
        // Reward types "0", "1" and "2" select spinner positions 0 to 2, and the stored commission
        // text is filled only for 1 and 2. setSelection later fires onItemSelected, which sets
        // rewardtype and the commission row's visibility from that position.
        if (product.getRewardtype().equals("0")) {
            spinner.setSelection(0);
        } else if (product.getRewardtype().equals("1")) {
            spinner.setSelection(1);
            ticheng.setText(product.getReward());
        }
        if (product.getRewardtype().equals("2")) {
            spinner.setSelection(2);
            ticheng.setText(product.getReward());
        }
        department_name.setText(product.getDname());
        decript.setText(product.getInfo());
    }

    /**
     * 控制界面编辑状态
     *
     * @param editState
     */
    private void setEditState(boolean editState) {
        inputName.setEnabled(editState);
        status.setEnabled(editState);
        spinner.setEnabled(editState);
        ticheng.setEnabled(editState);
        department_layout.setEnabled(editState);
        decript.setEnabled(editState);
    }

    /**
     * 修改产品
     */
    private void UpdateProduct() {
        // Posts the product's id with the same fields AddProduct sends. The dialog opened here is
        // closed in onFinished.
        ShowProDialog(context, "正在提交更改..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Business/B_Update");
        params.addBodyParameter("id", product.getId());
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("business", inputName.getText().toString().trim());
        params.addBodyParameter("rewardtype", rewardtype);
        // The commission text is sent whatever the reward type, so with type "0" it carries
        // whatever the hidden field holds.
        params.addBodyParameter("reward", ticheng.getText().toString().trim());
        params.addBodyParameter("info", decript.getText().toString().trim());
        // A newly picked department wins, otherwise the product keeps the department it already
        // had.
        if (department != null) {
            params.addBodyParameter("department", department.getId());
        } else {
            params.addBodyParameter("department", product.getDepartment());
        }

        params.addBodyParameter("state", "" + state);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);

                try {
                    JSONObject json = new JSONObject(result);
                    // This local state is the server's response code and shadows the form's state
                    // field inside this callback.
                    int state = json.getInt("state");
                    switch (state) {
                        case 101:
                            // Code 101 is handled as success: it shows the prompt, returns
                            // RESULT_OK to the caller and closes the screen. Code 102 only shows a
                            // failure prompt, and other codes do nothing.
                            mThis.showPrompt("产品/服务保存成功!");
                            setResult(RESULT_OK, new Intent());
                            finish();
                            break;
                        case 102:
                            mThis.showPrompt("产品/服务保存失败!");
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {

                    // A response that is not valid JSON, or has no "state", is only logged; the
                    // dialog is still closed by onFinished.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "ERROR", ex);
                // Network and server errors go to the shared error handling in BaseActivity.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the progress dialog is
                // dismissed in every case.
                proDialog.dismiss();
            }

        });
    }

    /**
     * 添加新的产品SERVER
     */
    private void AddProduct() {
        // Called only after the caller has checked that department is not null, so
        // department.getId() below is reached with a picked department.
        ShowProDialog(context, "正在提交..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Business/B_Add");
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("business", inputName.getText().toString().trim());
        params.addBodyParameter("rewardtype", rewardtype);
        params.addBodyParameter("reward", ticheng.getText().toString().trim());
        params.addBodyParameter("info", decript.getText().toString().trim());
        params.addBodyParameter("department", department.getId());

        params.addBodyParameter("state", "" + state);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);

                try {
                    JSONObject json = new JSONObject(result);
                    // The server's response code, handled the same way as in UpdateProduct: 101
                    // adds successfully and closes the screen, and 102 shows a failure prompt.
                    int state = json.getInt("state");
                    switch (state) {
                        case 101:
                            mThis.showPrompt("产品/服务添加成功!");
                            setResult(RESULT_OK, new Intent());
                            finish();
                            break;
                        case 102:
                            mThis.showPrompt("产品/服务添加失败!");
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
                Log.e(Tag, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Closes the progress dialog opened at the start of AddProduct, whatever the
                // outcome.
                proDialog.dismiss();
            }

        });


    }

    @Override
    public void onClick(View v) {
        // Only the department row is handled here. The picker is started with startActivity rather
        // than for a result, and its choice arrives through the NotifyMessageManager listener.
        switch (v.getId()) {
            case R.id.department_layout:
                Intent intent = new Intent(context, SelectDepartmentSingleActivity.class);
                startActivity(intent);
                break;
        }
    }
}
