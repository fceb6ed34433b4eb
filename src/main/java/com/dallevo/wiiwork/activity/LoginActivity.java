/*
 * Signs a user in with phone and password, and can remember the credentials in the private
 * preferences file "renmenber". initView restores saved values, links a checkbox to the remember
 * flag, and wires links to company creation, joining, password recovery and a direct call. A login
 * tap checks the inputs, saves preferences and calls login(), which posts the credentials. The
 * returned string state either triggers a refusal alert or, for "1", fills myApp with the
 * employee, company and access list. It then ensures the chat background service is running, sets
 * the avatar and nick, and opens MainActivity.
 */
package com.dallevo.wiiwork.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.dallevo.wiiwork.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity {
    private Button login;
    private TextView createCompany, joinCompany, findPass;
    private ClearEditText password, phone;
    private String mobilePhone, passWord;
    private static final String TAG = "LoginActivity";
    private Context context;
    private AppCompatCheckBox checkBox1;// 记住密码复选框
    private LinearLayout tel_layout;
    private String Tag = "日志";
    /**
     * 0 means remember the phone and password; 1 means remember only the phone. The checkbox
     * toggles this value, and it is saved under the same key on each login.
     */
    private int renmenberPassword = 1;// 0记住密码，1不记住密码
    private String SHAREDPREFERENCES_NAME = "renmenber";// 是否记住密码存到本地的文件名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before content is set, so it comes ahead of super.onCreate
        // and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        context = this;
        initView();
    }

    private void initView() {
        tel_layout = (LinearLayout) findViewById(R.id.tel_layout);
        password = (ClearEditText) findViewById(R.id.editText1);
        phone = (ClearEditText) findViewById(R.id.editText2);
        createCompany = (TextView) findViewById(R.id.createCompany);
        joinCompany = (TextView) findViewById(R.id.joinCompany);
        findPass = (TextView) findViewById(R.id.findPass);
        checkBox1 = (AppCompatCheckBox) findViewById(R.id.remenberpassword);
        // 监听当前状态，更改renmenberPassword的值
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The listener is attached before the preferences are read, so setChecked(true) below
            // fires it and keeps renmenberPassword at 0.
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (checkBox1.isChecked()) {
                    renmenberPassword = 0;
                } else {
                    renmenberPassword = 1;
                }
            }
        });
        // 初始化获取数据时判断checkbox是否显示密码
        SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key defaults to 0, so a first launch takes the remember branch with empty
        // strings and a checked box.
        renmenberPassword = preferences.getInt("renmenberPassword", 0);
        if (renmenberPassword == 0) {
            System.out.println("显示密码");
            mobilePhone = preferences.getString("username", "");
            passWord = preferences.getString("password", "");
            phone.setText(mobilePhone);
            password.setText(passWord);
            checkBox1.setChecked(true);
        } else {
            System.out.println("不显示密码");
            // Even when the password is not remembered, the saved phone is restored; the password
            // field stays empty.
            mobilePhone = preferences.getString("username", "");
            phone.setText(mobilePhone);
        }

        login = (Button) findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read untrimmed, and only zero length is rejected.
                mobilePhone = phone.getText().toString();
                passWord = password.getText().toString();
                if (mobilePhone.length() == 0) {
                    new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("请输入电话号码").setPositiveButton("确定", null).show();
                    return;
                } else if (passWord.length() == 0) {
                    new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("请输入密码").setPositiveButton("确定", null).show();
                    return;
                } else {
                    SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
                    // Each put is committed synchronously before login starts. When the password
                    // is not remembered, only the flag is written, so a previously saved password
                    // stays in the file but is not loaded while the flag is 1.
                    if (renmenberPassword == 0) {
                        System.out.println("保存密码");
                        preferences.edit().putString("username", mobilePhone).commit();
                        preferences.edit().putString("password", passWord).commit();
                        preferences.edit().putInt("renmenberPassword", 0).commit();
                    } else {
                        System.out.println("不保存密码");
                        preferences.edit().putInt("renmenberPassword", 1).commit();
                    }
                    login(mobilePhone, passWord);
                }
            }
        });


        createCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, CreateCompanyActivity.class);
                // Request code 1 pairs with onActivityResult, which copies the returned phone into
                // the phone field.
                startActivityForResult(intent, 1);
            }
        });

        joinCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ApplyJoinCompany.class);
                startActivity(intent);
            }
        });

        findPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, FindPassWordActivity.class);
                startActivity(intent);
            }
        });

        tel_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone = "4000000000";
                // 直接拨打电话
                Uri uri = Uri.parse("tel:" + phone);
                // ACTION_CALL places the call at once instead of opening the dialer, which Android
                // permits only with the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 with RESULT_OK is handled. A null phone extra leaves the field unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String returnedData = data.getStringExtra("phone");
                    if (returnedData != null) {
                        phone.setText(returnedData);
                        Log.d("CreateCompanyActivity", returnedData);
                    }
                }
                break;
            default:
        }
    }

    private void login(String mobilePhone, String passWord) {
        // onFinished is empty here, so each path that ends the attempt dismisses proDialog itself:
        // onError, every refusal state and the JSON catch.
        ShowProDialog(context, "正在登陆..");
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/User/login");
        params.addBodyParameter("account", mobilePhone);
        params.addBodyParameter("password", passWord);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {
                System.out.print(arg0);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                proDialog.dismiss();
                onRequestErrorOperation(arg0);

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                Log.e(Tag, arg0);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(arg0);
                    // state is read as a string, so a numeric 0 in the JSON still matches "0".
                    // Refusal codes: 0 under review, -1 wrong username, -2 company locked, 2
                    // account locked, 3 wrong password. Each shows an alert and returns.
                    String state = obj.getString("state");
                    if ("0".equals(state)) {
                        new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("账号审核中...").setPositiveButton("确定", null).show();
                        proDialog.dismiss();
                        return;
                    } else if ("-1".equals(state)) {
                        new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("用户名错误!").setPositiveButton("确定", null).show();
                        proDialog.dismiss();
                        return;
                    } else if ("-2".equals(state)) {
                        new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("公司被锁定!").setPositiveButton("确定", null).show();
                        proDialog.dismiss();
                        return;
                    } else if ("2".equals(state)) {
                        new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("账号被锁定,请联系管理员").setPositiveButton("确定", null).show();
                        proDialog.dismiss();
                        return;
                    } else if ("3".equals(state)) {
                        new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("密码错误!").setPositiveButton("确定", null).show();
                        proDialog.dismiss();
                        return;
                    } else if ("1".equals(state)) {
                        // 员工数据

                        Gson gosn = new Gson();
                        // Gson parses userinfo, and then top-level fields set the state, ids and
                        // principal flag. The typed phone and password are also stored on the
                        // employee.
                        Employee employee = gosn.fromJson(obj.getString("userinfo"), Employee.class);
                        employee.setState(CommonUtils.jsonParserString(obj, "state"));
                        employee.setCid(CommonUtils.jsonParserString(obj, "cid"));
                        employee.setDid(CommonUtils.jsonParserString(obj, "did"));
                        employee.setRid(CommonUtils.jsonParserString(obj, "rid"));
                        employee.setPid(CommonUtils.jsonParserString(obj, "pid"));
                        employee.setPtid(CommonUtils.jsonParserString(obj, "ptid"));
                        employee.setIsPrincipal(CommonUtils.jsonParserString(obj, "isPrincipal"));
                        employee.setAccount(mobilePhone);
                        employee.setPassword(passWord);

                        myApp.setAccount(employee);

                        // 公司数据
                        Company company = new Company();
                        company.setId(CommonUtils.jsonParserString(obj, "cid"));
                        company.setAdmin(CommonUtils.jsonParserString(obj, "admin"));
                        company.setCode(CommonUtils.jsonParserString(obj, "code"));
                        company.setCompany(CommonUtils.jsonParserString(obj, "companyName"));
                        company.setLid(CommonUtils.jsonParserString(obj, "lid"));
                        company.setRid(CommonUtils.jsonParserString(obj, "rid"));
                        company.setUsernumber(CommonUtils.jsonParserString(obj, "usernumber"));
                        // getJSONObject and getJSONArray throw if adminInfo or accessInfo is
                        // missing. That reaches the catch, which shows a data error and closes the
                        // dialog, after the employee has already been stored in myApp.
                        JSONObject adminobj = obj.getJSONObject("adminInfo");
                        Employee admin = new Employee();
                        admin.setId(CommonUtils.jsonParserString(adminobj, "id"));
                        admin.setName(CommonUtils.jsonParserString(adminobj, "name"));
                        company.setAdminInfo(admin);

                        myApp.setCompany(company);

                        // 个人权限数据
                        JSONArray arrayaccess = obj.getJSONArray("accessInfo");
                        List<AccessInfo> accessInfos = new ArrayList<>();
                        for (int i = 0; i < arrayaccess.length(); i++) {
                            // Each array element is turned back into its JSON text and parsed into
                            // an AccessInfo, keeping the server's order.
                            AccessInfo accessInfo = gosn.fromJson(arrayaccess.getString(i), AccessInfo.class);
                            accessInfos.add(accessInfo);
                        }
                        myApp.setJurisdiction(accessInfos);
                        // 启动Im后台服务
                        if (!Helper.isServiceRunning(LoginActivity.this, Service_Base.class.getName())) {
                            // 服务没有运行，启动
                            Log.d(TAG, "Service_Base服务没有运行");
                            Intent intent = new Intent(LoginActivity.this, Service_Base.class);
                            startService(intent);

                        } else {
                            Log.d(TAG, "Service_Base服务正在运行，直接启动登录环信");
                            //已启动后台服务，再执行Im登录
                            Service_Base.instance.BeginLoginChat();
                        }

                        // The avatar URL is the server base joined with the face path from
                        // userinfo, and the nick is the employee's name.
                        PreferenceManager.getInstance().setCurrentUserAvatar("http://203.0.113.10/" + employee.getFace());
                        PreferenceManager.getInstance().setCurrentUserNick(employee.getName());

                        Intent intentGo = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intentGo);
                        // finish removes the login screen so Back from MainActivity does not
                        // return here.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(x.app(), "服务器返回数据异常", Toast.LENGTH_LONG).show();
                    proDialog.dismiss();
                }

            }
        });
    }

    /**
     * onStart and onStop only pass through to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
