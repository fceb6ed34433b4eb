/*
 * Implements a screen for joining a company, whose Company object arrives in the launching
 * intent's "Company" extra. The code button checks that a phone number was entered, starts a
 * 60-second countdown and calls the presenter's sendVerificationCode. Commit checks phone, code,
 * name and a twice-entered password in order, then sends them with the company id to loadUsers.
 * The presenter answers through the OfficeView methods: loading disables both buttons, and mark
 * 200 shows a success toast and asks the app manager to close this screen and ApplyJoinCompany.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Company;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InputPhoneActivity extends WEActivity<OfficePresenter> implements
        View.OnClickListener, OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.inputPhone)
    ClearEditText inputPhone;
    @BindView(R.id.inputCode)
    ClearEditText inputCode;
    @BindView(R.id.pass)
    ClearEditText pass;
    @BindView(R.id.pass_again)
    ClearEditText pass_again;
    @BindView(R.id.name)
    ClearEditText name;
    @BindView(R.id.code)
    Button code;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.company)
    TextView company_wellcome;

    private Context context;
    /**
     * Read once in initData from the intent. Its name feeds the welcome text and the success
     * toast, and its id goes into the join request.
     */
    private Company company;
    /**
     * Holds the trimmed number from the last code request. Commit reads the phone field again
     * rather than using this value.
     */
    private String phone;
    final InputPhoneCodeTimer codeTimer = new InputPhoneCodeTimer(60000, 1000);

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_inputphone, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        // The extra is cast straight to Company, so any other type throws here.
        company = (Company) getIntent().getSerializableExtra("Company");
        top_title.mTvTitle.setText("加入公司");
        company_wellcome.setText("\u201c" + company.getCompany() + "\u201d" + "欢迎你");
        top_title.setActivity(this);
        code.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    private void requestSmsCode(String myPhone) {
        // 请求发送短信验证码
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", myPhone);
        paramsMap.put("type", "1");
        mPresenter.sendVerificationCode(paramsMap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code:
                // Only emptiness is checked here, unlike the reset screen, which also checks the
                // number's format.
                phone = inputPhone.getText().toString().trim();
                if (phone.length() == 0) {
                    new android.app.AlertDialog.Builder(context)
                            .setTitle("提示").setMessage("请输入手机号")
                            .setPositiveButton("确定", null).show();
                    // Returning skips both the countdown and the request.
                    return;
                }
                // The countdown starts before the request, so the button locks at once whatever
                // the request's outcome.
                codeTimer.start();
                requestSmsCode(phone);
                break;
            case R.id.commit:
                // Each check returns after its toast, so only the first problem is reported. Every
                // field is trimmed before testing, so a field of spaces counts as empty.
                if (inputPhone.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (inputCode.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写您手机收到的验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (name.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写您的姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pass.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请设置您的登录密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passwords are compared after trimming, so "abc" and "abc " match; the trimmed
                // value is also what submitJoin sends.
                if (!pass.getText().toString().trim().equals(pass_again.getText().toString().trim())) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                submitJoin();
                break;
        }

    }

    /**
     * Rereads every field instead of using the saved phone value, so the account sent is what the
     * phone field holds at commit time.
     */
    private void submitJoin() {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cid", company.getId());
        paramsMap.put("account", inputPhone.getText().toString().trim());
        paramsMap.put("name", name.getText().toString().trim());
        paramsMap.put("password", pass.getText().toString().trim());
        paramsMap.put("sms_code", inputCode.getText().toString().trim());
        paramsMap.put("operate", "user_join_company");
        // The result comes back through updateItem.
        mPresenter.loadUsers(paramsMap);

    }


    //这里是调用相应的接口后执行的操作函数
    @Override
    public void updateItem(Object obj, int mark) {
        // Mark 200 runs onJoinSuccess on the UI thread, mark 999 runs the empty ignoreResult, and
        // any other mark does nothing.
        switch (mark) {
            //对应的接口发生成功执行
            case 200:
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                onJoinSuccess(o);
                            }
                        });

                break;
            case 999:
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                ignoreResult(o);
                            }
                        });
                break;
        }
    }

    /**
     * Has an empty body, so the 999 branch consumes its result without any visible effect.
     */
    static void ignoreResult(Object o) {
    }
    /**
     * Shows a toast with the company name, then asks the app manager, by class, to close this
     * screen and ApplyJoinCompany.
     */
    final void onJoinSuccess(Object o){

        Toast.makeText(context,"恭喜!您已成功加入公司" + company.getCompany(),Toast.LENGTH_SHORT).show();
        MyApplication.getInstance().getAppManager().killActivity(InputPhoneActivity.class);
        MyApplication.getInstance().getAppManager().killActivity(ApplyJoinCompany.class);

    }

    @Override
    protected void onDestroy() {
        // Cancelling before the super call means no tick touches the code button while the
        // activity is being destroyed.
        codeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Shows the wait on the code button. Each tick greys it out, makes it unclickable and shows
     * the seconds left; onFinish restores its colours and makes it clickable.
     */
    private class InputPhoneCodeTimer extends CountDownTimer {

        public InputPhoneCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            code.setBackgroundResource(R.drawable.setting_gray_conner);
            code.setTextColor(Color.parseColor("#888888"));
            code.setClickable(false);
            // Integer division floors the remaining time: with 59,400 ms left the label reads 59.
            code.setText(millisUntilFinished / 1000
                    + "s后重新获取");
        }

        @Override
        public void onFinish() {
            code.setBackgroundResource(R.drawable.orange_button_min_bg);
            code.setTextColor(Color.parseColor("#fabe00"));
            code.setText("重新获取验证码");
            code.setClickable(true);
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
        // observeOn the main thread makes the view changes run on the UI thread whichever thread
        // calls showLoading.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        setLoadingState((Integer) o);
                    }

                    public void setLoadingState(Integer integer) {
                        // Disabling both buttons keeps a second join or code request from being
                        // sent while one is loading.
                        commit.setEnabled(false);
                        code.setEnabled(false);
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
                        // setEnabled is separate from the clickable flag the timer sets, so a code
                        // button in mid-countdown stays unclickable.
                        loading.dismiss();
                        commit.setEnabled(true);
                        code.setEnabled(true);
                    }
                });
    }

    @Override
    public void showMessage(String message) {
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
        // mPresenter, which requestSmsCode and submitJoin use.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
