/*
 * Acts as the launch screen and decides where the user goes after a 2-second delay. A stored flag
 * in the "my_pref" preferences picks between the guide screen and an automatic login. The login
 * reads the remembered account and password, posts them to the server's User/login endpoint, and,
 * when the server reports state "1", fills the application-wide account, company and permission
 * objects. It then starts or reuses Service_Base and opens MainActivity. Every failure path posts
 * SWITCH_LOGINERROR to mHandler, which opens LoginActivity. Each navigation finishes this
 * activity, so Back does not return to the splash screen.
 */
package com.dallevo.wiiwork.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chatuidemo.utils.PreferenceManager;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.AccessInfo;
import com.dallevo.wiiwork.bean.Company;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.service.Service_Base;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 开机动画页面(完成一些初始化)
 *
 */
public class SplashActivity extends BaseActivity {
    private static final String SHAREDPREFERENCES_NAME = "my_pref";
    private static final String KEY_GUIDE_ACTIVITY = "guide_activity";
    /**
     * 尝试自动登录
     */
    private static final int SWITCH_LOGINACTIVITY = 1000;
    /**
     * 跳转到引导页
     */
    private static final int SWITCH_GUIDACTIVITY = 1001;
    /**
     * 前情登陆失败
     */
    private static final int SWITCH_LOGINERROR = 1002;
    /**
     * 跳转到主页
     */
    private static final int SWITCH_MAIN = 1003;
    private Context context;
    /**
     * Filled by autoLogin and read by StartLogin and its callback, so autoLogin must run before
     * the request is sent.
     */
    String userName;
    String userPwd;
    private final static String TAG = "SplashActivity";
    private String SHAREDPREFERENCES_RENMENBER_NAME = "renmenber";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        // The class name is only checked for null or empty. The stored flag is the same whichever
        // class is passed.
        boolean mFirst = isFirstEnter(this, SplashActivity.this.getClass().getName());
        if (mFirst) {
            // Both branches wait 2000 ms so the splash layout stays on screen before anything else
            // happens.
            mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 2000);
        } else {
            mHandler.sendEmptyMessageDelayed(SWITCH_LOGINACTIVITY, 2000);
        }
    }

    /**
     * 第一次进入该页面
     */
    private boolean isFirstEnter(Context context, String className) {
        if (context == null || className == null || "".equalsIgnoreCase(className))
            return false;
        String mResultStr = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
                Context.MODE_PRIVATE).getString(KEY_GUIDE_ACTIVITY, "");
        if (mResultStr.equalsIgnoreCase("false"))
            return false;
        else
            return true;
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SWITCH_LOGINACTIVITY:
                    /**尝试自动登录*/
                    autoLogin();
                    break;
                case SWITCH_GUIDACTIVITY:
                    /**跳转到引导页*/
                    Intent mIntent = new Intent();
                    mIntent.setClass(SplashActivity.this, GuideActivity.class);
                    SplashActivity.this.startActivity(mIntent);
                    SplashActivity.this.finish();
                    break;
                case SWITCH_LOGINERROR:
                    Intent mIntent0 = new Intent();
                    mIntent0.setClass(SplashActivity.this, LoginActivity.class);
                    SplashActivity.this.startActivity(mIntent0);
                    SplashActivity.this.finish();
                    break;
                case SWITCH_MAIN:
                    Intent mIntent1 = new Intent();
                    mIntent1.setClass(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(mIntent1);
                    SplashActivity.this.finish();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Both remembered fields must be non-empty to attempt a login. If either is "", the user is
     * sent to the login screen at once. A zero delay still queues the message, so it runs after
     * the current handler message finishes.
     */
    public void autoLogin() {
        //读取记住的账号密码
        SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_RENMENBER_NAME, MODE_PRIVATE);
        userName = preferences.getString("username", "");
        userPwd = preferences.getString("password", "");
        if (!userName.equals("") && !userPwd.equals("")) {
            StartLogin();
        } else {
            mHandler.sendEmptyMessageDelayed(SWITCH_LOGINERROR, 0);
        }
    }

    private void StartLogin() {

        ShowProDialog(this, "正在登陆..");
        // The account and password are sent as form body fields. The callback runs on the main
        // thread, which is why it can show toasts and start activities directly.
        RequestParams params = new RequestParams("http://203.0.113.1/app.php/User/login");
        params.addBodyParameter("account", userName);
        params.addBodyParameter("password", userPwd);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // getString throws JSONException when "state" is missing. The catch below then
                    // routes to the login screen.
                    String state = obj.getString("state");
                    if ("1".equals(state)) {

                        Gson gosn = new Gson();
                        /*转化对象*/
                        Employee employee = gosn.fromJson(obj.getString("userinfo"), Employee.class);
                        employee.setState(CommonUtils.jsonParserString(obj, "state"));
                        employee.setCid(CommonUtils.jsonParserString(obj, "cid"));
                        employee.setDid(CommonUtils.jsonParserString(obj, "did"));
                        employee.setRid(CommonUtils.jsonParserString(obj, "rid"));
                        employee.setPid(CommonUtils.jsonParserString(obj, "pid"));
                        employee.setPtid(CommonUtils.jsonParserString(obj, "ptid"));
                        employee.setIsPrincipal(CommonUtils.jsonParserString(obj, "isPrincipal"));
                        employee.setAccount(userName);
                        employee.setPassword(userPwd);
                        myApp.setAccount(employee);

                        // The company record is assembled from top-level response fields, with
                        // "cid" reused as its id. It gets a minimal admin Employee that holds only
                        // id and name.
                        Company company = new Company();
                        company.setId(CommonUtils.jsonParserString(obj, "cid"));
                        company.setAdmin(CommonUtils.jsonParserString(obj, "admin"));
                        company.setCode(CommonUtils.jsonParserString(obj, "code"));
                        company.setCompany(CommonUtils.jsonParserString(obj, "companyName"));
                        company.setLid(CommonUtils.jsonParserString(obj, "lid"));
                        company.setRid(CommonUtils.jsonParserString(obj, "rid"));
                        company.setUsernumber(CommonUtils.jsonParserString(obj, "usernumber"));

                        // getJSONObject and getJSONArray throw when "adminInfo" or "accessInfo" is
                        // absent. A success response without them ends in the catch and the login
                        // screen, after the account has already been stored.
                        JSONObject adminobj = obj.getJSONObject("adminInfo");
                        Employee admin = new Employee();
                        admin.setId(CommonUtils.jsonParserString(adminobj, "id"));
                        admin.setName(CommonUtils.jsonParserString(adminobj, "name"));
                        company.setAdminInfo(admin);
                        myApp.setCompany(company);

                        /*权限封装*/
                        JSONArray arrayaccess = obj.getJSONArray("accessInfo");
                        List<AccessInfo> accessInfos = new ArrayList<AccessInfo>();
                        for (int i = 0; i < arrayaccess.length(); i++) {
                            // Each array element is read back as its JSON text and parsed by Gson
                            // into an AccessInfo. The resulting list becomes the application's
                            // permission set.
                            AccessInfo accessInfo = gosn.fromJson(arrayaccess.getString(i), AccessInfo.class);
                            accessInfos.add(accessInfo);
                        }
                        myApp.setJurisdiction(accessInfos);

                        /**
                         * 判断Service_Base服务是否运行
                         */

                        if (!Helper.isServiceRunning(context, Service_Base.class.getName())) {
                            Log.d(TAG, "Service_Base服务没有运行");
                            Intent intent = new Intent(context, Service_Base.class);
                            startService(intent);

                        } else {
                            Log.d(TAG, "Service_Base服务正在运行，直接启动登录环信");
                            Service_Base.instance.BeginLoginChat();


                        }
                        // The avatar URL is the server root with the employee's face path
                        // appended. The nickname is the employee's name.
                        PreferenceManager.getInstance().setCurrentUserAvatar("http://203.0.113.1/" + employee.getFace());
                        PreferenceManager.getInstance().setCurrentUserNick(employee.getName());


                        /**登录成功跳转到主页*/
                        Intent intentGo = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intentGo);
                        finish();
                    } else {
                        // Each known refusal state shows its own toast and closes the progress
                        // dialog. Any other state value skips the toasts and goes straight to the
                        // login screen.
                        if ("0".equals(state)) {
                            Toast.makeText(context, "账号审核中", Toast.LENGTH_SHORT).show();
                            proDialog.dismiss();
                        } else if ("-1".equals(state)) {
                            Toast.makeText(context, "用户名错误!", Toast.LENGTH_SHORT).show();
                            proDialog.dismiss();
                        } else if ("-2".equals(state)) {
                            Toast.makeText(context, "公司被锁定!", Toast.LENGTH_SHORT).show();
                            proDialog.dismiss();
                        } else if ("2".equals(state)) {
                            Toast.makeText(context, "账号被锁定,请联系管理员!", Toast.LENGTH_SHORT).show();
                            proDialog.dismiss();
                        } else if ("3".equals(state)) {
                            Toast.makeText(context, "密码错误!", Toast.LENGTH_SHORT).show();
                            proDialog.dismiss();
                        }

                        /**登录失败跳转到登录页*/
                        mHandler.sendEmptyMessageDelayed(SWITCH_LOGINERROR, 0);
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                    /**登录失败跳转到登录页*/
                    mHandler.sendEmptyMessageDelayed(SWITCH_LOGINERROR, 0);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                // The base class handles the error, then the dialog is closed and the user is sent
                // to LoginActivity.
                onRequestErrorOperation(ex);
                // 关闭进度条
                proDialog.dismiss();
                /**登录失败跳转到登录页*/
                mHandler.sendEmptyMessageDelayed(SWITCH_LOGINERROR, 0);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // 关闭进度条
                proDialog.dismiss();
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                /**登录失败跳转到登录页*/
                mHandler.sendEmptyMessageDelayed(SWITCH_LOGINERROR, 0);
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
