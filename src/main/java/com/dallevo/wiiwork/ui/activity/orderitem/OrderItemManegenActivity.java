/*
 * Shows an order-management screen with three text rows and a switch, all of which initData wires
 * to this activity's onClick. Each row opens a different activity: order information settings, a
 * permission screen given a prefilled AccessInfo, or the approver list. The switch only toggles
 * its own open state. The presenter is injected through the same component and module setup that
 * OrderItemActivity uses.
 */
package com.dallevo.wiiwork.ui.activity.orderitem;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderItemComponent;
import com.dallevo.wiiwork.di.module.OrderItemModule;
import com.dallevo.wiiwork.mvp.contract.EmptyContract;
import com.dallevo.wiiwork.mvp.presenter.OrderItemPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.ui.activity.company.ManagePermissionActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderApproverListActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationSetActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

public class OrderItemManegenActivity extends WEActivity<OrderItemPresenter> implements EmptyContract.View, View.OnClickListener {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.approver_set)
    TextView approver_set;
    @BindView(R.id.orderitem_manegen)
    TextView orderitem_manegen;
    @BindView(R.id.orderitem_see)
    TextView orderitem_see;
    @BindView(R.id.img_switch_btn)
    EaseSwitchButton img_switch_btn;

    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_item_manage, null, false);
    }

    @Override
    protected void initData() {
        context = OrderItemManegenActivity.this;
        // Both calls need top_title to be bound already, which is why they run in initData and not
        // earlier.
        top_title.mTvTitle.setText("订单管理");
        top_title.setActivity(OrderItemManegenActivity.this);
        // All four listeners point at this activity, so onClick tells the clicks apart by view id.
        orderitem_manegen.setOnClickListener(this);
        orderitem_see.setOnClickListener(this);
        approver_set.setOnClickListener(this);
        img_switch_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderitem_manegen://订单管理
                // This row and the approver row use plain startActivity, while the view row goes
                // through launchActivity and UiUtils.
                Intent part_Intent = new Intent(context, OrderInformationSetActivity.class);
                startActivity(part_Intent);
                break;
            case R.id.orderitem_see://订单查看
                // The AccessInfo is filled with fixed values and passed under the "select" key, so
                // the receiving screen must read it under that same key.
                AccessInfo accessInfo = new AccessInfo();
                accessInfo.setId("4");
                accessInfo.setAuth("4");
                accessInfo.setDesc("CRM查看");
                accessInfo.setTitle("CRM查看权限");
                Intent intent = new Intent(context, ManagePermissionActivity.class);
                intent.putExtra("select", accessInfo);
                launchActivity(intent);
                break;
            case R.id.approver_set://审批人设置
                Intent approver_Intent = new Intent(context, OrderApproverListActivity.class);
                startActivity(approver_Intent);
                break;
            case R.id.img_switch_btn:
                // The switch state stays local to the widget; nothing else in this class reads it.
                if (img_switch_btn.isSwitchOpen()) {
                    img_switch_btn.closeSwitch();
                } else {
                    img_switch_btn.openSwitch();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is handled, so results reach only the superclass call above.
        switch (requestCode){
            default:
                break;
        }

    }

    @Override
    public void renderData(Object data, int page) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter swipeMenuAdapter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {
        // UiUtils.startActivity is used here, unlike the two rows in onClick that call
        // startActivity directly.
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module gets this activity as its view, and inject then fills the presenter through
        // the matching members injector.
        DaggerOrderItemComponent
                .builder()
                .appComponent(appComponent)
                .orderItemModule(new OrderItemModule(this))
                .build()
                .inject(this);
    }
}
