/*
 * Shows a contact's details read-only. The Contacter from the "Contact" extra supplies a list of
 * title/value pairs, and each pair becomes a CustomCrmTextView row appended to custom_view in list
 * order. The screen is wired into the customer MVP setup, but it makes no presenter call, so its
 * contract callbacks are empty or just forward to UiUtils.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.Contacter;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomCrmTextView;

import common.AppComponent;
import common.WEActivity;

/**
 * 查看联系人信息
 */

public class ShowContactActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener,CustomerContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    private Contacter contacter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_contact_read, null, false);
    }

    @Override
    protected void initData() {
        // The extra must be present, since getContact_json is called on it with no null check.
        contacter = (Contacter) getIntent().getSerializableExtra("Contact");
        top_title.mTvTitle.setText("联系人信息");
        top_title.setActivity(this);
        // A contact without a field list shows only the title bar.
        if (contacter.getContact_json()!=null){
            for (Contacter.ContactJsonBean bean:contacter.getContact_json()){
                // Each pair gets a new row view; its mName and mValue texts are set before the row
                // is added.
                CustomCrmTextView customCrmTextView = new CustomCrmTextView(this);
                customCrmTextView.mName.setText(bean.getTitle());
                customCrmTextView.mValue.setText(bean.getValue());
                custom_view.addView(customCrmTextView);
            }

        }
    }

    /**
     * No views are registered for clicks here, so the switch has no cases.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Presenter results are ignored on this screen.
     */
    @Override
    public void renderData(Object object, int type) {

    }

    @Override
    public void scrollToTop() {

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
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCustomerComponent.builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }
}
