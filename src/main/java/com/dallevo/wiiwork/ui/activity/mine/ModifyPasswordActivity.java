/*
 * Changes the signed-in user's password. All three inputs are masked, and the done button checks
 * them in turn: old password length, new password length, then that the confirmation matches. Only
 * the first failure is shown. Valid input is sent through the presenter's submitRecord with the
 * current uid. When the presenter reports flag 101, the screen shows a toast, closes itself and
 * MainActivity, and starts LoginActivity so the user signs in with the new password. showLoading
 * and hideLoading disable the done button around the request.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView{
    @BindView(R.id.title)
    TopBarView top_title;
    /**
     * In this screen this box holds the old password; it is masked and read as oldPassword.
     */
    @BindView(R.id.input_phone)
    ClearEditText input_phone;
    @BindView(R.id.findPass_newPwdInputOne)
    ClearEditText newPwdInputOne;
    @BindView(R.id.findPass_newPwdInputTwo)
    ClearEditText newPwdInputTwo;

    /**
     * Set in initData and used later for the success toast and the login Intent.
     */
    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_modifypassword, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.setActivity(this);
        top_title.mTvTitle.setText("修改密码");
        top_title.mTvRight.setText("完成");
        // All three boxes get the password transformation, so every input is masked while typed.
        input_phone.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPwdInputOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPwdInputTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = input_phone.getText().toString().trim();
                String newPassword = newPwdInputOne.getText().toString().trim();
                String confirmPassword = newPwdInputTwo.getText().toString().trim();
                // Lengths are measured after trimming and must be 6 to 20: a 5-character input is
                // rejected, and so is a 21-character one.
                if (oldPassword.length() < 6 || oldPassword.length() > 20) {
                    UiUtils.SnackbarText("请输入6-20位正确的原密码");
                } else if (newPassword.length() < 6 || newPassword.length() > 20) {
                    UiUtils.SnackbarText("请输入6-20位新密码");
                } else if (!newPassword.equals(confirmPassword)) {
                    UiUtils.SnackbarText("两次密码不一致");
                } else {
                    // The confirmation is passed as the new password; at this point it equals
                    // newPassword, so either would do.
                    requestPasswordChange(oldPassword, confirmPassword);
                }
            }
        });
    }

    /**
     * Sends the uid of the current employee with the operate value the request expects, plus both
     * passwords, through submitRecord.
     */
    private void requestPasswordChange(String oldPassword, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "user_change_passowrd");
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        mPresenter.submitRecord(params);
    }

    @Override
    public void updateItem(Object data, int flag) {
        // Only flag 101, the success of this request, is handled; other flags do nothing.
        switch (flag) {
            case 101:
                // On success the order is: toast, finish this screen, kill MainActivity through
                // the app manager, then start LoginActivity.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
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
        // Moved to the main thread so the presenter may call it from any thread; it disables the
        // done button against double submits while the inherited loading dialog shows.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(false);
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Re-enables the done button and dismisses the loading dialog on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(true);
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

    /**
     * Injects the OfficePresenter, built with a PageModule bound to this view, into mPresenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
