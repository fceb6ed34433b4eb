/*
 * Screen for recording an employee's departure. It reads the Employee from the launching intent,
 * shows the name, and makes the title bar's right button submit. A tap is refused with a dialog
 * when that employee is the current company's admin, or when the reason is empty. Otherwise
 * submitDeparture sends a user_quit request through OfficePresenter. Results come back through the
 * OfficeContract.OfficeView callbacks: showLoading and hideLoading toggle the dialog and the
 * button, and updateItem with flag 200 shows a success toast and closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.employee;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DepartureActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.reasons)
    EditText   reasons;
    @BindView(R.id.employee_name)
    TextView   employee_name;
    protected MyApplication app;
    private   Employee      employee;
    private   String reason;
    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_departure, null, false);
    }

    @Override
    protected void initData() {
        app = MyApplication.getInstance();
        employee = (Employee) getIntent().getSerializableExtra("contact");
        context  = this;
        top_title.mTvTitle.setText("办理离职");
        top_title.mTvRight.setText("确认");
        top_title.setActivity(this);
        employee_name.setText(employee.getName());
        top_title.mTvRight.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local app is the current Company and shadows the MyApplication field of the
                // same name within this block.
                com.dallevo.wiiwork.mvp.modle.entity.Company app = UserSession.getCurrentCompany();
                // The admin check compares uids, so the employee shown must be a different user
                // from the company's admin.
                if (app.getAdminInfo().getUid().equals(employee.getUid())) {
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("您不能给管理员办理离职")
                            .setPositiveButton("确定", null)
                            .show();
                }else{
                    reason = reasons.getText().toString();
                    // Only an empty string is refused; a reason made of spaces passes.
                    if(reason.length()==0){
                        new AlertDialog.Builder(DepartureActivity.this)
                                .setTitle("提示")
                                .setMessage("请输入离职原因")
                                .setPositiveButton("确定", null)
                                .show();
                    }else{
                        submitDeparture(reason);
                    }

                }

            }
        });

    }
    /**
     * Builds the request map for user_quit with the target uid and the reason, and hands it to the
     * presenter, which drives the loading and result callbacks below.
     */
    private void submitDeparture(String arg) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "user_quit");
        map.put("target_uid",employee.getUid());
        map.put("reason", arg);
        mPresenter.loadWorkData(map);
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger injects mPresenter here, and submitDeparture relies on it.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
    @Override
    public void updateItem(Object mResultData,int flag) {

        // Only flag 200 is acted on; any other flag is ignored.
        switch (flag){
            case 200:
                // Moves the toast and finish onto the main thread, whichever thread delivered the
                // result.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                Toast.makeText(context,"办理离职成功!",Toast.LENGTH_SHORT).show();
                                killMyself();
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
    public void showLoading() {
        // Runs on the main thread; disabling the confirm button stops a second tap from sending
        // another request while one is pending.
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
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Re-enables the confirm button that showLoading disabled, on the main
                        // thread.
                        loading.dismiss();
                        top_title.mTvRight.setEnabled(true);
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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }
}
