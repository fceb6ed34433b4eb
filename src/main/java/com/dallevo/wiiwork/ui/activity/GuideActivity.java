/*
 * First-run guide screen. Two BGABanner views are filled with matching image sets. The enter/skip
 * delegate on the foreground banner ends the guide by saving the first-run flag, starting
 * LoginActivity and finishing itself. The OfficeView callbacks have nothing to do here beyond
 * messages and navigation.
 */
package com.dallevo.wiiwork.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import common.AppComponent;
import common.WEActivity;

/**
 * 引导页: shown on the first launch only. The background banner pages the pictures, the foreground
 * banner pages the texts above them; enter or skip stores "Isfirst" = "false", which SplashActivity
 * reads, and opens LoginActivity.
 */
public class GuideActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;
    @BindView(R.id.banner_guide_foreground)
    BGABanner mForegroundBanner;

    @Override
    protected View initView() {
        // Window features must be requested before any content view is set, so this comes ahead of
        // inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflated without attaching to a parent; the view is returned for the caller to install.
        return LayoutInflater.from(this).inflate(R.layout.activity_guide, null, false);
    }

    @Override
    protected void initData() {
        // Each banner gets three drawables in the same order, so page i of the background matches
        // page i of the foreground.
        mBackgroundBanner.setData(R.drawable.guide_background_1, R.drawable.guide_background_2, R.drawable.guide_background_3);
        mForegroundBanner.setData(R.drawable.guide_foreground_1, R.drawable.guide_foreground_2, R.drawable.guide_foreground_3);
        // The enter button shows on the last page only; skip is offered on the others.
        mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                finishGuide();
            }
        });
    }

    private void finishGuide() {
        // The flag is stored as a string, so readers must compare it with "false" rather than read
        // a boolean.
        DataHelper.SetStringSF(this, "Isfirst", "false");
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the guide from the back stack, so Back on the login screen does not
        // return to it.
        killMyself();
    }

    /**
     * The guide never calls the presenter, so the list and loading callbacks stay empty.
     */
    @Override
    public void updateItem(Object object, int type) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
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
        // Injects this activity through a page component made from the app component and a
        // PageModule holding this view.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
