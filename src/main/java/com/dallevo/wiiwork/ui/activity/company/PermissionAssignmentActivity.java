/*
 * Lists the permission entries returned for the logged-in employee's company and opens
 * ManagePermissionActivity for the tapped one. initData builds the list and its adapter first,
 * then asks the presenter for the entries with the employee's cid and uid. updateItem handles the
 * reply under code 200 by refilling accessInfoList in place and redrawing. The adapter holds
 * accessInfoList from the start, so item taps index it directly.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Intent;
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
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.ui.adapter.basequick.AccessSingleAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 功  能：权限分配
 */

public class PermissionAssignmentActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rv_list)
    RecyclerView swipeRecyclerView;

    private AccessSingleAdapter adapter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_permission_list, null, false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("权限分配");
        top_title.setActivity(this);
        swipeRecyclerView.setHasFixedSize(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initAdapter must run before the request, because updateItem calls notifyDataSetChanged
        // and setEmptyView on the adapter.
        initAdapter();
        requestAccessList();
    }

    private void requestAccessList() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("cid", UserSession.getCurrentEmployee().getCid());
        mapParams.put("uid", UserSession.getCurrentEmployee().getUid());
        mapParams.put("operate", "getAccessList");
        // Uses loadAccessInfo rather than loadAccessLists, and updateItem handles the reply under
        // code 200.
        mPresenter.loadAccessInfo(mapParams);
    }

    private void initAdapter() {
        adapter = new AccessSingleAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped AccessInfo under "select" so the next screen knows which entry
                // to manage.
                Intent intent = new Intent(PermissionAssignmentActivity.this, ManagePermissionActivity.class);
                intent.putExtra("select", accessInfoList.get(position));
                launchActivity(intent);
            }
        });
        // The adapter gets the field list once, so later in-place changes only need
        // notifyDataSetChanged.
        adapter.setNewData(accessInfoList);
        swipeRecyclerView.setAdapter(adapter);
    }

    /**
     * Shared by the adapter and the click handler; updateItem changes only its contents, never the
     * reference.
     */
    public List<AccessInfo> accessInfoList = new ArrayList<>();

    @Override
    public void updateItem(Object object, int constant) {
        switch (constant) {
            case 200: // access list
                // subscribeOn the main thread runs the update there, because it changes adapter
                // data.
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object j) {
                        // A null parse result leaves the list and the display untouched. An empty
                        // result clears the list and sets the inherited nullview as the adapter's
                        // empty view.
                        List<AccessInfo> list = (List<AccessInfo>) UserSession.parseResponse(j);
                        if (list != null) {
                            accessInfoList.clear();
                            if (list.size() > 0) {
                                accessInfoList.addAll(list);
                            } else {
                                adapter.setEmptyView(nullview);
                            }
                            adapter.notifyDataSetChanged();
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
        return null;
    }

    @Override
    public void showLoading() {
        // Switches to the main thread before showing the inherited loading indicator, so the
        // presenter may call this from any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects the dependencies this screen needs, including mPresenter, which
        // requestAccessList calls.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
