/*
 * Shows one salary slip. initData reads the Wages passed as the "Wage" intent extra, titles the
 * page with it and asks the WagesPresenter for the slip's details. The presenter answers through
 * updateItem with flag 777. That handler parses the response, replaces the wages field with the
 * result and adds one WagesView per data group to custom_layout. Loading show and hide calls are
 * moved onto the main thread before they touch the inherited loading dialog.
 */
package com.dallevo.wiiwork.ui.activity.wages;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerWagesComponent;
import com.dallevo.wiiwork.di.module.WagesModule;
import com.dallevo.wiiwork.mvp.contract.WagesContract;
import com.dallevo.wiiwork.mvp.presenter.WagesPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Wages;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.WagesView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShowWagesActivity extends WEActivity<WagesPresenter> implements WagesContract.WagesView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.custom_layout)
    LinearLayout custom_layout;
    /**
     * Starts as the Wages from the intent and is overwritten by the parsed detail response in
     * updateItem. A null parse result leaves it null.
     */
    private Wages wages;
    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_wages_show, null, false);
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is missing, so the getTitle call below
        // then throws NullPointerException.
        wages = (Wages) getIntent().getSerializableExtra("Wage");
        context = this;
        top_title.mTvTitle.setText(wages.getTitle());
        top_title.setActivity(this);

        requestSalarySlip();
    }

    private void requestSalarySlip() {
        // The request carries operate=salarySlip, the current employee's cid from UserSession and
        // the id of the Wages being shown.
        Map map = new HashMap();
        map.put("operate", "salarySlip");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("id", wages.getId());
        mPresenter.fetchWagesDetail(map);
    }

    @Override
    public void updateItem(Object data, int flag) {
        // Only flag 777 is handled; any other flag is ignored.
        switch (flag) {
            case 777:
                // subscribeOn with the main-thread scheduler runs the subscription, and so the
                // single emission of data, on the main thread, where the views below are created
                // and added.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                wages = (Wages) UserSession.parseResponse(o);
                                // Any exception while building sections is dropped. Sections added
                                // before it stay on screen and the rest are skipped.
                                try {
                                    if (wages != null) {
                                        // Each key of getData() becomes one section, added in the
                                        // iteration order of the returned map. A null parse result
                                        // adds nothing.
                                        Iterator<String> iterator = wages.getData().keySet().iterator();
                                        while (iterator.hasNext()) {
                                            WagesView wagesView = new WagesView(context);
                                            String key = iterator.next();
                                            Map<String, String> map = wages.getData().get(key);
                                            wagesView.mTitle.setText(key);
                                            // An empty key still produces a section, but with its
                                            // title hidden, so only the value lines show.
                                            if (TextUtils.isEmpty(key)) {
                                                wagesView.mTitle.setVisibility(View.GONE);
                                            }
                                            // Each inner entry becomes a "key:value" line in
                                            // iteration order. For example, an inner map holding
                                            // a=1 and b=2 can give "a:1\nb:2\n", trailing newline
                                            // included.
                                            StringBuffer buffer = new StringBuffer();
                                            for (String k : map.keySet()) {
                                                buffer.append(k + ":" + map.get(k) + "\n");
                                            }
                                            wagesView.mValue.setText(buffer.toString());
                                            custom_layout.addView(wagesView);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // Always returns null, so callers get no RxPermissions from this view.
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // observeOn moves showing the inherited loading dialog onto the main thread, whichever
        // thread calls showLoading.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        showLoadingOnMain(integer);

                    }

                    public void showLoadingOnMain(Integer integer) {
                        loading.show();
                    }
                });

    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        hideLoadingOnMain(integer);

                    }

                    public void hideLoadingOnMain(Integer integer) {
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
        this.finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a DaggerWagesComponent from the app component and a WagesModule wrapping this
        // activity, then injects this activity through it.
        DaggerWagesComponent.builder()
                .appComponent(appComponent)
                .wagesModule(new WagesModule(this))
                .build()
                .inject(this);

    }


}
