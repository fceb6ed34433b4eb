/*
 * Shows the sales-order screen: three order fragments share one container, and a radio-group tab
 * bar switches between them. A toolbar menu opens order management or a CRM permission request,
 * and the add action opens a new-order screen. initData sets up the toolbar, reuses or creates the
 * fragments, adds all three in one transaction and shows only the first. switchTab then hides the
 * current fragment and shows the chosen one. Most view-contract callbacks are empty; messages,
 * launches and finishing go through UiUtils or finish().
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.fragemnt.OrderAnalysisFragment;
import com.dallevo.wiiwork.ui.fragemnt.OrderMyFragment;
import com.dallevo.wiiwork.ui.fragemnt.OrderOtherFragment;
import com.dallevo.wiiwork.util.UserSession;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;

public class OrderCenterActivity extends WEActivity<OrderPresenter> implements OrderContract.View {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    RadioGroup tabs;
    @BindView(R.id.title_name)
    TextView title_name;

    /**
     * Key of the first tab in fragments; the other two tabs use the literal keys 1 and 2
     * throughout.
     */
    public static final int TAB_MY_ORDER = 0;

    /**
     * Key in fragments of the fragment now shown; switchTab compares against it to ignore
     * reselecting the same tab.
     */
    private int currentTab;
    private FragmentTransaction transaction;
    private OrderMyFragment myOrderFragment;            //我的订单
    private OrderOtherFragment otherOrderFragment;      //可查看的订单
    private OrderAnalysisFragment analysisFragment ;      //数据分析

    private Context context;

    /**
     * Filled in initData with keys 0, 1 and 2; switchTab looks fragments up here, so it must not
     * run before initData.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private int containerId = R.id.fl_change;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_center, null, false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //添加菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wiiwork_contract, menu);
        // The item is always shown, but its title depends on the same crm permission check that
        // menuClickListener uses to pick its target.
        menu.findItem(R.id.action_manager).setVisible(true);
        if (UserSession.hasPermission((Permission.crm.getAuth()))){
            menu.findItem(R.id.action_manager).setTitle("管理");
        }else {
            menu.findItem(R.id.action_manager).setTitle("权限");
        }
        return true;
    }

    private Toolbar.OnMenuItemClickListener menuClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                //管理
                case R.id.action_manager: {
                    if (UserSession.hasPermission(Permission.crm.getAuth())) {
                        // context is assigned in initData, before this listener is attached to the
                        // toolbar, so it is set by the time a click arrives.
                        Intent intent = new Intent(context, OrderManegenActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OrderCenterActivity.this, ApplyCrmPermissionActivity.class);
                        // The permission screen receives the current employee under the extra key
                        // "selectemployee".
                        intent.putExtra("selectemployee", UserSession.getCurrentEmployee());
                        startActivity(intent);
                    }
                    break;
                }
                //新增订单
                case R.id.action_add: {
                    Intent intent = new Intent(context, PlaceOrderActivity.class);
                    startActivity(intent);
                    break;
                }
            }
            // Every click counts as handled, including item ids matched by neither case.
            return true;
        }
    };

    @Override
    protected void initData() {
        context = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOnMenuItemClickListener(menuClickListener);

        title_name.setText("销售订单");

        // After recreation the fragment manager has already restored the fragments under their tags.
        myOrderFragment = (OrderMyFragment) getSupportFragmentManager().findFragmentByTag("我的订单");
        otherOrderFragment = (OrderOtherFragment) getSupportFragmentManager().findFragmentByTag("可查看的订单");
        analysisFragment = (OrderAnalysisFragment) getSupportFragmentManager().findFragmentByTag("数据分析");
        // A new instance is created only when none was restored; a second instance would sit in
        // the container next to the restored one.
        if (myOrderFragment == null) myOrderFragment = new OrderMyFragment();
        if (otherOrderFragment == null) otherOrderFragment = new OrderOtherFragment();
        if (analysisFragment == null) analysisFragment  = new OrderAnalysisFragment();

        fragments.put(TAB_MY_ORDER, myOrderFragment);
        fragments.put(1, otherOrderFragment);
        fragments.put(2, analysisFragment);


        transaction = getSupportFragmentManager().beginTransaction();
        // Adding a fragment that the manager already holds throws, so restored fragments are
        // skipped and only new ones are added.
        if (!fragments.get(TAB_MY_ORDER).isAdded())
            transaction.add(containerId, fragments.get(TAB_MY_ORDER), "我的订单");
        if (!fragments.get(1).isAdded())
            transaction.add(containerId, fragments.get(1), "可查看的订单");
        if (!fragments.get(2).isAdded())
            transaction.add(containerId, fragments.get(2), "数据分析");


        // Whichever tab was visible before recreation, this always starts on tab 0, and currentTab
        // is reset to match.
        transaction.show(myOrderFragment);
        transaction.hide(otherOrderFragment);
        transaction.hide(analysisFragment);


        currentTab = TAB_MY_ORDER;
        transaction.commit();

        tabs.setVisibility(View.VISIBLE);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the first two selects tab 2, including -1, which the group
                // reports when its check is cleared.
                if (checkedId == R.id.myCustom) {
                    switchTab(TAB_MY_ORDER);
                } else if (checkedId == R.id.seeCustom) {
                    switchTab(1);
                }else{
                    switchTab(2);
                }
            }
        });

    }


    /**
     * Example: with currentTab 0 and position 2, this hides fragments.get(0), shows the analysis
     * fragment and sets currentTab to 2; with position 0 nothing happens.
     */
    private void switchTab(int position) {
        if (this.currentTab != position) {
            Fragment currentFragment = fragments.get(position);
            transaction = getSupportFragmentManager().beginTransaction();
            // Fragments are normally added in initData; this add, without a tag, runs only if one
            // is still missing.
            if (!currentFragment.isAdded())
                transaction.add(containerId, currentFragment);
            transaction.hide(fragments.get(this.currentTab))
                    .show(fragments.get(position));
            // currentTab changes even when the commit below is skipped because the activity is
            // finishing.
            this.currentTab = position;
            if (!isFinishing())
                transaction.commitAllowingStateLoss();
        }

    }

    /**
     * This screen doesn't use these presenter callbacks, so the contract methods are left empty.
     */
    @Override
    public void renderData(Object o, int i) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // Always returns null.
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
        // Builds the order component with this activity as the contract view and injects the
        // presenter into it.
        DaggerOrderComponent.builder()
                .appComponent(appComponent)
                .orderModule(new OrderModule(this))
                .build().inject(this);
    }
}
