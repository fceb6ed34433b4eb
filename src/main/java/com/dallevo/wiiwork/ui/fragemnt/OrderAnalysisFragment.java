/*
 * Shows order statistics for either a chosen month or a custom time range, limited to a chosen
 * staff scope. initData builds three ranking lists and the month dropdown, then calls loadData,
 * which builds the request parameters from the shared selection fields and hands them to the
 * presenter. The presenter answers through renderData. showAnalysis then fills the summary text
 * views, refills the three ranking lists in place and, when the response allows a range, sets up
 * the scope dropdown. Month, custom-time and scope picks and pull-to-refresh all update monthType,
 * isCustom, startTime, endTime, selectedUids and selectedDeptIds before reloading, and the three
 * "all" buttons pass those same fields on to the full ranking screen.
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
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.CusNumBean;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrderAnalysis;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.activity.order.OrderRanksActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectCrmDepEmpActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectLeavePersonctivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.CusNumRankAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.custom.CustomTv.AutofitTextView;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

import common.AppComponent;
import common.WEFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 订单统计
 */
public class OrderAnalysisFragment extends WEFragment<OrderPresenter> implements SwipeRefreshLayout.OnRefreshListener, OrderContract.View {
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @Nullable
    @BindView(R.id.time_dropdown)
    DropdownMenu time_dropdown;
    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;
    @BindView(R.id.total)
    AutofitTextView total;
    @BindView(R.id.total_new)
    AutofitTextView total_new;
    @BindView(R.id.gmv)
    AutofitTextView gmv;
    @BindView(R.id.max_order)
    AutofitTextView max_order;
    @BindView(R.id.paymentMoney)
    AutofitTextView paymentMoney;
    @BindView(R.id.payment_rate)
    AutofitTextView payment_rate;
    @BindView(R.id.paymentMoney_all)
    AutofitTextView paymentMoney_all;
    @BindView(R.id.payment_rate_all)
    AutofitTextView payment_rate_all;
    @BindView(R.id.completed_return_order)
    AutofitTextView completed_return_order;
    @BindView(R.id.uncompleted_return_order)
    AutofitTextView uncompleted_return_order;
    @BindView(R.id.withdrawal)
    AutofitTextView withdrawal;
    @BindView(R.id.refund_amount)
    AutofitTextView refund_amount;
    @BindView(R.id.number_List)
    MyRecyclerView number_List;//签单量排行
    @BindView(R.id.money_List)
    MyRecyclerView money_List;//签单金额排行
    @BindView(R.id.payment_List)
    MyRecyclerView payment_List;//回款率排行
    /**
     * Each adapter is built once in its setup method and bound to one of the rank lists below;
     * showAnalysis only notifies it after changing that list.
     */
    private CusNumRankAdapter orderCountAdapter, dealAmountAdapter, paymentRateAdapter;
    /**
     * Dropdown labels running from the current month down to 1, followed by the custom-time item;
     * built in initData and read by position in onTimeItemSelected.
     */
    private List<String> monthItems = new ArrayList<>();
    /**
     * Current scope picks, sent back to the selector screens so they open with the previous
     * selection already checked.
     */
    private List<Department> departments = new ArrayList<>();
    private List<Employee> employees = new ArrayList<>();
    private List<LeavePerson> leavePersons = new ArrayList<>();
    /**
     * Scope dropdown items; the listener set in showAnalysis acts on position 0, 1 and anything
     * else, so reordering this array changes which action each label triggers.
     */
    final String[] rangeItems = new String[]{"全部范围", "选择范围", "离职人员"};
    private Context context;
    /**
     * Current year, a dash and a two-digit month; sent as the month parameter only while isCustom
     * is 0.
     */
    private String monthType;//日期类型
    /**
     * Two-digit form of the current month, used only to build the initial monthType.
     */
    private String monthKey;
    //选择的人员ID和部门ID
    private String selectedUids = "0";
    /**
     * "0" is the all-scope value; loadData also sends "0" when either string is empty, which
     * happens after a selection with no employees or no permitted departments.
     */
    private String selectedDeptIds = "0";
    /**
     * Custom range bounds as returned by the period picker; sent to the server only while isCustom
     * is 1, but always passed on to the ranking and leave-person screens.
     */
    private String startTime="0";
    private String endTime="0";
    private int isCustom=0;//是否自定义时间
    /**
     * Overwritten by each setup method just before it creates its adapter, so after initData it
     * holds 3; each adapter receives the value current at its construction.
     */
    private int rankType;
    /**
     * Last parsed response; showAnalysis only reads it when it is non-null.
     */
    private ResponOrderAnalysis analysis;
    //签单量排行“全部”按钮
    private TextView orderCountAllBtn;
    //签单金额排行“全部”按钮
    private TextView dealAmountAllBtn;
    //回款率排行“全部”按钮
    private TextView paymentRateAllBtn;

