/*
 * Shows one day's attendance figures for the current employee's company, for all departments or
 * one chosen department, as ten labelled counts and a bar chart. initData sets the day to today
 * and asks the presenter for the department list and for that day's figures. The presenter answers
 * through renderData, which routes each result by its type code to onDepartmentsLoaded or
 * showAttendance. Choosing a department or a date changes departmentId or day and repeats the
 * attendance request, so every request reads those two fields. Tapping a count opens
 * DayStatisticsDetileActivity with the same day, department and a state key, unless that count has
 * no people.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.DayAttendance;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.activity.attendance.DayStatisticsDetileActivity;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.util.chart.CountValueFormatter;
import com.dallevo.wiiwork.util.chart.LabelArrayFormatter;
import com.dallevo.wiiwork.widget.bottom_listview.AlertView;
import com.dallevo.wiiwork.widget.bottom_listview.OnSelectListener;
import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Listens for clicks on the department label, the date label and the ten count views, and serves
 * as the presenter's view through AttendanceContract.View.
 */
public class DayAttendanceFragment extends WEFragment<AttendancePresenter> implements View.OnClickListener, OnChartValueSelectedListener, AttendanceContract.View {

    /**
     * Set to the host activity in initData and used for toasts, the department picker and detail
     * intents, so it is null before initData runs.
     */
    private Context mContext;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.zhengchang)
    TextView zhengchang;
    @BindView(R.id.qingjiarenshu)
    TextView qingjiarenshu;
    @BindView(R.id.late)
    TextView late;
    @BindView(R.id.waiqing)
    TextView waiqing;
    @BindView(R.id.absenceCount)
    TextView absenceCount;
    @BindView(R.id.attendance_day)
    TextView attendance_day;
    @BindView(R.id.unSign)
    TextView unSign;
    @BindView(R.id.unSignOff)
    TextView unSignOff;
    @BindView(R.id.noRule)
    TextView noRule;
    @BindView(R.id.noSign)
    TextView noSign;
    @BindView(R.id.evection)
    TextView evection;
    @BindView(R.id.chart1)
    BarChart mChart;
    /**
     * Last successfully parsed result. It stays null until the first response, and the count views
     * get their click listeners only after it is set, so the count cases in onClick never read it
     * while it is null.
     */
    private DayAttendance dayAttendance;
    /**
     * Selected day as yyyy-MM-dd text. It is sent as the day request parameter and passed to the
     * detail screen.
     */
    private String day;
    /**
     * Departments from the organization response, in server order. Picker position p above 0 maps
     * to index p - 1, because position 0 is the added 全部 entry.
     */
    private List<Department> departments = new ArrayList<>();
    /**
     * An empty string means all departments: requestAttendance then omits did and
     * insert_department, and the detail screen receives an empty did.
     */
    private String departmentId = "";


    @Override
    protected View initView() {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_attendancestatistics, null, false);
    }

    @Override
    protected void initData() {
        // Starts on today in the same yyyy-MM-dd form the date picker writes, so both sources
        // produce matching request values.
        day = DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
        attendance_day.setText(day);
        mContext = getActivity();
        department.setOnClickListener(this);
        attendance_day.setOnClickListener(this);
        // The two requests do not depend on each other: the all-departments attendance request
        // does not wait for the department list, and either response may arrive first.
        requestDepartments();
        requestAttendance();

    }

    /**
     * Asks the presenter for the company's department list using the current employee's cid. The
     * reply returns through renderData and ends up in onDepartmentsLoaded.
     */
    private void requestDepartments() {
        Map<String, String> map = new HashMap<>();

        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("parent", "0");
        map.put("operate", "department_list");
        map.put("needuser", "0");
        map.put("needsubdepartment", "0");

        mPresenter.fetchOrganization(map);
    }

    /**
     * Builds the day-chart query from the current day and departmentId and hands it to the
     * presenter. It runs at start and again after each department or date choice, and the result
     * arrives in showAttendance through renderData.
     */
    private void requestAttendance() {
        Map<String, String> map = new HashMap<>();

        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "getSignChart");
        map.put("day", day);
        // The department filter is sent only when one is chosen. For example, after the second
        // listed department is picked, did is departments.get(1).getId() and insert_department is
        // 1.
        if (!departmentId.equals("")) {
            map.put("did", departmentId);
            map.put("insert_department", "1");
        }
        // type is always day here, and the same value goes to the detail screen as its type extra.
        map.put("type", "day");
        mPresenter.fetchDayAttendance(map);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Injects this fragment's dependencies through an attendance module built around this
        // fragment as the contract view.
        DaggerAttendanceComponent.builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.department:
                // The picker list is 全部 followed by the department names in the same order as
                // departments, so list and departments indexes differ by one. If the departments
                // have not loaded yet, only 全部 is offered.
                final List<String> names = new ArrayList<>();
                names.add("全部");
                for (int i = 0; i < departments.size(); i++) {
                    names.add(departments.get(i).getName());
                }

                // The callback runs later, when the user selects an entry; names is final so the
                // anonymous listener can read it.
                new AlertView("请选择部门", mContext, names
                        , new OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        // Position 0 clears the filter; for example, position 3 picks
                        // departments.get(2). The label then shows the chosen name, and the
                        // figures are requested again for the new scope.
                        if (position == 0) {
                            departmentId = "";
                        } else {
                            departmentId = departments.get(position - 1).getId();
                        }
                        department.setText(names.get(position));
                        requestAttendance();
                    }
                }).show();
                break;

            case R.id.zhengchang:
                // Every count case follows this pattern. With zero people it only shows a 暂无数据
                // toast; otherwise it opens the detail screen with the current day, type day, the
                // department id (empty for all) and a state key naming that count, here sign.
                if (dayAttendance.getSign().getPerson() == 0) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent1 = new Intent(mContext, DayStatisticsDetileActivity.class);
                    intent1.putExtra("day", day);
                    intent1.putExtra("type", "day");
                    intent1.putExtra("did", departmentId);
                    intent1.putExtra("state", "sign");
                    startActivity(intent1);
                }
                break;

            case R.id.qingjiarenshu:
                if (dayAttendance.getLeave().getPerson() == 0) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2 = new Intent(mContext, DayStatisticsDetileActivity.class);
                    intent2.putExtra("day", day);
                    intent2.putExtra("did", departmentId);
                    intent2.putExtra("type", "day");
                    intent2.putExtra("state", "leave");
                    startActivity(intent2);
                }
                break;

            case R.id.late:
                if (dayAttendance.getLate().getPerson() == 0) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent3 = new Intent(mContext, DayStatisticsDetileActivity.class);
                    intent3.putExtra("day", day);
                    intent3.putExtra("did", departmentId);
                    intent3.putExtra("type", "day");
                    intent3.putExtra("state", "late");
                    startActivity(intent3);
                }
                break;

            case R.id.waiqing:
                // The waiqing view checks getSign_out and sends state sign_out, so the getter and
                // the state key must stay matched when a case is edited.
                if (dayAttendance.getSign_out().getPerson() == 0) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent4 = new Intent(mContext, DayStatisticsDetileActivity.class);
                    intent4.putExtra("day", day);
                    intent4.putExtra("type", "day");
                    intent4.putExtra("did", departmentId);
                    intent4.putExtra("state", "sign_out");
                    startActivity(intent4);
                }
                break;

            case R.id.absenceCount:
                // absenceCount is backed by getLeak and the leak state key.
                if (dayAttendance.getLeak().getPerson() == 0) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent5 = new Intent(mContext, DayStatisticsDetileActivity.class);
                    intent5.putExtra("day", day);
                    intent5.putExtra("type", "day");
                    intent5.putExtra("did", departmentId);
                    intent5.putExtra("state", "leak");
                    startActivity(intent5);
                }
                break;

            case R.id.unSign:
                if (dayAttendance.getUn_sign().getPerson() == 0) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent6 = new Intent(mContext, DayStatisticsDetileActivity.class);
                    intent6.putExtra("day", day);
                    intent6.putExtra("type", "day");
                    intent6.putExtra("did", departmentId);
                    intent6.putExtra("state", "un_sign");
                    startActivity(intent6);
                }
                break;

            case R.id.unSignOff:
                if (dayAttendance.getUn_sign_off().getPerson() == 0) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent7 = new Intent(mContext, DayStatisticsDetileActivity.class);
                    intent7.putExtra("day", day);
                    intent7.putExtra("type", "day");
                    intent7.putExtra("did", departmentId);
                    intent7.putExtra("state", "un_sign_off");
                    startActivity(intent7);
                }
                break;

            case R.id.evection:
                // evection is backed by getTravel and the travel state key.
                if (dayAttendance.getTravel().getPerson() == 0) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent8 = new Intent(mContext, DayStatisticsDetileActivity.class);
                    intent8.putExtra("day", day);
                    intent8.putExtra("type", "day");
                    intent8.putExtra("did", departmentId);
                    intent8.putExtra("state", "travel");
                    startActivity(intent8);
                }
                break;

            case R.id.noRule:
                if (dayAttendance.getNo_sign_rule().getPerson() == 0) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent9 = new Intent(mContext, DayStatisticsDetileActivity.class);
                    intent9.putExtra("day", day);
                    intent9.putExtra("type", "day");
                    intent9.putExtra("did", departmentId);
                    intent9.putExtra("state", "no_sign_rule");
                    startActivity(intent9);
                }
                break;

            case R.id.noSign:
                if (dayAttendance.getNo_sign_person().getPerson() == 0) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent10 = new Intent(mContext, DayStatisticsDetileActivity.class);
                    intent10.putExtra("day", day);
                    intent10.putExtra("type", "day");
                    intent10.putExtra("did", departmentId);
                    intent10.putExtra("state", "no_sign_person");
                    startActivity(intent10);
                }
                break;

            case R.id.attendance_day:
                // Sets the picker range. Calendar months are zero-based, so the month argument 1
                // here is the second month; the upper bound is today, so future days cannot be
                // chosen.
                Calendar minDate = Calendar.getInstance();
                minDate.set(2017, 1, 1);
                Calendar maxDate = Calendar.getInstance();
                // Setting year, month and day to their own current values leaves maxDate at the
                // present moment. Only these date fields matter, because the picker shows year,
                // month and day only.
                maxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
                TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        //获取时间
                        day = DateUtils.format(date, "yyyy-MM-dd");
                        // Updates the label and fetches again with the new day, keeping the
                        // current department filter.
                        attendance_day.setText(day);
                        requestAttendance();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setRangDate(minDate, maxDate)//起始终止年月日设定
                        .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                        .setDecorView(null)
                        .build();
                // The picker opens on today whatever day is currently selected.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
        }
    }

    @Override
    public void renderData(Object data, int dataType) {
        // Routes presenter results by type code: 0x0064 carries the department list, 0xe03 the day
        // statistics, and any other code is ignored. subscribeOn the main-thread scheduler makes
        // just emit there, so both handlers update views on the UI thread.
        switch (dataType) {
            case 0x0064:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDepartmentsLoaded);
                break;
            case 0xe03:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showAttendance);
                break;
        }
    }

    @Override
    public void showLoading() {
        // observeOn moves the dialog call to the main thread, so this can be called from any
        // thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        progressDialog.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Makes the same main-thread hop as showLoading, here to dismiss the dialog.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        progressDialog.dismiss();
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

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    // 部门列表
    final void onDepartmentsLoaded(Object data) {
        // parseResponse may return null, and then the list is left as it was. Results are appended
        // to the existing list rather than replacing it.
        ResponOrgBean detileBean = (ResponOrgBean) UserSession.parseResponse(data);
        if (detileBean != null) {
            departments.addAll(detileBean.getDepartments());
        }
    }

    private void showAttendance(Object data) {
        // A null parse keeps the previous figures, chart and listeners unchanged.
        DayAttendance parsed = (DayAttendance) UserSession.parseResponse(data);
        if (parsed != null) {
            dayAttendance = parsed;
            // Count listeners are attached only here, after dayAttendance is set. On later loads,
            // setting them again just replaces the same listener.
            zhengchang.setOnClickListener(this);
            qingjiarenshu.setOnClickListener(this);
            late.setOnClickListener(this);
            waiqing.setOnClickListener(this);
            absenceCount.setOnClickListener(this);
            unSign.setOnClickListener(this);
            unSignOff.setOnClickListener(this);
            noRule.setOnClickListener(this);
            noSign.setOnClickListener(this);
            evection.setOnClickListener(this);

            // Each label shows the person count plus 人, then /num次 only when num is non-zero. For
            // example, person 5 with num 7 gives 5人/7次, and person 5 with num 0 gives 5人.
            zhengchang.setText(dayAttendance.getSign().getPerson() + "人" + (dayAttendance.getSign().getNum() == 0 ? "" : "/" + dayAttendance.getSign().getNum() + "次"));
            qingjiarenshu.setText(dayAttendance.getLeave().getPerson() + "人" + (dayAttendance.getLeave().getNum() == 0 ? "" : "/" + dayAttendance.getLeave().getNum() + "次"));
            late.setText(dayAttendance.getLate().getPerson() + "人" + (dayAttendance.getLate().getNum() == 0 ? "" : "/" + dayAttendance.getLate().getNum() + "次"));
            waiqing.setText(dayAttendance.getSign_out().getPerson() + "人" + (dayAttendance.getSign_out().getNum() == 0 ? "" : "/" + dayAttendance.getSign_out().getNum() + "次"));
            absenceCount.setText(dayAttendance.getLeak().getPerson() + "人" + (dayAttendance.getLeak().getNum() == 0 ? "" : "/" + dayAttendance.getLeak().getNum() + "次"));
            unSign.setText(dayAttendance.getUn_sign().getPerson() + "人" + (dayAttendance.getUn_sign().getNum() == 0 ? "" : "/" + dayAttendance.getUn_sign().getNum() + "次"));
            unSignOff.setText(dayAttendance.getUn_sign_off().getPerson() + "人" + (dayAttendance.getUn_sign_off().getNum() == 0 ? "" : "/" + dayAttendance.getUn_sign_off().getNum() + "次"));
            evection.setText(dayAttendance.getTravel().getPerson() + "人" + (dayAttendance.getTravel().getNum() == 0 ? "" : "/" + dayAttendance.getTravel().getNum() + "次"));
            noRule.setText(dayAttendance.getNo_sign_rule().getPerson() + "人" + (dayAttendance.getNo_sign_rule().getNum() == 0 ? "" : "/" + dayAttendance.getNo_sign_rule().getNum() + "次"));
            noSign.setText(dayAttendance.getNo_sign_person().getPerson() + "人" + (dayAttendance.getNo_sign_person().getNum() == 0 ? "" : "/" + dayAttendance.getNo_sign_person().getNum() + "次"));
            // Rebuilds the ten bars from scratch. The x positions 0 to 9 must follow the order of
            // labels, because the axis formatter is built from that array.
            barEntries.clear();
            barEntries.add(new BarEntry(0, dayAttendance.getSign().getPerson()));//出勤
            barEntries.add(new BarEntry(1, dayAttendance.getLate().getPerson()));//迟到
            barEntries.add(new BarEntry(2, dayAttendance.getUn_sign().getPerson()));//未签到
            barEntries.add(new BarEntry(3, dayAttendance.getUn_sign_off().getPerson()));//未签退
            barEntries.add(new BarEntry(4, dayAttendance.getLeave().getPerson()));//请假
            barEntries.add(new BarEntry(5, dayAttendance.getLeak().getPerson()));//缺勤
            barEntries.add(new BarEntry(6, dayAttendance.getSign_out().getPerson()));//外勤
            barEntries.add(new BarEntry(7, dayAttendance.getTravel().getPerson()));//出差
            barEntries.add(new BarEntry(8, dayAttendance.getNo_sign_rule().getPerson()));//无规则
            barEntries.add(new BarEntry(9, dayAttendance.getNo_sign_person().getPerson()));//无需打卡
            setupChart();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Logs the tapped bar's value and x index; the null check skips logging when no entry is
        // passed.
        if (e != null)
            Log.i("VAL SELECTED",
                    "Value: " + e.getY() + ", index: " + h.getX() + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    /**
     * Axis labels indexed by bar x value; their order must match the barEntries built in
     * showAttendance.
     */
    protected String[] labels = new String[]{
            "出勤", "迟到", "未签到", "未签退", "请假", "缺勤", "外勤", "出差", "无规则", "无需打卡"
    };
    /**
     * Shared by showAttendance, which refills it, and updateChartData, which hands this same list
     * to the data set.
     */
    ArrayList<BarEntry> barEntries = new ArrayList<>();
    /**
     * Six colors for ten bars: the chart library takes a bar's color as its index modulo the list
     * size, so bar 6 (外勤) reuses the first color and bar 9 the fourth.
     */
    int[] barColors = new int[]{Color.rgb(156, 203, 83), Color.rgb(100, 181, 246), Color.rgb(255, 202, 40),
            Color.rgb(83, 203, 128), Color.rgb(100, 219, 144), Color.rgb(255, 119, 119)};

    /**
     * Configures the chart each time data arrives and then loads the bars. It is called only from
     * showAttendance, after barEntries has been filled.
     */
    private void setupChart() {

        mChart.getDescription().setEnabled(false);

        // Value labels are drawn only while fewer than 60 entries are visible; with 10 bars that
        // limit is never reached.
        mChart.setMaxVisibleValueCount(60);

        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);

        LabelArrayFormatter formatter = new LabelArrayFormatter(labels);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 with a label count of labels.length gives one label per bar at whole x
        // values, so the formatter never receives repeated or fractional positions.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(labels.length);
        xAxis.setValueFormatter(formatter);
        mChart.getAxisLeft().setDrawGridLines(false);

        // The Y animation restarts on every reload, so each new day or department redraws the bars
        // growing over 2.5 seconds.
        mChart.animateY(2500);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);


        // Y轴左边设置
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        // Both axes start at zero, so a count of 0 shows as no bar instead of the axis shifting to
        // the data minimum.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawAxisLine(true);
        // 右侧
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(Color.RED);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);

        updateChartData();
    }

    private SpannableString buildTitle() {
        StringBuilder s1 = new StringBuilder();
        s1.append(day);
        s1.append("考勤");
        return new SpannableString(s1);
    }

    /**
     * 更新图表数据
     */
    private void updateChartData() {
        BarDataSet set1;

        // After the first load the existing data set is reused, so the chart keeps a single set;
        // the first load creates it and fits the x range to the bars.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(barEntries);
            set1.setColors(barColors);
            set1.setDrawValues(false);

            set1.setValueFormatter(new CountValueFormatter());

            // Both calls are needed: the data recomputes its bounds from the new values, and the
            // chart then recomputes its axes.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(barEntries, "Data Set");
            set1.setColors(barColors);
            set1.setDrawValues(false);

            set1.setValueFormatter(new CountValueFormatter());

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);

            mChart.setData(data);
            mChart.setFitBars(true); // make the x-axis fit exactly all bars
        }
        List<IBarDataSet> ibars = mChart.getData().getDataSets();

        // Flips value drawing on each set. Both branches above have just set it to false, so it
        // ends up true and the counts are drawn.
        for (IBarDataSet iBarDataSet : ibars) {
            iBarDataSet.setDrawValues(!iBarDataSet.isDrawValuesEnabled());
        }

        // Forces a redraw with the new data and settings.
        mChart.invalidate();
    }
}
