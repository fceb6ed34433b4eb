/*
 * Shows one employee's monthly attendance as a calendar with colored, labeled days, with the punch
 * entries of the selected day listed under it, and starts a supplementary-punch application from
 * an entry. A month change sends a sign-record request through the presenter. The presenter
 * answers in renderData, whose tag 888 branch fills dayMap, adds calendar decorators from each
 * day's status codes, selects today and refreshes the list. Selecting a date rebuilds dayItems
 * from dayMap. Tapping an entry's action saves its rule, clock type and time, then requests the
 * process template; the tag 258 answer opens the application form prefilled with those saved
 * values.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.UiUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceDay;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.AttendanceRecordAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.calendar.ColorDayDecorator;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 考勤记录activity.
 */
public class AttendanceRecordActivity extends WEActivity<AttendancePresenter>
        implements OnDateSelectedListener, OnMonthChangedListener,
        AttendanceContract.View {


    /**
     * Month sent in the sign-record request, formatted with the year-month pattern used in
     * initData and onMonthChanged; it starts as the current month.
     */
    private String month;

    /**
     * Same object as this, kept for the inflater and Intent calls.
     */
    private Context context;

    /**
     * Employee whose records are shown, read from the WHO extra; its cid and uid go into the
     * sign-record request, so the extra must be present before any month change.
     */
    private Employee employee;


    /**
     * Assigned in setupCalendar rather than by Butter Knife, because the calendar lives in a
     * separately inflated header layout.
     */
    MaterialCalendarView calendarView;

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.records_lists)
    RecyclerView records_lists;

    private AttendanceRecordAdapter adapter;
    /**
     * Per-status day lists; each keeps growing, and the whole list is handed to every new
     * decorator of that status, so each decorator covers all days of that status added so far.
     */
    private List<CalendarDay> normalDays = new ArrayList<>(); //正常
    private List<CalendarDay> leaveDays = new ArrayList<CalendarDay>(); //请假
    private List<CalendarDay> lateDays = new ArrayList<CalendarDay>();//迟到
    private List<CalendarDay> missingCardDays = new ArrayList<CalendarDay>();//缺卡
    private List<CalendarDay> absentDays = new ArrayList<CalendarDay>(); //缺勤
    private List<CalendarDay> supplementDays = new ArrayList<>(); //补卡
    private List<CalendarDay> businessTripDays = new ArrayList<>(); //出差

    /**
     * Entries of the selected day; the adapter was given this list, so refreshDayItems clears and
     * refills it in place instead of assigning a new list.
     */
    private List<AttendanceDay.DatasBean> dayItems = new ArrayList<AttendanceDay.DatasBean>();
    /**
     * Days of the loaded month, keyed by the yyyy-MM-dd date string that getSelectedDateString
     * also produces, which is how a calendar selection finds its entries.
     */
    private Map<String, AttendanceDay> dayMap = new HashMap<String, AttendanceDay>();


    //补卡使用到的参数
    private String ruleId;
    /**
     * These three are written from the tapped entry before the template request and read back in
     * openSupplementTemplate when the answer arrives, so they must be set first.
     */
    private String clockType;
    private String punchTime;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_attendance_record, null, false);
    }

    @Override
    protected void initData() {

        context = this;

        Intent intent = getIntent();
        // Cast of the serialized extra, so every caller must put an Employee under WHO.
        employee = (Employee) intent.getSerializableExtra("WHO");

        // The initial month is the current one, in the same pattern onMonthChanged uses.
        month = DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy年MM月");

        top_title.mTvTitle.setText("考勤记录");
        top_title.setActivity(this);

        records_lists.setHasFixedSize(true);
        records_lists.setLayoutManager(new LinearLayoutManager(this));
        records_lists.setNestedScrollingEnabled(false);

        // Runs after the RecyclerView is configured, because it creates and attaches the adapter.
        setupCalendar();
    }

    private void setupCalendar() {

        adapter = new AttendanceRecordAdapter();

        //构建日历view作为添加到recyclerview头部

        View header = LayoutInflater.from(context).inflate(R.layout.layout_materialcalendarview, null, false);

        calendarView = (MaterialCalendarView) header.findViewById(R.id.calendarView);

        // Date taps refresh the entry list from loaded data, while month changes trigger a new
        // sign-record request.
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        // 7: 显示全部其他日期
        calendarView.setShowOtherDates(7);
        // Setting year, month and day to today's values leaves the time of day unchanged, so the
        // maximum date is now and later days cannot be selected.
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // 以今天的日期更新日历状态
        calendarView
                .state()
                .edit()
                .setMaximumDate(calendar.getTime()).commit();

        // The calendar becomes the adapter's header, so it scrolls together with the entries.
        adapter.setHeaderView(header);

        /**
         * 事件监听
         * */

        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onItemChildClick(quickAdapter, view, position));

        // Hands the shared dayItems list to the adapter; it stays empty until a month's data
        // arrives and a date is selected.
        adapter.setNewData(dayItems);

        records_lists.setAdapter(adapter);

    }


    /**
     * Item事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as an index into dayItems, the list given to the adapter.
        switch (view.getId()) {
            case R.id.caozuo:
                //补卡
                ruleId = dayItems.get(position).getRule_id();
                clockType = dayItems.get(position).getClocktype();
                // The punch time is the entry's day and clock time joined by one space; it becomes
                // the default of the form's time field.
                punchTime = dayItems.get(position).getDay() + " " + dayItems.get(position).getCtime();
                // The answer comes back through renderData under tag 258 and is handled by
                // openSupplementTemplate, which reads the three fields set above.
                requestProcessTemplate(3);


                break;
            case R.id.look:
                //查看外勤打卡信息
                Intent looks = new Intent(this, FieldPunchDetleActivity.class);
                // The whole entry is passed as an extra, so its class must be serializable or
                // parcelable for putExtra to accept it.
                looks.putExtra("Entity", dayItems.get(position));
                this.startActivity(looks);

                break;
        }

    }

    /**
     * 获取流程模板
     */
    private void requestProcessTemplate(int type) {
        // Company and department come from the session's current employee, not from the employee
        // whose records are shown.
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("did", UserSession.getCurrentEmployee().getDid());
        params.put("operate", "get_process_template");
        params.put("type", String.valueOf(type));
        mPresenter.fetchProcessList(params);
    }

    private void requestSignRecord() {
        // Asks for the given month's sign records of the shown employee; onMonthChanged is its
        // only caller here.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "sign_record");
        params.put("month", month);
        params.put("cid", employee.getCid());
        params.put("uid", employee.getUid());
        // The presenter answers through renderData with tag 888.
        mPresenter.fetchAttendanceDays(params);
    }

    @Override
    public void renderData(Object object, int tagID) {
        // tagID tells which request the object answers; any other tag is ignored.
        switch (tagID) {
            case 258:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> openSupplementTemplate(data));
                break;
            case 888:

                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object object) {
                                // The parsed response maps a yyyy-MM-dd date to that day's record;
                                // a null or empty result leaves dayMap, the decorators and the
                                // list untouched.
                                Map<String, AttendanceDay> temp = (Map<String, AttendanceDay>) UserSession.parseResponse(object);
                                if (temp != null && temp.size() > 0) {
                                    // Cleared and refilled rather than merged, so lookups only see
                                    // the latest response's days.
                                    dayMap.clear();
                                    dayMap.putAll(temp);

                                    //可以计算出本月出勤情况
                                    for (String key : dayMap.keySet()) {
                                        LogUtils.debugInfo("key" + key);
                                        AttendanceDay attendanceDay = dayMap.get(key);
                                        try {
                                            // A key that does not parse as yyyy-MM-dd throws
                                            // ParseException, which skips only that day.
                                            CalendarDay td = CalendarDay.from(UserSession.parseDate(key, "yyyy-MM-dd"));
                                            StringBuilder info = new StringBuilder();
                                            // info holds comma-separated status codes; a null or
                                            // empty value goes to the normal-day branch below.
                                            if (attendanceDay.getInfo() != null && !attendanceDay.getInfo().equals("")) {
                                                List<CalendarDay> custom = new ArrayList<CalendarDay>();
                                                String[] commons = attendanceDay.getInfo().split(",");
                                                // With two or more codes, the day gets its own
                                                // decorator whose label joins one character per
                                                // known code with '|'. For example, '-2,-4' gives
                                                // '迟|缺'. An unknown code adds nothing, but the day
                                                // is still decorated.
                                                if (commons.length >= 2) {
                                                    for (int i = 0; i < commons.length; i++) {
                                                        // The first code is written without a separator so
                                                        // the label does not start with '|'.
                                                        if (i == 0) {
                                                            if (commons[i].equals("-2"))
                                                                info.append("迟");
                                                            else if (commons[i].equals("-4"))
                                                                info.append("缺");
                                                            else if (commons[i].equals("-1"))
                                                                info.append("请");
                                                            else if (commons[i].equals("-5"))
                                                                info.append("勤");
                                                            else if (commons[i].equals("2"))
                                                                info.append("补");
                                                            else if (commons[i].equals("-6"))
                                                                info.append("差");

                                                        } else {
                                                            if (commons[i].equals("-2"))
                                                                info.append("|迟");
                                                            else if (commons[i].equals("-4"))
                                                                info.append("|缺");
                                                            else if (commons[i].equals("-1"))
                                                                info.append("|请");
                                                            else if (commons[i].equals("-5"))
                                                                info.append("|勤");
                                                            else if (commons[i].equals("2"))
                                                                info.append("|补");
                                                            else if (commons[i].equals("-6"))
                                                                info.append("|差");
                                                        }
                                                    }
                                                    // custom holds only this day, so the multi-code
                                                    // decorator marks just td.
                                                    custom.add(td);
                                                    showDayDecorator("#ff7a4c", info.toString(), custom);
                                                } else {
                                                    // With a single code, the checks use substring
                                                    // matching in this order. '-2' is caught as late
                                                    // before the later check for '2' could also match
                                                    // it. The day joins that status list, and a
                                                    // decorator with the whole list is added.
                                                    if (attendanceDay.getInfo().indexOf("-1") != -1) { //请假

                                                        leaveDays.add(td);
                                                        info.append("请假");
                                                        showDayDecorator("#9e9d24", info.toString(), leaveDays);

                                                    } else if (attendanceDay.getInfo().indexOf("-4") != -1) { //缺卡

                                                        missingCardDays.add(td);
                                                        info.append("缺卡");
                                                        showDayDecorator("#ff7a4c", info.toString(), missingCardDays);

                                                    } else if (attendanceDay.getInfo().indexOf("-5") != -1) { //缺勤

                                                        absentDays.add(td);
                                                        info.append("缺勤");
                                                        showDayDecorator("#bd6200", info.toString(), absentDays);

                                                    } else if (attendanceDay.getInfo().indexOf("-2") != -1) { //迟到

                                                        lateDays.add(td);
                                                        info.append("迟到");
                                                        showDayDecorator("#ffa000", info.toString(), lateDays);

                                                    } else if (attendanceDay.getInfo().indexOf("2") != -1) {//补卡

                                                        supplementDays.add(td);
                                                        info.append("补卡");
                                                        showDayDecorator("#1177fF", info.toString(), supplementDays);

                                                    } else if (attendanceDay.getInfo().indexOf("-6") != -1) {//出差

                                                        businessTripDays.add(td);
                                                        info.append("出差");
                                                        showDayDecorator("#8600FF", info.toString(), businessTripDays);

                                                    }
                                                }

                                            } else {
                                                // A day counts as normal only when info is exactly
                                                // empty and state is 1; a null info or any other
                                                // state adds no decorator.
                                                if ("".equals(attendanceDay.getInfo()) && attendanceDay.getState() == 1) {

                                                    normalDays.add(td);
                                                    info.append("正常");
                                                    showDayDecorator("#00db00", info.toString(), normalDays);
                                                }
                                            }
                                        } catch (ParseException e) {
                                            // A parse failure is only printed, and the loop goes
                                            // on with the next day.
                                            e.printStackTrace();
                                        }

                                    }

                                    //当请求到的数据添加之后将当前日期置换到系统日期
                                    Calendar calendar = Calendar.getInstance();
                                    // Today is selected after the decorators are queued, and
                                    // refreshDayItems fills the list for today; it finds entries
                                    // only if today is a key of the loaded month.
                                    calendarView.setSelectedDate(calendar.getTime());
                                    refreshDayItems();
                                }
                            }
                        });

                break;
        }
    }

    /**
     * 打开补卡流程模板
     */
    private void openSupplementTemplate(Object object) {
        // The response is parsed as a list of process templates, and only the first one is used.
        List<ProcessEntity> pro = (List<ProcessEntity>) UserSession.parseResponse(object);
        if (pro != null && pro.size() > 0) {

            // Fills the template's rule_id and clocktype form items with the values saved from the
            // tapped entry; items without a key are skipped.
            for (int i = 0; i < pro.get(0).getFormitems().size(); i++) {
                if (pro.get(0).getFormitems().get(i).getKey() != null) {
                    if (pro.get(0).getFormitems().get(i).getKey().equals("rule_id")) {

                        pro.get(0).getFormitems().get(i).setTextValue(ruleId);
                    }
                    if (pro.get(0).getFormitems().get(i).getKey().equals("clocktype")) {

                        pro.get(0).getFormitems().get(i).setTextValue(clockType);
                    }
                }
            }

            //流程引擎中的日期默认值
            Map<String, String> value = new HashMap<String, String>();
            // Default value for the form's time field, passed to the template screen under
            // valueDefault.
            value.put("time", punchTime);//补卡时间

            Intent rc = new Intent(context, ApplyTemplateActivity.class);
            // The map and the template entity are both sent as Serializable extras together with
            // this action string.
            rc.setAction("ApplyProcessActivity");
            rc.putExtra("valueDefault", (Serializable) value);
            rc.putExtra("PROCESS", (Serializable) pro.get(0));
            startActivity(rc);
        } else {
            // With no template, the user is told to ask the department head to create the
            // supplementary-punch process.
            UiUtils.SnackbarText("尚未创建补卡流程!请联系部门负责人创建");
        }

    }

    /**
     * Adds one ColorDayDecorator with the given color string, label and days. The background task
     * only posts the work to the UI thread, so addDecorator runs on the main thread. The null
     * check covers the calendar being absent when the posted work runs.
     */
    private void showDayDecorator(final String color, final String info, final List<CalendarDay> custom) {

        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object[] params) {
                AttendanceRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (calendarView != null)
                            calendarView.addDecorator(new ColorDayDecorator(Color.parseColor(color), info, custom));
                    }
                });
                return null;
            }
        }.execute();
    }

    @Override
    public void showLoading() {

        // Emits a single value and observes it on the main thread, so the loading dialog is shown
        // on the UI thread whatever thread the presenter calls from.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object integer) {
                        onShowLoadingOnMain((Integer) integer);
                    }

                    public void onShowLoadingOnMain(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Uses the same hop to the main thread as showLoading, here to dismiss the dialog.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object integer) {
                        onHideLoadingOnMain((Integer) integer);
                    }

                    public void onHideLoadingOnMain(Integer integer) {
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
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module holding this view, then
        // injects this activity.
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date, boolean selected) {
        // Any date tap rebuilds the entry list from the already loaded dayMap; no request is sent.
        refreshDayItems();
    }

    /**
     * 刷新选中日期的考勤列表
     */
    private void refreshDayItems() {
        if (dayMap == null) {
            UiUtils.SnackbarText("网络异常,请稍后再试！");
        } else {
            // With no selection the key is 'No Selection', which matches no day, so the list ends
            // up empty.
            String key = getSelectedDateString();

            AttendanceDay selectedDateItem = dayMap.get(key);

            dayItems.clear();

            // A day missing from dayMap, or one without entries, leaves the list empty.
            if (selectedDateItem != null) {
                List<AttendanceDay.DatasBean> items = selectedDateItem.getDatas();
                if (items != null && items.size() > 0) {
                    dayItems.addAll(selectedDateItem.getDatas());
                }
            }

            // A full refresh, because the list was rebuilt from scratch.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // The new month is formatted with the same pattern as in initData, and that month is then
        // requested.
        month = DateUtils.format(date.getDate().getTime(), "yyyy年MM月");
        requestSignRecord();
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


    /**
     * 获取选中日期的字符串
     */
    private String getSelectedDateString() {
        CalendarDay date = calendarView.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }

        // Uses the same yyyy-MM-dd pattern as the dayMap keys, so the result can be used directly
        // for the lookup.
        String dateStr = DateUtils.format(date.getDate(), "yyyy-MM-dd");

        return dateStr;
    }

}
