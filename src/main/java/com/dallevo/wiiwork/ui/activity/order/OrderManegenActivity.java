/*
 * Management menu for orders: shows a title bar and a set of setting rows, and routes taps on
 * three of them to other screens. It joins the order MVP contract through DaggerOrderComponent,
 * which injects an OrderPresenter. This screen never asks the presenter for data, so renderData
 * and most view callbacks have nothing to do.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.activity.customer.CRMPermissionActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

/**
 * 订单管理
 */

public class OrderManegenActivity extends WEActivity<OrderPresenter>
        implements View.OnClickListener , OrderContract.View {

    /**
     * Set in initData and used as the Intent source in onClick.
     */
    private Context context;
    @BindView(R.id.title)
    TopBarView top_title;
    /**
     * Bound with findRequiredViewAsType, so the layout must contain each of these ids or binding
     * fails.
     */
    @BindView(R.id.permit_add_crm)TextView permit_add_crm;
    @BindView(R.id.custom_set)TextView custom_set;
    @BindView(R.id.approver_set)TextView approver_set;
    @BindView(R.id.movement_set)TextView movement_set;
    @BindView(R.id.more_set)TextView more_set;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_manage, null, false);
    }


    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("订单管理");
        top_title.setActivity(this);
        // Only these three rows send their taps to onClick.
        permit_add_crm.setOnClickListener(this);
        custom_set.setOnClickListener(this);
        approver_set.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. The CRM permission row goes through launchActivity,
        // which calls UiUtils.startActivity; the other two call the activity's own startActivity.
        switch (v.getId()) {
            case R.id.permit_add_crm:
                launchActivity(new Intent(context, CRMPermissionActivity.class));
                break;
            case R.id.custom_set:
                startActivity(new Intent(context, OrderInformationSetActivity.class));
                break;
            case R.id.approver_set:
                startActivity(new Intent(context, OrderApproverListActivity.class));
                break;


        }
    }

    @Override
    public void renderData(Object o, int type) {
        // No request is made from this screen, so every reply type falls through to default.
        switch (type){

            default:
                break;
        }

    }

    /**
     * The OrderContract.View callbacks below have no work to do on this screen.
     */
    @Override
    public void onRefreshComplete() {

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
        // Passes this activity into OrderModule as the OrderContract.View, then injects the
        // presenter into it.
        DaggerOrderComponent
                .builder()
                .appComponent(appComponent)
                .orderModule(new OrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

        }
    }
}
