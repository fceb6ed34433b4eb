/*
 * Runs the login screen: initData restores the saved phone number and, when the remember flag is
 * -1, the saved password, then wires each button. A login tap validates the phone and password
 * fields and stores the remember choice in shared preferences. It then hands a request map to the
 * presenter through login. updateItem handles indexed results. For index 10000, a reply with state
 * 1 is saved as account, company, permission and version data, then MainActivity opens and this
 * screen finishes. Index 9999 shows a failure message. rememberFlag, account and passwordText are
 * shared between the click handler and updateItem.
 */
package com.dallevo.wiiwork.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Company;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.LoginData;
import com.dallevo.wiiwork.service.CustomService;
import com.dallevo.wiiwork.ui.activity.company.ApplyJoinCompany;
import com.dallevo.wiiwork.ui.activity.company.CreateCompanyActivity;
import com.dallevo.wiiwork.ui.activity.company.FindPassWordActivity;
import com.dallevo.wiiwork.util.AppStateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.ClearEditText;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the OfficeView for OfficePresenter; setupActivityComponent builds the Dagger component
 * that injects this activity.
 */
public class LoginActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    private static final String TAG = "LoginActivity";

    /**
     * -1 means remember the password and 1 means do not; the checkbox listener flips it, and each
     * valid login tap writes it to the "renmenberPassword" preference.
     */
    private int rememberFlag = 1; // 是否记住密码
    /**
     * True only when both external storage read and write permissions were already granted when
     * checkPermissions ran; nothing here requests them.
     */
    private boolean permissionsGranted = false;

    /**
     * Phone number as last read from the field; updateItem copies it into the saved Employee, so
     * it must still hold the value that was sent.
     */
    private String account;
    /**
     * Password as last read from the field; updateItem keeps it in the Employee only when
     * rememberFlag is -1.
     */
    private String passwordText;


    private Context context;

    /**
     * Holds the RxPermissions instance created in setupActivityComponent, used by checkPermissions
     * and returned by getRxPermissions.
     */
    private RxPermissions loadingDialog;


    @BindView(R.id.editText2)
    ClearEditText phone;
    @BindView(R.id.editText1)
    ClearEditText password;
    @BindView(R.id.login)
    Button login;

    @BindView(R.id.tel_layout)
    LinearLayout tel_layout;
    @BindView(R.id.remenberpassword)
    AppCompatCheckBox checkBox1;

    @BindView(R.id.createCompany)
    TextView createCompany;
    @BindView(R.id.joinCompany)
    TextView joinCompany;
    @BindView(R.id.findPass)
    TextView findPass;

    @Override
    protected void onStart() {
        super.onStart();
        UserSession.onActivityStart(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.login, null, false);
    }

    @Override
    protected void initData() {
        // Relies on loadingDialog having been set in setupActivityComponent; without it isGranted
        // would throw NullPointerException.
        checkPermissions();

        context = this;
        // The listener is attached before the saved state is restored, so setChecked(true) below
        // also runs onRememberChanged and keeps rememberFlag at -1.
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> onRememberChanged(buttonView, isChecked));

        //获取密码保存状态
        rememberFlag = DataHelper.getIntergerSF(context, "renmenberPassword");
        // Only -1 restores the password; any other stored value, including one never written,
        // takes the username-only branch.
        if (rememberFlag == -1) {
            System.out.println("显示密码");
            account = DataHelper.getStringSF(context, "username");
            passwordText = DataHelper.getStringSF(context, "password");
            if (account != null) {
                phone.setText(account);
            }
            if (passwordText != null) {
                password.setText(passwordText);
            }
            checkBox1.setChecked(true);
        } else {
            System.out.println("不显示密码");
            // Without remember, only the username is filled in and the password field stays empty.
            account = DataHelper.getStringSF(context, "username");
            if (account != null) {
                phone.setText(account);
            }
        }

        createCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, CreateCompanyActivity.class);
                // Request code 1 is matched in onActivityResult, which copies a returned phone
                // number into the phone field.
                intent.putExtra("type",0);
                transitionTo(intent, 1);
            }
        });
        joinCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ApplyJoinCompany.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
            }
        });
        findPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, FindPassWordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                account = phone.getText().toString();
                passwordText = password.getText().toString();

                // Checks run in order: empty phone, phone rejected by UserSession.isMobileNumber,
                // then empty password; each shows a dialog and stops before anything is stored or
                // sent.
                if (account.length() == 0){
                    new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("请输入手机号码").setPositiveButton("确定", null).show();
                } else if (!UserSession.isMobileNumber(phone.getText().toString())) {
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("您输入的手机号不合法").setPositiveButton("确定", null).show();
                } else if (passwordText.length() == 0) {
                    new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("请输入密码").setPositiveButton("确定", null).show();
                } else {
                    // The remember choice is persisted only after validation passes. With remember
                    // on, username, password and flag -1 are written. Otherwise only flag 1 is
                    // written, so the next initData shows just the username.
                    if (rememberFlag == -1) {
                        System.out.println("保存密码");
                        DataHelper.SetStringSF(context, "username", account);
                        DataHelper.SetStringSF(context, "password", passwordText);
                        DataHelper.SetIntergerSF(context, "renmenberPassword", -1);
                    } else {
                        System.out.println("不保存密码");
                        DataHelper.SetIntergerSF(context, "renmenberPassword", 1);
                    }
                    login(account, passwordText);
                }
            }
        });

        tel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Places the call directly with ACTION_CALL to the fixed number instead of opening
                // the dialer.
                Uri uri = Uri.parse("tel:" + "4000000000");
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the checkbox itself rather than isChecked, which carries the same value; checked maps
     * to -1 and unchecked to 1, the same values initData compares against.
     */
    private void onRememberChanged(CompoundButton buttonView, boolean isChecked) {

        if (checkBox1.isChecked()) {
            rememberFlag = -1;
        } else {
            rememberFlag = 1;
        }
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Yields true only when both permissions are granted; either one missing gives false.
        if (!(loadingDialog.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                loadingDialog.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            permissionsGranted = false;
        } else {
            permissionsGranted = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1:
                // Only a successful result with a non-null "phone" extra changes the field; a
                // cancelled return leaves the typed number as it was.
                if (resultCode == RESULT_OK) {
                    String phone2 = data.getStringExtra("phone");
                    if (phone2 != null) {
                        phone.setText(phone2);
                        Log.d("CreateCompanyActivity", phone2);
                    }
                }
                break;

            default:
                break;
        }


    }


    //登录
    private void login(String username, String password) {
        // Builds the form for the presenter: account, password, the "user_login" operation and a
        // fixed client version string.
        Map<String, String> data = new HashMap<>();
        data.put("account", username);
        data.put("password", password);
        data.put("operate", "user_login");
        data.put("version", String.valueOf("2.1.0"));

        String deviceToken = DataHelper.getStringSF(context, "deviceToken");

        // deviceToken is added only when it is stored and non-empty, so a login without a token
        // sends four keys instead of five.
        if (deviceToken != null && !deviceToken.equals("")) {
            data.put("deviceToken", deviceToken);
        }
        mPresenter.login(data);
    }

    @Override
    public void updateItem(Object item, int index) {
        // Index 10000 carries a login response and 9999 a failed request; any other index is
        // ignored.
        switch (index) {
            case 10000:
                Observable.just(item)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null result from parseResponse is treated the same as a failed
                                // request.
                                LoginData loginData = (LoginData) UserSession.parseResponse(o);
                                if (loginData == null) {
                                    UiUtils.SnackbarText("登陆失败，请稍后再试");

                                } else {
                                    // State 1 means success; any other state shows the server's
                                    // msg in a dialog and stays on this screen.
                                    if (loginData.getState() == 1) {
                                        //保存用户信息
                                        Employee employee = loginData.getUserinfo();
                                        employee.setState("" + loginData.getState());
                                        employee.setCid(loginData.getCid());
                                        employee.setDid(loginData.getDid());
                                        employee.setRid(loginData.getRid());
                                        employee.setUid(loginData.getId());
                                        employee.setIsPrincipal("" + loginData.getIsPrincipal());
                                        employee.setAccount(account);
                                        // The password goes into the stored account only when
                                        // remember is on; otherwise null is stored.
                                        employee.setPassword(rememberFlag == -1 ? passwordText : null);
                                        employee.setToken(loginData.getToken());
                                        MyApplication.getInstance().setAccount(employee);
                                        // The same Employee is set on MyApplication and saved
                                        // through DataHelper under "AccountInofo".
                                        DataHelper.saveDeviceData(context, "AccountInofo", employee);

                                        //保存公司信息
                                        Company company = new Company();
                                        company.setId(loginData.getCid());
                                        company.setAdmin(loginData.getAdmin());
                                        company.setCode(loginData.getCode());
                                        company.setCompany(loginData.getCompanyName());
                                        company.setLid(loginData.getLid());
                                        company.setRid(loginData.getRid());
                                        company.setUsernumber("" + loginData.getUsernumber());
                                        company.setCompanyFace(loginData.getLogo());

                                        // Only the admin's id and name are kept, in a separate
                                        // Employee attached to the company.
                                        Employee employee1 = new Employee();
                                        employee1.setUid(loginData.getAdminInfo().getId());
                                        employee1.setName(loginData.getAdminInfo().getName());
                                        company.setAdminInfo(employee1);
                                        DataHelper.saveDeviceData(context, "CompanyInofo", company);
                                        MyApplication.getInstance().setCompany(company);

                                        //保存签到规则版本
                                        String signRuleVersion = loginData.getSignRuleVersion();
                                        DataHelper.SetStringSF(context, "signRuleVersion", signRuleVersion);
                                        //存储版本升级信息到本地
                                        DataHelper.saveDeviceData(context, "appVersionInfo", loginData.getAppVersionInfo());

                                        //保存用户权限
                                        List<AccessInfo> accessInfos = loginData.getAccessInfo();
                                        DataHelper.saveDeviceData(context, "Permissions", accessInfos);

                                        // If CustomService is not running it is started. If it is
                                        // already running, a "StartLoginChat" event is posted on
                                        // EventBus instead of starting it again.
                                        if (!AppStateUtils.isServiceRunning(context, CustomService.class.getName())) {
                                            Log.d(TAG, "Service_Base服务没有运行");
                                            Intent intent = new Intent(context, CustomService.class);
                                            startService(intent);
                                        } else {
                                            Log.d(TAG, "Service_Base服务正在运行，直接启动登录环信");
                                            EventBus.getDefault().post("", "StartLoginChat");
                                        }

                                        // MainActivity opens only after every piece of login data
                                        // is stored, and finishing afterwards keeps back
                                        // navigation from returning to login.
                                        Intent intent = new Intent(context, MainActivity.class);
                                        launchActivity(intent);
                                        killMyself();
                                    } else {
                                        new AlertDialog.Builder(context).setTitle("提示").setMessage(loginData.getMsg()).setPositiveButton("确定", null).show();
                                    }
                                }
                            }
                        });

                break;
            case 9999:
                // Shows the generic failure message whatever the item holds.
                Observable.just(item)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                UiUtils.SnackbarText("登陆失败，请稍后再试");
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

    /**
     * Exposes the same RxPermissions instance that checkPermissions uses.
     */
    @Override
    public RxPermissions getRxPermissions() {
        return loadingDialog;
    }

    @Override
    public void showLoading() {

        // observeOn keeps the button and dialog changes on the main thread whichever thread calls
        // this. The button stays disabled until hideLoading, so a second tap cannot send another
        // request meanwhile.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        login.setEnabled(false);
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Reverses showLoading on the main thread, dismissing the dialog before the button is
        // enabled again.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.dismiss();
                        login.setEnabled(true);
                    }
                });
    }

    @Override
    public void showMessage(@NonNull String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Created here before the component is built; checkPermissions and getRxPermissions both
        // depend on this field being set.
        loadingDialog = new RxPermissions(this);
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

}
