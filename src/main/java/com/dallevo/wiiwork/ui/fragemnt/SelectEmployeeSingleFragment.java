/*
 * Shows one level of a company's organization chart as a list of departments followed by employees
 * sorted with the pinyin comparator, and lets the user pick one employee. initData wires the views
 * and queues the first loadDepartments call, which asks the presenter for the level under
 * mParentId. The presenter answers through updateItem, which refills the shared lists, and
 * refreshList then rebinds the adapter. A click on a department row is posted on the event bus. A
 * click on an employee either opens a screen chosen by the host activity's intent action, or
 * publishes the employee through selectedEmployee and the event bus and closes the activity.
 * Swipe-to-refresh and two event-bus tags reload the same level.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.clue.DistributionClueActivity;
import com.dallevo.wiiwork.ui.activity.company.AddPermissionActivity;
import com.dallevo.wiiwork.ui.activity.company.SecurityVerificationActivity;
import com.dallevo.wiiwork.ui.activity.personnel.MobilizationDepartmentActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelfDepartureActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SetProbationActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.DepsAndEmpsSortSingleAdapter;
import com.dallevo.wiiwork.util.PinyinComparator;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SideBar;
import com.tbruyelle.rxpermissions.RxPermissions;

import common.AppComponent;
import common.WEFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectEmployeeSingleFragment extends WEFragment<OfficePresenter> implements SwipeRefreshLayout.OnRefreshListener, OfficeContract.OfficeView {
    /**
     * Parent department id sent as the parent request parameter; it stays "0" unless onCreate
     * replaces it from the arguments.
     */
    private String mParentId = "0";
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.recyclerView)
    ListView recyclerView;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    private ResponOrgBean mOrgBean;
    private Context mContext;
    private List<Employee> mEmployees = new ArrayList<>();
    private List<Department> mDepartments = new ArrayList<>();
    /**
     * Employees wrapped for sorting; a list row at position p, when p is at or after
     * mDepartments.size(), maps to index p minus that size.
     */
    private List<SortModel<Employee>> mSortedModels = new ArrayList<>();
    private DepsAndEmpsSortSingleAdapter mAdapter;
    private InputMethodManager mInputMethodManager;
    private PinyinComparator mComparator;
    /**
     * Action of the host activity's intent, which may be null; it selects both the click target
     * and the needuser request parameter.
     */
    private String mAction;
    // Holds the last picked employee; emits null until one is chosen
    public static Observable<Employee> selectedEmployee = Observable.create(new Observable.OnSubscribe<Employee>() {

        @Override
        public void call(Subscriber<? super Employee> subscriber) {
            emitEmployee(subscriber);
        }

        public void emitEmployee(Subscriber<? super Employee> subscriber) {
            subscriber.onNext(null);
        }
    });

    /**
     * Both event-bus tags reload the current level from the server.
     */
    @org.simple.eventbus.Subscriber(tag = "RefereshTrialManagement")
    private void RefereshTrialManagement(String event) {
        loadDepartments();
    }

    @org.simple.eventbus.Subscriber(tag = "RefereshEmployee")
    private void RefereshEmployee(String event) {
        loadDepartments();
    }


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;


    /**
     * param1 is stored in mParam1, while param2 becomes the parent department id.
     */
    public static SelectEmployeeSingleFragment newInstance(String param1, String param2) {
        SelectEmployeeSingleFragment fragment = new SelectEmployeeSingleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SelectEmployeeSingleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParentId keeps its default; if arguments exist but param2 is absent,
        // Bundle.getString yields null and that null becomes the parent parameter.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParentId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_depart_employee, null, false);
    }

    public void showRefreshToast() {
        Toast.makeText(mContext, "刷新param1", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initData() {
        mContext = getContext();
        mAction = getActivity().getIntent().getAction();
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        mComparator = new PinyinComparator();
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // The code treats -1 as no match; otherwise the returned index counts only
                    // sorted employees, so it is shifted past the department rows, e.g. 3
                    // departments and a first match at index 4 select row 7.
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        recyclerView.setSelection(position + mDepartments.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // View type 0 marks a department row; departments fill the first rows, so position
                // indexes mDepartments directly.
                if (mAdapter.getItemViewType(position) == 0) {
                    EventBus.getDefault().post(mDepartments.get(position), "ClickDepartmentItem");
                } else {
                    // Each recognized action hands the clicked employee to its own screen as the
                    // selectemployee extra and returns; a null or unmatched action falls through
                    // to the plain selection below. Example: with 2 departments, a click on
                    // position 5 uses mSortedModels.get(3).
                    if (mAction != null) {
                        if (mAction.equals("人员调动")) {
                            Intent intent = new Intent(getActivity(), MobilizationDepartmentActivity.class);
                            intent.putExtra("selectemployee", (Serializable) mSortedModels.get(position - mDepartments.size()).getModel());
                            intent.setAction("人员调动");
                            startActivity(intent);
                            return;
                        } else if (mAction.equals("试用管理")) {
                            Intent intent = new Intent(getActivity(), SetProbationActivity.class);
                            intent.putExtra("selectemployee", (Serializable) mSortedModels.get(position - mDepartments.size()).getModel());
                            intent.setAction("试用管理");
                            startActivity(intent);
                            return;
                        } else if (mAction.equals("离职管理")) {
                            // Compares the clicked employee's uid with the logged-in user's and
                            // shows a message instead of opening the departure screen for oneself.
                            if (mSortedModels.get(position - mDepartments.size()).getModel().getUid().equals(UserSession.getCurrentEmployee().getUid())) {
                                UiUtils.SnackbarText("不能给自己设置离职");
                            } else {
                                Intent intent = new Intent(getActivity(), SelfDepartureActivity.class);
                                intent.putExtra("selectemployee", (Serializable) mSortedModels.get(position - mDepartments.size()).getModel());
                                intent.setAction("离职管理");
                                startActivity(intent);
                            }
                            return;
                        } else if (mAction.equals("移交管理员")) {
                            Intent intent = new Intent(getActivity(), SecurityVerificationActivity.class);
                            intent.putExtra("selectemployee", (Serializable) mSortedModels.get(position - mDepartments.size()).getModel());
                            intent.setAction("移交管理员");
                            startActivity(intent);
                            return;
                        } else if (mAction.equals("帐号冻结")) {
                            return;
                        } else if (mAction.equals("权限分配")) {
                            Intent intent = new Intent(getActivity(), AddPermissionActivity.class);
                            intent.putExtra("selectemployee", (Serializable) mSortedModels.get(position - mDepartments.size()).getModel());
                            startActivity(intent);
                            return;
                        } else if (mAction.equals("分配线索")) {
                            Intent intent = new Intent(getActivity(), DistributionClueActivity.class);
                            intent.putExtra("selectemployee", (Serializable) mSortedModels.get(position - mDepartments.size()).getModel());
                            startActivity(intent);
                            return;
                        } else if (mAction.equals("详情分配线索")) {
                            // Same publish-and-close as the default path, but posted under a
                            // different event tag.
                            selectedEmployee = Observable.just(mSortedModels.get(position - mDepartments.size()).getModel());
                            EventBus.getDefault().post(mSortedModels.get(position - mDepartments.size()).getModel(), "SelectEmployeeSingle_assign");
                            getActivity().finish();
                            return;
                        }
                    }
                    // Replaces the shared observable so later subscribers receive this employee,
                    // posts it under the SelectEmployeeSingle tag and finishes the host activity.
                    selectedEmployee = Observable.just(mSortedModels.get(position - mDepartments.size()).getModel());
                    EventBus.getDefault().post(mSortedModels.get(position - mDepartments.size()).getModel(), "SelectEmployeeSingle");
                    getActivity().finish();
                }
            }
        });

        // Posting queues the first load on the refresh layout's message queue, so it runs after
        // initData has returned.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                loadDepartments();
            }
        });


    }


    /**
     * Builds the organization request for the current level; the answer arrives asynchronously in
     * updateItem.
     */
    private synchronized void loadDepartments() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("parent", mParentId);
        params.put("operate", "department_list");
        // One action requests with needuser "2", every other action, including none, with "1".
        if (mAction != null && mAction.equals("试用管理")) {
            params.put("needuser", "2");
        } else {
            params.put("needuser", "1");
        }
        mPresenter.loadOrganization(params);

    }

    @Override
    public void updateItem(final Object resp, int action) {
        // Only action code 100 is handled; any other code is ignored.
        switch (action) {
            case 100:
                Observable.just(resp).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object response) {
                        mOrgBean = (ResponOrgBean) UserSession.parseResponse(response);
                        // Lists are cleared and refilled rather than replaced, because the adapter
                        // keeps references to these same list objects.
                        mDepartments.clear();
                        mDepartments.addAll(mOrgBean.getDepartments());
                        mEmployees.clear();
                        mEmployees.addAll(mOrgBean.getUsers());
                        refreshList();
                    }
                });

                break;
        }

    }

    /**
     * Rebuilds the sort models from mEmployees, sorts them, and sets the check flag on each
     * department or employee whose id appears in the activity's static selectedEmployees list; the
     * work grows with rows times selections.
     */
    private void refreshList() {
        mSortedModels.clear();
        mSortedModels.addAll(UserSession.buildEmployeeSortModels(mEmployees));
        Collections.sort(mSortedModels, mComparator);
        for (int i = 0; i < mDepartments.size(); i++) {
            for (int k = 0; k < SelectEmployeeSingleActivity.selectedEmployees.size(); k++) {
                if (mDepartments.get(i).getId().equals(SelectEmployeeSingleActivity.selectedEmployees.get(k).getId())) {
                    mDepartments.get(i).setCheckStates(true);
                }
            }
        }
        for (int i = 0; i < mSortedModels.size(); i++) {
            for (int k = 0; k < SelectEmployeeSingleActivity.selectedEmployees.size(); k++) {
                if (mSortedModels.get(i).getModel().getId().equals(SelectEmployeeSingleActivity.selectedEmployees.get(k).getId())) {
                    mSortedModels.get(i).setCheckStates(true);
                }
            }
        }
        // The adapter is created once, on the first response; later responses only notify it,
        // which works because the lists are mutated in place.
        if (mAdapter == null) {
            mAdapter = new DepsAndEmpsSortSingleAdapter(mContext, 1, mDepartments, mSortedModels, mAction);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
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

    @Override
    public void showLoading() {
        // observeOn moves the spinner change to the main thread, whatever thread calls
        // showLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                lay_fresh.setRefreshing(true);
            }
        });

    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, here turning the spinner off.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                lay_fresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onRefresh() {
        loadDepartments();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }
}
