/*
 * Runs a sign-up screen that collects a company name, a user name, a phone number, an SMS code and
 * a password typed twice, then hands them to the presenter as a string map. The code button checks
 * only the company name and phone, then starts a one-minute countdown that locks the button and
 * asks the presenter to send a code. The presenter reports back through the OfficeView methods.
 * showLoading and hideLoading disable and re-enable both buttons around a request, and updateItem
 * with code 10000 finishes the screen, returning the phone to the caller. Views are bound from the
 * annotated fields, and the presenter and its collaborators are injected in
 * setupActivityComponent.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The generic argument fixes mPresenter to OfficePresenter, and implementing
 * OfficeContract.OfficeView lets that presenter drive the loading state and deliver results back
 * here.
 */
public class CreateCompanyActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {


    /**
     * These fields are assigned by the generated binding class through the view ids, so they must
     * stay non-private and are usable only after binding.
     */
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.companyName)
    ClearEditText companyName;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.input_yanzhengma)
    ClearEditText input_yanzhengma;
    @BindView(R.id.input_name)
    ClearEditText input_name;
    @BindView(R.id.password_one)
    ClearEditText password_one;
    @BindView(R.id.password_two)
    ClearEditText password_two;
    @BindView(R.id.create)
    Button create;
    @BindView(R.id.yanzhengma)
    Button yanzhengma;


    /**
     * 60000 ms with 1000 ms ticks gives roughly sixty onTick calls, counting down whole seconds;
     * one timer instance is reused for every code request.
     */
    final SmsCountDownTimer countDownTimer = new SmsCountDownTimer(60000,1000);

    private RxPermissions loadingHelper;
    private Subscription subscription;
    private Context context;
    private int type;


    @Override
    protected View initView() {
        // The layout is inflated without a parent and not attached; the base class receives the
        // returned view.
        return LayoutInflater.from(this).inflate(R.layout.activity_createcompany, null, false);
    }

    @Override
    protected void initData() {
        // The launching intent must carry an extras bundle, and getInt yields 0 when "type" is
        // absent.
        type = getIntent().getExtras().getInt("type");
        // Kept so the dialogs and toasts built later in click handlers and callbacks use this
        // activity.
        context = this;
        top_title.mTvTitle.setText("创建公司");
        top_title.setActivity(this);

        create.setOnClickListener(v -> onCreateClick(v));
        yanzhengma.setOnClickListener(v -> onSendCodeClick(v));

    }



    /**
     * Checks run in a fixed order and only the first failure shows an alert, so blank company name
     * plus a bad phone reports only the company name; submission happens only when every check
     * passes.
     */
    final void onCreateClick(View view){
        if (companyName.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入公司名称")
                    .setPositiveButton("确定", null).show();
        } else if (input_name.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入用户名称")
                    .setPositiveButton("确定", null).show();
        } else if (phone.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入手机号")
                    .setPositiveButton("确定", null).show();
        } else if (!UserSession.isMobileNumber(phone.getText().toString().trim())) {
            new AlertDialog.Builder(context).setTitle("提示").setMessage("您输入的手机号不合法")
                    .setPositiveButton("确定", null).show();
        } else if (input_yanzhengma.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入短信验证码")
                    .setPositiveButton("确定", null).show();
        }else if (password_one.getText().toString().trim().length() == 0){
            new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入密码")
                    .setPositiveButton("确定", null).show();
        }else if(!password_one.getText().toString().trim().equals(password_two.getText().toString().trim())){
            new AlertDialog.Builder(context).setTitle("提示").setMessage("两次密码输入不一致")
                    .setPositiveButton("确定", null).show();
        }
        else {
            submitCreateCompany();
        }
    }

    /**
     * A lighter check than onCreateClick: no user name, code or password is needed, but the phone
     * must still pass UserSession.isMobileNumber.
     */
    void onSendCodeClick(View view) {
        if (companyName.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入公司名称")
                    .setPositiveButton("确定", null).show();
        } else if (phone.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入手机号")
                    .setPositiveButton("确定", null).show();
        } else if (!UserSession.isMobileNumber(phone.getText().toString().trim())) {
            new AlertDialog.Builder(context).setTitle("提示").setMessage("您输入的手机号不合法")
                    .setPositiveButton("确定", null).show();
        } else {
            // The timer starts before the request is sent, so the button stays locked for the full
            // minute whatever the request's outcome.
            countDownTimer.start();
            requestSmsCode();
        }

    }

    private void submitCreateCompany(){
        // All values are trimmed; "password" comes from password_two, which onCreateClick already
        // proved equal to password_one.
        Map<String,String> map=new HashMap<>();
        map.put("operate","company_create");
        map.put("company",companyName.getText().toString().trim());
        map.put("account",phone.getText().toString().trim());
        map.put("name",input_name.getText().toString().trim());
        map.put("password",password_two.getText().toString().trim());
        map.put("sms_code",input_yanzhengma.getText().toString().trim());
        // The reply arrives later through updateItem, with showLoading and hideLoading around it.
        mPresenter.requestPhoneStateData(map);
    }


    private void requestSmsCode(){
        Map<String,String> map=new HashMap<>();
        // The phone is sent as typed, without trim, and "type" is always "2" here.
        map.put("phone",phone.getText().toString());
        map.put("type","2");
        mPresenter.sendVerificationCode(map);
    }


    /**
     * Non-static so the callbacks can reach the yanzhengma button of the enclosing activity.
     */
    private class SmsCountDownTimer extends CountDownTimer{
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            yanzhengma.setBackgroundResource(R.drawable.setting_gray_conner);
            yanzhengma.setTextColor(Color.parseColor("#888888"));
            yanzhengma.setClickable(false);
            yanzhengma.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            yanzhengma.setBackgroundResource(R.drawable.orange_button_min_bg);
            yanzhengma.setTextColor(Color.parseColor("#fabe00"));
            yanzhengma.setText("重新获取验证码");
            yanzhengma.setClickable(true);
        }
    }



    @Override
    public void updateItem(Object result,int position) {
        switch (position) {
            case 10000:
                    Observable.just(result)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(value -> onCreateSuccess(value));
                break;
        }
    }


    /**
     * The result value is not read; the caller gets RESULT_OK with the phone, untrimmed, under the
     * "phone" extra, and the screen closes.
     */
    void onCreateSuccess(Object result){
        Toast.makeText(context, "恭喜您的公司创建成功！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("phone", phone.getText().toString());
        setResult(RESULT_OK, intent);
        killMyself();
    }



    /**
     * Left empty because this screen has no paged list.
     */
    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void showMessage(String message) {
        com.jess.arms.utils.UiUtils.SnackbarText(message);

    }

    @Override
    public void launchActivity(Intent intent) {
        com.jess.arms.utils.UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no onTick or onFinish tries to change the button after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Created before injection, so getRxPermissions returns this instance from here on.
        loadingHelper=new RxPermissions(this);
        // The component is built with the app component and a PageModule given this activity, then
        // fills this activity's injected fields.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }



    @Override
    public RxPermissions getRxPermissions() {
        return loadingHelper;
    }

    @Override
    public void showLoading() {
        // observeOn moves the UI changes onto the main thread whatever thread calls this, and
        // disabling both buttons blocks a second submit or code request while one runs.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        create.setEnabled(false);
                        yanzhengma.setEnabled(false);
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Enabling does not undo the countdown lock, which uses setClickable and
                        // is reapplied by onTick every second.
                        loading.dismiss();
                        create.setEnabled(true);
                        yanzhengma.setEnabled(true);
                    }
                });
    }

}
