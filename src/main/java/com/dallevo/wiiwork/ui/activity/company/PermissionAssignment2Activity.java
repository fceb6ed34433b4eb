/*
 * Lets the user pick which permission entries a chosen employee holds and returns the picks to the
 * calling screen. After setup, a posted call builds a request that names the company, the target
 * employee and the current user, and passes it to the presenter. updateItem handles the reply
 * under code 201 and fills two lists: every entry that can be granted, and the entries the
 * employee already holds. applyCheckedState ticks each full-list entry whose auth matches a held
 * one and gives the list to the adapter. Row taps and the select-all box flip check flags in
 * place, and the finish button returns the ticked entries as the "selects" extra with RESULT_OK.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponAccessListsBean;
import com.dallevo.wiiwork.ui.adapter.basequick.AccessCheckAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 功  能：管理权限分配
 */

public class PermissionAssignment2Activity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rv_list)
    RecyclerView swipeRecyclerView;
    @BindView(R.id.check_layout)
    CheckBox check_layout;
    @BindView(R.id.finish)
    TextView finish;

    private AccessCheckAdapter adapter;
    private View emptyView;
    private View errorView;

    /**
     * Last parsed reply, kept only as a field; its two lists are copied into accessInfoList and
     * selectedAccessList.
     */
    private ResponAccessListsBean accessListsBean;
    /**
     * Employee whose permissions are being edited, read from the launching intent;
     * requestAccessInfo uses its uid as target_uid, so the extra must be present.
     */
    private Employee selectedEmployee;
    private boolean isFirstLoad = true, hasPendingLoad = true;
    /**
     * Select-all state, flipped only by check_layout; it decides whether the next tap on that box
     * clears or sets every row.
     */
    private boolean allChecked = false;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_permission_assignment2, null, false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("管理权限分配");
        top_title.setActivity(this);
        // The caller must put an Employee under "selectemployee"; the cast fails if the extra
        // holds another type.
        selectedEmployee = (Employee) getIntent().getSerializableExtra("selectemployee");

        swipeRecyclerView.setHasFixedSize(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the list's parent only for layout parameters and not attached there; a
        // click on this view or on the error view starts a fresh request.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) swipeRecyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadData();
            }
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) swipeRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadData();
            }
        });

        initAdapter();
        // Posting delays the first request until after initData returns and the RecyclerView's
        // queued work runs.
        swipeRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                reloadData();
            }
        });

        check_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every row to the opposite of the current select-all state: with allChecked
                // false, a tap sets all flags true and allChecked becomes true.
                if (allChecked) {
                    allChecked = false;
                    for (int k =0;k<accessInfoList.size();k++){
                        accessInfoList.get(k).setCheckStates(false);
                    }
                } else {
                    allChecked = true;
                    for (int k =0;k<accessInfoList.size();k++){
                        accessInfoList.get(k).setCheckStates(true);
                    }
                }
                // The flags live on the AccessInfo objects themselves, so the whole list is
                // redrawn to show them.
                adapter.notifyDataSetChanged();
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds selectedAccessList from the current flags, so it drops the held entries
                // loaded from the server and keeps the ticked rows in list order.
                selectedAccessList.clear();
                for (int k = 0; k < accessInfoList.size(); k++) {
                    if (accessInfoList.get(k).getCheckStates()) {
                        selectedAccessList.add(accessInfoList.get(k));
                    }
                }
                Intent mIntent = new Intent();
                // The list is sent as a Serializable extra, and the caller reads it under
                // "selects" in its activity result.
                mIntent.putExtra("selects", (Serializable) selectedAccessList);
                setResult(RESULT_OK, mIntent);
                killMyself();
            }
        });
    }

    /**
     * Single entry point for the first load and for clicks on the empty and error views.
     */
    private void reloadData() {
        requestAccessInfo();
    }

    private void initAdapter() {
        adapter = new AccessCheckAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the accessName child change state: the row's flag is inverted and
                // the list is redrawn.
                AccessInfo item = (AccessInfo) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.accessName:
                        if (item.getCheckStates()) {
                            // Indexing accessInfoList by adapter position works because
                            // applyCheckedState gave this same list to the adapter.
                            accessInfoList.get(position).setCheckStates(false);
                        } else {
                            accessInfoList.get(position).setCheckStates(true);
                        }
                        PermissionAssignment2Activity.this.adapter.notifyDataSetChanged();
                        break;
                }

            }
        });
        swipeRecyclerView.setAdapter(adapter);
    }

    /**
     * cid and uid come from the logged-in employee and target_uid from the employee being edited;
     * updateItem handles the reply under code 201.
     */
    private synchronized void requestAccessInfo() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("cid", UserSession.getCurrentEmployee().getCid());
        mapParams.put("target_uid", selectedEmployee.getUid());
        mapParams.put("uid", UserSession.getCurrentEmployee().getUid());
        mapParams.put("operate", "accessInfoByUid");
        mPresenter.loadAccessLists(mapParams);
    }

    /**
     * Every entry that can be granted, in display order; its AccessInfo objects carry the check
     * flags the rows show.
     */
    public List<AccessInfo> accessInfoList = new ArrayList<>();
    /**
     * Holds the employee's current entries after a load and the ticked entries after finish is
     * pressed.
     */
    public List<AccessInfo> selectedAccessList = new ArrayList<>();

    /**
     * Compares every pair and marks each full-list entry whose auth equals the auth of any held
     * entry. With three entries and one held match, one flag becomes true. It only sets flags, so
     * flags that are already true stay true.
     */
    public void applyCheckedState() {
        for (int i = 0; i < accessInfoList.size(); i++) {
            for (int j = 0; j < selectedAccessList.size(); j++) {
                if (accessInfoList.get(i).getAuth().equals(selectedAccessList.get(j).getAuth())) {
                    accessInfoList.get(i).setCheckStates(true);
                }
            }
        }
        // Hands accessInfoList to the adapter, which replaces what the list shows.
        adapter.setNewData(accessInfoList);
    }

    @Override
    public void updateItem(Object object, int constant) {
        switch (constant) {
            case 201: // access info of the selected employee
                // subscribeOn the main thread runs the parsing and the list updates there, because
                // they touch the adapter.
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object j) {
                        accessListsBean = (ResponAccessListsBean) UserSession.parseResponse(j);
                        // A null userAuth or authList leaves the matching list as it was, so a
                        // partial reply keeps the earlier data.
                        if (accessListsBean.getUserAuth() != null) {
                            selectedAccessList.clear();
                            selectedAccessList.addAll(accessListsBean.getUserAuth());
                        }
                        if (accessListsBean.getAuthList() != null) {
                            accessInfoList.clear();
                            accessInfoList.addAll(accessListsBean.getAuthList());
                        }
                        applyCheckedState();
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
        // Dismisses on the main thread for the same reason showLoading switches threads.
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
        // Builds the page component from the app component and a PageModule bound to this view,
        // then injects; this fills mPresenter, which requestAccessInfo calls.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
