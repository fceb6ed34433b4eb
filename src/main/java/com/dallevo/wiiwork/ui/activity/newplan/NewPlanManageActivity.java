/*
 * Shows six on/off switches for plan rules, fills them from the server's current rule and sends
 * all six back on save. initData wires the click listeners and calls loadPlanRules, which asks
 * PlanPresenter for the rules. The answer comes back through updateItem with flag 478, whose
 * handler copies the returned strings into the fields and calls applySwitchStates. The title bar's
 * right button runs savePlanRule, which reads each switch's live state, not the fields, and
 * submits it; flag 555 then shows a toast and finishes the activity. showLoading disables the save
 * button until hideLoading enables it again.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPlanComponent;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPlanRule;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewPlanManageActivity extends WEActivity<PlanPresenter> implements PlanContract.PlanView, View.OnClickListener {

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.copyto_switch_btn)
    EaseSwitchButton copyto;
    @BindView(R.id.decompose_switch_btn)
    EaseSwitchButton decompose;
    @BindView(R.id.custom_switch_btn)
    EaseSwitchButton custom;
    @BindView(R.id.open_switch_btn)
    EaseSwitchButton open;
    @BindView(R.id.time_switch_btn)
    EaseSwitchButton time;
    @BindView(R.id.picture_switch_btn)
    EaseSwitchButton picture;

    private Context context;
    /**
     * Id of the loaded rule, set in the flag 478 handler together with the flags below.
     */
    private String planId;
    /**
     * Rule flags as received from the server, written only by the flag 478 handler.
     * applySwitchStates treats only the exact string "1" as on, so null, "0" or any other value
     * closes the matching switch.
     */
    private String startstop;
    private String images;
    private String copytoFlag;
    private String decomposeFlag;
    private String customFlag;
    private String isopen;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_plan_management, null, false);
    }

    @Override
    protected void initData() {
        this.context = NewPlanManageActivity.this;
        top_title.mTvTitle.setText("计划管理");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);

        // Taps on each switch go to onClick, which flips that switch. The switch widget then holds
        // the state that savePlanRule reads.
        time.setOnClickListener(this);
        picture.setOnClickListener(this);
        copyto.setOnClickListener(this);
        decompose.setOnClickListener(this);
        custom.setOnClickListener(this);
        open.setOnClickListener(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePlanRule();
            }
        });

        // Runs after the listeners are set. Until the answer arrives, the switches keep their
        // current state, and taps made before then still change what a save sends.
        loadPlanRules();
    }

    private void loadPlanRules() {

        // cid and uid come from the current employee in UserSession, and the operate key names the
        // server action.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getPlanRuleList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.loadRules(map);

    }

    /**
     * Maps each stored flag to its switch: "1" opens it, and anything else, including null, closes
     * it. Example: startstop "1" and images null give time open and picture closed.
     */
    private void applySwitchStates() {

        if (startstop != null && startstop.equals("1")) {
            time.openSwitch();
        } else {
            time.closeSwitch();
        }
        if (images != null && images.equals("1")) {
            picture.openSwitch();
        } else {
            picture.closeSwitch();
        }
        if (copytoFlag != null && copytoFlag.equals("1")) {
            copyto.openSwitch();
        } else {
            copyto.closeSwitch();
        }
        if (decomposeFlag != null && decomposeFlag.equals("1")) {
            decompose.openSwitch();
        } else {
            decompose.closeSwitch();
        }
        if (customFlag != null && customFlag.equals("1")) {
            custom.openSwitch();
        } else {
            custom.closeSwitch();
        }
        if (isopen != null && isopen.equals("1")) {
            open.openSwitch();
        } else {
            open.closeSwitch();
        }
    }

    private void savePlanRule() {

        // All six keys are sent every time, as "1" when the switch is open and "0" otherwise, so
        // the server gets the full rule rather than only the changes. The time switch maps to the
        // key startstop and picture maps to images, matching the getters read in the 478 handler.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "createPlanRule");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());

        if (time.isSwitchOpen()) {
            map.put("startstop", "1");
        } else {
            map.put("startstop", "0");
        }

        if (picture.isSwitchOpen()) {
            map.put("images", "1");
        } else {
            map.put("images", "0");
        }

        if (copyto.isSwitchOpen()) {
            map.put("copyto", "1");
        } else {
            map.put("copyto", "0");
        }

        if (decompose.isSwitchOpen()) {
            map.put("decompose", "1");
        } else {
            map.put("decompose", "0");
        }

        if (custom.isSwitchOpen()) {
            map.put("custom", "1");
        } else {
            map.put("custom", "0");
        }

        if (open.isSwitchOpen()) {
            map.put("isopen", "1");
        } else {
            map.put("isopen", "0");
        }

        mPresenter.submitPlan(map);

    }

    @Override
    public void showLoading() {

        // Observable.just(1) observed on the main thread only serves to run the UI change there,
        // whichever thread calls this. Disabling the save button stops a second tap from
        // submitting again while the loading dialog is up.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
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

        // Same main-thread hop as showLoading. Enabling the button again here is what lets the
        // user save again.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(true);
                        loading.dismiss();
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
    public void updateItem(Object rst, int flag) {


        // Results are told apart by flag, and any other value is ignored.
        switch (flag) {
            case 555://保存计划
                // After a save the activity closes once the toast is shown. The result object
                // itself is not read.
                Observable.just(rst).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object resultArray) {

                        ToastUtils.showShort(context, "更新计划设置成功");
                        killMyself();
                    }
                });
                break;
            case 478://计划管理
                Observable.just(rst).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                        // If parseResponse gives null, the fields and switches stay as they were.
                        ResponPlanRule planRules = (ResponPlanRule) UserSession.parseResponse(o);
                        if (planRules != null) {

                            planId = planRules.getId();
                            startstop = planRules.getStartstop();
                            images = planRules.getImages();
                            decomposeFlag = planRules.getDecompose();
                            customFlag = planRules.getCustom();
                            isopen = planRules.getIsopen();
                            copytoFlag = planRules.getCopyto();

                            // Called only after all seven fields are set, so every switch reflects
                            // the same response.
                            applySwitchStates();

                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the plan component with this activity passed to PlanModule, then fills this
        // activity's injected fields, including the mPresenter used by loadPlanRules and
        // savePlanRule.
        DaggerPlanComponent.builder().appComponent(appComponent)
                .planModule(new PlanModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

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

    @Override
    public void onClick(View v) {
        // Each case checks the tapped switch's current state and flips it. Ids not listed reach
        // default and do nothing.
        switch (v.getId()){
            case R.id.time_switch_btn:
                if (time.isSwitchOpen()) {
                    time.closeSwitch();
                } else {
                    time.openSwitch();
                }
                break;
            case R.id.picture_switch_btn:
                if (picture.isSwitchOpen()) {
                    picture.closeSwitch();
                } else {
                    picture.openSwitch();
                }
                break;
            case R.id.copyto_switch_btn:
                if (copyto.isSwitchOpen()) {
                    copyto.closeSwitch();
                } else {
                    copyto.openSwitch();
                }
                break;
            case R.id.decompose_switch_btn:
                if (decompose.isSwitchOpen()) {
                    decompose.closeSwitch();
                } else {
                    decompose.openSwitch();
                }
                break;
            case R.id.custom_switch_btn:
                if (custom.isSwitchOpen()) {
                    custom.closeSwitch();
                } else {
                    custom.openSwitch();
                }
                break;
            case R.id.open_switch_btn:
                if (open.isSwitchOpen()) {
                    open.closeSwitch();
                } else {
                    open.openSwitch();
                }
                break;
            default:
                break;
        }
    }

}
