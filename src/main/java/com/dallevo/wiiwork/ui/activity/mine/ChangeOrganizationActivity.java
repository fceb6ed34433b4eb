/*
 * Lets a signed-in employee leave the current company by entering another company's invitation
 * code. The Next button rejects an empty code and blocks the company admin. Otherwise it asks for
 * confirmation, and switchOrganization then sends the request through the injected
 * OfficePresenter. The presenter answers through updateItem, where a 200 result shows a
 * frozen-account notice; its button runs logoutChat, which clears all activities and opens
 * LoginActivity.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.EMCallBack;
import com.hyphenate.chatuidemo.DemoHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChangeOrganizationActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    /**
     * Filled by ChangeOrganizationActivity_ViewBinding from R.id.title, as are the two bound views
     * below.
     */
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.input_yaoqingma)
    ClearEditText input_yaoqingma;
    @BindView(R.id.next)
    Button next;
    /**
     * Set to this activity in initData so the anonymous listeners and logout callbacks can use it
     * as their Context.
     */
    Context context;
    private String logText = "日志";
    /**
     * Captured once in initData; switchOrganization reads its uid and cid, so initData must run
     * before any switch request.
     */
    private Employee employee;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_applyjoincompany, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        employee = UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("切换组织");
        top_title.setActivity(this);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length code is rejected; a code made of spaces passes this check and
                // is sent untrimmed.
                final String code = input_yaoqingma.getText().toString();
                if (code.length() == 0) {
                    new AlertDialog.Builder(context).setTitle("提示")
                            .setMessage("请输入公司邀请码")
                            .setPositiveButton("确定", null)
                            .show();
                } else {
                    // Compares the company admin's uid with the current employee's uid, both read
                    // fresh from UserSession rather than from the cached employee; a match blocks
                    // the switch with a dialog.
                    if (UserSession.getCurrentCompany().getAdminInfo().getUid().equals(UserSession.getCurrentEmployee().getUid())) {
                        new AlertDialog.Builder(context).setTitle("提示")
                                .setMessage("您现在是管理员，不能进行组织切换")
                                .setPositiveButton("确定", null)
                                .show();
                    } else {
                        new AlertDialog.Builder(ChangeOrganizationActivity.this).setMessage("切换组织帐号将被冻结,等待新公司审核")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switchOrganization(code);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();

                    }
                }
            }
        });
    }

    /**
     * Builds a flat string map and hands it to the presenter. For code "A1" the map holds code=A1,
     * operate=user_switch_organization, the cached employee's uid and cid, and a device_uuid.
     */
    private void switchOrganization(String code) {
        Map<String, String> request = new HashMap<String, String>();
        request.put("code", code);// 邀请码
        request.put("operate", "user_switch_organization");
        request.put("uid", employee.getUid());
        request.put("cid", employee.getCid());
        // A new random UUID is created on every call, so repeated requests never share a
        // device_uuid.
        request.put("device_uuid", UUID.randomUUID().toString());
        mPresenter.loadUserData(request);
    }

    @Override
    public void updateItem(Object items, int type) {
        // Only type 200 is handled; any other type falls through the switch and does nothing.
        switch (type) {
            case 200:
                // Emitting a dummy value and observing it on the main thread moves the dialog work
                // onto the UI thread, whatever thread the presenter calls from.
                Observable.just(1).observeOn(
                        AndroidSchedulers.mainThread()).subscribe(
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                new AlertDialog.Builder(ChangeOrganizationActivity.this)
                                        .setMessage("您的帐号已被冻结,正在等待新公司审核")
                                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                                                // Logout starts only after the user taps this
                                                // dialog's single button; the dialog offers no
                                                // negative button.
                                                logoutChat();
                                            }
                                        })
                                        .show();
                            }
                        }
                );
                break;
        }
    }

    /**
     * Shows a progress dialog, then logs out of the chat service through DemoHelper. On success it
     * clears the app manager's activities and opens LoginActivity; on error it dismisses the
     * dialog and shows a toast.
     */
    private void logoutChat() {

        final ProgressDialog pd = new ProgressDialog(this);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        // Outside taps cannot close the dialog while logout is in progress.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        DemoHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                ChangeOrganizationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        MyApplication.getInstance().getAppManager().killAll();
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUnbindFailure(pd);
                    }
                });
            }

            final void showUnbindFailure(ProgressDialog pd) {
                pd.dismiss();
                Toast.makeText(context, "unbind devicetokens failed",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * Disables the title bar's right text while the loading dialog from WEActivity is shown, using
     * the same main-thread Rx hop as updateItem.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new Action1() {
                    @Override
                    public void call(Object o) {
                        top_title.mTvRight.setEnabled(false);
                        loading.show();
                    }
                }
        );
    }

    /**
     * Reverses showLoading on the main thread: it dismisses the dialog and re-enables the right
     * title text.
     */
    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new Action1() {
                    @Override
                    public void call(Object o) {
                        loading.dismiss();
                        top_title.mTvRight.setEnabled(true);
                    }
                }
        );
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
     * Injects the OfficePresenter into mPresenter through the page component, passing this
     * activity to the module as its view.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
