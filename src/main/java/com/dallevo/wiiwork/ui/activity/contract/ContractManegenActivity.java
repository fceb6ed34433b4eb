/*
 * Shows the contract management menu, with one entry for the CRM permission screen and one for the
 * contract attribute settings screen. initData sets the title and registers this activity as the
 * click listener for both entries, and onClick picks the screen by view id. The permission screen
 * opens through launchActivity, which delegates to UiUtils.startActivity, while the settings
 * screen opens with the activity's own startActivity. The presenter is injected, but nothing here
 * sends a request, so renderData and the loading callbacks have no work to do.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerContractComponent;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.ui.activity.customer.CRMPermissionActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

/**
 * 合同管理
 */
public class ContractManegenActivity extends WEActivity<ContractPresenter> implements View.OnClickListener, ContractContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    /**
     * Assigned in initData and used only to build the intents in onClick.
     */
    private Context context;
    @BindView(R.id.permit_add_crm)
    TextView permit_add_crm;
    @BindView(R.id.custom_set)
    TextView custom_set;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_contract_manage, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("合同管理");
        top_title.setActivity(this);
        permit_add_crm.setOnClickListener(this);
        custom_set.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views other than the two registered entries fall through without action.
        switch (v.getId()) {
            case R.id.permit_add_crm:
                // This goes through launchActivity, and so through UiUtils, while the settings
                // entry below starts its activity directly.
                launchActivity(new Intent(context, CRMPermissionActivity.class));
                break;
            case R.id.custom_set:
                startActivity(new Intent(context, ContractInformationSetActivity.class));
                break;
        }
    }

    @Override
    public void renderData(Object data, int load_type) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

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
        // Builds the contract component around this activity as the view and injects its
        // dependencies, even though this screen makes no presenter calls.
        DaggerContractComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code reaches default and returns, so results are ignored after the super
        // call.
        switch (requestCode) {
            default:
                return;
        }
    }
}
