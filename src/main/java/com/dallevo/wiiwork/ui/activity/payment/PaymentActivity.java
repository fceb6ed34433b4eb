/*
 * Hosts four list fragments for payments and refunds behind a RadioGroup, switching by hiding the
 * visible one and showing the chosen one in a shared container. initData finds or creates the
 * fragments, maps them to tab indexes 0 to 3 and adds them in one transaction. onTabChecked turns
 * a radio id into an index for switchTab, which records the visible tab in currentTab. The toolbar
 * menu offers an add dialog and a manager entry whose target depends on the crm permission.
 */
package com.dallevo.wiiwork.ui.activity.payment;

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

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPaymentComponent;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.fragemnt.CanSeeRefundFragment;
import com.dallevo.wiiwork.ui.fragemnt.MyAddRefundFragment;
import com.dallevo.wiiwork.ui.fragemnt.PaymentMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.PaymentOtherFragment;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuDialog;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuItem;
import com.dallevo.wiiwork.widget.bottommenu.MenuItemClickListener;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 销售款项: my payments, viewable payments, my refunds and viewable refunds in four tabs. Each
 * tab's fragment is added once and after that only shown or hidden.
 */
public class PaymentActivity extends WEActivity<PaymentPresenter> implements PaymentContract.View {

    private Toolbar toolbar;
    private RadioGroup tabs;
    private TextView title_name;

    /**
     * Only tab 0 has a constant; tabs 1, 2 and 3 are written as literals in initData and
     * onTabChecked.
     */
    public static final int TAB_MY_PAYMENT = 0;

    /**
     * Index of the fragment now shown; switchTab hides the fragment at this index and treats a
     * request for the same index as a no-op.
     */
    private int currentTab;
    /**
     * Reassigned to a fresh transaction for each change, since a committed transaction is not
     * reused.
     */
    private FragmentTransaction transaction;
    private PaymentMineFragment myPaymentFragment;       //我的回款
    private PaymentOtherFragment otherPaymentFragment;   //可查看的回款
    private MyAddRefundFragment myRefundFragment;        //我的退款
    private CanSeeRefundFragment otherRefundFragment;    //可查看的退款

    /**
     * Assigned in initData and used by the menu and dialog intents, so it is null before initData
     * runs.
     */
    private Context context;

    /**
     * Tab index to fragment; switchTab reads both the current and the new index from here.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * The one container all four fragments are added to; only visibility decides which one is
     * seen.
     */
    private int containerId = R.id.fl_change;

    @Override
    protected View initView() {
        // Inflated with no parent, so the root view gets no parent-derived layout params here.
        return LayoutInflater.from(this).inflate(R.layout.activity_payment, null, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves the same as the back key.
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With the crm permission the manager item is titled "管理" and opens payment management;
     * without it, it is titled "权限" and opens the permission request.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wiiwork_contract, menu);
        // The permission is read each time the menu is built, so the title reflects the state at
        // that moment.
        if (UserSession.hasPermission(Permission.crm.getAuth())) {
            menu.findItem(R.id.action_manager).setTitle("管理");
        } else {
            menu.findItem(R.id.action_manager).setTitle("权限");
        }
        return true;
    }

