/*
 * Confirms identity before a salary slip is shown. The entered text is compared with the string
 * DataHelper holds under "password". On a match, the Wages received as the "Wage" extra is
 * forwarded to ShowWagesActivity and this screen finishes. Otherwise a short toast reports
 * failure. The WagesComponent wiring matches ShowWagesActivity, and loading calls are likewise
 * hopped onto the main thread.
 */
package com.dallevo.wiiwork.ui.activity.wages;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerWagesComponent;
import com.dallevo.wiiwork.di.module.WagesModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.WagesContract;
import com.dallevo.wiiwork.mvp.presenter.WagesPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Wages;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VerificationActivity extends WEActivity<WagesPresenter> implements WagesContract.WagesView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.verification)
    Button verification;
    @BindView(R.id.code)
    EditText code;
    /**
     * Kept only to pass on to ShowWagesActivity; this screen never reads its contents.
     */
    private Wages wages;
    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_wages_verification, null, false);
    }

    @Override
    protected void initData() {
        wages = (Wages) getIntent().getSerializableExtra("Wage");
        context = this;
        top_title.mTvTitle.setText("身份确认");
        top_title.setActivity(this);

        // The click handler repeats the empty check, so a click with no text shows a prompt for
        // the login password instead of verifying.
        verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(code.getText().toString())) {
                    UiUtils.SnackbarText("请输入登陆密码");
                } else {
                    verifyPassword();
                }

            }
        });
        // Enables the button only while the field has text. Before the first edit, the button
        // keeps whatever state it already had.
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(code.getText().toString())) {
                    verification.setEnabled(false);
                } else {
                    verification.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void verifyPassword() {
        // If the stored value is null, the null check below makes every attempt fail.
        String password = DataHelper.getStringSF(context, "password");
        // An exact, case-sensitive String.equals comparison. For example, a stored "abc" accepts
        // only "abc", not "ABC" or "abc ".
        if (password != null && code.getText().toString().equals(password)) {
            Intent intent = new Intent(context, ShowWagesActivity.class);
            // ShowWagesActivity reads this back with getSerializableExtra under the same "Wage"
            // key.
            intent.putExtra("Wage", wages);
            startActivity(intent);
            // Finishing after startActivity removes this screen from the back stack, so leaving
            // the slip does not return to the password prompt.
            killMyself();
        } else {
            ToastUtils.showShort(context, "身份验证失败");
        }
    }


    @Override
    public void updateItem(Object data, int flag) {
        switch (flag) {
            case 200:
                Observable.just(data)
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
        // Always returns null; this view offers no RxPermissions.
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // observeOn runs the dialog show on the main thread regardless of the calling thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        showLoadingOnMain(integer);

                    }

                    public void showLoadingOnMain(Integer integer) {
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
                        hideLoadingOnMain(integer);

                    }

                    public void hideLoadingOnMain(Integer integer) {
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
        this.finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the wages component around this activity and injects this activity with it, the
        // same wiring ShowWagesActivity uses.
        DaggerWagesComponent.builder()
                .appComponent(appComponent)
                .wagesModule(new WagesModule(this))
                .build()
                .inject(this);

    }


}
