/*
 * Main notice screen: a title bar above two tabs, each holding a NotificationFragment. The "1"
 * instance is titled 我收到的 and the "2" instance 我发布的. The right title button opens
 * PublishNoticeActivity, and its label 添加 is set only for users with the personnel permission. Of
 * the OfficeView callbacks, only the loading pair does any work: between showLoading and
 * hideLoading the right button is disabled and the loading dialog is shown. Every other callback
 * is empty or returns null.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.ui.adapter.FragmentTabAdapter;
import com.dallevo.wiiwork.ui.fragemnt.NotificationFragment;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 功能模块----通知公告
 */
public class NotificationActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private FragmentTabAdapter pagerAdapter;
    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_notice_main, null, false);
    }

    @Override
    protected void initData() {
        context=this;
        top_title.mTvTitle.setText("通知公告");
        // Without the permission the label stays as the layout sets it, but the click listener
        // below is attached in either case.
        if (UserSession.hasPermission(Permission.personnel.getAuth())) {
            top_title.mTvRight.setText("添加");
        }
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PublishNoticeActivity.class);
                startActivity(intent);
            }
        });

        // The tabs are set up only when the pager view was bound.
        if (viewPager!=null) {
            setupTabs(viewPager);
        }

    }
    /**
     * Tab order follows the addFragment calls, and setupWithViewPager creates one tab per pager
     * page.
     */
    private void setupTabs(ViewPager viewPager) {
        pagerAdapter = new FragmentTabAdapter(
                getSupportFragmentManager(), this);
        pagerAdapter.addFragment(new NotificationFragment().newInstance("1"), "我收到的");
        pagerAdapter.addFragment(new NotificationFragment().newInstance("2"), "我发布的");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public void showLoading() {
        // Moves to the main thread, then disables the right button and shows the loading dialog;
        // hideLoading reverses both steps.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        showLoadingIndicator(integer);
                    }
                    public void showLoadingIndicator(Integer integer) {
                        top_title.mTvRight.setEnabled(false);
                        loading.show();
                    }
                });
    }
    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        hideLoadingIndicator(integer);
                    }
                    public void hideLoadingIndicator(Integer integer) {
                        top_title.mTvRight.setEnabled(true);
                        loading.dismiss();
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

    /**
     * Op results are ignored on this screen.
     */
    @Override
    public void updateItem(Object s, int op) {
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
