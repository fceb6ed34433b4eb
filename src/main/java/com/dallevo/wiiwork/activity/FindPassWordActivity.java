/*
 * Runs the Android screen for resetting a forgotten password by phone number and SMS code.
 * initView wires the views: the code button goes through onClick, which posts getVerificationCode
 * and starts or restarts a 60-second countdown kept in recLen and driven by the shared timer and
 * task. The submit button checks the form and calls requestMofityPassword, which posts the phone,
 * new password and code and reacts to the returned state. Both requests use xUtils and parse the
 * reply as JSON with a "state" field.
 */
package com.dallevo.wiiwork.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 找回密码的界面
 */
public class FindPassWordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FindPassWordActivity";
    private TopBarView top_title;
    private ClearEditText input_phone, input_yanzhengma, newPwdInputOne, newPwdInputTwo; // 输入框
    private Button getYanzhengma, submit;//获取验证码,提交按钮
    private Context context;
    /**
     * 验证码倒计时
     */
    private int recLen = 60;
    /**
     * Label shown before the countdown number on the code button. It is empty until the first code
     * request, and onClick sets it before the timer starts.
     */
    private String tishi = "";
    /**
     * The one timer thread that drives the countdown. It starts on the first code request, keeps
     * ticking after the count runs out, and stops only in onDestroy.
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // The Timer runs on its own thread, so each tick moves to the UI thread. This keeps
            // view changes and recLen updates on the same thread where onClick reads recLen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Worked example: the first tick takes 60 to 59 and shows "(59)". After 60
                    // ticks the label shows "(0)", and tick 61 takes the count to -1.
                    recLen--;
                    getYanzhengma.setText(tishi + "(" + recLen + ")");
                    // Once the count is below zero, every later tick keeps lowering recLen (-1,
                    // -2, ...) and overwrites the label again. A negative value is what onClick
                    // treats as idle.
                    if (recLen < 0) {
                        getYanzhengma.setText("获取验证码");
                        getYanzhengma.setBackgroundResource(R.drawable.setting_greenlogin);
                        getYanzhengma.setClickable(true);
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
        context = this;
        mThis = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from posting updates to the views of a destroyed
        // activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.setBackgroundColor(Color.parseColor("green"));
        top_title.setActivity(this);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("找回密码");
        // 用来输入验证码的框
        input_yanzhengma = (ClearEditText) findViewById(R.id.input_yanzhengma);

        //新密码输入框
        newPwdInputOne = (ClearEditText) findViewById(R.id.findPass_newPwdInputOne);
        newPwdInputTwo = (ClearEditText) findViewById(R.id.findPass_newPwdInputTwo);

        //设置输入框的类型为密文
        newPwdInputOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPwdInputTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // 用来输入手机号的框
        input_phone = (ClearEditText) findViewById(R.id.input_phone);

        // 获取验证码的按钮
        getYanzhengma = (Button) findViewById(R.id.findPass_get_yanzhengma);
        getYanzhengma.setOnClickListener(this);

        // 下一步按钮
        submit = (Button) findViewById(R.id.next);
        // Reads all four fields when the button is clicked.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 手机号
                String phone = input_phone.getText().toString();
                // 短信验证码
                String yanzhengma = input_yanzhengma.getText().toString();

                String newPwdOne = newPwdInputOne.getText().toString();
                String newPwdTwo = newPwdInputTwo.getText().toString();

                // The checks run in order and stop at the first failure, which shows a prompt.
                // They only test for empty input and equal passwords, with no check on length or
                // format.
                if (phone.length() == 0) {
                    mThis.showPrompt("请输入正确的手机号码");
                } else if (yanzhengma.length() == 0) {
                    mThis.showPrompt("请输入验证码");
                } else if (newPwdOne.length() == 0) {
                    mThis.showPrompt("请输入新密码");
                } else if(!newPwdOne.equals(newPwdTwo)){
                    mThis.showPrompt("两次密码不一致");
                }else {
                    // Passing newPwdTwo is the same as passing newPwdOne, because the branch above
                    // has already required them to be equal.
                    requestMofityPassword(phone, newPwdTwo);
                }
            }
        });
    }

    /**
     * 请求修改密码
     */
    private void requestMofityPassword(String phone, String password) {
        // The progress dialog shown here is closed in onFinished below.
        ShowProDialog(context, "正在请求网络..");
        RequestParams params = new RequestParams("http://203.0.113.1/app.php/user/findPassword");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("newPassword", password);
        // The SMS code is read from the field again when the request is built, not taken from the
        // value checked in the click handler.
        params.addBodyParameter("sms_code", input_yanzhengma.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancellation alike, so the dialog closes
                // in every outcome.
                proDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, result);
                try {
                    // A body that is not JSON, or has no "state", throws JSONException. That is
                    // only printed, so the user sees no prompt.
                    JSONObject jsonObject = new JSONObject(result);
                    String powerValue = jsonObject.getString("state");
                    // 新密码与原密码相同
                    if ("102".equals(powerValue)) {
                        mThis.showPrompt("新密码与原密码一致!");
                    }
                    // 聊天系统修改失败
                    if ("103".equals(powerValue)) {
                        mThis.showPrompt("聊天系统修改失败!");
                    }
                    // 该手机号没有加入公司
                    if ("104".equals(powerValue)) {
                        mThis.showPrompt("您还没有加入公司!");
                        mThis.finish();
                    }
                    // 密码修改成功
                    if ("101".equals(powerValue)) {
                        mThis.showPrompt("密码更新成功!");
                        mThis.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 验证码的按钮
            case R.id.findPass_get_yanzhengma:
                //正在倒计时时不允许重新获取
                if (recLen >= 0 && recLen != 60) {
                    Toast.makeText(context, "请过" + recLen + "秒后在次获取", Toast.LENGTH_SHORT).show();
                } else {
                    String phone = input_phone.getText().toString().trim();
                    if (phone.length() == 0) {
                        new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入11位手机号").setPositiveButton("确定", null).show();
                    } else {
                        //请求发送验证码
                        getVerificationCode(phone);
                        // 倒计时提示文字
                        tishi = "获取验证码";
                        // 设置按钮的背景图片为灰色
                        getYanzhengma.setBackgroundResource(R.drawable.setting_gray_conner);
                        // 设置倒计时不可点击
                        getYanzhengma.setClickable(false);
                        // 判断如果此时的时间等于60
                        if (recLen == 60) {
                            // 开始执行task,delay是延迟运行,period为每隔多久运行一次
                            timer.schedule(task, 1000, 1000);
                        } else {
                            recLen = 60;
                        }

                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 请求发送短信验证码
     */
    private void getVerificationCode(String phone) {
        String url = "http://203.0.113.1/app.php/Smssend/getCode";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("phone", phone);
        // Errors and cancellations are ignored here, so a failed send gives the user no message.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("state");
                    // The state is mapped in two steps: "1" becomes 1 (sent), "2" becomes 0
                    // (system error), and anything else stays -1, which shows nothing.
                    int flag = -1;
                    switch (code) {
                        case "1":
                            flag = 1;
                            break;
                        case "2":
                            flag = 0;
                            break;
                    }
                    switch (flag) {
                        case -1:
                            break;
                        case 0:
                            Toast.makeText(context, "系统异常,请稍后重试!", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            Toast.makeText(context, "验证码发送成功,请注意查收!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
