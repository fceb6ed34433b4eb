/*
 * Shows the customer management menu, whose three entries each open another activity. initData
 * sets the title and registers this activity as the click listener for all three entries. onClick
 * then picks the target by view id. Most of the view methods are left empty, renderData ignores
 * every result, and no presenter method is called here; the presenter is only injected.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

public class CustomManegenActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View,View.OnClickListener {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.permit_add_crm)
    TextView permit_add_crm;
    @BindView(R.id.custom_set)
    TextView custom_set;
    @BindView(R.id.label_set)
    TextView label_set;
    private Context context;

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_customer_manage, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("管理客户");
        top_title.setActivity(this);

        // All three entries share the one onClick below, which tells them apart by view id.
        permit_add_crm.setOnClickListener(this);
        custom_set.setOnClickListener(this);
        label_set.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch has no cases, so results only reach the superclass.
        switch (requestCode) {

        }
    }

    @Override
    public void renderData(Object t, int flag) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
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
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // This entry goes through launchActivity and UiUtils.startActivity, while the other
            // two call the activity's own startActivity.
            case R.id.permit_add_crm:{
                Intent intent = new Intent(context,CRMPermissionActivity.class);
                launchActivity(intent);
                break;
            }
            case R.id.label_set:{
                startActivity(new Intent(context, CustomTagsActivity.class));
                break;
            }
            // Opens the screen for editing customer and contact fields.
            case R.id.custom_set:
                startActivity(new Intent(context, CustomInformationSetActivity.class));
                break;
        }
    }
}
