/*
 * Implements a password reset screen where the user enters a phone number, requests an SMS code,
 * types a new password twice and submits. Both buttons check the phone number locally before
 * anything is sent. The code button starts a 60-second countdown and asks the presenter to send a
 * code. The submit button checks every field in turn and passes the account, password, code and an
 * operate value to the presenter's loadUserData. The presenter answers through the OfficeView
 * methods: showLoading and hideLoading disable and re-enable both buttons around a request, and
 * updateItem closes the screen on mark 200.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the view for OfficePresenter, which mPresenter holds once setupActivityComponent has
 * injected it. The activity is its own click listener only for the code button.
 */
public class FindPassWordActivity extends WEActivity<OfficePresenter> implements
        View.OnClickListener, OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.input_yanzhengma)
    ClearEditText input_yanzhengma;
    @BindView(R.id.input_phone)
    ClearEditText input_phone;
    @BindView(R.id.findPass_newPwdInputOne)
    ClearEditText newPwdInputOne;
    @BindView(R.id.findPass_newPwdInputTwo)
    ClearEditText newPwdInputTwo;
    @BindView(R.id.findPass_get_yanzhengma)
    Button getYanzhengma;
    @BindView(R.id.next)
    Button submit;

    /**
     * Set to this activity in initData and used as the context for dialogs and toasts. It stays
     * null until initData runs.
     */
    private Context context;
    /**
     * One timer lasts for the activity's lifetime: 60000 ms in total, with a tick every 1000 ms.
     * Each tick keeps the code button unclickable until onFinish makes it clickable again.
     */
    final FindPassWordCodeTimer codeTimer = new FindPassWordCodeTimer(60000,
            1000);

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_findpassword, null, false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the super call means no later onTick or onFinish touches the button
        // while the activity is being destroyed.
        codeTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        context = this;
        top_title.setActivity(this);
        top_title.mTvTitle.setText("找回密码");

        // Masks both new-password fields so typed characters show as dots.
        newPwdInputOne.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        newPwdInputTwo.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        // Only the code button is routed through the activity's onClick; submit gets its own
        // listener below.
        getYanzhengma.setOnClickListener(this);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = input_phone.getText().toString();
                // The phone number is validated first. An invalid number shows a dialog and none
                // of the other fields is read.
                boolean status = UserSession.isMobileNumber(phone);
                if (!status) {
                    new android.app.AlertDialog.Builder(context)
                            .setTitle("提示").setMessage("您输入的手机号不合法")
                            .setPositiveButton("确定", null).show();
                } else {
                    String yanzhengma = input_yanzhengma.getText().toString();
                    String new_pass_one = newPwdInputOne.getText().toString();
                    String new_pass_two = newPwdInputTwo.getText().toString();

                    // Fields are checked in order and only the first failure is shown. For
                    // example, with a code filled in but an empty first password, only the
                    // new-password prompt appears. Passwords are compared untrimmed, so "abc" and
                    // "abc " count as different.
                    if (phone.length() == 0) {
                        UiUtils.SnackbarText("请输入正确的手机号码");
                    } else if (yanzhengma.length() == 0) {
                        UiUtils.SnackbarText("请输入验证码");
                    } else if (new_pass_one.length() == 0) {
                        UiUtils.SnackbarText("请输入新密码");
                    } else if (!new_pass_one.equals(new_pass_two)) {
                        UiUtils.SnackbarText("两次密码不一致");
                    } else {
                        // At this point the second password equals the first, so either would give
                        // the same request.
                        resetPassword(phone, new_pass_two);
                    }
                }
            }
        });

    }

    /**
     * Builds the reset request. The SMS code is read again from its field, so the request carries
     * whatever the field holds at submit time.
     */
    private void resetPassword(String phone, String new_pass_two) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("account", phone);
        paramsMap.put("password", new_pass_two);
        paramsMap.put("operate", "user_find_password");
        paramsMap.put("sms_code", input_yanzhengma.getText().toString());
        // The outcome comes back later through updateItem with a mark value.
        mPresenter.loadUserData(paramsMap);
    }

    @Override
    public void onClick(View v) {
        // Only the SMS-code button id is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.findPass_get_yanzhengma:
                // Trimmed here, so surrounding spaces do not fail the empty and format checks
                // below.
                String phone = input_phone.getText().toString().trim();
                if (phone.length() == 0) {
                    new android.app.AlertDialog.Builder(context)
                            .setTitle("提示").setMessage("请输入11位手机号")
                            .setPositiveButton("确定", null).show();
                } else {
                    boolean status = UserSession.isMobileNumber(phone);
                    if (!status) {
                        new android.app.AlertDialog.Builder(context)
                                .setTitle("提示").setMessage("您输入的手机号不合法")
                                .setPositiveButton("确定", null).show();
                    } else {
                        // The countdown starts before the request is made, so the button locks at
                        // once whatever the request's outcome.
                        codeTimer.start();
                        requestSmsCode(phone);
                    }

                }
                break;
        }
    }

    /**
     * Drives the code button's look while waiting. Each tick greys it out, makes it unclickable
     * and shows a seconds label; onFinish restores it.
     */
    private class FindPassWordCodeTimer extends CountDownTimer {

        public FindPassWordCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getYanzhengma
                    .setBackgroundResource(R.drawable.setting_gray_conner);
            getYanzhengma.setTextColor(Color.parseColor("#888888"));
            getYanzhengma.setClickable(false);
            // Integer division floors the remaining time: with 59,400 ms left the label shows 59.
            getYanzhengma.setText(millisUntilFinished / 1000
                    + "s后重新获取");

        }

        @Override
        public void onFinish() {
            getYanzhengma.setBackgroundResource(R.drawable.orange_button_min_bg);
            getYanzhengma.setTextColor(Color.parseColor("#fabe00"));
            getYanzhengma.setText("重新获取验证码");
            getYanzhengma.setClickable(true);
        }
    }

    /**
     * Asks the presenter to send an SMS code. The type value is the only entry that differs from
     * the join screen's code request.
     */
    private void requestSmsCode(String myPhone) {
        // 请求发送短信验证码
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", myPhone);
        paramsMap.put("type", "3");
        mPresenter.sendVerificationCode(paramsMap);
    }

    //这里是调用相应的接口后执行的操作函数
    @Override
    public void updateItem(Object obj, int mark) {
        // Mark 200 shows a toast and closes the screen. Mark 999 subscribes with an empty action,
        // so nothing visible happens. Any other mark is ignored.
        switch (mark) {
            //对应的接口发生成功执行
            case 200:
                // subscribeOn with the main-thread scheduler posts the subscription to the UI
                // thread, so the toast and finish run there.
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ToastUtils.showShort(context,"密码已重置成功！");
                                killMyself();
                            }
                        });

                break;
            case 999:
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {

                            }
                        });
                break;
        }
    }


    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // observeOn the main thread makes the button and dialog changes run on the UI thread, even
        // when the presenter calls from another thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        setLoadingState((Integer) o);
                    }

                    public void setLoadingState(Integer integer) {
                        // Both buttons are disabled while loading, so neither a second code
                        // request nor a second reset can be sent.
                        submit.setEnabled(false);
                        getYanzhengma.setEnabled(false);
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        setLoadingState((Integer) o);
                    }

                    public void setLoadingState(Integer integer) {
                        // setEnabled is separate from the clickable flag the timer sets, so during
                        // a countdown the code button stays unclickable after being re-enabled.
                        loading.dismiss();
                        submit.setEnabled(true);
                        getYanzhengma.setEnabled(true);
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages appear as a snackbar through UiUtils.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
       finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component with this activity as its view and injects it. This fills
        // mPresenter, which resetPassword and requestSmsCode use.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
