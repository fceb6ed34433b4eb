/*
 * Hosts the customer follow-up screen: a toolbar, a title and a RadioGroup that switches between
 * three fragments sharing one container. initData creates the fragments, adds all three in a
 * single transaction with only the first shown, and wires the tab listener. Later tab changes go
 * through showTab, which hides the current fragment and shows the chosen one, while currentTab
 * tracks which one is visible. Toolbar menu items either open a popup to pick a follow-up kind,
 * each starting a visit activity, or open the permission application screen.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.fragemnt.FollowAnalysisFragment;
import com.dallevo.wiiwork.ui.fragemnt.FollowMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.FollowOtherFragment;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyAdapter;
import com.dallevo.wiiwork.widget.SpinnerPopWindow;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户跟进的Activity（含有RadioGroup的）
 */
public class CustomerFollowActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener, CustomerContract.View {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  private Context context;

  @BindView(R.id.title_name)
  TextView title_name;
  @BindView(R.id.tabs)
  RadioGroup tabs;

  /**
   * Key into fragments for the fragment now shown; showTab compares against it to skip redundant
   * transactions.
   */
  private int currentTab;
  //我的跟进
  public static final int MINE_TAB = 0;

  private FollowMineFragment mineFragment;//我的跟进
  private FollowOtherFragment otherFragment;//可查看的跟进
  private FollowAnalysisFragment analysisFragment;//数据分析

  private FragmentTransaction transaction;
  /**
   * Maps tab index (MINE_TAB, MINE_TAB + 1, MINE_TAB + 2, that is 0, 1 and 2) to its fragment;
   * both initData and showTab read fragments from here.
   */
  private HashMap<Integer, Fragment> fragments = new HashMap<>();
  private int containerId = R.id.fl_change;

  @Override
  public Activity getHostActivity() {
    return this;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.wiiwork_follow, menu);
    //判断子账户中 是否有权限
    if (!UserSession.hasPermission(Permission.crm.getAuth())) {
      menu.findItem(R.id.action_manager).setVisible(true);
    }
    return true;
  }

  @Override
  public void onClick(View view) {
  }

  /**
   * This and the contract callbacks below are left empty or return null, so calls to them have no
   * effect on this screen.
   */
  @Override
  public void renderData(Object data, int what) {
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
  protected View initView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_customer_follow, null, false);
  }

  @Override
  protected void initData() {
    this.context = this;
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    toolbar.setOnMenuItemClickListener(menuItemClickListener);
    title_name.setText("客户跟进");

    mineFragment = new FollowMineFragment();
    otherFragment = new FollowOtherFragment();
    analysisFragment = new FollowAnalysisFragment();

    fragments.put(MINE_TAB, mineFragment);
    fragments.put(MINE_TAB + 1, otherFragment);
    fragments.put(MINE_TAB + 2, analysisFragment);

    // All three fragments are added up front and two are hidden, so switching tabs later only
    // toggles visibility and each fragment keeps its state instead of being recreated.
    transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(containerId, fragments.get(MINE_TAB), "我的跟进");
    transaction.add(containerId, fragments.get(MINE_TAB + 1), "可查看的跟进");
    transaction.add(containerId, fragments.get(MINE_TAB + 2), "数据分析");
    transaction.show(mineFragment);
    transaction.hide(otherFragment);
    transaction.hide(analysisFragment);
    currentTab = MINE_TAB;
    transaction.commit();

    //tab切换
    tabs.setVisibility(View.VISIBLE);
    tabs.setOnCheckedChangeListener(this::onTabChecked);
  }

  /**
   * Any checked id other than myCustom and seeCustom selects the analysis tab, index 2.
   */
  private void onTabChecked(RadioGroup group, int checkedId) {
    if (checkedId == R.id.myCustom) {
      showTab(MINE_TAB);
    } else if (checkedId == R.id.seeCustom) {
      showTab(MINE_TAB + 1);
    } else {
      showTab(MINE_TAB + 2);
    }
  }

  //切换Fragment
  private void showTab(int idx) {
    // Re-checking the current tab does nothing; e.g. currentTab 1 and idx 1 skips the transaction.
    if (currentTab != idx) {
      android.support.v4.app.Fragment from = fragments.get(idx);
      transaction = getSupportFragmentManager().beginTransaction();
      // The isAdded check stops the same fragment from being added to the fragment manager a
      // second time.
      if (!from.isAdded()) {
        transaction.add(containerId, from);
      }
      transaction.hide(fragments.get(currentTab));
      transaction.show(fragments.get(idx));
      // currentTab moves to the new index before the commit, so it changes even when the activity
      // is finishing and the transaction is never committed.
      currentTab = idx;
      if (!isFinishing()) {
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
      }
    }
  }

  // toolBar的点击事件 Toolbar.OnMenuItemClickListener
  private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
      switch (menuItem.getItemId()) {
        case R.id.action_add:
          final SpinnerPopWindow popWindow = new SpinnerPopWindow(context);
          //内容脚标
          List<String> content = new ArrayList<>();
          content.add("会话跟进");
          content.add("现场拜访");
          MyAdapter adapte2 = new MyAdapter(context, content);
          popWindow.setAdapter(adapte2);
          adapte2.refreshData(content);
          popWindow.setWidth(500);
          //Spinner下拉框的点击事件
          popWindow.setItemSelectListener(new SpinnerPopWindow.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
              // Position 0 opens SessionVisitActivity with type "1", and any other position opens
              // SiteVisitActivity with type "2"; both use the action AddCustomerFollow.
              if (position == 0)//popWindow选中了 会话跟进，判断跳转到那个 Activity
              {
                Intent intent = new Intent(context, SessionVisitActivity.class);
                intent.putExtra("type", "1");
                intent.setAction("AddCustomerFollow");
                startActivity(intent);
              } else {
                Intent intent = new Intent(context, SiteVisitActivity.class);
                intent.putExtra("type", "2");
                intent.setAction("AddCustomerFollow");
                startActivity(intent);
              }


            }
          });
          //控制弹框 在View上的位置
          int[] location = new int[2];
          toolbar.getLocationOnScreen(location);
          // The popup is pinned top right with a y offset of the toolbar's screen top plus its
          // height, so it sits just below the toolbar; e.g. a toolbar at y 72 with height 168
          // gives offset 240.
          popWindow.showAtLocation(toolbar, Gravity.RIGHT | Gravity.TOP, 0, location[1] + toolbar.getHeight());
          break;
        case R.id.action_manager:
          //新建一个intent 目标Activity
          Intent i = new Intent(CustomerFollowActivity.this, ApplyCrmPermissionActivity.class);
          i.putExtra("selectemployee", UserSession.getCurrentEmployee());
          startActivity(i);
          break;
      }
      // Returns true for every item, so the click counts as handled even for ids not listed in the
      // switch.
      return true;
    }
  };


  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    // Builds the Dagger component with this activity as the contract view and injects it, which
    // fills the activity's injected fields.
    DaggerCustomerComponent
            .builder()
            .appComponent(appComponent)
            .customerModule(new CustomerModule(this))
            .build()
            .inject(this);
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
}
