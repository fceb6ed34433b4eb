/*
 * Shows clue statistics for a chosen period and scope: initData builds the month dropdown and
 * ranking header, and loadData turns the current filter fields into a request map for the
 * presenter's fetchClueAnalysis. The response comes back through renderData and showAnalysis,
 * which fill the counters, four percentage bars and the ranking list, and set up the scope
 * dropdown. The filter fields (monthType, isCustom, beginTime, endTime, vUid, vDid) are shared
 * state: the dropdown handlers and onActivityResult change them, then call loadData again, and
 * openRankList passes them on unchanged. setupHeader must run before the first load because
 * showAnalysis writes to rankAdapter and allBtn.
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

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.entity.CusNumBean;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCuleAnalysis;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.ui.activity.clue.CuleRanksActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectCrmDepEmpActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectLeavePersonctivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomerRankingAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import common.AppComponent;
import common.WEFragment;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Describe: 线索数据
 *
 */
public class ClueDataFragment extends WEFragment<CluePresenter> implements SwipeRefreshLayout.OnRefreshListener, ClueContract.View {
    /**
     * Optional binding: the binder leaves this null if the layout lacks the view, yet initData
     * calls methods on it without a check.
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
     * Current month as two digits, e.g. "03"; used only once, when initData builds the first
     * monthType.
     */
    private String monthText;
    /**
     * Entries in dropdown order: the current month down to 1, then the custom-period entry last,
     * so a click position indexes straight into this list.
     */
    private List<String> monthOptions = new ArrayList<>();
    /**
     * Earlier picks are kept here and sent back to the picker screens, so a picker reopens with
     * the last selection.
     */
    private List<Department> selectedDepartments = new ArrayList<>();
    private List<Employee> selectedEmployees = new ArrayList<>();
    private List<LeavePerson> selectedLeavePersons = new ArrayList<>();
    /**
     * Year and month as "<year>-MM", sent as "month" only while isCustom is 0.
     */
    private String monthType;
    private Context context;
    /**
     * Scope choices; the listener set in showAnalysis acts on positions 0, 1 and 2 in this order.
     */
    final String[]
            rangeOptions = new String[]{"全部范围", "选择范围", "离职人员"};


