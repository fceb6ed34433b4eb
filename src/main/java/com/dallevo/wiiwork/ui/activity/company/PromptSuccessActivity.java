/*
 * Shows a prompt screen whose back button posts an empty string under the RefereshBuyRecord tag,
 * finishes this activity and has the app's activity manager close SelectTicketActivity too. It
 * implements OfficeView so that Dagger can inject an OfficePresenter, but its item and load-more
 * callbacks do nothing. showLoading and hideLoading switch to the main thread and also disable,
 * then re-enable, the title bar's right button while the loading dialog is up.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Intent;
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
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PromptSuccessActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_prompt_success, null, false);
    }


    @Override
    protected void initData() {

        top_title.mTvTitle.setText("提示");
        // Replaces the plain back action, so leaving this screen also sends the event and closes
        // SelectTicketActivity rather than returning to it.
        top_title.mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before either activity is closed, so receivers get it while
                // this screen is still finishing.
                EventBus.getDefault().post("","RefereshBuyRecord");
                killMyself();
                MyApplication.getInstance().getAppManager().killActivity(SelectTicketActivity.class);
            }
        });

        top_title.setActivity(this);
    }


    @Override
    public void updateItem(Object data,int i) {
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
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showProgress((Integer)o);
            }

            public void showProgress(Integer o) {
                // The right button stays disabled until hideLoading re-enables it, so each
                // showLoading call should be matched by one hideLoading call.
                top_title.mTvRight.setEnabled(false);
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideProgress((Integer)o);
            }

            public void hideProgress(Integer o) {
                loading.dismiss();
                top_title.mTvRight.setEnabled(true);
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
        DaggerPageComponent // «使用 Dagger 注入»
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
