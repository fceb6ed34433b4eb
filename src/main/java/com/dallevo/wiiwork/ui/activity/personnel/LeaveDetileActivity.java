/*
 * Implements a detail screen on the shared office presenter. initView supplies the layout,
 * initData sets the top bar title, and setupActivityComponent injects the presenter through
 * Dagger. The presenter delivers results through updateItem with a numeric id, and this screen
 * acts only on id 10000. On a response code of "200" it shows a toast, finishes the screen and
 * posts an empty string under the "RefereshTrialManagement" tag. showLoading and hideLoading
 * disable and re-enable the top bar's right button while a request is in flight.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LeaveDetileActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.remark)
    TextView remarks;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.face)
    EaseImageView face;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.administrator)
    TextView administrator;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.stoptime)
    TextView stoptime;

    @BindView(R.id.activation)
    LinearLayout activation;

    private Employee employee;
    private long recordId;
    private long timeValue;

    private Context context;
    protected MyApplication application3;

    @Override
    protected View initView() {
        // Inflated with no parent and attachToRoot false, so the view returned here is not yet
        // attached to anything.
        return LayoutInflater.from(this).inflate(R.layout.activity_leave_detile, null, false);
    }

    @Override
    protected void initData() {
        // Kept so the anonymous callbacks in updateItem can build Toasts without reaching for the
        // outer instance.
        context = this;
        top_title.mTvTitle.setText("离职详情");
        top_title.setActivity(this);
    }


    @Override
    public void updateItem(Object datas,int id) {
        // The id tells which request the datas object answers; any id other than 10000 falls
        // through the switch and is ignored.
        switch (id) {
            case 10000:

                // subscribeOn(mainThread) runs the subscription, and with just() the callback too,
                // on the UI thread, which the Toast and finish() need.
                Observable.just(datas)
                        .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {

                        BaseJson<String> resEmployee = UserSession.parseResponse(data);

                        // Only a code equal to the string "200" counts as success; any other code
                        // does nothing and shows no message.
                        if(resEmployee.getCode().equals("200")){

                            Toast.makeText(context,"试用管理设置成功!",Toast.LENGTH_SHORT).show();

                            // finish() only schedules the teardown, so the event post below still
                            // runs inside this callback.
                            killMyself();

                            EventBus.getDefault().post("","RefereshTrialManagement");

                        }

                    }
                });
                break;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // PageModule is given this activity, and the built component injects mPresenter into it;
        // this must happen before the presenter is used.
        DaggerPageComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

        // observeOn moves the button change onto the UI thread, so the presenter may call
        // showLoading from any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1(){

            public void call(Object num) {
                top_title.mTvRight.setEnabled(false);
            }
        });

    }




    @Override
    public void startLoadMore() {

    }

    @Override
    public void hideLoading() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1(){

            public void call(Object num) {
                // Mirrors showLoading: the right button becomes tappable again once the request
                // ends.
                top_title.mTvRight.setEnabled(true);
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
        return null;
    }
}
