/*
 * Android screen for joining a company that is passed in through the launching intent: it collects
 * a phone number, SMS verification code, name, password and department, then posts them to a
 * server. onCreate loads the department list from the application object and the Company from the
 * intent, then wires the views. The code button requests an SMS code and starts a one-second Timer
 * that counts recLen down on the UI thread, and onClick reads recLen to block repeated requests.
 * The commit button checks the fields in order and calls next(), where the server's state value
 * decides which toast appears and whether activities close.
 */
package com.dallevo.wiiwork.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.adapter.DepartmentSpinnerAdapter;
import com.dallevo.wiiwork.bean.Company;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InputPhoneActivity extends BaseActivity implements View.OnClickListener {
    private String Tag = "日志";
    private ClearEditText inputPhone, inputCode, name, pass;
    private Button code, commit;
    private Context context;
    private String phone;
    private Company company;
    private TopBarView top_title;
    private NiceSpinner department;
    /**
     * Replaced in onCreate by the application's list, which may be null; initView guards against
     * that before building the spinner.
     */
    private List<Department> departments = new ArrayList<>();
    private DepartmentSpinnerAdapter adapter;
    /**
     * Set to the first department's id when the list is non-empty and changed on each spinner
     * selection; it stays null when no departments exist and is sent as "did" either way.
     */
    private String departmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputphone);
        context = this;
        // Must run before initView, because setDepartmentAdapter reads this list.
        departments = myApp.getDepartments();
        // next() dereferences company without a null check, so the launching activity has to
        // supply the "Company" extra.
        company = (Company) getIntent().getSerializableExtra("Company");
        initView();
    }

    private void initView() {
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("请输入您的手机号码");
        top_title.setActivity(this);

        inputPhone = (ClearEditText) findViewById(R.id.inputPhone);
        inputCode = (ClearEditText) findViewById(R.id.inputCode);
        name = (ClearEditText) findViewById(R.id.name);
        pass = (ClearEditText) findViewById(R.id.pass);
        code = (Button) findViewById(R.id.code);
        commit = (Button) findViewById(R.id.commit);
        code.setOnClickListener(this);
        commit.setOnClickListener(this);
        department = (NiceSpinner) findViewById(R.id.department);
        department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The spinner position indexes departments directly because setDepartmentAdapter
                // builds the spinner's names in the same order.
                departmentId = departments.get(pos).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (departments != null) {
            setDepartmentAdapter();
        }
    }

    /**
     * Builds a list of names parallel to departments, so spinner position i maps to
     * departments.get(i); an empty list attaches an empty spinner.
     */
    private void setDepartmentAdapter() {
        List<String> dataset = new ArrayList<>();
        for (int i = 0; i < departments.size(); i++) {
            dataset.add(departments.get(i).getName());
        }
        department.attachDataSource(dataset);
        // Preselects the first id so a form submitted without touching the spinner still carries a
        // department.
        if (departments != null && departments.size() != 0)
            departmentId = departments.get(0).getId();
    }

    /**
     * Posts the phone number to the SMS endpoint; only a reply with state 1 produces user
     * feedback, and other states or unparsable JSON end silently apart from the dialog closing.
     */
    private void getVerificationCode(String phone) {
        ShowProDialog(context, "正在获取验证码..");
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Smssend/getCode");
        params.addBodyParameter("phone", phone);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    int state = CommonUtils.jsonParserInt(obj, "state");
                    String resultcode = CommonUtils.jsonParserString(obj, "code");
                    if (CommonUtils.jsonParserInt(obj, "state") == 1) {
                        Toast.makeText(context, "验证码已发送至您的手机", Toast.LENGTH_SHORT).show();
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
                // onFinished runs after success, error or cancel, so the progress dialog opened at
                // the start is closed in every outcome.
                proDialog.dismiss();
            }
        });
    }

    /**
     * Reads every field again at send time, trimmed, so edits made after onClick's checks are what
     * the server receives.
     */
    private void next() {
        ShowProDialog(context, "正在提交注册..");
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/User/joinCompany");
        params.addBodyParameter("cid", company.getId());
        params.addBodyParameter("phone", inputPhone.getText().toString().trim());
        params.addBodyParameter("sms_code", inputCode.getText().toString().trim());
        params.addBodyParameter("did", departmentId);
        params.addBodyParameter("name", name.getText().toString().trim());
        params.addBodyParameter("password", pass.getText().toString().trim());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    int state = CommonUtils.jsonParserInt(obj, "state");
                    // 101 means joined: this activity and ApplyJoinCompany are closed through
                    // myApp; 109 means already a member, 110 an account error, and any other value
                    // shows a generic retry message.
                    switch (state) {
                        case 101:
                            Toast.makeText(context, "恭喜!您已成功加入公司" + company.getCompany(), Toast.LENGTH_SHORT).show();
                            myApp.killActivity(InputPhoneActivity.class);
                            myApp.killActivity(ApplyJoinCompany.class);
                            break;
                        case 109:
                            Toast.makeText(context, "您已加入了公司，不能重复申请!", Toast.LENGTH_SHORT).show();
                            break;
                        case 110:
                            Toast.makeText(context, "注册帐异常,请稍后再试!", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, "系统打了一个喷嚏,请稍后重试!", Toast.LENGTH_SHORT).show();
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
                proDialog.dismiss();
            }
        });
    }

    /**
     * 60 means no countdown has started; each tick subtracts one, and a negative value means the
     * wait is over. Example: one second after the first request the label shows "(59)", and after
     * 61 ticks recLen is -1 and the label is reset.
     */
    private int recLen = 60;
    private String tishi = "";
    /**
     * One Timer and one TimerTask for the whole activity; a TimerTask can be scheduled only once,
     * which is why onClick schedules it only while recLen is still 60.
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread, while Android views may only be changed on
            // the UI thread.
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    recLen--;
                    code.setText(tishi + "(" + recLen + ")");
                    // Once below zero every later tick writes the count and immediately replaces
                    // it with the default label, so the button keeps showing its idle text.
                    if (recLen < 0) {
                        code.setText("获取验证码");
                        code.setBackgroundResource(R.drawable.setting_greenlogin);
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the ticks so the task no longer touches this activity's views after destruction.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code:
                // A countdown is running only while recLen is between 0 and 59; for example at 42
                // the user is told to wait 42 seconds and no request is sent.
                if (recLen >= 0 && recLen != 60) {
                    Toast.makeText(context, "请过" + recLen + "秒后在次获取", Toast.LENGTH_SHORT).show();
                    return;
                }
                phone = inputPhone.getText().toString().trim();
                if (phone.length() == 0) {
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入手机号").setPositiveButton("确定", null).show();
                    return;
                }
                getVerificationCode(phone);
                tishi = "获取验证码";
                code.setBackgroundResource(R.drawable.setting_gray_conner);
                // First request: start the task ticking every second after a one-second delay.
                // Later requests find the task already running and just restart the count by
                // setting recLen back to 60.
                if (recLen == 60) {
                    timer.schedule(task, 1000, 1000);
                } else {
                    recLen = 60;
                }
                break;
            case R.id.commit:
                // Fields are checked in order and only the first empty one is reported; next()
                // runs only when all four are non-empty, and the department is not checked.
                if (inputPhone.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (inputCode.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写您手机收到的验证码", Toast.LENGTH_SHORT).show();
                } else if (name.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写您的姓名", Toast.LENGTH_SHORT).show();
                } else if (pass.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请设置您的登录密码", Toast.LENGTH_SHORT).show();
                } else {
                    next();
                }

                break;
        }
    }
}
