/*
 * Shows order approver settings in three tabs, each backed by an ApproverSetFragment built with
 * its own page name. The title bar's right icon opens a popup whose three buttons launch
 * OrderApproverSetActivity, each with a different Type value. setupActivityComponent lets the
 * Dagger order component inject the OrderPresenter, and initData wires the title bar and the tabs.
 * Most OrderContract.View callbacks are empty on this screen. Messages go to a snackbar, and
 * killMyself finishes the activity.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.adapter.FragmentTabAdapter;
import com.dallevo.wiiwork.ui.fragemnt.ApproverSetFragment;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OrderApproverListActivity extends WEActivity<OrderPresenter> implements View.OnClickListener, OrderContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    /**
     * Holds this activity so the anonymous listeners can build inflaters and intents from it. It
     * is set in initData, before any listener is attached.
     */
    private Context context;
    /**
     * Created in setupTabs and holds the three tab fragments together with their titles.
     */
    private FragmentTabAdapter pagerAdapter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_approver_list, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("审批人设置");
        top_title.mIvRight.setVisibility(View.VISIBLE);
        top_title.mIvRight.setImageResource(R.mipmap.ic_add);
        top_title.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup layout is inflated again on every tap of the icon, so each tap builds
                // a new popup whose buttons get new listeners.
                View popView = LayoutInflater.from(context).inflate(R.layout.layout_popup_order_type, null, false);
                // The custom listener does nothing. The buttons are looked up and wired below, on
                // the same popView, after the popup is shown.
                CustomPopupWindow popupWindow = CustomPopupWindow.builder()
                        .contentView(popView)
                        .animationStyle(R.style.AnimFade)
                        .parentView(top_title.mIvRight)
                        .isWrap(true)
                        .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                            @Override
                            public void initPopupView(View contentView) {

                            }
                        })
                        .build();
                popupWindow.showAsDropDown(top_title.mIvRight);
                //添加
                TextView btn1 = (TextView) popView.findViewById(R.id.btn1);
                TextView btn2 = (TextView) popView.findViewById(R.id.btn2);
                TextView btn3 = (TextView) popView.findViewById(R.id.btn3);
                // Each button opens OrderApproverSetActivity with its own Type string (5, 7 or 8)
                // and then dismisses the popup. The target screen picks its title from that value
                // and sends it as the rule type.
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,OrderApproverSetActivity.class);
                        intent.putExtra("Type","5");
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,OrderApproverSetActivity.class);
                        intent.putExtra("Type","7");
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,OrderApproverSetActivity.class);
                        intent.putExtra("Type","8");
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
            }
        });
        top_title.setActivity(this);
        // With three pages and an offscreen limit of three, all tab fragments stay alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        if (viewPager != null) {
            setupTabs(viewPager);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Fragments are added in order, so tab positions 0, 1 and 2 hold Page1, Page2 and Page3, each
     * with the title given beside it.
     */
    private void setupTabs(ViewPager viewPager) {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this);
        pagerAdapter.addFragment(new ApproverSetFragment().newInstance("Page1"), "订单审核");
        pagerAdapter.addFragment(new ApproverSetFragment().newInstance("Page2"), "回款确认");
        pagerAdapter.addFragment(new ApproverSetFragment().newInstance("Page3"), "退款确认");


        viewPager.setAdapter(pagerAdapter);

        // This must run after setAdapter, because the TabLayout builds its tabs from the pager's
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void renderData(Object data, int flag) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    /**
     * Returns null, so nothing on this screen may rely on it for permission requests.
     */
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Posts a no-op to the main thread. Loading state has no visible effect on this screen,
        // and hideLoading below behaves the same way.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {

            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {

            }
        });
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
        // Builds the order component with this activity as the view for OrderModule, then injects
        // the presenter into this activity.
        DaggerOrderComponent
                .builder()
                .appComponent(appComponent)
                .orderModule(new OrderModule(this))
                .build()
                .inject(this);
    }
}
