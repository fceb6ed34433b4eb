/*
 * Shows a follow-up analysis for one month or a custom period: three totals and two ranking lists,
 * one for site visits and one for session follow-ups, each with an "all" button that opens a full
 * ranking screen. initData builds the month dropdown and both lists, then requestData sends the
 * current filter to the presenter, and renderData fills the totals and the shared lists from the
 * reply. The filter fields (isCustom, monthType, startTime, endTime, selectedUids, selectedDids)
 * are written by the dropdown handlers and onActivityResult. Every request and every intent to the
 * ranking and leave-person screens reads them. Pull-to-refresh reruns the same request.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.FollowEmployee;
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponFollowRankBean;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.customerfollow.FollowRanksActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectCrmDepEmpActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectLeavePersonctivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.FollowRankingAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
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
import rx.functions.Action1;

public class FollowAnalysisFragment extends WEFragment<CustomerPresenter> implements SwipeRefreshLayout.OnRefreshListener, CustomerContract.View {


    /**
     * Pull-to-refresh wrapper; showLoading and hideLoading switch its spinner on and off.
     */
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    /**
     * Bound as optional, but initData uses it without a null check, so the inflated layout has to
     * contain it.
     */
    @Nullable
    @BindView(R.id.time_dropdown)
    DropdownMenu time_dropdown;
    /**
     * Range filter dropdown; renderData hides it when the reply's range is "0" and otherwise shows
     * it and wires its items.
     */
    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;
    @BindView(R.id.siteVisits)
    TextView siteVisits;
    @BindView(R.id.sessionVisits)
    TextView sessionVisits;
    @BindView(R.id.newVisits)
    TextView newVisits;
    @BindView(R.id.site_list)
    MyRecyclerView site_list;
    @BindView(R.id.session_list)
    MyRecyclerView session_list;
    private Context context;
    /**
     * Bound to siteVisitList; renderData refills that same list in place and notifies, so the list
     * instance must not be replaced.
     */
    private FollowRankingAdapter siteAdapter;
    private FollowRankingAdapter sessionAdapter;
    private TextView siteAllButton;
    private TextView sessionAllButton;
    /**
     * Set to 0 by initSiteList and 1 by initSessionList and passed to each adapter's constructor;
     * after initData it holds 1.
     */
    private int rankType;
    /**
     * Stays "0" until a custom period is picked; requestData sends startTime and endTime only when
     * isCustom is 1.
     */
    private String startTime = "0";
    private String endTime = "0";
    /**
     * 0 means filter by monthType, 1 means filter by startTime and endTime; choosing a month sets
     * 0, and a custom-period result sets 1.
     */
    private int isCustom = 0;

    private List<FollowEmployee> siteVisitList = new ArrayList<>();
    private List<FollowEmployee> sessionFollowList = new ArrayList<>();
    /**
     * Holds the months from the current one down to 1, then the custom-time item last; in March
     * this is "3月", "2月", "1月", then the custom item.
     */
    private List<String> monthItems = new ArrayList<>();
    /**
     * Positions 0, 1 and 2 match the three branches of the range dropdown listener in renderData.
     */
    final String[] rangeItems = {"全部范围", "选择范围", "离职人员"};
    /**
     * Comma-joined uids; "0" is what the first range item sets and what requestData sends in place
     * of an empty string.
     */
    private String selectedUids = "0";
    private String selectedDids = "0";
    /**
     * The current year, a dash and a two-digit month; sent as "month" while isCustom is 0.
     */
    private String monthType;
    private String month;
    /**
     * Kept so that each picker reopens with the previous selection, passed to it as a Serializable
     * extra.
     */
    private List<Department> selectedDepartments = new ArrayList<>();
    private List<Employee> selectedEmployees = new ArrayList<>();
    private List<LeavePerson> selectedLeavePersons = new ArrayList<>();

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    protected View initView() {

        // Inflated with a null parent; the view returned here is the fragment's root.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_follow_number, null, false);
    }

    @Override
    protected void initData() {
        // Fields are set up in order: month filter, dropdown, both lists, first request, then
        // refresh listener.
        context = getContext();

        // Calendar.MONTH is zero-based, hence the +1; for March MONTH is 2, giving "3", which is
        // padded to "03".
        month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        if (month.length() < 2) {
            month = "0" + month;
        }
        // The title uses the unpadded number, matching the text of the monthItems entries.
        time_dropdown.setTitle((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        monthType = Calendar.getInstance().get(Calendar.YEAR) + "-" + month;

        // Counts down from the current month, so the newest month is item 0.
        for (int i = Calendar.getInstance().get(Calendar.MONTH) + 1; i > 0; i--) {
            monthItems.add(i + "月");
        }
        monthItems.add("自定义时间");

        // 客户时间筛选
        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, monthItems));
        // Item clicks go to onTimeItemClick, which checks the text of monthItems at that position.
        time_dropdown.setOnItemClickListener(this::onTimeItemClick);

        // Nested scrolling is turned off so that the list does not take scroll gestures itself.
        site_list.setNestedScrollingEnabled(false);
        site_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // 3.设置Item增加、移除动画
        site_list.setItemAnimator(new DefaultItemAnimator());
        // 4.添加头和脚
        initSiteList();


        session_list.setNestedScrollingEnabled(false);
        session_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // 3.设置Item增加、移除动画
        session_list.setItemAnimator(new DefaultItemAnimator());
        // 4.添加头和脚
        initSessionList();
        // Runs only after both adapters exist, since renderData notifies them and changes their
        // header buttons.
        requestData(true);

        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

    }


    final void onTimeItemClick(AdapterView parent, View view, int position, long id) {
        // The custom-time item opens the period picker; the result comes back as request code 1000
        // in onActivityResult.
        if (monthItems.get(position).equals("自定义时间")) {
            Intent intent = new Intent(context, SelectTimePeriodActivity.class);
            startActivityForResult(intent, 1000);
            getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
        } else {
            for (int i = Calendar.getInstance().get(Calendar.MONTH) + 1; i > 0; i--) {
                // Choosing a month drops any custom period, so requestData sends "month" again.
                isCustom = 0;
                String monts = monthItems.get(position);
                // Padding is applied to the whole text, so "3月" becomes "03月", and the replace on
                // the next line strips it to "03".
                if (monts.replace("月", "").length() < 2) {
                    monts = "0" + monts;
                }
                monthType = Calendar.getInstance().get(Calendar.YEAR) + "-" + monts.replace("月", "");
                requestData(true);
            }
        }
    }


    /**
     * The site list uses rank type 0 and a header with its title and an "all" button.
     */
    public void initSiteList() {

        rankType = 0;
        siteAdapter = new FollowRankingAdapter(rankType);

        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_customerrank_head, null, false);
        TextView title = (TextView) header.findViewById(R.id.title);
        title.setText("新增现场拜访排行");
        siteAllButton = (TextView) header.findViewById(R.id.all_btn);
        // renderData hides this button when the reply has no site visits.
        siteAllButton.setOnClickListener(this::openSiteRanks);
        siteAdapter.setHeaderView(header);
        // Binds the shared siteVisitList that renderData later clears and refills.
        siteAdapter.setNewData(siteVisitList);
        site_list.setAdapter(siteAdapter);
    }

    private void openSiteRanks(View view) {
        // Passes the current period and scope, so the full ranking screen shows the same filter as
        // this view.
        Intent intent = new Intent(getContext(), FollowRanksActivity.class);
        intent.putExtra("title", "现场拜访排行");
        intent.putExtra("is_custom", isCustom);
        intent.putExtra("monthType", monthType);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("v_uid", selectedUids);
        intent.putExtra("v_did", selectedDids);
        startActivity(intent);
    }

    public void initSessionList() {
        // Same setup as initSiteList, but with rank type 1 and a different header layout.
        rankType = 1;
        sessionAdapter = new FollowRankingAdapter(rankType);

        // 用xml代替head
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_customerrank_head_two, null, false);
        TextView title = (TextView) header.findViewById(R.id.title);
        title.setText("新增会话跟进排行");
        sessionAllButton = (TextView) header.findViewById(R.id.all_btn);
        sessionAllButton.setOnClickListener(this::openSessionRanks);
        sessionAdapter.setHeaderView(header);

        sessionAdapter.setNewData(sessionFollowList);
        session_list.setAdapter(sessionAdapter);
    }

    private void openSessionRanks(View view) {

        // Same extras as openSiteRanks; only the title differs.
        Intent intent = new Intent(getContext(), FollowRanksActivity.class);
        intent.putExtra("title", "会话跟进排行");
        intent.putExtra("is_custom", isCustom);
        intent.putExtra("monthType", monthType);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("v_uid", selectedUids);
        intent.putExtra("v_did", selectedDids);
        startActivity(intent);
    }

    /**
     * 请求数据
     */
    private void requestData(boolean freash) {
        // Builds the request parameters from the current employee's cid and uid plus the filter
        // fields; freash is passed through to the presenter.
        Map<String, String> map = new HashMap<String, String>();
        map.put("operate", "customerFollowAnalysis");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        // Only one kind of time filter is sent: the month while isCustom is 0, or begin and end
        // times otherwise.
        if (isCustom == 0) {
            map.put("month", monthType);
        } else {
            map.put("begin_time", startTime);
            map.put("end_time", endTime);
        }
        // 查询员工
        if (!TextUtils.isEmpty(selectedUids)) {
            map.put("v_uid", selectedUids);
        } else {
            map.put("v_uid", "0");
        }

        // onActivityResult leaves selectedDids empty when only employees are picked; in that case
        // "0" is sent instead.
        if (!TextUtils.isEmpty(selectedDids)) {
            map.put("v_did", selectedDids);
        }else {
            map.put("v_did", "0");
        }
        // The presenter's reply comes back through renderData.
        mPresenter.getFollowRank(map, freash);

    }

    @Override
    public void renderData(Object data, int type) {
        // Only result type 685 is handled; any other type is ignored.
        switch (type) {
            case 685:
                // Observable.just emits when subscribed, so subscribing on the main-thread
                // scheduler runs the view updates below on the UI thread.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // parseResponse can yield null, in which case nothing on screen is
                        // changed.
                        ResponFollowRankBean responFollowRankBean = (ResponFollowRankBean) UserSession.parseResponse(o);
                        if (responFollowRankBean != null) {
                            siteVisits.setText(responFollowRankBean.getTotal_visit());
                            sessionVisits.setText(responFollowRankBean.getTotal_follow());
                            newVisits.setText(responFollowRankBean.getNew_add());
                            // 现场排行
                            siteVisitList.clear();
                            // The list is cleared first and the adapter is notified in both
                            // branches, so an empty or missing list clears old rows and hides the
                            // "all" button.
                            if (responFollowRankBean.getVisit() != null && responFollowRankBean.getVisit().size() > 0) {

                                siteVisitList.addAll(responFollowRankBean.getVisit());
                                siteAdapter.notifyDataSetChanged();
                                siteAllButton.setVisibility(View.VISIBLE);
                            } else {
                                siteAdapter.notifyDataSetChanged();
                                siteAllButton.setVisibility(View.GONE);
                            }
                            // 会话排行
                            sessionFollowList.clear();
                            // Same handling as the site list, applied to the session list and its
                            // button.
                            if (responFollowRankBean.getFollow() != null && responFollowRankBean.getFollow().size() > 0) {
                                sessionFollowList.addAll(responFollowRankBean.getFollow());
                                sessionAdapter.notifyDataSetChanged();
                                sessionAllButton.setVisibility(View.VISIBLE);
                            } else {
                                sessionAdapter.notifyDataSetChanged();
                                sessionAllButton.setVisibility(View.GONE);
                            }
                            // When range is not "0", the adapter and listener are set again on
                            // every render.
                            if (responFollowRankBean.getRange().equals("0")) {
                                dm_dropdown_two.setVisibility(View.GONE);
                            } else {
                                dm_dropdown_two.setVisibility(View.VISIBLE);
                                dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
                                dm_dropdown_two.getListView().setDividerHeight(1);
                                dm_dropdown_two.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, rangeItems));
                                dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // Position 0 clears the scope to "0" for both ids and
                                        // reloads right away.
                                        if (position == 0) {
                                            selectedUids = "0";
                                            selectedDids = "0";
                                            requestData(true);
                                        } else if (position == 1) {
                                            // Position 1 opens the department and employee picker
                                            // with the earlier choice; its result comes back under
                                            // request code 100.
                                            Intent intent = new Intent(getContext(), SelectCrmDepEmpActivity.class);
                                            intent.putExtra("parent", "0");
                                            intent.putExtra("module", "5");
                                            intent.putExtra("SelectDepartments", (Serializable) selectedDepartments);
                                            intent.putExtra("SelectEmployees", (Serializable) selectedEmployees);
                                            startActivityForResult(intent, 100);
                                        } else {
                                            // The last position opens the leave-person picker,
                                            // passing the current period so it can filter, under
                                            // request code 101.
                                            Intent intent = new Intent(getContext(), SelectLeavePersonctivity.class);
                                            intent.putExtra("is_custom", isCustom);
                                            intent.putExtra("monthType", monthType);
                                            intent.putExtra("start", startTime);
                                            intent.putExtra("end", endTime);
                                            intent.putExtra("SelectEmployees", (Serializable) selectedLeavePersons);
                                            startActivityForResult(intent, 101);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                break;
        }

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
        // Moves the spinner change onto the main thread, so the presenter may call this from any
        // thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showRefresh);
    }

    private void showRefresh(Integer integer) {
        lay_fresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Same thread hop as showLoading, turning the spinner off.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideRefresh);
    }

    private void hideRefresh(Integer integer) {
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

    @Override
    public void scrollToTop() {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the component with a module that holds this view and injects into this fragment;
        // requestData depends on the mPresenter set here.
        DaggerCustomerComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the request with the filter unchanged.
        requestData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes are the ones this fragment starts: 100 for the employee range, 101 for
        // leave persons, 1000 for a custom period.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    List<Department> departments = (List<Department>) data.getSerializableExtra("departments");
                    List<Employee> employees = (List<Employee>) data.getSerializableExtra("employees");
                    // Goes on when at least one of the two lists came back.
                    if (departments != null || employees != null) {

                        selectedDepartments.clear();
                        // Departments whose permissions value is "0" are removed before storing,
                        // so their ids are not sent.
                        for (Iterator iterator = departments.iterator(); iterator.hasNext(); ) {
                            Department department = (Department) iterator.next();
                            if ("0".equals(department.getPermissions())) {
                                iterator.remove();
                            }
                        }
                        selectedDepartments.addAll(departments);
                        selectedEmployees.clear();
                        selectedEmployees.addAll(employees);
                        StringBuilder sub = new StringBuilder();
                        StringBuilder dids = new StringBuilder();
                        // Joins the department ids with commas; ids 4 and 9 give "4,9", and no
                        // departments give "".
                        for (int i = 0; i < selectedDepartments.size(); i++) {
                            if (i == 0) {
                                sub.append(selectedDepartments.get(i).getName());
                                dids.append(selectedDepartments.get(i).getId());
                            } else {
                                sub.append("," + selectedDepartments.get(i).getName());
                                dids.append("," + selectedDepartments.get(i).getId());
                            }
                        }

                        StringBuilder uids = new StringBuilder();
                        // Joins the employee uids the same way; one employee with uid 12 gives
                        // "12".
                        for (int i = 0; i < selectedEmployees.size(); i++) {
                            if (i == 0) {
                                if (selectedDepartments.size() > 0) {
                                    sub.append("," + selectedEmployees.get(i).getName());
                                } else {
                                    sub.append(selectedEmployees.get(i).getName());
                                }
                                uids.append(selectedEmployees.get(i).getUid());
                            } else {
                                sub.append("," + selectedEmployees.get(i).getName());
                                uids.append("," + selectedEmployees.get(i).getUid());
                            }
                        }
                        // Replaces both scope ids, reloads, and marks the range dropdown as having
                        // a selection.
                        selectedDids = dids.toString();
                        selectedUids = uids.toString();
                        requestData(true);
                        dm_dropdown_two.setTitle("已选择");
                    }
                }

                break;
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    // Stores the picked period and sets isCustom to 1, so requestData sends begin
                    // and end times instead of the month.
                    isCustom = 1;
                    startTime = data.getStringExtra("starttime");
                    endTime = data.getStringExtra("endtime");
                    requestData(true);
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // Same steps as case 100, but the people are leave persons; the shared
                    // selectedUids now holds their uids and replaces any earlier employee choice.
                    List<Department> departments = (List<Department>) data.getSerializableExtra("departments");
                    List<LeavePerson> employees = (List<LeavePerson>) data.getSerializableExtra("employees");
                    if (departments != null || employees != null) {

                        selectedDepartments.clear();
                        for (Iterator iterator = departments.iterator(); iterator.hasNext(); ) {
                            Department department = (Department) iterator.next();
                            if ("0".equals(department.getPermissions())) {
                                iterator.remove();
                            }
                        }
                        selectedDepartments.addAll(departments);
                        selectedLeavePersons.clear();
                        selectedLeavePersons.addAll(employees);
                        StringBuilder sub = new StringBuilder();
                        StringBuilder dids = new StringBuilder();
                        for (int i = 0; i < selectedDepartments.size(); i++) {
                            if (i == 0) {
                                sub.append(selectedDepartments.get(i).getName());
                                dids.append(selectedDepartments.get(i).getId());
                            } else {
                                sub.append("," + selectedDepartments.get(i).getName());
                                dids.append("," + selectedDepartments.get(i).getId());
                            }
                        }

                        StringBuilder uids = new StringBuilder();
                        for (int i = 0; i < selectedLeavePersons.size(); i++) {
                            if (i == 0) {
                                if (selectedDepartments.size() > 0) {
                                    sub.append("," + selectedLeavePersons.get(i).getName());
                                } else {
                                    sub.append(selectedLeavePersons.get(i).getName());
                                }
                                uids.append(selectedLeavePersons.get(i).getUid());
                            } else {
                                sub.append("," + selectedLeavePersons.get(i).getName());
                                uids.append("," + selectedLeavePersons.get(i).getUid());
                            }
                        }
                        selectedDids = dids.toString();
                        selectedUids = uids.toString();
                        requestData(true);
                        dm_dropdown_two.setTitle("已选择");
                    }

                }
                break;
        }
    }
}
