/*
 * Runs an SMS-checked confirmation screen for one of two actions, chosen by the launching intent's
 * action string: cancelling the company, or handing the admin role to the employee passed as the
 * "selectemployee" extra. The code button starts a 60-second lockout and asks the presenter to
 * send a code whose type depends on the action. The title bar's right button sends the typed code
 * with the matching request. Results come back through updateItem by request code: 200 logs out
 * and returns to login, and 888 records the new admin and restarts at login. showLoading and
 * hideLoading disable and re-enable both buttons around each request.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.app.ProgressDialog;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SecurityVerificationActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {


 /**
  * Set in initData and used by the logout callbacks, which run inside anonymous classes, for
  * toasts and the login intent.
  */
 Context context;
 /**
  * Built in setupActivityComponent before injection and handed out by getRxPermissions.
  */
 private RxPermissions loadingHelper;

  @BindView(R.id.title)
        TopBarView top_title;
   @BindView(R.id.input_code)
   ClearEditText input_code;
  @BindView(R.id.code)
    Button code;

    /**
     * Copied from the intent's action; it picks both the code type and which request the submit
     * button sends, and a null or unmatched value makes submit do nothing.
     */
    private String action;
    /**
     * Target of an admin transfer, cast from the serializable extra; transferAdmin and the 888
     * result branch both read it.
     */
    private Employee selectedEmployee;
    private String pendingValue="";



    // 60 s countdown, ticking every second, before a new code can be requested
    final CodeCountDownTimer countDownTimer=new CodeCountDownTimer(60*1000,1000);



    /**
     * Locks and greys out the code button on every tick and restores its colours, label and
     * clickability when the countdown ends.
     */
    private class CodeCountDownTimer  extends CountDownTimer {
       public CodeCountDownTimer (long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
       }

         @Override
         public void onTick (long millisUntilFinished){
              code.setBackgroundResource(R.drawable.setting_gray_conner);
             code.setTextColor(Color.parseColor("#888888"));
             code.setClickable(false);
              // Integer division floors the remaining seconds, so a tick at 59400 ms shows 59.
              code.setText(millisUntilFinished / 1000+"s后重新获取");
        }

         @Override
           public void onFinish() {
              code.setBackgroundResource(R.drawable.orange_button_min_bg);
             code.setTextColor(Color.parseColor("#fabe00"));
             code.setText("重新获取验证码");
             // Clickability is restored only here; hideLoading toggles enabled state, which is
             // separate, so the button stays unclickable until the countdown ends.
             code.setClickable(true);

        }

    }


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_security_verification, null, false);
    }
    @Override
    protected void initData() {
        this.context=this;
        Intent intent=this.getIntent();
        action=intent.getAction();
       // Null if the extra is absent; only the admin-transfer path dereferences it.
       selectedEmployee= (Employee)intent.getSerializableExtra("selectemployee");

        top_title.mTvTitle.setText("安全验证");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               String sms_code= input_code.getText().toString();
                // Empty input shows a hint and sends nothing; whitespace-only input has nonzero
                // length and is still submitted.
                if(sms_code.length()==0){

                    UiUtils.SnackbarText("请输入验证码");
                }else {
                    // The null check comes first so that a launch without an action does not throw
                    // on equals.
                    if(action!=null&&action.equals("注销公司")) {
                        cancelCompany(sms_code);

                    }else if(action!=null&&action.equals("移交管理员")){
                        transferAdmin(sms_code,selectedEmployee);
                    }

                  }
            }
        });

        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lockout starts on the tap itself, whatever the code request later returns.
                countDownTimer.start();

                requestVerificationCode();


            }
        });

    }

    /**
     * Sends the code together with the current user's account as phone, the current uid and the
     * target uid through loadDocuments; the 888 branch of updateItem applies the transfer locally.
     */
    private void transferAdmin(String sms_code,Employee selectedEmployee) {
        Map<String,String> params=new HashMap<>();
        params.put("sms_code",sms_code);
        params.put("phone", UserSession.getCurrentEmployee().getAccount());
        params.put("operate","user_transfer_company_admin");
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("target_uid",selectedEmployee.getUid());
        mPresenter.loadDocuments(params);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so pending ticks cannot touch the button after the activity is
        // gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Type "4" goes with cancellation and "5" with transfer; any other action sends only the phone
     * number.
     */
    private void requestVerificationCode() {
        Map<String,String> params=new HashMap<>();
        params.put("phone", UserSession.getCurrentEmployee().getAccount());
        if(action!=null&&action.equals("注销公司")){
            params.put("type","4");
        }
        else if(action!=null&&action.equals("移交管理员")){
            params.put("type","5");
         }
        mPresenter.sendVerificationCode(params);

    }

    /**
     * Identifies the company by the session's current cid and sends the code through saveData.
     */
    private void cancelCompany(String smscode) {
        Map<String,String> params=new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("operate","company_cancel");
        params.put("sms_code",smscode);
        mPresenter.saveData(params);
    }

    @Override
    public void updateItem(Object o, int requestcode) {
        switch (requestcode){
            case 200:
                // Subscribing on the main-thread scheduler runs the body on the UI thread, which
                // the toast and the navigation need.
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Toast.makeText(SecurityVerificationActivity.this,"注销公司成功！",Toast.LENGTH_SHORT).show();
                     logoutAndExit();
                    }
                });
                break;
            case 888:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Toast.makeText(SecurityVerificationActivity.this,"管理员移交成功！",Toast.LENGTH_SHORT).show();

                        // Updates the cached company's admin before the task is cleared, so the
                        // session reflects the new admin.
                        UserSession.getCurrentCompany().setAdminInfo(selectedEmployee);

                        Intent intent2login=new Intent(SecurityVerificationActivity.this,LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK drops every existing activity, so back cannot
                        // return to the company screens.
                        intent2login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        startActivity(intent2login);
                    }
                });
                break;
            case 999:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                });
                break;


            default:
                break;
        }
    }


    /**
     * Shows a progress dialog that outside touches cannot close and logs out with true. On success
     * it closes every activity through the app manager and opens login. On error it closes the
     * dialog, shows a toast and leaves the user on this screen.
     */
    private void logoutAndExit() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.Are_logged_out));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        DemoHelper.getInstance().logout(true,new EMCallBack() {

            @Override
            public void onSuccess() {
                // The callbacks may arrive off the UI thread, so dialog and navigation work is
                // posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        MyApplication.getInstance().getAppManager().killAll();
                         startActivity(new Intent(context,LoginActivity.class));

                    }
                });
            }
            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(context, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void showLoading() {

        // observeOn moves the view changes to the main thread wherever the presenter calls from;
        // loading is the dialog inherited from WEActivity.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        code.setEnabled(false);
                        top_title.mTvRight.setEnabled(false);
                        loading.show();
                    }
                });

    }

    @Override
    public void hideLoading() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Mirrors showLoading, so both buttons are usable again once a request
                        // ends.
                        loading.dismiss();
                        top_title.mTvRight.setEnabled(true);
                        code.setEnabled(true);
                    }
                });

    }

    @Override
    public void endLoadMore() {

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
    public RxPermissions getRxPermissions() {
        return loadingHelper;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Created before injection, so getRxPermissions has a value once the component is set up.
        loadingHelper = new RxPermissions(this);
        // Injects mPresenter, with PageModule receiving this activity as the view it reports back
        // to.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

}
