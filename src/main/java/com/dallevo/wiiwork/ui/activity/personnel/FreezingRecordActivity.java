/*
 * Shows the list of frozen accounts and lets the user unfreeze any of them through the thaw button
 * in its row. The freezes list backs the adapter and is changed in place. The first load is posted
 * to the RecyclerView so it runs after setup. A tap on thaw records the row in clickedPosition and
 * sends user_un_freeze. The type 478 reply removes that row and posts "RefereshEmployee". A type
 * 777 reply replaces the list, or shows an empty view when it returns nothing.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Freez;
import com.dallevo.wiiwork.ui.adapter.basequick.FreezRecordAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FreezingRecordActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {


    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    protected MyApplication app;

    private FreezRecordAdapter adapter;
    /**
     * Given to the adapter in initData and afterwards only cleared, filled or shortened, never
     * reassigned.
     */
    public List<Freez> freezes = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_freezing_record, null, false);
    }

    /**
     * Holds the row tapped last, so a success reply removes whichever row was tapped most
     * recently.
     */
    private int clickedPosition;

    @Override
    protected void initData() {
        app = MyApplication.getInstance();

        top_title.mTvTitle.setText("冻结列表");
        top_title.setActivity(this);

        adapter = new FreezRecordAdapter();
        adapter.setNewData(freezes);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.thaw:
                        // The position is saved because the unfreeze reply carries no row index.
                        clickedPosition = position;
                        unfreezeUser(freezes.get(position));
                        break;
                }
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(adapter);
        // Deferring the request with post lets the adapter and layout manager finish attaching
        // before data is requested.
        recyclerview.post(new Runnable() {
            @Override
            public void run() {
                loadFreezeList();
            }
        });
    }

    /**
     * Only the target uid is sent; the reply is handled under type 478 through loadAwayRecords.
     */
    private void unfreezeUser(Freez freez) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "user_un_freeze");
        params.put("target_uid", freez.getTarget_uid());
        mPresenter.loadAwayRecords(params);
    }

    private void loadFreezeList() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "user_freeze_list");
        mPresenter.loadFreezes(params);
    }

    @Override
    public void updateItem(Object o, int type) {
        switch (type) {
            case 777: {
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        List<Freez> list = (List<Freez>) UserSession.parseResponse(obj);
                        // A null or empty reply shows the empty view but leaves freezes as it was,
                        // so rows from an earlier load would stay listed.
                        if (list != null && list.size() > 0) {
                            freezes.clear();
                            freezes.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setEmptyView(nullview);
                        }
                    }
                });
                break;
            }
            case 478: {
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        // Removes by the stored index, for example row 2 when the third entry's
                        // thaw button was tapped.
                        freezes.remove(clickedPosition);
                        adapter.notifyDataSetChanged();
                        UiUtils.SnackbarText("帐号解冻成功");
                        // Lets other screens subscribed to "RefereshEmployee" reload now that the
                        // account is active again.
                        EventBus.getDefault().post("","RefereshEmployee");
                    }
                });
            }
            break;
        }
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // Shows the shared loading dialog on the main thread; hideLoading dismisses it the same
        // way.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setLoading((Integer) o);
            }

            public void setLoading(Integer integer) {
                loading.show();
            }
        });

    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setLoading((Integer) o);
            }

            public void setLoading(Integer integer) {
                loading.dismiss();
            }
        });

    }

    @Override
    public void showMessage(String s) {
        UiUtils.SnackbarText(s);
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
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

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