    /**
     * Returns true for every item, unknown ids included, so the click always counts as handled.
     */
    final boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            //管理
            case R.id.action_manager: {
                // Checked again at click time rather than inferred from the item's title.
                if (UserSession.hasPermission(Permission.crm.getAuth())) {
                    startActivity(new Intent(context, PaymentManegenActivity.class));
                } else {
                    Intent intent = new Intent(context, ApplyCrmPermissionActivity.class);
                    // The permission screen receives the current employee under the key
                    // "selectemployee".
                    intent.putExtra("selectemployee", UserSession.getCurrentEmployee());
                    startActivity(intent);
                }
                break;
            }
            //新增回款/退款
            case R.id.action_add: {
                showAddMenu();
                break;
            }
        }
        return true;
    }

    /**
     * Builds a two-entry bottom dialog: the first entry opens AddPaymentActivity and the second
     * AddRefundActivity.
     */
    private void showAddMenu() {
        final BottomMenuDialog menuDialog = new BottomMenuDialog();
        menuDialog.setTitle("请选择新增的款项类别");
        List<BottomMenuItem> menuItems = new ArrayList<>();
        BottomMenuItem item = new BottomMenuItem();
        item.setSubtitle("回款");
        // The item is added before its listener is set; the list holds the same object, so the
        // listener set next still applies.
        menuItems.add(item);
        item.setListener(new MenuItemClickListener(menuDialog, item) {
            @Override
            public void onItemClicked(View v, BottomMenuItem item) {
                startActivity(new Intent(context, AddPaymentActivity.class));
            }
        });
        BottomMenuItem item2 = new BottomMenuItem();
        item2.setSubtitle("退款");
        menuItems.add(item2);
        item2.setListener(new MenuItemClickListener(menuDialog, item2) {
            @Override
            public void onItemClicked(View v, BottomMenuItem item) {
                startActivity(new Intent(context, AddRefundActivity.class));
            }
        });
        menuDialog.setItems(menuItems);
        // Shown through getFragmentManager, not the support fragment manager that holds the tab
        // fragments.
        menuDialog.show(getFragmentManager(), "BottomMenuFragment");
    }

    @Override
    protected void initData() {
        // Set first because the menu and dialog handlers build their intents from it.
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabs = (RadioGroup) findViewById(R.id.tabs);
        title_name = (TextView) findViewById(R.id.title_name);
        setSupportActionBar(toolbar);
        // Safe to dereference here because setSupportActionBar was called just before with a
        // non-null toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOnMenuItemClickListener(PaymentToolbarMenuListener.create(this));

        title_name.setText("销售款项");

        // After recreation the fragment manager has already restored the fragments under their tags.
        myPaymentFragment = (PaymentMineFragment) getSupportFragmentManager().findFragmentByTag("我的回款");
        otherPaymentFragment = (PaymentOtherFragment) getSupportFragmentManager().findFragmentByTag("可查看的回款");
        myRefundFragment = (MyAddRefundFragment) getSupportFragmentManager().findFragmentByTag("我的退款");
        otherRefundFragment = (CanSeeRefundFragment) getSupportFragmentManager().findFragmentByTag("可查看的退款");
        // Only on a first launch do new instances get created; a recreated activity reuses the
        // fragments found by tag.
        if (myPaymentFragment == null) myPaymentFragment = new PaymentMineFragment();
        if (otherPaymentFragment == null) otherPaymentFragment = new PaymentOtherFragment();
        if (myRefundFragment == null) myRefundFragment = new MyAddRefundFragment();
        if (otherRefundFragment == null) otherRefundFragment = new CanSeeRefundFragment();

        // The keys must match the indexes onTabChecked passes: 0 my payments, 1 viewable payments,
        // 2 my refunds, 3 viewable refunds.
        fragments.put(TAB_MY_PAYMENT, myPaymentFragment);
        fragments.put(1, otherPaymentFragment);
        fragments.put(2, myRefundFragment);
        fragments.put(3, otherRefundFragment);

        // All four are added in one transaction with only the first visible; later switches only
        // hide and show.
        transaction = getSupportFragmentManager().beginTransaction();
        // isAdded guards against adding a restored fragment a second time under the same tag.
        if (!fragments.get(TAB_MY_PAYMENT).isAdded())
            transaction.add(containerId, fragments.get(TAB_MY_PAYMENT), "我的回款");
        if (!fragments.get(1).isAdded())
            transaction.add(containerId, fragments.get(1), "可查看的回款");
        if (!fragments.get(2).isAdded())
            transaction.add(containerId, fragments.get(2), "我的退款");
        if (!fragments.get(3).isAdded())
            transaction.add(containerId, fragments.get(3), "可查看的退款");
        transaction.show(myPaymentFragment);
        transaction.hide(otherPaymentFragment);
        transaction.hide(myRefundFragment);
        transaction.hide(otherRefundFragment);
        // Reset to 0 on every initData, including after recreation, in line with showing only the
        // first fragment above.
        currentTab = TAB_MY_PAYMENT;
        // A plain commit, unlike switchTab, so it relies on running before the activity's state is
        // saved.
        transaction.commit();

        tabs.setVisibility(View.VISIBLE);
        // Registered after the fragments are set up, so a check change can only reach switchTab
        // once the map is full.
        tabs.setOnCheckedChangeListener(PaymentCheckedChangeListener.create(this));
    }

    /**
     * Maps each radio id to a tab index, for example seeRefund to 3; an id outside these four is
     * ignored.
     */
    final void onTabChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.myCustom) {
            switchTab(TAB_MY_PAYMENT);
        } else if (checkedId == R.id.seeCustom) {
            switchTab(1);
        } else if (checkedId == R.id.myRefund) {
            switchTab(2);
        } else if (checkedId == R.id.seeRefund) {
            switchTab(3);
        }
    }

    private void switchTab(int position) {
        // Rechecking the visible tab does nothing, so no empty transaction is committed.
        if (this.currentTab != position) {
            // Despite its name this is the fragment being switched to; the outgoing one is looked
            // up by currentTab below.
            Fragment currentFragment = fragments.get(position);
            transaction = getSupportFragmentManager().beginTransaction();
            if (!currentFragment.isAdded())
                transaction.add(containerId, currentFragment);
            // Example: from tab 0 to tab 2 this hides fragments.get(0), shows fragments.get(2) and
            // then sets currentTab to 2.
            transaction.hide(fragments.get(this.currentTab))
                    .show(fragments.get(position));
            // Updated even when the commit below is skipped because the activity is finishing.
            this.currentTab = position;
            if (!isFinishing())
                transaction.commitAllowingStateLoss();
        }
    }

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
        // Messages are shown as a snackbar through UiUtils rather than a toast.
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
        // Builds the payment component from the app component and a PaymentModule bound to this
        // activity as its view, then injects this activity's members.
        DaggerPaymentComponent
                .builder()
                .appComponent(appComponent)
                .paymentModule(new PaymentModule(this))
                .build()
                .inject(this);
    }
}
