/*
 * Shows an order-items screen with a collapsing toolbar, two tabs and a toolbar menu that opens
 * OrderItemManegenActivity. initView supplies the layout, and initData reads the bound view fields
 * to set up the action bar, title colors and the tab pager. Each tab is an OrderItemFragment made
 * from a different string argument. The presenter is attached in setupActivityComponent. Of the
 * view-contract methods, only showMessage, launchActivity and killMyself do anything; the rest are
 * empty.
 */
package com.dallevo.wiiwork.ui.activity.orderitem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderItemComponent;
import com.dallevo.wiiwork.di.module.OrderItemModule;
import com.dallevo.wiiwork.mvp.contract.EmptyContract;
import com.dallevo.wiiwork.mvp.presenter.OrderItemPresenter;
import com.dallevo.wiiwork.ui.adapter.FragmentTabAdapter;
import com.dallevo.wiiwork.ui.fragemnt.OrderItemFragment;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import common.AppComponent;
import common.WEActivity;

public class OrderItemActivity extends WEActivity<OrderItemPresenter> implements EmptyContract.View, SwipeMenuProvider {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private Context context;
    private FragmentTabAdapter pagerAdapter;

    @Override
    protected View initView() {
        // The view is inflated with no parent and returned unattached, so whoever calls initView
        // must place it in the window.
        return LayoutInflater.from(this).inflate(R.layout.activity_order_item, null, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so the status bar coloring is applied again each time the
        // activity returns to the foreground; it needs the three bound views to be set already.
        qiu.niorgai.StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, mAppBarLayout, mCollapsingToolbarLayout, toolbar, Color.alpha(R.color.transparent));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // android.R.id.home is the Up arrow enabled in initData; it acts like Back and consumes
        // the event, while other ids go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The orderitem_manegen item in this menu is handled by menuItemClickListener, not by
        // onOptionsItemSelected; returning true lets the menu show.
        getMenuInflater().inflate(R.menu.wiiwork_orderitem, menu);
        return true;
    }

    @Override
    protected void initData() {
        // Kept so menuItemClickListener can build its Intent from it.
        context = OrderItemActivity.this;
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first, or getSupportActionBar would return null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        mCollapsingToolbarLayout.setTitle("订单项目");
        // With the expanded title transparent and the collapsed one white, the title text only
        // shows once the toolbar is collapsed.
        mCollapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, R.color.transparent));
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.white));
        // Without a pager, setupViewPager never runs and pagerAdapter stays null.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Both fragments are added before setAdapter, so the pager sees both pages the first time
        // it is bound.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this);
        //1，代表我负责的 2，代表我参与的
        int manage = 1;
        int myjoin = 2;
        // The int becomes a string through + "", so manage = 1 passes "1" to the fragment and
        // myjoin = 2 passes "2".
        pagerAdapter.addFragment(new OrderItemFragment().newInstance(manage + ""), "我负责的");
        pagerAdapter.addFragment(new OrderItemFragment().newInstance(myjoin + ""), "我参与的");
        viewPager.setAdapter(pagerAdapter);
        // This is called after setAdapter so TabLayout builds its tabs from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The field initializer runs before initData, so the listener exists when initData registers
     * it; the context it reads is set in initData.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only orderitem_manegen starts an activity; every item, matched or not, returns true
            // and counts as handled.
            switch (item.getItemId()) {
                case R.id.orderitem_manegen://订单管理
                    Intent intent = new Intent(context, OrderItemManegenActivity.class);
                    startActivity(intent);
                    break;
            }
            return true;
        }
    };


    /**
     * This and the other empty contract callbacks below have no effect when the presenter calls
     * them.
     */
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
        // This starts the activity through UiUtils rather than through this activity's own
        // startActivity.
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Shares DaggerOrderItemComponent with OrderItemManegenActivity. OrderItemModule receives
        // this activity as its view.
        DaggerOrderItemComponent
                .builder()
                .appComponent(appComponent)
                .orderItemModule(new OrderItemModule(this))
                .build()
                .inject(this);
    }

    @Override
    public SwipeMenuView getSwipeMenuView() {
        return null;
    }
}
