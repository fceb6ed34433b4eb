/*
 * Loads one level of an access-scope-filtered organisation tree for the current user and shows it
 * in a ListView: department rows first, then employee rows sorted with PinyinComparator. The first
 * load, a swipe refresh and the EventBus tag RefereshEmployee all go through requestEmployeeList
 * to the presenter's loadOrgTree. updateItem handles the result under code 100 by refilling the
 * department and user lists, then calls updateAdapter. updateAdapter reads check marks from the
 * static SelectFilterEmployeeSingleActivity.selectedEmployees list, which this fragment shares
 * with its host activity. A tap on a department row posts it on EventBus. A tap on an employee row
 * opens SetPermissionActivity with action "add".
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.customer.SetPermissionActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectFilterEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.DepsAndEmpsSortSingleAdapter;
import com.dallevo.wiiwork.util.PinyinComparator;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SideBar;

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

public class SelectFilterEmployeeSingleFragment extends WEFragment<OfficePresenter>
        implements  SwipeRefreshLayout.OnRefreshListener, OfficeContract.OfficeView{
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.recyclerView)
    ListView recyclerView;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    private DepsAndEmpsSortSingleAdapter adapter;
    /**
     * Parent department whose children are requested. "0" only survives when the fragment has no
     * arguments bundle: onCreate overwrites it with the param2 string, which is null if that key
     * is absent.
     */
    private String parentId = "0";
    private ResponOrgBean orgBean;
    private List<Employee> employees = new ArrayList<>();
    private List<Department> departments = new ArrayList<>();
    /**
     * Sorted employee rows. The adapter shows them after all department rows, so list position =
     * departments.size() + index in this list.
     */
    private List<SortModel<Employee>> sortModels = new ArrayList<>();
    private Context context;
    private  String action;

    /**
     * Created in initData and used by updateAdapter to order sortModels.
     */
    private PinyinComparator comparator;
    /**
     * 静态获取员工的对象
     */
    public static Observable<Employee> employeeObservable = Observable.create(new Observable.OnSubscribe<Employee>() {
        @Override
        public void call(Subscriber<? super Employee> subscriber) {
            subscriber.onNext(null);
        }
    });


    public SelectFilterEmployeeSingleFragment() {
        // Required empty public constructor
    }
    /**
     * Any EventBus post tagged RefereshEmployee reloads the current level; the string payload is
     * ignored.
     */
    @org.simple.eventbus.Subscriber(tag = "RefereshEmployee")
    private void RefereshEmployee(String data) {
        requestEmployeeList();
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    private String mParam1;

    /**
     * 静态传递参数
     */
    public static SelectFilterEmployeeSingleFragment newInstance(String param1, String param2) {
        SelectFilterEmployeeSingleFragment fragment = new SelectFilterEmployeeSingleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            parentId = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_depart_employee,null,false);
    }

    @Override
    protected void initData() {
        context = getContext();
        // The host activity's intent action is passed to the adapter when updateAdapter first
        // builds it.
        action = getActivity().getIntent().getAction();
        //设置刷新的样式
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        comparator = new PinyinComparator();

        // The side bar shows the touched letter in this TextView.
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try{
                    //存在；
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if(position != -1){
                        recyclerView.setSelection(position + departments.size());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 0 rows are departments, so position indexes departments directly. Any other
                // row is an employee at position minus the department count; for example, row 7
                // with 3 departments is sortModels index 4.
                int viewtype = adapter.getItemViewType(position);
                if (viewtype == 0){//部门
                    EventBus.getDefault().post(departments.get(position),"ClickDepartmentItem");
                }else {
                    Intent intent = new Intent(getActivity(), SetPermissionActivity.class);
                    intent.putExtra("selectemployee",(Serializable) sortModels.get(position - departments.size()).getModel());
                    intent.setAction("add");
                    startActivity(intent);
                }
            }
        });

        // Posting defers the first load to the view's message queue, so it runs after initData has
        // returned.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                requestEmployeeList();
            }
        });
    }

    /**
     * Synchronized so that the initial load, swipe refresh and the EventBus reload build their
     * requests one at a time. All three send the same parameters, differing only by the current
     * parentId.
     */
    private synchronized void requestEmployeeList() {
        Map<String,String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("parent", parentId);
        map.put("operate", "filterDepartmentByAccessScope");
        map.put("module_group_id","1");  //权限请求
        map.put("self","1");
        mPresenter.loadOrgTree(map);
    }
    @Override
    public void updateItem(Object data, int code) {
        // Only code 100 is handled; any other code is ignored.
        switch (code) {
            case 100: {
                // subscribeOn the main thread runs the parsing and the list and adapter updates on
                // the UI thread.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The parsed result is cast to ResponOrgBean; any other type
                                // throws ClassCastException inside this action.
                                orgBean = (ResponOrgBean) UserSession.parseResponse(o);
                                // The lists are cleared and refilled rather than reassigned, so
                                // they stay the same instances that were passed to the adapter
                                // constructor.
                                departments.clear();
                                departments.addAll(orgBean.getDepartments());
                                employees.clear();
                                employees.addAll(orgBean.getUsers());
                                updateAdapter();
                            }
                        });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Rebuilds the employee rows from scratch and sorts them before applying check marks. Items
     * are matched by id against the activity's static selectedEmployees. Marks are only ever set to
     * true here and never cleared.
     */
    private void updateAdapter() {
        sortModels.clear();
        sortModels.addAll(UserSession.buildEmployeeSortModels(employees));
        Collections.sort(sortModels, comparator);

        // Department ids are compared against selected employee ids with nested loops, costing
        // departments × selected comparisons. The same is done for employees below.
        for (int i = 0; i< departments.size(); i++) {
            for (int k = 0; k<SelectFilterEmployeeSingleActivity.selectedEmployees.size(); k++){
                if (departments.get(i).getId().equals(SelectFilterEmployeeSingleActivity.selectedEmployees.get(k).getId())) {
                    departments.get(i).setCheckStates(true);
                }
            }
        }
        for (int n = 0; n<sortModels.size();n++){
            for (int m = 0; m<SelectFilterEmployeeSingleActivity.selectedEmployees.size(); m++){
                if (sortModels.get(n).getModel().getId().equals(SelectFilterEmployeeSingleActivity.selectedEmployees.get(m).getId())) {
                    sortModels.get(n).setCheckStates(true);
                }
            }
        }

        // The adapter is built only on the first load. Later loads rely on the in-place list
        // updates and only notify.
        if (adapter == null){
            adapter = new DepsAndEmpsSortSingleAdapter(context,1,departments,sortModels,action);
            recyclerView.setAdapter(adapter);
        }else adapter.notifyDataSetChanged();
    }

    /**
     * Paging and message callbacks do nothing here, and getRxPermissions returns null; only the
     * loading pair below acts.
     */
    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
      // observeOn moves the spinner change to the main thread, whichever thread calls showLoading.
      Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
          @Override
          public void call(Integer integer) {
              lay_fresh.setRefreshing(true);
          }
      });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                lay_fresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Supplies mPresenter, which requestEmployeeList uses; PageModule receives this fragment
        // as its view.
        DaggerPageComponent.builder().appComponent(appComponent)
                .pageModule(new PageModule(this)).build().inject(this);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture reloads the same level with the same parameters.
        requestEmployeeList();
    }
    public void showRefreshToast(){
        // Uses the context stored in initData, so the context is null before initData has run.
        Toast.makeText(context, "刷新" + ARG_PARAM1, Toast.LENGTH_SHORT).show();
    }
}
