/*
 * Lets a user register a new company by collecting a company name, a nickname, a phone number and
 * an SMS code. It requests the code from one server endpoint and submits the registration to
 * another, both as xUtils POST requests. The code button runs a 120-second countdown kept in the
 * shared recLen field, which a single Timer task decrements once a second on the UI thread. A
 * successful registration returns the phone number to the calling activity with RESULT_OK and
 * closes the screen. The timer is cancelled when the activity is destroyed.
 */
package com.dallevo.wiiwork.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreateCompanyActivity extends BaseActivity {

    private Context context;
    private TopBarView top_title;
    private ClearEditText companyName;    // 公司名称
    private ClearEditText input_name;      // 昵称
    private ClearEditText phone;          // 手机号
    private ClearEditText input_yanzhengma;   // 验证码
    private Button create;                    //创建公司按钮
    private Button yanzhengma;                // 验证码按钮
    private String Tag = CreateCompanyActivity.class.getSimpleName();

    /**
     * Seconds left in the code countdown. 120 means no countdown has started, and the value goes
     * negative once a countdown ends, which re-enables the button.
     */
    private int recLen = 120;
    /**
     * Label prefix shown before the remaining seconds on the code button. It stays empty until the
     * first code request sets it.
     */
    private String tishi="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_createcompany);

        // Kept so the anonymous listeners and callbacks can build dialogs and toasts with this
        // activity.
        context = this;
        initView();

    }

    private void initView() {

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("创建公司");
        top_title.setActivity(this);

        //公司名
        companyName = (ClearEditText) findViewById(R.id.companyName);
        //昵称
        input_name = (ClearEditText) findViewById(R.id.input_name);
        //手机号
        phone = (ClearEditText) findViewById(R.id.phone);
        //验证码
        input_yanzhengma = (ClearEditText) findViewById(R.id.input_yanzhengma);
        //创建公司按钮
        create = (Button) findViewById(R.id.create);
        //验证码按钮
        yanzhengma = (Button) findViewById(R.id.yanzhengma);

        //创建公司按钮监听
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in field order and stop at the first empty field, so each click shows
                // at most one dialog. Only emptiness is tested here, not the phone format.
                if (companyName.getText().toString().length() == 0) {
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入公司名称")
                            .setPositiveButton("确定", null).show();
                } else if (input_name.getText().toString().length() == 0) {
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入用户名称")
                            .setPositiveButton("确定", null).show();
                } else if (phone.getText().toString().length() == 0) {
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入手机号")
                            .setPositiveButton("确定", null).show();
                } else if (input_yanzhengma.getText().toString().length() == 0) {
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入短信验证码")
                            .setPositiveButton("确定", null).show();
                } else {
                    registerCompany();
                }
            }
        });

        yanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A code request needs the company name and a phone that passes
                // CommonUtils.isMobile. The nickname and code fields are not required yet.
                if (companyName.getText().toString().length() == 0) {
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入公司名称")
                            .setPositiveButton("确定", null).show();
                }else if (phone.getText().toString().length() == 0) {
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入手机号")
                            .setPositiveButton("确定", null).show();
                }else if(!CommonUtils.isMobile(phone.getText().toString())){
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("您输入的手机号不合法")
                            .setPositiveButton("确定",null).show();
                } else if (recLen >= 0 && recLen != 120) {
                    Toast.makeText(context, "请过" + recLen + "秒后在次获取", Toast
                            .LENGTH_SHORT).show();
                } else {
                    String phone_number = phone.getText().toString().trim();
                    if (phone_number.length() == 0) {
                        new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入11位手机号")
                                .setPositiveButton("确定", null).show();
                    } else {
                        // The countdown starts as soon as the request is sent, not after the
                        // server confirms that the code was delivered.
                        getVerificationCode();
                        tishi="获取验证码";
                        // The gray background and the disabled click stay in place until the timer
                        // task re-enables the button.
                        yanzhengma.setBackgroundResource(R.drawable.setting_gray_conner);
                        yanzhengma.setClickable(false);
                        // A TimerTask can only be scheduled once, so the task is scheduled on the
                        // first request only. Later requests just put recLen back to 120, and the
                        // task that is already running counts down from there. For example, after
                        // a finished countdown recLen is negative, and the next click resets it to
                        // 120.
                        if (recLen == 120) {
                            timer.schedule(task, 1000, 1000);
                        } else {
                            recLen = 120;
                        }

                    }
                }
            }
        });

    }

    /**
     * 创建公司的操作
     */
    private void registerCompany() {

        ShowProDialog(context, "正在创建公司..");
        String url = "http://203.0.113.10/app.php/Company/Reg";
        RequestParams params = new RequestParams(url);
        // Company name, phone and nickname are sent untrimmed; only the SMS code is trimmed.
        params.addBodyParameter("company", companyName.getText().toString());
        params.addBodyParameter("phone", phone.getText().toString());
        params.addBodyParameter("name", input_name.getText().toString());
        params.addBodyParameter("sms_code", input_yanzhengma.getText().toString().trim());
        //设备id
        params.addBodyParameter("token", CommonUtils.getIMEI(context));

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // The registration result is an integer code. 101 means success, five other
                    // codes map to specific failure messages, and any other value gets a generic
                    // retry message. On every failure the activity stays open so the user can edit
                    // the fields and retry.
                    int state = CommonUtils.jsonParserInt(obj, "state");
                    if (state == 101) {
                        Toast.makeText(context, "恭喜您的公司创建成功，您公司的相关信息将发送到您的手机上！", Toast
                                .LENGTH_SHORT).show();
                        // The caller receives the phone number under the "phone" extra together
                        // with RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("phone", phone.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (state == 102) {
                        Toast.makeText(context, "创建公司失败，参数有误", Toast.LENGTH_SHORT).show();
                    } else if (state == 103) {
                        Toast.makeText(context, "公司创建失败，系统异常", Toast.LENGTH_SHORT).show();
                    } else if (state == 114) {
                        Toast.makeText(context, "创建公司失败，该手机号已注册", Toast.LENGTH_SHORT).show();
                    } else if (state == 115) {
                        Toast.makeText(context, "创建公司失败，公司名重复", Toast.LENGTH_SHORT).show();
                    } else if (state == 116) {
                        Toast.makeText(context, "创建公司失败，公司名字不得含有特殊字符", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(context, "服务器打了个盹，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException t) {
                    // A malformed response is only logged and shows no message, but onFinished
                    // still closes the progress dialog.
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "ERROR", ex);
                // Handling of the failed request is passed to the shared BaseActivity method.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the progress
                // dialog opened by ShowProDialog is closed on every path.
                proDialog.dismiss();
            }
        });

    }






    /**
     * 获取验证码的方法
     */
    private void getVerificationCode() {

        ShowProDialog(context, "正在获取验证码..");

        String url = "http://203.0.113.10/app.php/Smssend/getCode";
        RequestParams params = new RequestParams(url);
        //手机号
        params.addBodyParameter("phone", phone.getText().toString());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                Log.e(Tag, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Unlike the registration response, this state is read as a string. "1" maps
                    // to 1 (sent) and "2" maps to 0 (system error). Any other value leaves -1,
                    // which matches no case below, so no message is shown.
                    String state = obj.getString("state");
                    int switch_state = -1;
                    switch (state) {
                        case "1":
                            switch_state = 1;//验证码发送成功
                            break;
                        case "2":
                            switch_state = 0;//系统异常
                            break;
                    }

                    switch (switch_state) {

                        case 0://系统异常
                            Toast.makeText(context, "系统异常,请稍后重试!", Toast.LENGTH_SHORT).show();
                            break;

                        case 1://验证码发送成功
                            Toast.makeText(context, "验证码发送成功,请注意查收!", Toast.LENGTH_SHORT).show();
                            break;

                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Closes the progress dialog on every outcome, as the registration request does.
                proDialog.dismiss();
            }

        });

    }


    //定时显示UI
    Timer timer = new Timer();
    /**
     * Ticks once a second on the Timer's background thread. runOnUiThread moves the work to the UI
     * thread, because the button may only be changed there and recLen is also read by the click
     * handler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    recLen--;
                    // Each tick first shows the remaining count. For example, recLen 120 becomes
                    // 119 and the label shows the prefix followed by (119).
                    yanzhengma.setText(tishi+"(" + recLen + ")");
                    // The task never stops on its own. Once recLen drops below zero, every tick
                    // replaces the label with the default text and keeps the button enabled, until
                    // a new request resets recLen.
                    if (recLen < 0) {
                        yanzhengma.setText("获取验证码");
                        yanzhengma.setBackgroundResource(R.drawable.setting_greenlogin);
                        yanzhengma.setClickable(true);
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the timer thread so that no further ticks post UI updates after the activity is
        // gone.
        timer.cancel();
        super.onDestroy();
    }


}
