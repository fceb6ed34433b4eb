/*
 * Shows one customer's payment records as two tabs in a ViewPager, each a PaymentListsFragment
 * built from the same three intent values plus its own label. initView supplies the layout and
 * initData finds its views, reads the intent once and builds the pager. So the action and both
 * extras must be on the intent when the screen opens. setupActivityComponent injects the
 * PaymentPresenter through the payment Dagger component. Among the PaymentContract.View methods,
 * only showMessage, launchActivity and killMyself act; the rest have empty bodies.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPaymentComponent;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
import com.dallevo.wiiwork.ui.adapter.FragmentTabAdapter;
import com.dallevo.wiiwork.ui.fragemnt.PaymentListsFragment;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

/**
 * Payments and refunds of one customer, in two tabs. The intent action names the relation
 * ("Customer"), "CustomerId" the customer and "find_type" whether the list is "my" or "enabled".
 */
public class PaymentListsActivity extends WEActivity<PaymentPresenter> implements PaymentContract.View {
    private TopBarView top_title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentTabAdapter pagerAdapter;

    @Override
    protected View initView() {
        // With a null parent, this call does not turn the root element's layout attributes into
        // layout params.
        return LayoutInflater.from(this).inflate(R.layout.activity_payment_lists, null, false);
    }

    @Override
    protected void initData() {
        // Found by hand rather than bound. If the layout lacks one of these ids, the lookup
        // returns null and the first use below throws a NullPointerException.
        top_title = (TopBarView) findViewById(R.id.title);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        top_title.mTvTitle.setText("销售款项");
        top_title.setActivity(this);

        // Any of these three may be null if the caller left it out. All three go unchanged to both
        // fragments.
        String relationType = getIntent().getAction();
        String findType = getIntent().getStringExtra("find_type");
        String dataId = getIntent().getStringExtra("CustomerId");

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this);
        // Tabs appear in the order they are added, 回款 first and 退款 second. Each label is passed
        // both as the fragment's first argument and as the tab title.
        pagerAdapter.addFragment(PaymentListsFragment.newInstance("回款", relationType, findType, dataId), "回款");
        pagerAdapter.addFragment(PaymentListsFragment.newInstance("退款", relationType, findType, dataId), "退款");
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the TabLayout can take its tab titles from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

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
        // Messages are shown through UiUtils as a snackbar.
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
        // Builds the payment component with this activity given to PaymentModule, then injects
        // this activity. This is how the presenter named by the type parameter gets its instance.
        DaggerPaymentComponent
                .builder()
                .appComponent(appComponent)
                .paymentModule(new PaymentModule(this))
                .build()
                .inject(this);
    }
}
