/*
 * Collects a reason for freezing the employee passed in the "selectemployee" extra and sends a
 * user_freeze request. The right top-bar button checks that the reason is not empty and then
 * submits. showLoading and hideLoading disable and re-enable that button while a request is in
 * flight. A type 458 reply shows a toast, closes this screen and SelectEmployeeSingleActivity, and
 * posts "RefereshTrialManagement" so the trial-management screen can reload.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FreezingReasonActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {


    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.reason)
    EditText reason;

    protected MyApplication app;
    private Context context;
    /**
     * Read from the intent in initData; only its uid is used, as target_uid.
     */
    private Employee employee;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_freezing_reason, null, false);
    }

    @Override
    protected void initData() {
        app = MyApplication.getInstance();

        employee = (Employee) getIntent().getSerializableExtra("selectemployee");
        context = this;

        top_title.mTvTitle.setText("冻结缘由");
        top_title.mTvRight.setText("确定");
        top_title.setActivity(this);

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a length of zero is rejected, so a reason of two spaces has length 2 and is
                // submitted.
                if (reason.getText().length() == 0){
                    Toast.makeText(context,"请填写冻结缘由",Toast.LENGTH_SHORT).show();
                }else{
                    submitFreeze();
                }
            }
        });

    }
    /**
     * The target uid and the typed reason are read at the moment of submission.
     */
    private void submitFreeze(){
        Map<String, String> params = new HashMap<>();
        params.put("operate", "user_freeze");
        params.put("target_uid", employee.getUid());
        params.put("reason", reason.getText().toString());

        // Goes through loadArchiveDetail; the reply is handled under type 458 in updateItem.
        mPresenter.loadArchiveDetail(params);
    }


    @Override
    public void updateItem(Object o, int type) {
        switch (type){
            case 458:{

                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        Toast.makeText(context,"用户冻结成功!",Toast.LENGTH_SHORT).show();
                        killMyself();
                        // The employee picker is also finished, so the user lands back beyond both
                        // screens after the freeze.
                        MyApplication.getInstance().getAppManager().killActivity(SelectEmployeeSingleActivity.class);
                        // The empty string is only a payload; subscribers react to the tag.
                        EventBus.getDefault().post("","RefereshTrialManagement");
                    }
                });
                break;
            }
        }
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // Disabling the confirm button while loading keeps a second tap from sending another
        // freeze request.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setLoading((Integer) o);
            }
            public void setLoading(Integer integer){
                top_title.mTvRight.setEnabled(false);
            }

        });

    }

    @Override
    public void hideLoading() {
        // Re-enables the button once the request ends, so the user can retry after a failure.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setLoading((Integer) o);
            }
            public void setLoading(Integer integer){
                top_title.mTvRight.setEnabled(true);
            }
        });

    }

    @Override
    public void showMessage(String s) {
        UiUtils.SnackbarText(s);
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
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }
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
