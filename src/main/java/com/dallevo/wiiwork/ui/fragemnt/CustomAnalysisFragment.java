/*
 * Shows a customer analysis dashboard for a chosen month or custom date range and a chosen staff
 * scope, and reloads it whenever either filter changes or the user pulls to refresh. Every reload
 * goes through loadAnalysis, which builds a request map from shared filter state (monthType,
 * isCustom, startTime, endTime, vUid, vDid) and hands it to the injected presenter. The presenter
 * answers through renderData, and bindAnalysis then fills the totals, four percentage bars and two
 * ranking lists. Picker screens return their choices through onActivityResult under request codes
 * 100, 101 and 1000, which update that filter state before reloading. The "all" buttons pass the
 * same state on to the full ranking screen.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.CusNumBean;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomAnalysis;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.customer.CustomerRanksActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectCrmDepEmpActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectLeavePersonctivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.CusNumRankingAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

import common.AppComponent;
import common.WEFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 客户分析
 */
public class CustomAnalysisFragment extends WEFragment<CustomerPresenter> implements SwipeRefreshLayout.OnRefreshListener, CustomerContract.View {

    /**
     * Optional binding, so the field may be null if the layout lacks this view, although initData
     * uses it without a check.
     */
    @Nullable
    @BindView(R.id.time_dropdown)
    DropdownMenu time_dropdown;
    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.total_new)
    TextView total_new;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.deal_num)
    TextView deal_num;
    @BindView(R.id.mul_deal_num)
    TextView mul_deal_num;
    @BindView(R.id.followed_num)
    TextView followed_num;
    @BindView(R.id.no_followed_num)
    TextView no_followed_num;
    @BindView(R.id.number_List)
    MyRecyclerView number_List;
    @BindView(R.id.number_add_List)
    MyRecyclerView number_add_List;
    @BindView(R.id.ProgressBar_1)
    ProgressBar ProgressBar_1;
    @BindView(R.id.ProgressBar_2)
    ProgressBar ProgressBar_2;
    @BindView(R.id.ProgressBar_3)
    ProgressBar ProgressBar_3;
    @BindView(R.id.ProgressBar_4)
    ProgressBar ProgressBar_4;
    /**
     * Both ranking adapters are injected by Dagger in injectComponent and must be present before
     * initData attaches them to their lists.
     */
    @Inject
    CusNumRankingAdapter cusNumAdapter;
    @Inject
    CusNumRankingAdapter newAddAdapter;
    private ResponCustomAnalysis analysis;
    private List<String> timeItems = new ArrayList<>();
    private List<Department> departments = new ArrayList<>();
    private List<Employee> employees = new ArrayList<>();
    private List<LeavePerson> leavePersons = new ArrayList<>();
    /**
     * Order matters: onDeptItemSelected treats position 0 as all staff, 1 as picking departments
     * and employees, and 2 as picking departed staff.
     */
    final String[] rangeNames = {"全部范围", "选择范围", "离职人员"};
    private Context context;
    /**
     * Two-digit month number; for March, Calendar.MONTH gives 2, plus one is 3, padded to "03".
     */
    private String monthNumber;
    /**
     * Month filter in "year-MM" form, sent as "month" only while isCustom is 0.
     */
    private String monthType;
    /**
     * Comma-joined employee uids and department ids of the current scope; "0" means no scope
     * filter, and loadAnalysis also sends "0" when either string is empty.
     */
    private String vUid = "0";
    private String vDid = "0";
    /**
     * Custom range returned by the time picker, sent only while isCustom is 1.
     */
    private String startTime = "0";
    private String endTime = "0";
    private int isCustom = 0;//0代表不是自定义时间，1代表是自定义时间
    /**
     * The adapters receive these lists once in the init methods; bindAnalysis refills these same
     * lists and then notifies the adapters.
     */
    private List<CusNumBean> cusNumList = new ArrayList<>();
    private List<CusNumBean> newAddList = new ArrayList<>();
    /**
     * Header buttons that open the full ranking screens; bindAnalysis hides them when their list
     * is empty, so the init methods must have run first.
     */
    private TextView allCusBtn;
    private TextView allNewBtn;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_customer_analysis, null, false);
    }

    @Override
    protected void initData() {
        // All four bars start at zero until the first response arrives.
        ProgressBar_1.setProgress(0);
        ProgressBar_2.setProgress(0);
        ProgressBar_3.setProgress(0);
        ProgressBar_4.setProgress(0);
        // Nested scrolling is off so both lists scroll with the page instead of scrolling on their
        // own.
        number_List.setHasFixedSize(true);
        number_List.setNestedScrollingEnabled(false);
        number_List.setLayoutManager(new LinearLayoutManager(getContext()));
        initSortAdapter();
        number_add_List.setHasFixedSize(true);
        number_add_List.setNestedScrollingEnabled(false);
        number_add_List.setLayoutManager(new LinearLayoutManager(getContext()));
        initEmployeeAdapter();
        //初始化筛选框
        context = getContext();
        // The title uses the unpadded month, such as "3月", while monthType uses the padded form.
        monthNumber = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        if (monthNumber.length() < 2) {
            monthNumber = "0" + monthNumber;
        }
        time_dropdown.setTitle((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        monthType = Calendar.getInstance().get(Calendar.YEAR)
                + "-" + monthNumber;
        // Lists the months of the current year from now back to January; in March the items are
        // "3月", "2月", "1月", then the custom entry, which sits at position 3.
        for (int i = Calendar.getInstance().get(Calendar.MONTH) + 1; i > 0; i--) {
            timeItems.add(i + "月");
        }
        timeItems.add("自定义时间");
        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter((new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, timeItems)));
        time_dropdown.setOnItemClickListener(this::onTimeItemSelected);
        // The first load happens here using the current month and the "0" scope defaults.
        loadAnalysis(true);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);//设置进度条的颜色
        lay_fresh.setOnRefreshListener(this);

    }

    //时间筛选
    final void onTimeItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The dropdown position indexes timeItems directly, because its adapter was built from
        // that list.
        String item = timeItems.get(position);
        // Custom time does not reload here; reloading waits for the picker's result under request
        // code 1000.
        if (item.equals("自定义时间")) {
            startActivityForResult(new Intent(getContext(), SelectTimePeriodActivity.class), 1000);
            getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
        } else {
            isCustom = 0;
            String item_change_one = "";
            // Pads one-digit months: "3月" has length 2, becomes "03月", then "03" once "月" is
            // stripped; "11月" has length 3 and gives "11".
            if (item.length() < 3) {
                item_change_one = "0" + item;
            } else {
                item_change_one = item;
            }
            String item_change_two = item_change_one.replace("月", "");
            // The year is always the current one, because the menu only lists months of the
            // current year.
            monthType = Calendar.getInstance().get(Calendar.YEAR)
                    + "-" + item_change_two;
            loadAnalysis(true);
        }
    }

    /**
     * Handles the three pickers: 100 for department and employee scope, 101 for departed staff,
     * 1000 for a custom time range; any other code, or a result that is not OK, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    List<Department> mDepartments = (List<Department>) data.getSerializableExtra("departments");
                    List<Employee> mEmployees = (List<Employee>) data.getSerializableExtra("employees");
                    if (mDepartments != null || mEmployees != null) {
                        departments.clear();
                        // Drops departments whose permissions value is "0" before they are stored,
                        // so those ids never reach vDid.
                        for (Iterator it = mDepartments.iterator(); it.hasNext(); ) {
                            Department department = (Department) it.next();
                            if ("0".equals(department.getPermissions())) {
                                it.remove();
                            }
                        }
                        departments.addAll(mDepartments);
                        employees.clear();
                        employees.addAll(mEmployees);
                        final StringBuilder nameBuilder = new StringBuilder();
                        final StringBuilder idBuilder = new StringBuilder();
                        // Joins ids with commas and no leading comma; departments with ids 3 and 7
                        // give "3,7".
                        for (int i = 0; i < departments.size(); i++) {
                            if (i == 0) {
                                nameBuilder.append(departments.get(i).getName());
                                idBuilder.append(departments.get(i).getId());
                            } else {
                                nameBuilder.append("," + departments.get(i).getName());
                                idBuilder.append("," + departments.get(i).getId());
                            }
                        }
                        // Employee uids are joined into their own string, so vUid holds only
                        // employees and vDid only departments.
                        StringBuilder uidBuilder = new StringBuilder();
                        for (int i = 0; i < employees.size(); i++) {
                            if (i == 0) {
                                if (departments.size() > 0) {
                                    nameBuilder.append("," + employees.get(i).getName());
                                } else {
                                    nameBuilder.append(employees.get(i).getName());
                                }
                                uidBuilder.append(employees.get(i).getUid());
                            } else {
                                nameBuilder.append("," + employees.get(i).getName());
                                uidBuilder.append("," + employees.get(i).getUid());
                            }
                        }
                        // Both filters are replaced together, so a scope picked here fully
                        // replaces any earlier scope, including a departed-staff scope.
                        vDid = idBuilder.toString();
                        vUid = uidBuilder.toString();
                        loadAnalysis(true);
                        dm_dropdown_two.setTitle("已选择");
                    }
                }
                break;
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    // Switching to custom mode makes loadAnalysis send begin_time and end_time and
                    // leave out month.
                    isCustom = 1;
                    startTime = data.getStringExtra("starttime");
                    endTime = data.getStringExtra("endtime");
                    loadAnalysis(true);
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    List<Department> mDepartments = (List<Department>) data.getSerializableExtra("departments");
                    List<LeavePerson> mEmployees = (List<LeavePerson>) data.getSerializableExtra("employees");
                    // Same steps as case 100, except the people are departed staff kept in
                    // leavePersons, so the next departed-staff pick starts from them.
                    if (mDepartments != null || mEmployees != null) {
                        departments.clear();
                        for (Iterator it = mDepartments.iterator(); it.hasNext(); ) {
                            Department department = (Department) it.next();
                            if ("0".equals(department.getPermissions())) {
                                it.remove();
                            }
                        }
                        departments.addAll(mDepartments);
                        leavePersons.clear();
                        leavePersons.addAll(mEmployees);
                        final StringBuilder nameBuilder = new StringBuilder();
                        final StringBuilder idBuilder = new StringBuilder();
                        for (int i = 0; i < departments.size(); i++) {
                            if (i == 0) {
                                nameBuilder.append(departments.get(i).getName());
                                idBuilder.append(departments.get(i).getId());
                            } else {
                                nameBuilder.append("," + departments.get(i).getName());
                                idBuilder.append("," + departments.get(i).getId());
                            }
                        }
                        StringBuilder uidBuilder = new StringBuilder();
                        for (int i = 0; i < leavePersons.size(); i++) {
                            if (i == 0) {
                                if (departments.size() > 0) {
                                    nameBuilder.append("," + leavePersons.get(i).getName());
                                } else {
                                    nameBuilder.append(leavePersons.get(i).getName());
                                }
                                uidBuilder.append(leavePersons.get(i).getUid());
                            } else {
                                nameBuilder.append("," + leavePersons.get(i).getName());
                                uidBuilder.append("," + leavePersons.get(i).getUid());
                            }
                        }
                        vDid = idBuilder.toString();
                        vUid = uidBuilder.toString();
                        loadAnalysis(true);
                        dm_dropdown_two.setTitle("已选择");
                    }
                }
                break;
        }
    }

    //设置新增客户排行的适配器
    private void initEmployeeAdapter() {
        // The header row is inflated separately and attached to the adapter, so it scrolls with
        // the list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_customerrank_head, null, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("新增客户数排行");
        allNewBtn = (TextView) view.findViewById(R.id.all_btn);
        allNewBtn.setOnClickListener(this::openNewAddRank);
        newAddAdapter.setHeaderView(view);
        newAddAdapter.setNewData(newAddList);
        // Sets the flag on this adapter only; the customer count adapter keeps its default.
        newAddAdapter.showNewAdd = true;
        number_add_List.setAdapter(newAddAdapter);
    }

    /**
     * Passes the current filter state, so the full ranking screen uses the same period and scope
     * as this dashboard.
     */
    private void openNewAddRank(View view) {
        Intent intent = new Intent(getContext(), CustomerRanksActivity.class);
        intent.putExtra("title", "新增客户数排行");
        intent.putExtra("is_custom", isCustom);
        intent.putExtra("monthType", monthType);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("v_uid", vUid);
        intent.putExtra("v_did", vDid);
        startActivity(intent);
    }

    //设置客户量排行适配器
    private void initSortAdapter() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_customerrank_head_two, null, false);
        allCusBtn = (TextView) view.findViewById(R.id.all_btn);
        allCusBtn.setOnClickListener(this::openCusNumRank);
        cusNumAdapter.setHeaderView(view);
        cusNumAdapter.setNewData(cusNumList);
        number_List.setAdapter(cusNumAdapter);
    }

    private void openCusNumRank(View view) {
        Intent intent = new Intent(getContext(), CustomerRanksActivity.class);
        intent.putExtra("title", "客户量排行");
        intent.putExtra("is_custom", isCustom);
        intent.putExtra("monthType", monthType);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("v_uid", vUid);
        intent.putExtra("v_did", vDid);
        startActivity(intent);
    }

    /**
     * Central reload; every filter change, pull to refresh and the initial load go through here,
     * and flag is passed to the presenter unchanged.
     */
    private void loadAnalysis(boolean flag) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "customerAnalysis");
        // Company and user ids come from the logged-in employee held by UserSession.
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        // The month key and the begin and end time keys are never sent together.
        if (isCustom == 0) {
            map.put("month", monthType);
        } else {
            map.put("begin_time", startTime);
            map.put("end_time", endTime);
        }
        if (!TextUtils.isEmpty(vUid)) {
            map.put("v_uid", vUid);
        } else {
            map.put("v_uid", "0");
        }
        if (!TextUtils.isEmpty(vDid)) {
            map.put("v_did", vDid);
        } else {
            map.put("v_did", "0");
        }
        mPresenter.getCustomerAnalysis(map, flag);
    }

    @Override
    public void renderData(Object obj, int dataType) {
        switch (dataType) {
            case 432:
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::bindAnalysis);
                break;
        }
    }

    private void bindAnalysis(Object obj) {
        // If parsing yields null, the screen keeps its previous values.
        analysis = (ResponCustomAnalysis) UserSession.parseResponse(obj);
        if (analysis != null) {
            total.setText(analysis.getTotal());
            total_new.setText(analysis.getTotal_new());
            deal_num.setText(analysis.getDeal());
            mul_deal_num.setText(analysis.getMul_deal());
            followed_num.setText(analysis.getFollowed());
            no_followed_num.setText(analysis.getNo_followed());
            int a1 = Integer.parseInt(analysis.getDeal());
            int a2 = Integer.parseInt(analysis.getMul_deal());
            int a3 = Integer.parseInt(analysis.getFollowed());
            int a4 = Integer.parseInt(analysis.getNo_followed());
            // Each bar shows its share of the four counts, using integer division: counts 1, 1, 2,
            // 0 give 25, 25, 50, 0; three counts of 1 give 33 each, so the bars can add up to less
            // than 100.
            int a5 = a1 + a2 + a3 + a4;
            // A zero total would divide by zero, so all bars are reset instead.
            if (a5 != 0) {
                ProgressBar_1.setProgress((a1 * 100) / a5);
                ProgressBar_2.setProgress((a2 * 100) / a5);
                ProgressBar_3.setProgress((a3 * 100) / a5);
                ProgressBar_4.setProgress((a4 * 100) / a5);
            } else {
                ProgressBar_1.setProgress(0);
                ProgressBar_2.setProgress(0);
                ProgressBar_3.setProgress(0);
                ProgressBar_4.setProgress(0);
            }
            // The list is cleared even when the response has no entries, so an empty result
            // empties the list on screen.
            cusNumList.clear();
            if (analysis.getCus_num() != null && analysis.getCus_num().size() > 0) {
                cusNumList.addAll(analysis.getCus_num());
                cusNumAdapter.notifyDataSetChanged();
                allCusBtn.setVisibility(View.VISIBLE);
            } else {
                cusNumAdapter.notifyDataSetChanged();
                allCusBtn.setVisibility(View.GONE);
            }
            newAddList.clear();
            if (analysis.getNew_add() != null && analysis.getNew_add().size() > 0) {
                newAddList.addAll(analysis.getNew_add());
                newAddAdapter.notifyDataSetChanged();
                allNewBtn.setVisibility(View.VISIBLE);
            } else {
                newAddAdapter.notifyDataSetChanged();
                allNewBtn.setVisibility(View.GONE);
            }
            // A range of "0" hides the scope menu; any other value shows it and rebuilds its
            // adapter and listener on every response.
            if (analysis.getRange().equals("0")) {
                dm_dropdown_two.setVisibility(View.GONE);
            } else {
                dm_dropdown_two.setVisibility(View.VISIBLE);
                dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
                dm_dropdown_two.getListView().setDividerHeight(1);
                dm_dropdown_two.setAdapter((new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, rangeNames)));
                dm_dropdown_two.setOnItemClickListener(this::onDeptItemSelected);
            }
        }
    }

    //全部范围，选择范围，离职人员筛选
    final void onDeptItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Choosing all staff resets both ids to "0" and reloads at once; the other two choices
        // reload only after their picker returns.
        if (position == 0) {
            vUid = "0";
            vDid = "0";
            loadAnalysis(true);
        } else if (position == 1) {
            Intent _intent = new Intent(getContext(), SelectCrmDepEmpActivity.class);
            _intent.putExtra("parent", "0");
            _intent.putExtra("module", "5");
            // Passes the current selection so the picker opens with it preselected.
            _intent.putExtra("SelectDepartments", (java.io.Serializable) departments);
            _intent.putExtra("SelectEmployees", (java.io.Serializable) employees);
            startActivityForResult(_intent, 100);
        } else {
            Intent intent = new Intent(getContext(), SelectLeavePersonctivity.class);
            // The departed-staff picker gets the current period as well.
            intent.putExtra("is_custom", isCustom);
            intent.putExtra("monthType", monthType);
            intent.putExtra("start", startTime);
            intent.putExtra("end", endTime);
            intent.putExtra("SelectEmployees", (java.io.Serializable) leavePersons);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Moves the refresh indicator change onto the main thread, whichever thread the presenter
        // calls from.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRefreshing);
    }

    private void showRefreshing(Integer integer) {
        lay_fresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideRefreshing);
    }

    private void hideRefreshing(Integer integer) {
        lay_fresh.setRefreshing(false);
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

    }

    /**
     * Builds the Dagger component that gives this fragment its presenter and both ranking
     * adapters; CustomerModule receives this fragment as the view.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerCustomerComponent.builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    /**
     * Pull to refresh reloads with the current filters unchanged.
     */
    @Override
    public void onRefresh() {
        loadAnalysis(true);
    }

}
