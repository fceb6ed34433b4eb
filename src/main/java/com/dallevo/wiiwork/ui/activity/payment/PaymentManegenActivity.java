/*
 * A menu screen whose two text entries each open another activity when tapped. The three views
 * come from @BindView, so they must be bound before initData sets the title and listeners, or
 * those calls fail. onClick picks the target screen by view id. An id other than the two listed
 * falls through the switch with no effect. The PaymentContract.View methods other than
 * showMessage, launchActivity and killMyself have empty bodies.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPaymentComponent;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
import com.dallevo.wiiwork.ui.activity.customer.CRMPermissionActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

/**
 * 回款管理: CRM permissions and the payment methods.
 */
public class PaymentManegenActivity extends WEActivity<PaymentPresenter>
        implements View.OnClickListener, PaymentContract.View {

    /**
     * Set to this activity in initData and used as the context of both intents built in onClick.
     */
    private Context context;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.permit_add_crm)
    TextView permit_add_crm;
    @BindView(R.id.way_set)
    TextView way_set;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_payment_manegen, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("回款管理");
        top_title.setActivity(this);
        // This activity is the listener for both entries, so onClick must handle both ids.
        permit_add_crm.setOnClickListener(this);
        way_set.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.permit_add_crm:
                // This entry starts its activity through launchActivity, which calls
                // UiUtils.startActivity.
                launchActivity(new Intent(context, CRMPermissionActivity.class));
                break;
            case R.id.way_set:
                // This entry calls the activity's own startActivity instead of launchActivity.
                startActivity(new Intent(context, PaymentWaySetActivity.class));
                break;
        }
    }

    /**
     * No request is made from this screen.
     */
    @Override
    public void renderData(Object o, int type) {

    }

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
        // Injects this activity through a component built with PaymentModule around it. That gives
        // the base class its PaymentPresenter.
        DaggerPaymentComponent
                .builder()
                .appComponent(appComponent)
                .paymentModule(new PaymentModule(this))
                .build()
                .inject(this);
    }
}
