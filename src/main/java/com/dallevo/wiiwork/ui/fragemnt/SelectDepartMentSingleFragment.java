/*
 * Lists the child departments of one parent department in the current employee's company and
 * reports a tapped department over EventBus. onCreate reads a page title and the parent id from
 * the arguments. initData sets up the list and posts the first loadDepartments call, which sends
 * the request through the injected OfficePresenter. The presenter answers through updateItem,
 * which replaces the departments list with the parsed result. showLoading and hideLoading show and
 * dismiss progressDialog on the main thread, and onRefresh, as a SwipeRefreshLayout listener,
 * reloads the same parent.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.listener.ItemListener;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.company.adapter.DepartmentAdapter;
import com.dallevo.wiiwork.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import common.AppComponent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectDepartMentSingleFragment extends common.WEFragment<OfficePresenter> implements SwipeRefreshLayout.OnRefreshListener, OfficeContract.OfficeView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Defaults to 0, but onCreate overwrites it whenever arguments exist, so a bundle without
     * param2 leaves it null.
     */
    private String parentId = "0";
    private List<Department> departments = new ArrayList<>();
    private DepartmentAdapter departmentAdapter;
    /**
     * The last parsed response; updateItem overwrites it on each load.
     */
    private ResponOrgBean orgBean;
    private String pageTitle;
    private Department selectedDepartment;

    public static SelectDepartMentSingleFragment newInstance(String param1, String param2) {
        SelectDepartMentSingleFragment fragment = new SelectDepartMentSingleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageTitle = getArguments().getString(ARG_PARAM1);
            parentId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_department_single, null, false);
    }

    @Override
    protected void initData() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        departmentAdapter = new DepartmentAdapter();
        departmentAdapter.setItemEventListener(new ItemListener() {
            @Override
            public void onItemClick(int position) {
                // Posts the tapped Department under the tag SelectDepartmentSingleActivity; a
                // receiver must subscribe to that tag with a Department parameter.
                EventBus.getDefault().post(departments.get(position), "SelectDepartmentSingleActivity");
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        // updateItem clears and refills departments instead of replacing the field, so the list
        // passed here stays the one being updated.
        departmentAdapter.setData(departments);
        recyclerView.setAdapter(departmentAdapter);
        // The first load goes onto the RecyclerView's message queue, so it runs after initData
        // returns rather than during it.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadDepartments();
            }
        });
    }

    /**
     * The whole method, including the presenter call, holds the fragment's lock, so a refresh and
     * the posted first load do not build requests at the same time.
     */
    private synchronized void loadDepartments() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        // parentId comes from the arguments and is resent unchanged on every refresh.
        params.put("parent", parentId);
        params.put("operate", "department_list");
        params.put("needuser", "0");
        params.put("needuser", "0");
        params.put("needdetail", "1");
        mPresenter.loadOrganization(params);
    }

    @Override
    public void updateItem(Object o, int type) {
        switch (type) {
            // Only type 100 is handled; other types are ignored.
            case 100:
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                orgBean = (ResponOrgBean) UserSession.parseResponse(o);
                                // Each response replaces the whole list, so a refresh never
                                // duplicates departments.
                                departments.clear();
                                departments.addAll(orgBean.getDepartments());
                                departmentAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            default:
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
    public void showLoading() {
        // The value 1 only carries the event; observeOn moves the work to the main thread, so
        // showLoading may be called from any thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        showDialog((Integer) o);
                    }

                    public void showDialog(Integer integer) {
                        progressDialog.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Same pattern as showLoading, dismissing the dialog on the main thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        dismissDialog((Integer) o);
                    }

                    public void dismissDialog(Integer integer) {
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Injects mPresenter through PageModule, which is given this fragment as the view;
     * loadDepartments needs the presenter before the posted first load runs.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        //将appcomponent中的实例赋值/传递给component以获取ActivitiComponent
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build().inject(this);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * Reloads the same parentId, and updateItem replaces the list when the result arrives.
     */
    @Override
    public void onRefresh() {
        loadDepartments();
    }
}
