/*
 * Shows the agent found on the previous screen and, when the user confirms, asks the presenter to
 * link that agent to the current employee's company. initData copies CODE, CODEID and AGENTNAME
 * from the launching Intent into fields, fills the two labels and wires the button. The button
 * leads to bindAgentToCompany, which sends the request through OfficePresenter.loadTopics. The
 * reply comes back through updateItem, which handles only flag 104.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CalibrationServiceTwoActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.verification)
    Button verification;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.service)
    TextView service;
    /**
     * These three fields are filled from the Intent in initData. getStringExtra returns null for
     * any extra the caller did not put.
     */
    String inviteCode;
    String agentName;
    String agentId;
    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_calibration_two_service, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("校正服务网点");
        top_title.setActivity(this);

        // These keys must match the ones CalibrationServiceActivity puts.
        inviteCode = this.getIntent().getStringExtra("CODE");
        agentId = this.getIntent().getStringExtra("CODEID");
        agentName = this.getIntent().getStringExtra("AGENTNAME");
        // The code is wrapped in curly quotes, so code 123 shows as ID“123” followed by the fixed
        // prompt. A missing CODE shows as ID“null”, because string concatenation prints null that
        // way.
        code.setText("ID\u201c" + inviteCode + "\u201d" + "对应的服务网点为：");
        service.setText(agentName);
        // Each tap calls bindAgentToCompany with the agentId stored in initData.
        verification.setOnClickListener(view -> onVerifyClick(view));


    }

    private void onVerifyClick(View view) {
        bindAgentToCompany(agentId);

    }

    /**
     * The parameter has the same name as the field and hides it; the only caller passes the stored
     * agentId. The request carries cid, uid, operate setAgentToCompany and the id under the key
     * agend_id.
     */
    private void bindAgentToCompany(String agentId) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "setAgentToCompany");
        map.put("agend_id", agentId);
        mPresenter.loadTopics(map);
    }

    /**
     * Only flag 104 is handled: it shows a success snackbar without reading data, and the screen
     * stays open.
     */
    @Override
    public void updateItem(Object data, int flag) {
        Observable observable;
        switch (flag) {
            case 104: // agent bound to company
                observable = Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread());
                observable.subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        UiUtils.SnackbarText("设置代理成功");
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
        return null;
    }

    /**
     * Disables the top bar's right control on the main thread while the request is running.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        setRightEnabled(integer);
                    }

                    private void setRightEnabled(Integer i) {
                        top_title.mTvRight.setEnabled(false);
                    }
                });
    }

    /**
     * Re-enables the right control on the main thread when loading ends.
     */
    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        setRightEnabled(integer);
                    }

                    private void setRightEnabled(Integer i) {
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
        this.finish();
    }

    /**
     * Uses the same Dagger setup as the first screen, injecting this activity through a PageModule
     * that holds it.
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
