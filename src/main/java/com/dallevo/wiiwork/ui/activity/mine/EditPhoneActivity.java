/*
 * Changes the signed-in user's phone number through an SMS code. Tapping the code button checks
 * the new number, starts a 60-second countdown that locks that button, and asks the presenter to
 * send a code. The top-bar done button submits uid, code and new number through updateInfo. When
 * the presenter reports flag 200, a toast is shown, this screen and MainActivity are closed and
 * LoginActivity is started, so the user must sign in again. showLoading and hideLoading toggle
 * both buttons around requests, and onDestroy cancels the countdown.
 */
package com.dallevo.wiiwork.ui.activity.mine;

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

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.util.UserSession;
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

public class EditPhoneActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.yanzhengma)
    Button yanzhengma;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.input_yanzhengma)
    ClearEditText input_yanzhengma;

    /**
     * Set at the start of initData; the dialogs, the toast and the login Intent all use it, so no
     * click can be handled before it is set.
     */
    private Context context;
    /**
     * 60000 ms in total with a tick every 1000 ms, so the button label counts down about one
     * second per tick before onFinish restores it.
     */
    final SendCodeTimer countDownTimer = new SendCodeTimer(60000, 1000);

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_edit_phone, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.setActivity(this);
        top_title.mTvTitle.setText("修改电话号码");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked before submitting; the number format is checked only
                // in onSendCodeClick, and the code box is not checked here.
                if (phone.getText().toString().trim().length() == 0) {
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("请输入新手机号")
                            .setPositiveButton("确定", null)
                            .show();
                }else{
                    submitPhoneChange();
                }
            }
        });
        yanzhengma.setOnClickListener(v -> onSendCodeClick(v));
    }

    /**
     * Checks run in order: an empty number, then UserSession.isMobileNumber. Only when both pass
     * is the timer started and the code requested, and the timer starts before the request, so the
     * button locks whether or not the send succeeds.
     */
    final void onSendCodeClick(View v) {
        if (phone.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("请输入新手机号")
                    .setPositiveButton("确定", null)
                    .show();
        } else if (!UserSession.isMobileNumber(phone.getText().toString().trim())) {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("您输入的手机号不合法")
                    .setPositiveButton("确定", null)
                    .show();
        } else {
            countDownTimer.start();
            requestSmsCode();
        }
    }

    private void requestSmsCode() {
        Map<String, String> params = new HashMap<>();
        // The number is sent as typed, without the trim applied during validation above.
        params.put("phone", phone.getText().toString());
        params.put("type", "2");
        mPresenter.sendVerificationCode(params);
    }
    /**
     * Reads the code and new number at the moment of the tap, trimmed, and sends them with the
     * current employee's uid under the changePhoneNumber operation.
     */
    private void submitPhoneChange() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "changePhoneNumber");
        params.put("sms_code", input_yanzhengma.getText().toString().trim());
        params.put("new_account", phone.getText().toString().trim());
        mPresenter.updateInfo(params);
    }

    /**
     * 获取验证码按钮的倒计时
     */
    private class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick reapplies the gray style and makes the button unclickable, so a restart of
            // the timer keeps it locked.
            yanzhengma.setBackgroundResource(R.drawable.setting_gray_conner);
            yanzhengma.setTextColor(Color.parseColor("#888888"));
            yanzhengma.setClickable(false);
            // Whole seconds left, truncated: for example 45300 ms shows 45s.
            yanzhengma.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            // Restores the orange style and makes the button clickable again, so another code can
            // be requested.
            yanzhengma.setBackgroundResource(R.drawable.orange_button_min_bg);
            yanzhengma.setTextColor(Color.parseColor("#fabe00"));
            yanzhengma.setText("重新获取验证码");
            yanzhengma.setClickable(true);
        }
    }

    @Override
    public void updateItem(Object data, int flag) {
        switch (flag) {
            // Only flag 200 is handled; other flags are ignored.
            case 200:
                // On success the order is: toast, finish this screen, kill MainActivity through
                // the app manager, then start LoginActivity from the context kept in initData.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                Toast.makeText(context, "修改电话号码成功", Toast.LENGTH_SHORT).show();
                                killMyself();
                                MyApplication.getInstance().getAppManager().killActivity(MainActivity.class);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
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
        // observeOn moves the work to the main thread, so the presenter may call this from a
        // background thread; both buttons are disabled while the inherited loading dialog shows.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(false);
                        yanzhengma.setEnabled(false);
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Re-enables both buttons and dismisses the loading dialog on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(true);
                        yanzhengma.setEnabled(true);
                        loading.dismiss();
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
    protected void onDestroy() {
        // Cancelling first stops later ticks from touching this activity's views after it is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
