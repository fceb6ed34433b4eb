/*
 * Launch screen that shows a splash image, waits 1.5 seconds, then opens the guide, the login
 * screen or, after a successful automatic login, the main screen. initData posts a delayed message
 * to handler, whose cases either start the next activity and finish this one or call autoLogin.
 * autoLogin reads the stored credentials and calls the presenter's login. updateItem then routes
 * results by type to onLoginFailed or handleLoginData. A successful login stores account, company,
 * permission and version data before the main screen opens.
 */
package com.dallevo.wiiwork.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.dallevo.wiiwork.util.AppStateUtils;
import com.dallevo.wiiwork.util.UserSession;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 欢迎页,自动登录
 */

public class SplashActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    private static final String TAG = "SplashActivity";
    @BindView(R.id.splash)
    ImageView splash;
    private RxPermissions loadingHelper;
    /**
     * Message codes for handler, each naming the next step: auto login, or opening the guide,
     * login or main screen.
     */
    private static final int MSG_AUTO_LOGIN = 1000;
    private static final int MSG_GUIDE = 1001;
    private static final int MSG_LOGIN = 1002;
    private static final int MSG_MAIN = 1003;
    Context context;
    String username;
    String password;

    @Override
    protected View initView() {
        // The no-title request must come before the layout is attached to the window, so it is
        // made here, ahead of inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return LayoutInflater.from(this).inflate(R.layout.activity_splash, null, false);
    }



    @Override
    protected void onStart() {
        super.onStart();
        UserSession.onActivityStart(this);
    }

    @Override
    protected void initData() {
        context = this;
        Glide.with(context).load(R.drawable.splash).diskCacheStrategy(DiskCacheStrategy.ALL).into(splash);

        // The 1500 ms delay keeps the splash image visible. Both branches go through handler, so
        // the next step runs on the main thread after that pause.
        if (isFirstLaunch(this, this.getClass().getName())) {
            handler.sendEmptyMessageDelayed(MSG_GUIDE, 1500);
        } else {
            handler.sendEmptyMessageDelayed(MSG_AUTO_LOGIN, 1500);
        }
    }

    /**
     * 判断是否是第一次开机
     */
    private boolean isFirstLaunch(Context cx, String className) {
        // A missing context or class name counts as not a first launch. Otherwise only a stored
        // "Isfirst" equal to "false", ignoring case, counts as seen, so an absent value means a
        // first launch. className is checked but not used in the lookup.
        if (cx == null || className == null || "".equalsIgnoreCase(className))
            return false;
        String mResultStr = DataHelper.getStringSF(cx, "Isfirst");
        if (mResultStr != null && mResultStr.equalsIgnoreCase("false"))
            return false;
        else
            return true;
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        username = DataHelper.getStringSF(context, "username");
        password = DataHelper.getStringSF(context, "password");
        // If either credential is empty or no presenter was injected, MSG_LOGIN is sent at once
        // and the login screen opens.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || mPresenter == null) {
            handler.sendEmptyMessageDelayed(MSG_LOGIN, 0);
        } else {
            login();
        }
    }

    private void login() {
        Map<String, String> options = new HashMap<String, String>();
        options.put("account", username);
        options.put("password", password);
        options.put("operate", "user_login");
        // The version sent is the same fixed "2.1.0" used elsewhere. deviceToken is added only
        // when a non-empty one is stored.
        options.put("version", String.valueOf("2.1.0"));
        String deviceToken = DataHelper.getStringSF(context, "deviceToken");
        if (deviceToken != null && !deviceToken.equals("")) {
            options.put("deviceToken", deviceToken);
        }
        mPresenter.login(options);
    }
    @Override
    public void updateItem(final Object item, int type) {
        // Type 9999 sends the item to onLoginFailed and type 10000 to handleLoginData; other types
        // are ignored. subscribeOn with the main-thread scheduler makes those handlers run on the
        // main thread, where they show toasts and open activities.
        switch (type) {
            case 9999:
                Observable.just(item)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onLoginFailed(result));
                break;
            case 10000:
                Observable.just(item)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> handleLoginData(result));
                break;
        }
    }





    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Intent intent;
            switch (msg.what) {
                case MSG_LOGIN:
                    intent = new Intent();
                    intent.setClass(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // Every navigation case finishes the splash screen, so going back from the
                    // next screen does not return here.
                    killMyself();
                    break;
                case MSG_GUIDE:
                    intent = new Intent();
                    intent.setClass(SplashActivity.this, GuideActivity.class);
                    startActivity(intent);
                    killMyself();
                    break;
                case MSG_MAIN:
                    intent = new Intent();
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    killMyself();
                    break;
                case MSG_AUTO_LOGIN:
                    autoLogin();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    final void onLoginFailed(Object item) {
        handler.sendEmptyMessageDelayed(MSG_LOGIN, 0);

    }

    final void handleLoginData(Object item) {
        // A null parse result is treated like a failure and sends the user to the login screen.
        LoginData loginData = (LoginData) UserSession.parseResponse(item);
        if (loginData == null) {
            handler.sendEmptyMessageDelayed(MSG_LOGIN, 0);
            return;
        }
        // State 1 is the success path. The Employee from the response is filled with ids, the
        // token and the stored username and password, then kept both in MyApplication and on the
        // device under "AccountInofo".
        if (loginData.getState() == 1) {
            Employee info = loginData.getUserinfo();
            info.setState("" + loginData.getState());
            info.setCid(loginData.getCid());
            info.setDid(loginData.getDid());
            info.setRid(loginData.getRid());
            info.setUid(loginData.getId());
            info.setIsPrincipal("" +loginData.getIsPrincipal());
            info.setAccount(username);
            info.setPassword(password);
            info.setToken(loginData.getToken());
            MyApplication.getInstance().setAccount(info);
            DataHelper.saveDeviceData(context, "AccountInofo", info);

            // Company data is assembled the same way, with only the admin's id and name copied
            // into a new Employee, and saved under "CompanyInofo".
            Company company = new Company();
            company.setId(loginData.getCid());
            company.setAdmin(loginData.getAdmin());
            company.setCode(loginData.getCode());
            company.setCompany(loginData.getCompanyName());
            company.setLid(loginData.getLid());
            company.setRid(loginData.getRid());
            company.setUsernumber("" + loginData.getUsernumber());
            company.setCompanyFace(loginData.getLogo());
            Employee adminInfo = new Employee();
            adminInfo.setUid(loginData.getAdminInfo().getId());
            adminInfo.setName(loginData.getAdminInfo().getName());
            company.setAdminInfo(adminInfo);
            MyApplication.getInstance().setCompany(company);
            DataHelper.saveDeviceData(context, "CompanyInofo", company);

            DataHelper.SetStringSF(context, "signRuleVersion", loginData.getSignRuleVersion());
            DataHelper.saveDeviceData(context, "appVersionInfo", loginData.getAppVersionInfo());

            List<AccessInfo> permissions = loginData.getAccessInfo();
            DataHelper.saveDeviceData(context, "Permissions", permissions);

            // If CustomService is not running it is started. Otherwise the "StartLoginChat" event
            // is posted to the running service instead, so exactly one of the two paths runs.
            if (!AppStateUtils.isServiceRunning(context, CustomService.class.getName())) {
                Log.d(TAG,"Service_Base服务没有运行");
                startService(new Intent(SplashActivity.this, CustomService.class));
            } else {
                Log.d(TAG,"Service_Base服务正在运行，直接启动登录环信");
                EventBus.getDefault().post("", "StartLoginChat");
            }
            launchActivity(new Intent(context, MainActivity.class));
            killMyself();
        } else {
            // Any other state shows the server's message and falls back to the login screen.
            Toast.makeText(context, loginData.getMsg(), Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(MSG_LOGIN, 0);
        }
    }


    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return loadingHelper;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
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
        // Created before injection; getRxPermissions returns this instance.
        loadingHelper = new RxPermissions(this);
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
