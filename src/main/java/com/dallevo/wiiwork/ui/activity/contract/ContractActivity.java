/*
 * Contract screen that hosts three fragments in one container and switches among them with radio
 * tabs by hiding the current fragment and showing the target, so each keeps its view and state.
 * initData wires the toolbar, builds the fragment map, adds all three in a single transaction with
 * only the first visible, and sets currentTab, which switchTab then relies on to know what to
 * hide. The toolbar menu opens the add and manager screens, and the manager item's title depends
 * on whether the user holds the crm permission. The presenter is injected through a Dagger
 * component in setupActivityComponent.
 */
package com.dallevo.wiiwork.ui.activity.contract;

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
import com.dallevo.wiiwork.di.component.DaggerContractComponent;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.ui.fragemnt.ContractMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.ContractNumberFragment;
import com.dallevo.wiiwork.ui.fragemnt.ContractOtherFragment;
import com.dallevo.wiiwork.util.UserSession;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;

public class ContractActivity extends WEActivity<ContractPresenter> implements ContractContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.tabs)
    RadioGroup tabs;

    /**
     * Key of the first tab in the fragments map; the other two tabs use the literal keys 1 and 2.
     */
    public static final int TAB_MINE = 0;

    private ContractMineFragment mineFragment;
    private ContractOtherFragment otherFragment;
    private ContractNumberFragment numberFragment;

    private int currentTab; // 当前 Tab 页面索引

    /**
     * Maps tab index to fragment; initData fills keys 0, 1 and 2, and switchTab looks fragments up
     * here.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();

    private Context context;
    /**
     * Reassigned on each switch, since a committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;

    private int containerId = R.id.fl_change;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves the same as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wiiwork_contract, menu);
        // Only the title changes with the crm permission; either way the item opens
        // ContractManegenActivity.
        if (UserSession.hasPermission(Permission.crm.getAuth())) {
            menu.findItem(R.id.action_manager).setTitle("管理");
        } else {
            menu.findItem(R.id.action_manager).setTitle("权限");
            return true;
        }
        return true;
    }

    /**
     * Attached to the toolbar in initData; it needs the context field, which initData sets first.
     */
    private Toolbar.OnMenuItemClickListener menuListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            int id = menuItem.getItemId();
            switch (id) {
                case R.id.action_add:
                    Intent addIntent = new Intent(context, ContractAddActivity.class);
                    startActivity(addIntent);
                    break;

                case R.id.action_manager:
                    Intent manegenIntent = new Intent(context, ContractManegenActivity.class);
                    startActivity(manegenIntent);
                    break;
                default:
                    break;
            }
            // Returns true for every item, so each click counts as handled even when no case
            // matches.
            return true;
        }
    };


    @Override
    protected View initView() {
        // Inflated with no root, so the base class decides where the returned view is placed.
        return LayoutInflater.from(this).inflate(R.layout.activity_contract_main, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        // Must come before getSupportActionBar, which only returns this toolbar once it is set as
        // the action bar.
        setSupportActionBar(toolbar);
        //启用应用程序的图标的向上按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOnMenuItemClickListener(menuListener);
        title_name.setText("合同");
        mineFragment = new ContractMineFragment();
        otherFragment = new ContractOtherFragment();
        numberFragment = new ContractNumberFragment();
        fragments.put(0, mineFragment);
        fragments.put(1, otherFragment);
        fragments.put(2, numberFragment);
        transaction = getSupportFragmentManager().beginTransaction();
        // All three fragments are added up front with tags, so later switches only hide and show
        // them.
        transaction.add(containerId, fragments.get(TAB_MINE), "我签订的合同");
        transaction.add(containerId, fragments.get(1), "可查看的合同");
        transaction.add(containerId, fragments.get(2), "数据分析");
        transaction.show(mineFragment);
        transaction.hide(otherFragment);
        transaction.hide(numberFragment);
        // Must match the one fragment left visible above, or the first switchTab would hide the
        // wrong fragment.
        currentTab = TAB_MINE;
        transaction.commit();

        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than the first two buttons selects tab 2, e.g. the third
                // button.
                switch (i) {
                    case R.id.myCustom:
                        switchTab(TAB_MINE);
                        break;
                    case R.id.seeCustom:
                        switchTab(1);
                        break;
                    default:
                        switchTab(2);
                        break;
                }
            }
        });

    }

    private void switchTab(int targetTab) {
        // Reselecting the current tab does nothing, so no empty transaction is committed.
        if (currentTab != targetTab) {
            Fragment targetFragment = fragments.get(targetTab);
            transaction = getSupportFragmentManager().beginTransaction();
            // initData normally adds every fragment already; this guard adds one only if it is not
            // yet attached.
            if (!targetFragment.isAdded()) {
                transaction.add(containerId, targetFragment);
            }
            transaction.hide(fragments.get(currentTab));
            transaction.show(fragments.get(targetTab));
            // currentTab is updated even when the activity is finishing and the commit below is
            // skipped.
            currentTab = targetTab;
            if (!ContractActivity.this.isFinishing()) {
                // Allowing state loss avoids an IllegalStateException if the tab changes after the
                // activity state was saved.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void renderData(Object o, int status) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component and a module holding this view, then injects
        // the presenter into this activity.
        DaggerContractComponent
                .builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build()
                .inject(this);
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
        // Messages appear as a snackbar rather than a toast.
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
}
