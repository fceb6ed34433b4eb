/*
 * Shows one month of attendance statistics as ten line charts, filtered by department and month.
 * initData sets the month to the current one, wires the click listeners and sends two presenter
 * requests. renderData takes the results back: code 100 adds departments to the picker list, and
 * code 4562 stores the parsed statistics and rebuilds every chart. Choosing a department or a
 * month changes departmentId or month and reloads the charts, so both filters go into every
 * request. Tapping a chart's layout opens MonthsActivity with that month, that department and a
 * state key naming the series drawn in that slot.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.util.chart.CountValueFormatter;
import com.dallevo.wiiwork.util.chart.DayValueFormatter;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.ResponMonthlyStatistics;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.activity.attendance.MonthsActivity;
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
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the attendance contract's view for AttendancePresenter, which injectComponent
 * supplies. It is also the click, gesture and value-selection listener for its own views and
 * charts.
 */
public class MonthAttendanceFragment extends WEFragment<AttendancePresenter> implements View.OnClickListener, OnChartGestureListener, OnChartValueSelectedListener, AttendanceContract.View {

    /**
     * Tapping it opens the department picker, and it then shows the chosen department's name.
     */
    @BindView(R.id.department)
    TextView department;
    /**
     * Shows the selected month in yyyy-MM form and opens the month picker when tapped.
     */
    @BindView(R.id.attendance_day)
    TextView attendance_day;

    /**
     * mChart1 to mChart10 each plot one series of statistics, sign through no_sign_person in that
     * order, matching the state key their layout sends to MonthsActivity.
     */
    @BindView(R.id.chart1)
    LineChart mChart1;
    @BindView(R.id.chart2)
    LineChart mChart2;
    @BindView(R.id.chart3)
    LineChart mChart3;
    @BindView(R.id.chart4)
    LineChart mChart4;
    @BindView(R.id.chart5)
    LineChart mChart5;
    @BindView(R.id.chart6)
    LineChart mChart6;
    @BindView(R.id.chart7)
    LineChart mChart7;
    @BindView(R.id.chart8)
    LineChart mChart8;
    @BindView(R.id.chart9)
    LineChart mChart9;
    @BindView(R.id.chart10)
    LineChart mChart10;

    /**
     * The ten layouts are the tap targets that open MonthsActivity for the series charted inside
     * them.
     */
    @BindView(R.id.chart1_layout)
    LinearLayout chart1_layout;
    @BindView(R.id.chart2_layout)
    LinearLayout chart2_layout;
    @BindView(R.id.chart3_layout)
    LinearLayout chart3_layout;
    @BindView(R.id.chart4_layout)
    LinearLayout chart4_layout;
    @BindView(R.id.chart5_layout)
    LinearLayout chart5_layout;
    @BindView(R.id.chart6_layout)
    LinearLayout chart6_layout;
    @BindView(R.id.chart7_layout)
    LinearLayout chart7_layout;
    @BindView(R.id.chart8_layout)
    LinearLayout chart8_layout;
    @BindView(R.id.chart9_layout)
    LinearLayout chart9_layout;
    @BindView(R.id.chart10_layout)
    LinearLayout chart10_layout;

    /**
     * An empty string means no department filter, so loadSignChart sends no did parameter. It is
     * also passed as the did extra when MonthsActivity opens.
     */
    private String departmentId = "";

    /**
     * Context set in initData, used for the department AlertView and for building MonthsActivity
     * intents.
     */
    private Context activity;
    /**
     * Month in yyyy-MM form, sent as the day parameter and as the day extra. The picker callback
     * and initData both write it with the same pattern.
     */
    private String month;

    /**
     * Holds the result of the latest code-4562 parse, which setupChart and updateChartData read.
     * The value is assigned before its null check, so a failed parse leaves it null and the charts
     * keep their old data.
     */
    private ResponMonthlyStatistics statistics;
    private Integer dayIndex;
    private Double average;