    /**
     * Backing lists handed to the adapters through setNewData; showAnalysis clears and refills
     * these same instances rather than replacing them, then notifies the adapter.
     */
    private List<CusNumBean> orderCountRank=new ArrayList<>();
    private List<CusNumBean> dealAmountRank=new ArrayList<>();
    private List<CusNumBean> paymentRateRank=new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_analysis, null, false);
    }

    @Override
    protected void initData() {
        context = getContext();
        // All three lists get the same setup: fixed size, nested scrolling off so they move with
        // the enclosing page, and a vertical linear layout.
        number_List.setHasFixedSize(true);
        number_List.setNestedScrollingEnabled(false);
        number_List.setLayoutManager(new LinearLayoutManager(getContext()));
        setupOrderCountList();
        money_List.setHasFixedSize(true);
        money_List.setNestedScrollingEnabled(false);
        money_List.setLayoutManager(new LinearLayoutManager(getContext()));
        setupDealAmountList();
        payment_List.setHasFixedSize(true);
        payment_List.setNestedScrollingEnabled(false);
        payment_List.setLayoutManager(new LinearLayoutManager(getContext()));
        setupPaymentRateList();
        // Calendar.MONTH is zero-based, so one is added; in May this gives 4 + 1 = 5, which is
        // padded below to "05".
        monthKey = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        // 月份补足两位
        if (monthKey.length() < 2) {
            monthKey = "0" + monthKey;
        }
        time_dropdown.setTitle(Calendar.getInstance().get(Calendar.MONTH) + 1 + "月");
        monthType = Calendar.getInstance().get(Calendar.YEAR) + "-" + monthKey;
        // Lists months from the current one down to 1, so in May the items are 5月, 4月, 3月, 2月, 1月
        // and then the custom-time item; earlier years are never offered.
        for (int i = Calendar.getInstance().get(Calendar.MONTH) + 1; i > 0; i--) {
            monthItems.add(i + "月");
        }
        monthItems.add("自定义时间");
        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, monthItems));
        time_dropdown.setOnItemClickListener(this::onTimeItemSelected);
        // The first load uses the current month and the default "0" scope for both people and
        // departments.
        loadData(true);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        // Pull-to-refresh reloads with the current selection through onRefresh.
        lay_fresh.setOnRefreshListener(this);
    }


    /**
     * The custom-time item opens the period picker with request 1000 and leaves isCustom untouched
     * until a result comes back; any month item switches back to month mode and reloads.
     */
    final void onTimeItemSelected(AdapterView parent, View view, int position, long id){
        if (monthItems.get(position).equals("自定义时间")) {
            Intent intent = new Intent(getContext(), SelectTimePeriodActivity.class);
            startActivityForResult(intent, 1000);
            getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
        } else {
            isCustom=0;
            String month = monthItems.get(position);
            // 月份补足两位（不含“月”字）
            if (month.length() < 3) {
                month = "0" + month;
            }
            monthType = Calendar.getInstance().get(Calendar.YEAR) + "-" + month.replace("月", "");
            loadData(true);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    List<Department> departments = (List<Department>) data.getSerializableExtra("departments");
                    List<Employee> employees = (List<Employee>) data.getSerializableExtra("employees");
                    // Returns early only when both extras are null.
                    if (departments == null && employees == null) {
                        return;
                    }

                    this.departments.clear();
                    // Departments whose permissions value is "0" are dropped before being stored,
                    // so they never reach selectedDeptIds or the next selector launch.
                    Iterator<Department> iterator = departments.iterator();
                    while (iterator.hasNext()) {
                        if ("0".equals(iterator.next().getPermissions())) {
                            iterator.remove();
                        }
                    }
                    this.departments.addAll(departments);
                    this.employees.clear();
                    this.employees.addAll(employees);
                    // stringBuilder collects comma-joined display names (departments, then
                    // people), stringBuilder2 collects department IDs and stringBuilder3 collects
                    // employee uids.
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder stringBuilder2=new StringBuilder();
                    for (int i = 0; i < this.departments.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(this.departments.get(i).getName());
                            stringBuilder2.append(this.departments.get(i).getId());
                        } else {
                            stringBuilder.append("," + this.departments.get(i).getName());
                            stringBuilder2.append("," + this.departments.get(i).getId());
                        }
                    }

                    StringBuilder stringBuilder3=new StringBuilder();
                    for (int i = 0; i < this.employees.size(); i++) {
                        if (i == 0) {
                            // A comma is placed before the first employee name only when
                            // department names come before it, so departments A and B plus
                            // employee C give "A,B,C".
                            if (this.departments.size() > 0) {
                                stringBuilder.append("," + this.employees.get(i).getName());
                            } else {
                                stringBuilder.append(this.employees.get(i).getName());
                            }
                            stringBuilder3.append(this.employees.get(i).getUid());
                        } else {
                            stringBuilder.append("," + this.employees.get(i).getName());
                            stringBuilder3.append("," + this.employees.get(i).getUid());
                        }
                    }
                    // Both ID strings are replaced, so picking only employees sets selectedDeptIds
                    // to an empty string, which loadData sends as "0".
                    selectedDeptIds=stringBuilder2.toString();
                    selectedUids=stringBuilder3.toString();
                    loadData(true);
                    // The dropdown title is set to a fixed label, whatever was picked.
                    dm_dropdown_two.setTitle("已选择");
                }
                break;
            case 101:
                if (resultCode== Activity.RESULT_OK) {
                    List<Department> departments = (List<Department>) data.getSerializableExtra("departments");
                    // Same steps as request 100, but the people are LeavePerson entries kept in
                    // leavePersons; the employees list from the range selector is left as it was.
                    List<LeavePerson> employees = (List<LeavePerson>) data.getSerializableExtra("employees");
                    if (departments == null && employees == null) {
                        return;
                    }
                    this.departments.clear();
                    Iterator<Department> iterator = departments.iterator();
                    while (iterator.hasNext()) {
                        if ("0".equals(iterator.next().getPermissions())) {
                            iterator.remove();
                        }
                    }
                    this.departments.addAll(departments);
                    this.leavePersons.clear();
                    this.leavePersons.addAll(employees);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder stringBuilder2=new StringBuilder();//部门ID记录
                    for (int i = 0; i < this.departments.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(this.departments.get(i).getName());
                            stringBuilder2.append(this.departments.get(i).getId());
                        } else {
                            stringBuilder.append("," + this.departments.get(i).getName());
                            stringBuilder2.append("," + this.departments.get(i).getId());
                        }
                    }
                    StringBuilder stringBuilder3=new StringBuilder();//选择的人id
                    for (int i = 0; i < this.leavePersons.size(); i++) {
                        if (i == 0) {
                            if (this.departments.size() > 0) {
                                stringBuilder.append("," + this.leavePersons.get(i).getName());
                            } else {
                                stringBuilder.append(this.leavePersons.get(i).getName());
                            }
                            stringBuilder3.append(this.leavePersons.get(i).getUid());
                        } else {
                            stringBuilder.append("," + this.leavePersons.get(i).getName());
                            stringBuilder3.append("," + this.leavePersons.get(i).getUid());
                        }
                    }
                    selectedDeptIds=stringBuilder2.toString();
                    selectedUids=stringBuilder3.toString();
                    loadData(true);
                    dm_dropdown_two.setTitle("已选择");
                }
                break;
            case 1000:
                if (resultCode==Activity.RESULT_OK){
                    // Switches to custom mode, so loadData sends begin_time and end_time instead
                    // of month until a month item is picked again; monthType keeps its old value.
                    isCustom=1;
                    startTime=data.getStringExtra("starttime");
                    endTime=data.getStringExtra("endtime");
                    loadData(true);
                }
                break;
        }
    }

    /**
     * 初始化签单量排行列表
     */
    private void setupOrderCountList() {
        // Each ranking list gets an adapter built with its own rank type (1 here, 2 for deal
        // amount, 3 for payment rate), a header with a title and an all button, and its backing
        // list.
        this.rankType = 1;
        orderCountAdapter = new CusNumRankAdapter(rankType);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_customerrank_head, null, false);
        orderCountAllBtn = (TextView) headerView.findViewById(R.id.all_btn);
        TextView titleTv = (TextView) headerView.findViewById(R.id.title);
        titleTv.setText("签单量排行");
        orderCountAllBtn.setOnClickListener(this::openOrderCountRanks);
        orderCountAdapter.setHeaderView(headerView);
        orderCountAdapter.setNewData(orderCountRank);
        number_List.setAdapter(orderCountAdapter);

    }

    /**
     * The three open methods pass the same selection extras, so the full ranking screen queries
     * the same period and scope as this page; only the title differs.
     */
    final void openOrderCountRanks(View v) {
        Intent intent = new Intent(getContext(), OrderRanksActivity.class);
        intent.putExtra("title", "签单量排行");
        intent.putExtra("is_custom",isCustom);
        intent.putExtra("monthType", monthType);
        intent.putExtra("start",startTime);
        intent.putExtra("end",endTime);
        intent.putExtra("v_uid",selectedUids);
        intent.putExtra("v_did",selectedDeptIds);
        startActivity(intent);
    }

    /**
     * 初始化签单金额排行列表
     */
    private void setupDealAmountList() {
        this.rankType = 2;
        dealAmountAdapter = new CusNumRankAdapter(rankType);
        // Uses its own header layout, but looks up the same title and all_btn IDs as the other two
        // lists.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_customerrank_head_two, null, false);
        TextView titleTv = (TextView) headerView.findViewById(R.id.title);
        titleTv.setText("签单金额排行");
        dealAmountAllBtn = (TextView) headerView.findViewById(R.id.all_btn);
        dealAmountAllBtn.setOnClickListener(this::openDealAmountRanks);
        dealAmountAdapter.setHeaderView(headerView);
        dealAmountAdapter.setNewData(dealAmountRank);
        money_List.setAdapter(dealAmountAdapter);

    }

    private void openDealAmountRanks(View v) {
        Intent intent = new Intent(getContext(), OrderRanksActivity.class);
        intent.putExtra("title", "签单金额排行");
        intent.putExtra("is_custom",isCustom);
        intent.putExtra("monthType", monthType);
        intent.putExtra("start",startTime);
        intent.putExtra("end",endTime);
        intent.putExtra("v_uid",selectedUids);
        intent.putExtra("v_did",selectedDeptIds);
        startActivity(intent);
    }

    /**
     * 初始化回款率排行列表
     */
    private void setupPaymentRateList() {
        this.rankType = 3;
        paymentRateAdapter = new CusNumRankAdapter(rankType);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_customerrank_head_three, null, false);
        TextView titleTv = (TextView) headerView.findViewById(R.id.title);
        titleTv.setText("回款率排行");
        paymentRateAllBtn = (TextView) headerView.findViewById(R.id.all_btn);
        paymentRateAllBtn.setOnClickListener(this::openPaymentRateRanks);
        paymentRateAdapter.setHeaderView(headerView);
        paymentRateAdapter.setNewData(paymentRateRank);
        payment_List.setAdapter(paymentRateAdapter);
    }

    private void openPaymentRateRanks(View v) {
        Intent intent = new Intent(getContext(), OrderRanksActivity.class);
        intent.putExtra("title", "回款率排行");
        intent.putExtra("is_custom",isCustom);
        intent.putExtra("monthType", monthType);
        intent.putExtra("start",startTime);
        intent.putExtra("end",endTime);
        intent.putExtra("v_uid",selectedUids);
        intent.putExtra("v_did",selectedDeptIds);
        startActivity(intent);
    }


    /**
     * Builds the request from the shared fields. Month mode sends month, custom mode sends
     * begin_time and end_time, and empty scope IDs fall back to "0". cid and uid come from the
     * current session employee, and flag is passed to the presenter unchanged.
     */
    private void loadData(boolean flag) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "orderAnalysis");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        if (isCustom==0) {
            params.put("month", monthType);
        }else {
            params.put("begin_time", startTime);
            params.put("end_time", endTime);
        }

        if (!TextUtils.isEmpty(selectedUids)) {
            params.put("v_uid", selectedUids);
        } else {
            params.put("v_uid", "0");
        }
        if (!TextUtils.isEmpty(selectedDeptIds)) {
            params.put("v_did", selectedDeptIds);
        } else {
            params.put("v_did", "0");
        }

        mPresenter.loadOrderAnalysis(params, flag);
    }

    @Override
    public void renderData(Object data, int requestId) {
        switch (requestId) {
            case 432:
                // With subscribeOn(mainThread), just emits at subscription time on the main
                // thread, so showAnalysis updates views there.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showAnalysis);
                break;
        }
    }

    private void showAnalysis(Object data) {
        // If parseResponse yields null, nothing on screen changes.
        analysis = (ResponOrderAnalysis) UserSession.parseResponse(data);
        if (analysis != null) {
            total.setText(analysis.getTotal_num());
            total_new.setText(analysis.getNew_num());
            // Money fields get the currency sign prefix; counts and rates are shown as returned.
            gmv.setText("￥" + analysis.getNew_amount());
            max_order.setText("￥" + analysis.getMax_amount());
            paymentMoney.setText("￥" + analysis.getNew_receive());
            payment_rate.setText(analysis.getNew_rate());
            paymentMoney_all.setText("￥" + analysis.getTotal_receive());
            payment_rate_all.setText(analysis.getTotal_rate());
            completed_return_order.setText(analysis.getTotal_completed());
            uncompleted_return_order.setText(analysis.getNo_completed());
            withdrawal.setText(analysis.getRetired());
            refund_amount.setText("￥" + analysis.getRefund());

            // Each list is cleared first, so a missing or empty rank in the response empties that
            // list; its all button is shown only when rows exist.
            orderCountRank.clear();
            if (analysis.getOrder_num_rank()!=null && analysis.getOrder_num_rank().size()>0) {
                orderCountRank.addAll(analysis.getOrder_num_rank());
                orderCountAdapter.notifyDataSetChanged();
                orderCountAllBtn.setVisibility(View.VISIBLE);
            }else {
                orderCountAdapter.notifyDataSetChanged();
                orderCountAllBtn.setVisibility(View.GONE);
            }

            dealAmountRank.clear();
            if (analysis.getDeal_amount_rank()!=null && analysis.getDeal_amount_rank().size()>0) {
                dealAmountRank.addAll(analysis.getDeal_amount_rank());
                dealAmountAdapter.notifyDataSetChanged();
                dealAmountAllBtn.setVisibility(View.VISIBLE);
            }else{
                dealAmountAdapter.notifyDataSetChanged();
                dealAmountAllBtn.setVisibility(View.GONE);
            }
            paymentRateRank.clear();
            if (analysis.getRate_rank()!=null && analysis.getRate_rank().size()>0) {
                paymentRateRank.addAll(analysis.getRate_rank());
                paymentRateAdapter.notifyDataSetChanged();
                paymentRateAllBtn.setVisibility(View.VISIBLE);
            }else {
                paymentRateAdapter.notifyDataSetChanged();
                paymentRateAllBtn.setVisibility(View.GONE);
            }

            // A range value of "0" hides the scope dropdown; otherwise the dropdown is shown and
            // its adapter and listener are set again on every response.
            if (analysis.getRange().equals("0")){
                dm_dropdown_two.setVisibility(View.GONE);
            }else {
                dm_dropdown_two.setVisibility(View.VISIBLE);
                dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
                dm_dropdown_two.getListView().setDividerHeight(1);
                dm_dropdown_two.setAdapter(new ArrayDropdownAdapter(getContext(),
                        R.layout.dropdown_light_item_1line, rangeItems));
                dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 resets both scope IDs to "0" and reloads without clearing
                        // departments, employees or leavePersons, so the selectors still reopen
                        // with the earlier picks.
                        if (position==0) {
                            selectedUids="0";
                            selectedDeptIds="0";
                            loadData(true);
                        } else if (position==1) {
                            // Opens the range selector with request 100 and passes the current
                            // department and employee picks.
                            Intent intent = new Intent(getContext(), SelectCrmDepEmpActivity.class);
                            intent.putExtra("parent","0");
                            intent.putExtra("module","7");
                            intent.putExtra("SelectDepartments", (Serializable)departments);
                            intent.putExtra("SelectEmployees", (Serializable)employees);
                            startActivityForResult(intent, 100);
                        } else {
                            // Opens the leave-person selector with request 101 and passes the time
                            // selection and the current leave-person picks.
                            Intent intent = new Intent(getContext(), SelectLeavePersonctivity.class);
                            intent.putExtra("is_custom",isCustom);
                            intent.putExtra("monthType", monthType);
                            intent.putExtra("start",startTime);
                            intent.putExtra("end",endTime);
                            intent.putExtra("SelectEmployees", (Serializable)leavePersons);
                            startActivityForResult(intent, 101);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onRefreshComplete() {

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
        // observeOn posts the spinner change to the main thread, so the presenter can call this
        // from any thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRefresh);
    }

    private void showRefresh(Integer integer) {
        lay_fresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Same hand-off to the main thread as showLoading, but stops the spinner.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideRefresh);
    }

    private void hideRefresh(Integer integer) {
        lay_fresh.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        // Messages are shown in a snackbar through UiUtils rather than in a view from this layout.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Injects mPresenter, which loadData calls; OrderModule receives this fragment as the
        // contract's view.
        DaggerOrderComponent.builder().appComponent(appComponent).orderModule(new OrderModule(this))
                .build().inject(this);
    }

    @Override
    public void onRefresh() {
        // Refresh reloads with whatever period and scope are currently selected.
        loadData(true);
    }
}