    @Override
    protected View initView(){
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_clue_data, null, false);
    }

    @Override
    protected void initData() {
        // Cached here for later use outside the lifecycle callbacks.
        context = getContext();
        ProgressBar_1.setProgress(0);
        ProgressBar_2.setProgress(0);
        ProgressBar_3.setProgress(0);
        ProgressBar_4.setProgress(0);
        number_add_List.setHasFixedSize(true);
        // Nested scrolling is turned off so this list does not scroll on its own inside its
        // scrolling parent.
        number_add_List.setNestedScrollingEnabled(false);
        number_add_List.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must come before loadData, since it creates rankAdapter and allBtn, which showAnalysis
        // uses.
        setupHeader();
        // Calendar.MONTH counts from 0, so 1 is added: March gives 2 + 1 = 3, padded below to
        // "03".
        monthText = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        if (monthText.length() < 2) {
            monthText = "0" + monthText;
        }
        // The title keeps the unpadded form, e.g. "3月", matching the dropdown entries.
        time_dropdown.setTitle((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        monthType = Calendar.getInstance().get(Calendar.YEAR) + "-" + monthText;
        // In March this adds "3月", "2月", "1月": only months of the current year, newest first.
        for (int i = (Calendar.getInstance().get(Calendar.MONTH) + 1); i > 0; i--) {
            String month = i + "月";
            monthOptions.add(month);
        }
        monthOptions.add("自定义时间");

        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, monthOptions));
        time_dropdown.setOnItemClickListener(this::onMonthItemClick);
        // First load runs with the current month before the swipe listener is attached.
        loadData(true);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }
    /**
     * A month entry resets isCustom to 0, so a custom range picked earlier stops being sent. The
     * custom entry only opens the period picker (request 1000) and changes nothing until its
     * result arrives. Example: "12月" is already 3 characters and gives "<year>-12"; "3月" is padded
     * to "03月" and gives "<year>-03".
     */
    final void onMonthItemClick(AdapterView parent, View view, int position, long id) {

        if (monthOptions.get(position).equals("自定义时间")){
            startActivityForResult(new Intent(getContext(),SelectTimePeriodActivity.class),1000);
            getActivity().overridePendingTransition(R.anim.push_bottom_in,R.anim.fade_out);
        }else {
            isCustom=0;
            String month = monthOptions.get(position);
            // single-digit months such as "3月" get a leading zero
            if (month.length() < 3) {
                month = "0" + month;
            }
            monthType = Calendar.getInstance().get(Calendar.YEAR) + "-" + month.replace("月", "");
            loadData(true);
        }
    }

    /**
     * "0" means no scope filter; loadData also sends "0" when these hold an empty string.
     */
    private String vUid = "0";
    private String vDid = "0";
    /**
     * The header's button that opens the full ranking; showAnalysis hides it when the rank list is
     * empty.
     */
    private TextView allBtn;
    /**
     * The adapter is given rankList itself, and showAnalysis refills that same list instead of
     * replacing it, so notifyDataSetChanged shows the new rows.
     */
    private void setupHeader() {
        rankAdapter = new CustomerRankingAdapter();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_customerrank_head, null, false);
        TextView title = (TextView) headerView.findViewById(R.id.title);
        title.setText("新增线索排行");
        allBtn = (TextView) headerView.findViewById(R.id.all_btn);
        allBtn.setOnClickListener(this::openRankList);
        rankAdapter.setHeaderView(headerView);
        rankAdapter.setNewData(rankList);
        number_add_List.setAdapter(rankAdapter);

    }
    /**
     * Passes the current period mode, month, custom range and scope, so the ranking screen shows
     * the same filter as this screen.
     */
    private void openRankList(View view) {
        Intent intent = new Intent(getContext(), CuleRanksActivity.class);
        intent.putExtra("title", "新增线索排行");
        intent.putExtra("is_custom",isCustom);
        intent.putExtra("monthType",monthType);
        intent.putExtra("start", beginTime);
        intent.putExtra("end", endTime);
        intent.putExtra("v_uid", vUid);
        intent.putExtra("v_did", vDid);
        startActivity(intent);
    }
    /**
     * Custom range bounds as returned by the period picker; they are sent only while isCustom is
     * 1.
     */
    private String beginTime = "0";
    private String endTime = "0";
    /**
     * 0 means filter by monthType; 1 means filter by beginTime and endTime. Only the month
     * dropdown sets 0, and only a result for request 1000 sets 1.
     */
    private int isCustom=0;
    /**
     * Builds a new request map from the shared filter fields each time, so every reload uses the
     * latest selections; pullToRefresh is only passed on to the presenter.
     */
    private void loadData(boolean pullToRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "clueAnalysis");
        // Company and user ids come from the employee stored in UserSession.
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        // The request carries either month or begin_time/end_time, never both.
        if (isCustom==0){
            map.put("month",monthType);
        }else {
            map.put("begin_time",beginTime);
            map.put("end_time", endTime);
        }

        // A selection can leave one side empty: with only employees picked, vDid is "" and is sent
        // as "0".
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


        mPresenter.fetchClueAnalysis(map, pullToRefresh);
    }

    @Override
    public void renderData(Object subBean, int qTag) {
        switch (qTag) {
            case 432:
                // Observable.just emits when subscribed, and subscribeOn puts that subscription on
                // the main thread, so showAnalysis updates views on the UI thread.
                Observable.just(subBean).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::showAnalysis);
                break;

        }
    }

    private ResponCuleAnalysis analysis;
    /**
     * A null parse result leaves every view as it was.
     */
    private void showAnalysis(Object subBean) {
       analysis = (ResponCuleAnalysis) UserSession.parseResponse(subBean);
        if (analysis != null) {
            total.setText(analysis.getTotal());
            total_new.setText(analysis.getNew_add());
            deal_num.setText(analysis.getAssigned());
            mul_deal_num.setText(analysis.getDeal());
            followed_num.setText(analysis.getFollowed());
            no_followed_num.setText(analysis.getNo_followed());
            // The bars share one denominator, the sum of the four counts.
            int i = Integer.parseInt(analysis.getDeal())+Integer.parseInt(analysis.getAssigned())+Integer.parseInt(analysis.getFollowed())+Integer.parseInt(analysis.getNo_followed());
            // The zero check avoids dividing by zero when all four counts are 0. Integer division
            // truncates: with assigned 1, deal 1, followed 1, no_followed 0, i is 3 and each
            // non-zero bar gets 1*100/3 = 33, so the bars can add up to less than 100.
            if (i!=0){
                ProgressBar_1.setProgress(Integer.parseInt(analysis.getAssigned())*100/i);
                ProgressBar_2.setProgress(Integer.parseInt(analysis.getDeal())*100/i);
                ProgressBar_3.setProgress(Integer.parseInt(analysis.getFollowed())*100/i);
                ProgressBar_4.setProgress(Integer.parseInt(analysis.getNo_followed())*100/i);
            }else {
                ProgressBar_1.setProgress(0);
                ProgressBar_2.setProgress(0);
                ProgressBar_3.setProgress(0);
                ProgressBar_4.setProgress(0);
            }
            // Cleared before the check so an empty or missing rank leaves the list empty, not
            // showing old rows.
            rankList.clear();
            if (analysis.getRank()!= null && analysis.getRank().size()> 0) {
                rankList.addAll(analysis.getRank());
                rankAdapter.notifyDataSetChanged();
                allBtn.setVisibility(View.VISIBLE);
            } else {
                rankAdapter.notifyDataSetChanged();
                allBtn.setVisibility(View.GONE);
            }

            // A range of "0" hides the scope dropdown. Any other value shows it, and its adapter
            // and listener are set again on every response.
            if (analysis.getRange().equals("0")){
                dm_dropdown_two.setVisibility(View.GONE);
            }else {

                dm_dropdown_two.setVisibility(View.VISIBLE);
                dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
                dm_dropdown_two.getListView().setDividerHeight(1);
                dm_dropdown_two.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, rangeOptions));
                dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // "全部范围" clears both scope ids and reloads at once.
                        if (position == 0) {
                            vDid = "0";
                            vUid = "0";
                            loadData(true);
                        } else  {
                            // "选择范围" opens the department/employee picker with the current picks,
                            // request 100. "离职人员" opens the departed-person picker with the
                            // current period, request 101. Both reload only from onActivityResult.
                            if (position ==1){
                                Intent intent = new Intent(getContext(), SelectCrmDepEmpActivity.class);
                                intent.putExtra("parent","0");
                                intent.putExtra("module","3");
                                intent.putExtra("SelectDepartments", (Serializable) selectedDepartments);
                                intent.putExtra("SelectEmployees", (Serializable) selectedEmployees);
                                ClueDataFragment.this.startActivityForResult(intent, 100);
                            }else {
                                Intent intent = new Intent(getContext(),SelectLeavePersonctivity.class);
                                intent.putExtra("is_custom",isCustom);
                                intent.putExtra("monthType",monthType);
                                intent.putExtra("start", beginTime);
                                intent.putExtra("end", endTime);
                                intent.putExtra("SelectEmployees", (Serializable) selectedLeavePersons);
                                startActivityForResult(intent,101);
                            }

                        }
                    }
                });
            }
        }
    }
    /**
     * Built in setupHeader and bound to rankList.
     */
    private CustomerRankingAdapter rankAdapter;
    /**
     * The one list instance shared with rankAdapter; only its contents are changed.
     */
    private List<CusNumBean> rankList = new ArrayList<>();
    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        setRefreshing(o);
                    }

                    public void setRefreshing(Integer subjectBean) {
                        //设置SwipeRefreshLayout的 刷新状态
                        lay_fresh.setRefreshing(true);
                    }
                });
    }

    @Override
    public void onRefreshComplete(){

    }
    @Override
    public void hideEmptyView() {

    }
    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        setRefreshing(o);
                    }

                    public void setRefreshing(Integer subjectBean) {
                        //设置SwipeRefreshLayout的 刷新状态
                        lay_fresh.setRefreshing(false);

                    }
                });

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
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
    @Override
    public void onRefresh() {
        loadData(true);

    }

    @Override
    protected void injectComponent(AppComponent appComponent){
        DaggerClueComponent.builder().appComponent(appComponent).clueModule(new ClueModule(this)).build().inject(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    List<Department> departments = (List<Department>) data.getSerializableExtra("departments");
                    List<Employee> employees = (List<Employee>) data.getSerializableExtra("employees");
                    // Departments whose permissions value is "0" are removed before the list is
                    // stored.
                    if (departments != null || employees != null) {
                        selectedDepartments.clear();
                        Iterator<Department> it = departments.iterator();
                        while (it.hasNext()) {
                            if ("0".equals(it.next().getPermissions())) {
                                it.remove();
                            }
                        }

                        selectedDepartments.addAll(departments);
                        selectedEmployees.clear();
                        selectedEmployees.addAll(employees);
                        // d_id and u_uid become comma-joined id lists: departments 5 and 7 give
                        // "5,7", and one employee with uid 11 gives "11".
                        StringBuilder d_name, d_id, u_uid;
                        d_name = new StringBuilder();
                        d_id = new StringBuilder();
                        for (int i = 0; i < selectedDepartments.size(); i++) {
                            if (i == 0) {
                                d_name.append(selectedDepartments.get(i).getName());
                                d_id.append(selectedDepartments.get(i).getId());
                            } else {
                                d_name.append("," + selectedDepartments.get(i).getName());
                                d_id.append("," + selectedDepartments.get(i).getId());
                            }
                        }
                        u_uid = new StringBuilder();
                        for (int i = 0; i < selectedEmployees.size(); i++) {
                            if (i == 0) {
                                if (selectedDepartments.size() > 0) {
                                    d_name.append("," + selectedEmployees.get(i).getName());
                                } else {
                                    d_name.append(selectedEmployees.get(i).getName());
                                }
                                u_uid.append(selectedEmployees.get(i).getUid());
                            } else {
                                d_name.append("," + selectedEmployees.get(i).getName());
                                u_uid.append("," + selectedEmployees.get(i).getUid());
                            }
                        }

                        // The new scope replaces both ids, triggers a reload and marks the
                        // dropdown title "已选择".
                        vDid = d_id.toString();
                        vUid = u_uid.toString();
                        loadData(true);
                        dm_dropdown_two.setTitle("已选择");
                    }
                }
                break;
            // Same steps as request 100, but people are stored as LeavePerson in
            // selectedLeavePersons, and selectedEmployees is left as it was.
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    List<Department> departments = (List<Department>) data.getSerializableExtra("departments");
                    List<LeavePerson> employees = (List<LeavePerson>) data.getSerializableExtra("employees");
                    if (departments != null || employees != null) {
                        selectedDepartments.clear();
                        Iterator<Department> it = departments.iterator();
                        while (it.hasNext()) {
                            if ("0".equals(it.next().getPermissions())) {
                                it.remove();
                            }
                        }

                        selectedDepartments.addAll(departments);
                        selectedLeavePersons.clear();
                        selectedLeavePersons.addAll(employees);
                        StringBuilder d_name, d_id, u_uid;
                        d_name = new StringBuilder();
                        d_id = new StringBuilder();
                        for (int i = 0; i < selectedDepartments.size(); i++) {
                            if (i == 0) {
                                d_name.append(selectedDepartments.get(i).getName());
                                d_id.append(selectedDepartments.get(i).getId());
                            } else {
                                d_name.append("," + selectedDepartments.get(i).getName());
                                d_id.append("," + selectedDepartments.get(i).getId());
                            }
                        }
                        u_uid = new StringBuilder();
                        for (int i = 0; i < selectedLeavePersons.size(); i++) {
                            if (i == 0) {
                                if (selectedDepartments.size() > 0) {
                                    d_name.append("," + selectedLeavePersons.get(i).getName());
                                } else {
                                    d_name.append(selectedLeavePersons.get(i).getName());
                                }
                                u_uid.append(selectedLeavePersons.get(i).getUid());
                            } else {
                                d_name.append("," + selectedLeavePersons.get(i).getName());
                                u_uid.append("," + selectedLeavePersons.get(i).getUid());
                            }
                        }
                        vDid = d_id.toString();
                        vUid = u_uid.toString();
                        loadData(true);
                        dm_dropdown_two.setTitle("已选择");
                    }
                }
                break;  case 1000:
                if (resultCode == Activity.RESULT_OK) {

                    // Switches loadData to send begin_time and end_time from the picker, in place
                    // of the month.
                    isCustom = 1;
                    beginTime = data.getStringExtra("starttime");
                    endTime = data.getStringExtra("endtime");
                    loadData(true);
                }
                break;
        }
    }

}