    /**
     * Filled by code-100 responses. Its order sets the picker positions, shifted by one because
     * position 0 is the "全部" entry.
     */
    private List<Department> departments = new ArrayList<>();


    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_attendancestatistics_month, null, false);
    }

    @Override
    protected void initData() {

        activity = getActivity();

        // Starts the filter at the current month, in the format the month picker also produces.
        month = DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy-MM");

        attendance_day.setText(month);

        department.setOnClickListener(this);
        attendance_day.setOnClickListener(this);

        chart1_layout.setOnClickListener(this);
        chart2_layout.setOnClickListener(this);
        chart3_layout.setOnClickListener(this);
        chart4_layout.setOnClickListener(this);
        chart5_layout.setOnClickListener(this);
        chart6_layout.setOnClickListener(this);
        chart7_layout.setOnClickListener(this);
        chart8_layout.setOnClickListener(this);
        chart9_layout.setOnClickListener(this);
        chart10_layout.setOnClickListener(this);

        // The two requests are sent one after the other and do not wait for each other. The first
        // chart load has no department filter because departmentId is still empty.
        loadDepartments();
        loadSignChart();
    }

    //获取部门列表
    private void loadDepartments() {
        // Request parameters for the department list, which renderData handles under code 100.
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("parent", "0");
        map.put("operate", "department_list");
        map.put("needuser", "0");
        map.put("needsubdepartment", "0");

        mPresenter.fetchOrganization(map);
    }


    //加载月统计图表数据
    private void loadSignChart(){
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        String uid = UserSession.getCurrentEmployee().getCid();
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getSignChart");
        params.put("day",month);
        // The department filter is added only when a department is picked. For example, choosing
        // picker position 2 sets did to departments.get(1).getId() and also sends
        // insert_department "1".
        if(!departmentId.equals("")){
            params.put("did",departmentId);
            params.put("insert_department","1");
        }
        // The statistics response comes back to renderData under code 4562.
        params.put("type","month");
        mPresenter.fetchMonthlyStatistics(params);
    }


    @Override
    public void renderData(Object data, int code) {
        // Dispatches on the request code. Any other code is ignored.
        switch (code) {
            case 100://部门
                // subscribeOn the main-thread scheduler makes the call below run on the UI thread.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                ResponOrgBean bean = (ResponOrgBean) UserSession.parseResponse(data);
                                if (bean != null) {
                                    // Appends to the list and never clears it, so picker positions
                                    // follow the order in which departments arrive.
                                    departments.addAll(bean.getDepartments());
                                }
                            }
                        });
                break;

            case 4562://获取图表数据
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                // The cast assumes the parsed response for this code is a
                                // ResponMonthlyStatistics.
                                statistics = (ResponMonthlyStatistics) UserSession.parseResponse(data);

                                if(statistics != null){
                                    // setupChart is only reached with non-null statistics, because
                                    // it reads statistics.getSign() to count the x labels.
                                    setupChart(mChart1);
                                    setupChart(mChart2);
                                    setupChart(mChart3);
                                    setupChart(mChart4);
                                    setupChart(mChart5);
                                    setupChart(mChart6);
                                    setupChart(mChart7);
                                    setupChart(mChart8);
                                    setupChart(mChart9);
                                    setupChart(mChart10);

                                }
                            }
                        });
                break;
        }
    }


    /**
     * Configures one chart and then fills it through updateChartData. It runs again on every
     * statistics response, so the settings are reapplied and the data is reused rather than
     * rebuilt.
     */
    private void setupChart(LineChart chart) {

        chart.setOnChartGestureListener(this);
        chart.setOnChartValueSelectedListener(this);

        chart.setDrawGridBackground(false);

        // no description text
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setScaleXEnabled(true);
        // With Y scaling off, pinch and drag zoom only along the x axis, over the days.
        chart.setScaleYEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        // Sets the touch matrix to a 3x horizontal and 1x vertical scale, so each chart opens
        // zoomed in on the days.
        chart.getViewPortHandler().getMatrixTouch().setScale(3f, 1f);

        YAxis axis_left = chart.getAxisLeft();

        axis_left.setTextColor(ColorTemplate.getHoloBlue());
        // Counts start at zero, so the y axis is pinned there.
        axis_left.setAxisMinimum(0f);

        axis_left.setDrawGridLines(true);
        // Granularity, which defaults to 1 in MPAndroidChart, stops the y labels from stepping
        // between whole counts.
        axis_left.setGranularityEnabled(true);
        axis_left.setDrawAxisLine(true);

        YAxis axis_right = chart.getAxisRight();

        axis_right.setEnabled(false);

        DayValueFormatter formatter = new DayValueFormatter();

        XAxis xAxis = chart.getXAxis();

        xAxis.setDrawGridLines(false);
        // The label count equals the number of keys in the sign series, so 30 days give 30 labels.
        // The other nine charts use the same count.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(statistics.getSign().size());
        xAxis.setValueFormatter(formatter);

        updateChartData(chart);
    }


    /**
     * Chooses the series by which chart is passed, turns each map entry into a point and either
     * swaps the values of the existing dataset or creates a styled one.
     */
    private void updateChartData(LineChart chart) {

        ArrayList<Entry> values = new ArrayList<>();
        // View does not override equals, so these checks compare identity against the ten bound
        // fields.
        if(chart.equals(mChart1)){

            Map<String,Integer> sign = statistics.getSign();
            Set<String> keyset = sign.keySet();
            for (String key : keyset){
                // Each key is parsed as the x value, so key "15" with count 4 becomes Entry(15f,
                // 4f). A key that is not numeric throws NumberFormatException. A null count throws
                // NullPointerException when it is unboxed.
                values.add(new Entry(Float.parseFloat(key),sign.get(key)));
            }

        }else if (chart.equals(mChart2)){
            Map<String,Integer> late = statistics.getLate();
            Set<String> keyset = late.keySet();
            for (String key : keyset){
                values.add(new Entry(Float.parseFloat(key),late.get(key)));
            }

        }else if (chart.equals(mChart3)){
            Map<String,Integer> un_sign = statistics.getUn_sign();
            Set<String> keyset = un_sign.keySet();
            for (String key : keyset){
                values.add(new Entry(Float.parseFloat(key),un_sign.get(key)));
            }
        }else if (chart.equals(mChart4)){
            Map<String,Integer> un_sign_off = statistics.getUn_sign_off();
            Set<String> keyset = un_sign_off.keySet();
            for (String key : keyset){
                values.add(new Entry(Float.parseFloat(key),un_sign_off.get(key)));
            }
        }else if (chart.equals(mChart5)){
            Map<String,Integer> leave = statistics.getLeave();
            Set<String> keyset = leave.keySet();
            for (String key : keyset){
                values.add(new Entry(Float.parseFloat(key),leave.get(key)));
            }
        }else if (chart.equals(mChart6)){
            Map<String,Integer> leak = statistics.getLeak();
            Set<String> keyset = leak.keySet();
            for (String key : keyset){
                values.add(new Entry(Float.parseFloat(key),leak.get(key)));
            }
        }else if (chart.equals(mChart7)){
            Map<String,Integer> sign_out = statistics.getSign_out();
            Set<String> keyset = sign_out.keySet();
            for (String key : keyset){
                values.add(new Entry(Float.parseFloat(key),sign_out.get(key)));
            }
        }else if (chart.equals(mChart8)){
            Map<String,Integer> travel = statistics.getTravel();
            Set<String> keyset = travel.keySet();
            for (String key : keyset){
                values.add(new Entry(Float.parseFloat(key),travel.get(key)));
            }
        }else if (chart.equals(mChart9)){
            Map<String,Integer> no_sign_rule = statistics.getNo_sign_rule();
            Set<String> keyset = no_sign_rule.keySet();
            for (String key : keyset){
                values.add(new Entry(Float.parseFloat(key),no_sign_rule.get(key)));
            }
        }else if (chart.equals(mChart10)){
            Map<String,Integer> no_sign_person = statistics.getNo_sign_person();
            Set<String> keyset = no_sign_person.keySet();
            for (String key : keyset){
                values.add(new Entry(Float.parseFloat(key),no_sign_person.get(key)));
            }
        }

        LineDataSet set1;

        // Reuse path: keeps the first dataset's styling and replaces only its values.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setValueFormatter(new CountValueFormatter());
            // The data recalculates its min and max first, and then the chart recomputes its axes
            // and offsets from them.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "人/次");
            set1.setValueFormatter(new CountValueFormatter());
            set1.setDrawIcons(false);
            // Dashes are 10 pixels on, 5 off, with no phase offset, for both the line and the
            // highlight line.
            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);

            set1.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            set1.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);

            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            // The drawable fill is used on API level 18 and above. Older devices get a solid black
            // fill instead.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }

        // Triggers a redraw on both paths, so the new values appear at once.
        chart.invalidate();
    }


    /**
     * These chart callbacks are left empty, so taps and gestures on a chart change no state here.
     * Navigation goes through the layouts' click listeners.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }


    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    /**
     * Returns null, so this view supplies no permission helper.
     */
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // observeOn the main-thread scheduler lets the presenter call this from any thread while
        // the dialog is still shown on the UI thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                progressDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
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
    protected void injectComponent(AppComponent appComponent) {
        // Builds the component with a module holding this view and injects mPresenter. initData
        // uses mPresenter, so injection has to be done by then.
        DaggerAttendanceComponent.builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.department://选择部门
                // Index 0 is "全部" (all), followed by department names in list order. A picker
                // position p greater than 0 therefore maps to departments.get(p - 1).
                final List<String> names = new ArrayList<>();
                names.add("全部");
                for (int i = 0; i < departments.size(); i++) {
                    names.add(departments.get(i).getName());
                }

                AlertView alertView = new AlertView("请选择部门", activity, names, new OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        // Position 0 clears the filter. For example, position 3 selects
                        // departments.get(2).
                        if (position == 0) {
                            departmentId = "";
                        } else {
                            departmentId = departments.get(position - 1).getId();
                        }

                        department.setText(names.get(position));

                        // Reloads with the new department while the month stays as it was.
                        loadSignChart();
                    }
                });

                alertView.show();

                break;

            case R.id.attendance_day://选择月
                //时间选择器
                Calendar startDate = Calendar.getInstance();
                // Lower bound of the picker range. Calendar months are zero-based, so the middle
                // argument 1 means the second month.
                startDate.set(2017, 1, 1);
                Calendar endDate = Calendar.getInstance();
                // Resetting the year, month and day to their own values leaves endDate at the
                // current moment, which makes it the upper bound.
                endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));


                // setType shows only the year and month wheels. The chosen date is reduced to
                // yyyy-MM, then the label is updated and the charts reload.
                TimePickerView timePickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        month = DateUtils.format(date, "yyyy-MM");

                        attendance_day.setText(month);

                        loadSignChart();
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setRangDate(startDate, endDate)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)
                        .build();

                // The picker always opens at the current month, even if another month is already
                // selected.
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();

                break;

            // Each chart layout opens MonthsActivity with the current month, the department id
            // (empty for all) and the state key of the series plotted in that slot.
            case R.id.chart1_layout:

                Intent intent = new Intent(activity,MonthsActivity.class);
                intent.putExtra("day",month);
                intent.putExtra("did",departmentId);
                intent.putExtra("state","sign");
                // For example, chart2_layout, whose chart plots getLate, sends state "late".
                startActivity(intent);

                break;

            case R.id.chart2_layout://迟到

                Intent intent2 = new Intent(activity,MonthsActivity.class);
                intent2.putExtra("day",month);
                intent2.putExtra("did",departmentId);
                intent2.putExtra("state","late");
                startActivity(intent2);
                break;
            case R.id.chart3_layout:

                Intent intent3 = new Intent(activity,MonthsActivity.class);
                intent3.putExtra("day",month);
                intent3.putExtra("did",departmentId);
                intent3.putExtra("state","un_sign");
                startActivity(intent3);
                break;
            case R.id.chart4_layout:

                Intent intent4 = new Intent(activity,MonthsActivity.class);
                intent4.putExtra("day",month);
                intent4.putExtra("did",departmentId);
                intent4.putExtra("state","un_sign_off");
                startActivity(intent4);
                break;
            case R.id.chart5_layout://请假


                Intent intent5 = new Intent(activity,MonthsActivity.class);
                intent5.putExtra("day",month);
                intent5.putExtra("did",departmentId);
                intent5.putExtra("state","leave");
                startActivity(intent5);
                break;
            case R.id.chart6_layout:

                Intent intent6 = new Intent(activity,MonthsActivity.class);
                intent6.putExtra("day",month);
                intent6.putExtra("did",departmentId);
                intent6.putExtra("state","leak");
                startActivity(intent6);
                break;
            case R.id.chart7_layout:
                Intent intent7 = new Intent(activity,MonthsActivity.class);
                intent7.putExtra("day",month);
                intent7.putExtra("did",departmentId);
                intent7.putExtra("state","sign_out");
                startActivity(intent7);
                break;
            case R.id.chart8_layout://出差

                Intent intent8 = new Intent(activity,MonthsActivity.class);
                intent8.putExtra("day",month);
                intent8.putExtra("did",departmentId);
                intent8.putExtra("state","travel");
                startActivity(intent8);
                break;
            case R.id.chart9_layout://无需考勤


                Intent intent9 = new Intent(activity,MonthsActivity.class);
                intent9.putExtra("day",month);
                intent9.putExtra("did",departmentId);
                intent9.putExtra("state","no_sign_rule");
                startActivity(intent9);
                break;
            case R.id.chart10_layout://无需考勤

                Intent intent10 = new Intent(activity,MonthsActivity.class);
                intent10.putExtra("day",month);
                intent10.putExtra("did",departmentId);
                intent10.putExtra("state","no_sign_person");
                startActivity(intent10);
                break;
        }
    }
}
