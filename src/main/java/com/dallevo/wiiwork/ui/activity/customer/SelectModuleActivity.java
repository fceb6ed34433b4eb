/*
 * Lets the user choose CRM modules to view and returns the checked ones to the caller. initData
 * reads the modules already chosen from the "SelectCRMModule" extra, builds the list and its click
 * handlers, then posts refresh, which asks the presenter for the company's module list. The
 * presenter answers through renderData with code 200, which refills modules in place and
 * pre-checks each module whose id matches a chosen one. Check state is stored on each CRMModule
 * itself, so row taps, the select-all box and the finish button all read and write the same
 * objects in modules.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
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
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.CRMModule;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.CrmModuleAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.tbruyelle.rxpermissions.RxPermissions;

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
 * 选择CRM模块
 */
public class SelectModuleActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rv_list)
    RecyclerView swipeRecyclerView;
    @BindView(R.id.check_layout)
    CheckBox check_layout;
    @BindView(R.id.finish)
    TextView finish;
    private CrmModuleAdapter adapter;
    private View emptyView;
    private View errorView;
    /**
     * Tracks only the select-all box: it flips on each tap of check_layout, and row taps leave it
     * as it is.
     */
    private boolean allChecked = false;
    /**
     * Handed to the adapter in setupAdapter and later refilled with clear and addAll in
     * renderData; its order is the order of the rows and of the returned selection.
     */
    public List<CRMModule> modules = new ArrayList<>();
    /**
     * Modules chosen earlier, read from the intent; it is null when the extra is absent, which
     * renderData checks before matching ids.
     */
    public List<CRMModule> selectedModules = new ArrayList<>();
    private String action;

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_select_module, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Cast of the serializable extra; the result is null when the caller sent no
        // "SelectCRMModule" extra.
        selectedModules=(List<CRMModule>)getIntent().getSerializableExtra("SelectCRMModule");
        top_title.mTvTitle.setText("选择查看模块");
        action = getIntent().getAction();
        swipeRecyclerView.setHasFixedSize(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent for its layout params but not attached; tapping it
        // runs refresh again, as does the error view below.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) swipeRecyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) swipeRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        setupAdapter();
        // Queued on the view's message loop, so the first load starts only after initData has
        // finished wiring the adapter and listeners.
        swipeRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        top_title.setActivity(this);
        check_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes one state to every module: the first tap checks all rows, the second
                // unchecks all. With three rows and allChecked false, a tap sets all three checked
                // and allChecked true.
                if (allChecked){
                    allChecked=false;
                    for (int i=0;i<modules.size();i++)
                        modules.get(i).setCheckStates(false);
                }else{
                    allChecked=true;
                    for (int i=0;i<modules.size();i++)
                        modules.get(i).setCheckStates(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects checked modules in list order; if none are checked, an empty list is
                // still returned with RESULT_OK under "selects".
                List<CRMModule> selects=new ArrayList<>();
                for (int i=0;i<modules.size();i++){
                    if (modules.get(i).getCheckStates())
                        selects.add(modules.get(i));
                }
                Intent intent=new Intent();
                // The ArrayList is cast to Serializable so it goes through putExtra; the caller
                // reads it back under "selects".
                intent.putExtra("selects",(Serializable) selects);
                setResult(RESULT_OK,intent);
                killMyself();
            }
        });
    }

    private void refresh() {
        requestModules();
    }

    private void setupAdapter() {
        adapter = new CrmModuleAdapter();
        adapter.setNewData(modules);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes both the adapter item and modules. Only a tap on the accessName
                // child flips that module's check state, and then the whole list is redrawn.
                CRMModule contacts = (CRMModule) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.accessName:
                        if (contacts.getCheckStates())
                            modules.get(position).setCheckStates(false);
                        else modules.get(position).setCheckStates(true);
                        SelectModuleActivity.this.adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        swipeRecyclerView.setAdapter(adapter);
    }


    /**
     * Builds the request for the company's module list from the current employee's cid and uid.
     * Because it is synchronized, overlapping calls on this activity run one at a time. The result
     * arrives later in renderData, not here.
     */
    private synchronized void requestModules() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("module_group_id", "1");
        params.put("operate", "companyModuleList");
        mPresenter.getCrmModules(params);
    }

    @Override
    public void renderData(final Object t, int operate) {
        // Only code 200 is handled; any other operate value is ignored.
        switch (operate) {
            case 200:
                Observable.just(t).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // A null parse result leaves the list and its rows untouched; a non-null
                        // result replaces the contents even when it is empty.
                        List<CRMModule> modules1 = (List<CRMModule>) UserSession.parseResponse(o);
                        if (modules1 != null) {
                            modules.clear();
                            if (modules1.size() > 0) {
                                modules.addAll(modules1);
                                // Pre-checks by id match: with module ids 3, 5 and 7 and a
                                // selected id of 5, only the module with id 5 is set checked. It
                                // only ever sets true, so the other modules keep the state they
                                // came with.
                                if (selectedModules!=null) {
                                    for (int i = 0; i < modules.size(); i++) {
                                        for (int j = 0; j < selectedModules.size(); j++) {
                                            if (modules.get(i).getId().equals(selectedModules.get(j).getId()))
                                                modules.get(i).setCheckStates(true);
                                        }
                                    }
                                }
                            } else {
                                // An empty result leaves the rows cleared and shows an empty view
                                // instead.
                                adapter.setEmptyView(nullview);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void scrollToTop() {
    }

    @Override
    public void hideEmptyView() {
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
    }

    @Override
    public void showLoading() {
        // Posted to the main thread through observeOn, so the presenter may call this from any
        // thread; hideLoading does the same for dismiss.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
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

}
