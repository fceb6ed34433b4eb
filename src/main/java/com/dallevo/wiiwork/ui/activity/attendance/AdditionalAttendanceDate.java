/*
 * Lets the user override attendance for single calendar days from today onward, on top of a weekly
 * schedule. The launching intent supplies the WorkWeek list, whose unchecked weekdays are drawn as
 * rest days, and optionally a map of existing per-date overrides. Selecting a day shows whether it
 * is worked, first from the weekly schedule and then from any override. Saving stores the switch
 * and time fields under the day's key, and reset removes that key. After each change the calendar
 * highlights are redrawn and the whole override map is posted on the "SendCustomize" event bus
 * tag.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.utils.UiUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Clock;
import com.dallevo.wiiwork.mvp.modle.entity.CustomWorkDay;
import com.dallevo.wiiwork.mvp.modle.entity.WorkWeek;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.SpinnerTextAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.calendar.HighlightDayDecorator;
import com.dallevo.wiiwork.widget.calendar.SelectedDayDecorator;
import com.dallevo.wiiwork.widget.calendar.WeekdayDecorator;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Also implements the office view contract, which lets Dagger inject an OfficePresenter with this
 * activity as its view; the contract's list and loading callbacks below have empty bodies.
 */
public class AdditionalAttendanceDate extends WEActivity<OfficePresenter> implements View.OnClickListener,
        OnDateSelectedListener, OnMonthChangedListener, OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.xiawuxiaban_layout)
    RelativeLayout xiawuxiaban_layout;
    @BindView(R.id.xiawushangban_layout)
    RelativeLayout xiawushangban_layout;
    @BindView(R.id.shangwuxiaban_layout)
    RelativeLayout shangwuxiaban_layout;
    @BindView(R.id.shangwushangban_layout)
    RelativeLayout shangwushangban_layout;
    @BindView(R.id.xiawuxiaban)
    TextView xiawuxiaban;
    @BindView(R.id.xiawushangban)
    TextView xiawushangban;
    @BindView(R.id.shangwuxiaban)
    TextView shangwuxiaban;
    @BindView(R.id.shangwushangban)
    TextView shangwushangban;
    @BindView(R.id.checkbox_times)
    CheckBox checkbox_times;

    @BindView(R.id.main_dp)
    MaterialCalendarView picker;
    @BindView(R.id.set)
    EaseSwitchButton set;
    @BindView(R.id.set_text)
    TextView set_text;
    @BindView(R.id.custom_layout)
    LinearLayout custom_layout;
    @BindView(R.id.set_layout)
    LinearLayout set_layout;
    @BindView(R.id.save_btn)
    TextView save_btn;
    @BindView(R.id.reset_btn)
    TextView reset_btn;

    private int currentStep = 1;
    private Context context;
    private List<CustomWorkDay> customWorkDays = new ArrayList<>();
    /**
     * Clocks returned through onActivityResult, keyed by their flag; a later result with the same
     * flag replaces the earlier entry.
     */
    private Map<String, Clock> clockByFlag = new HashMap<>();
    private List<CalendarDay> calendarDays = new ArrayList<>();

    /**
     * Weekly schedule from the intent; each entry's getDay is compared with Calendar.DAY_OF_WEEK,
     * and getCheck true marks a working day. It is read without a null check, so the "workWeek"
     * extra must be present.
     */
    public List<WorkWeek> workWeeks;
    /**
     * DAY_OF_WEEK values whose schedule entry is unchecked, drawn with the rest drawable.
     */
    private List<Integer> restWeekDays = new ArrayList<>();
    /**
     * Per-date overrides keyed by the yyyy-MM-dd string from getSelectedDateKey. A value is either
     * the string "0" for a rest day, or a Map holding time1 and time4 for two punches, or time1 to
     * time4 for four punches.
     */
    Map<String, Object> customizeMap = new HashMap<>();
    /**
     * Scratch list rebuilt from the override keys on each applyCustomDecorator call.
     */
    private List<CalendarDay> customDates = new ArrayList<>();

    @Subscriber(tag = "SendDatePickerData")
    public void onEventGetatePickerData(List<String> selectData) {
        String data = "";
        for (Iterator<String> it = selectData.iterator(); it.hasNext(); ) {
            String countJson = it.next();
            data += countJson;
            if (it.hasNext()) {
                data += "\n";
            }
        }
        Toast.makeText(context, data, Toast.LENGTH_LONG).show();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_additionalattendancedate, null, false);
    }

    @Override
    protected void initData() {

        workWeeks = (List<WorkWeek>) getIntent().getSerializableExtra("workWeek");
        // Without a "customize" extra the map stays the empty HashMap from its declaration, so the
        // highlight step at the end of this method is skipped.
        if (getIntent().getSerializableExtra("customize") != null) {
            customizeMap = (Map<String, Object>) getIntent().getSerializableExtra("customize");
        }

        top_title.mTvTitle.setText("自定义打卡日期");
        top_title.setActivity(this);
        context = this;
        xiawuxiaban.setOnClickListener(this);
        xiawushangban.setOnClickListener(this);
        shangwuxiaban.setOnClickListener(this);
        shangwushangban.setOnClickListener(this);
        String[] states = getResources().getStringArray(R.array.dakashu);
        SpinnerTextAdapter adapter = new SpinnerTextAdapter(context, states);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Toggling only changes the switch, label and time-field visibility; nothing is stored
        // until save, which reads isSwitchOpen.
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (set.isSwitchOpen()) {
                    set.closeSwitch();
                    set_text.setText("今日休息");
                    custom_layout.setVisibility(View.GONE);
                } else {
                    set.openSwitch();
                    set_text.setText("今日上班");
                    custom_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Checked means a two-punch day, so only the shangwushangban and xiawuxiaban rows stay
        // visible. The listener below applies the same rule to later changes, so both branches
        // must stay in step.
        if (checkbox_times.isChecked()) {
            shangwushangban_layout.setVisibility(View.VISIBLE);
            xiawuxiaban_layout.setVisibility(View.VISIBLE);
            xiawushangban_layout.setVisibility(View.GONE);
            shangwuxiaban_layout.setVisibility(View.GONE);
        } else {
            xiawuxiaban_layout.setVisibility(View.VISIBLE);
            xiawushangban_layout.setVisibility(View.VISIBLE);
            shangwuxiaban_layout.setVisibility(View.VISIBLE);
            shangwushangban_layout.setVisibility(View.VISIBLE);
        }
        checkbox_times.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    shangwushangban_layout.setVisibility(View.VISIBLE);
                    xiawuxiaban_layout.setVisibility(View.VISIBLE);
                    xiawushangban_layout.setVisibility(View.GONE);
                    shangwuxiaban_layout.setVisibility(View.GONE);
                } else {
                    xiawuxiaban_layout.setVisibility(View.VISIBLE);
                    xiawushangban_layout.setVisibility(View.VISIBLE);
                    shangwuxiaban_layout.setVisibility(View.VISIBLE);
                    shangwushangban_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        save_btn.setOnClickListener(this);
        reset_btn.setOnClickListener(this);
        picker.setOnDateChangedListener(this);
        picker.setOnMonthChangedListener(this);
        // The three-argument set writes back today's year, month and day and keeps the current
        // time of day, so the minimum date is today and earlier days fall outside the calendar's
        // range.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        c.set(year, month, day);
        picker.state().edit().setMinimumDate(c.getTime()).commit();

        // Collects rest weekdays; for example, entries for days 1 and 7 with getCheck false give
        // [1, 7], so Sundays and Saturdays get the rest drawable.
        for (int i = 0; i < workWeeks.size(); i++) {
            if (!workWeeks.get(i).getCheck())
                restWeekDays.add(workWeeks.get(i).getDay());
        }
        applyRestDecorator();
        // Highlights existing overrides only when the intent supplied some.
        if (customizeMap.size() > 0) {
            applyCustomDecorator();
        }
    }

    /**
     * Also adds the selected-day decorator; reset calls this again after removeDecorators, which
     * would otherwise leave the calendar without rest marks or selection styling.
     */
    private void applyRestDecorator() {
        picker.addDecorators(
                new WeekdayDecorator(restWeekDays, R.drawable.rest),
                new SelectedDayDecorator()
        );
    }

    @Override
    public void onClick(View view) {
        // The four time rows share pickTime, which writes the chosen time straight back into the
        // tapped TextView.
        switch (view.getId()) {
            case R.id.xiawuxiaban:
                pickTime((TextView) view);
                break;
            case R.id.xiawushangban:
                pickTime((TextView) view);
                break;
            case R.id.shangwuxiaban:
                pickTime((TextView) view);
                break;
            case R.id.shangwushangban:
                pickTime((TextView) view);
                break;
            case R.id.reset_btn:
                // Acts only when the selected day has an override. Clearing every decorator and
                // re-adding both sets is what removes the highlight from the reset day, since
                // applyCustomDecorator only ever adds decorators.
                String key1 = getSelectedDateKey();
                if (customizeMap.containsKey(key1)) {
                    customizeMap.remove(key1);
                    picker.removeDecorators();
                    applyRestDecorator();
                    applyCustomDecorator();
                    EventBus.getDefault().post(customizeMap, "SendCustomize");
                }
                break;
            case R.id.save_btn:
                // With no selected day the key is the "No Selection" text rather than a date.
                String key = getSelectedDateKey();
                if (set.isSwitchOpen()) {
                    Map<String, String> customize = new HashMap<>();
                    // The two-punch form stores exactly two entries; onDateSelected relies on that
                    // size of 2 to restore the checkbox.
                    if (checkbox_times.isChecked()) {
                        customize.put("time1", shangwushangban.getText().toString());
                        customize.put("time4", xiawuxiaban.getText().toString());
                    } else {
                        customize.put("time1", shangwushangban.getText().toString());
                        customize.put("time2", shangwuxiaban.getText().toString());
                        customize.put("time3", xiawushangban.getText().toString());
                        customize.put("time4", xiawuxiaban.getText().toString());
                    }
                    customizeMap.put(key, customize);

                } else {
                    // The string "0" marks a rest day; onDateSelected checks for it before
                    // treating the value as a time map.
                    customizeMap.put(key, "0");
                }
                // Adds one more highlight decorator over the earlier ones, then posts the whole
                // map, not just this day.
                applyCustomDecorator();
                EventBus.getDefault().post(customizeMap, "SendCustomize");
                break;
        }

    }

    /**
     * Rebuilds customDates from every key in the map, so the new decorator covers all current
     * overrides. An exception while converting a key is printed and that key is left out, while
     * the remaining keys are still processed.
     */
    private void applyCustomDecorator() {
        Iterator it = customizeMap.keySet().iterator();
        customDates.clear();
        while (it.hasNext()) {
            String key = (String) it.next();
            try {

                Date date = UserSession.parseDateOrNull(key, "yyyy-MM-dd");
                CalendarDay day = CalendarDay.from(date);
                customDates.add(day);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        picker.addDecorator(new HighlightDayDecorator(Color.parseColor("#9ccb53"), customDates));
    }

    private void pickTime(final TextView textView) {
        // The field's current HH:mm text becomes the picker's initial hour and minute.
        Date defaultDate = UserSession.parseDateOrNull(textView.getText().toString(), "HH:mm");
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(defaultDate);
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so month 1 here is February; together with endDate the
        // range runs from that day to today.
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DATE);
        endDate.set(year, month, day);
        // Only the hour and minute wheels are shown, per the type flags, and the choice is written
        // back as HH:mm into the same field that save later reads.
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtils.format(date, "HH:mm");
                textView.setText(time);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .build();

        timePickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 to 4 each fill one time field with the returned Clock's punch time and
        // record that Clock by flag; cancelled results and other codes change nothing.
        switch (requestCode) {
            case 1://上午上班
                //取出返回的实体数据
                if (resultCode == RESULT_OK) {
                    Clock clock = (Clock) data.getSerializableExtra("clock");
                    clockByFlag.put(clock.getFlag(), clock);
                    shangwushangban.setText(clock.getPunchTime());
                }
                break;
            case 2://上午下班
                if (resultCode == RESULT_OK) {
                    Clock clock = (Clock) data.getSerializableExtra("clock");
                    clockByFlag.put(clock.getFlag(), clock);
                    shangwuxiaban.setText(clock.getPunchTime());
                }
                break;
            case 3://下午上班
                if (resultCode == RESULT_OK) {
                    Clock clock = (Clock) data.getSerializableExtra("clock");
                    clockByFlag.put(clock.getFlag(), clock);
                    xiawushangban.setText(clock.getPunchTime());
                }
                break;
            case 4://下午下班
                if (resultCode == RESULT_OK) {
                    Clock clock = (Clock) data.getSerializableExtra("clock");
                    clockByFlag.put(clock.getFlag(), clock);
                    xiawuxiaban.setText(clock.getPunchTime());
                }
                break;
        }
    }

    @Override
    public void updateItem(Object o, int i) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component from the app component, with this activity handed to
        // PageModule, and injects this activity.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }


    /*id
            1   星期日

            2 星期一

            3 星期二

            4  星期三

            5  星期四

            6  星期五

            7  星期六*/
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Works in two passes: the weekly schedule first sets the switch for the day's
        // DAY_OF_WEEK, then an override for the same key, if any, takes precedence. For example, a
        // Saturday (7) marked rest in workWeeks still shows as a working day when its key maps to
        // a time map.
        set_layout.setVisibility(View.VISIBLE);
        int week = date.getCalendar().get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < workWeeks.size(); i++) {

            if (week == workWeeks.get(i).getDay()) {

                if (workWeeks.get(i).getCheck()) {
                    set.openSwitch();
                    set_text.setText("今日上班");
                    custom_layout.setVisibility(View.VISIBLE);
                } else {
                    set.closeSwitch();
                    set_text.setText("今日休息");
                    custom_layout.setVisibility(View.GONE);
                }
            }
        }
        //初始化自定义时间
        String key = getSelectedDateKey();
        // The reset button is offered only for days that have an override.
        if (customizeMap.containsKey(key)) {
            //设置重置按钮可见
            reset_btn.setVisibility(View.VISIBLE);
            if (customizeMap.get(key).equals("0")) {
                set.closeSwitch();
                set_text.setText("今日休息");
                custom_layout.setVisibility(View.GONE);
            } else {
                set.openSwitch();
                set_text.setText("今日上班");
                custom_layout.setVisibility(View.VISIBLE);
                Map<String, String> timeMap = (Map<String, String>) customizeMap.get(key);
                // Two entries restore the two-punch layout; checking the box also fires its
                // listener, which switches the visible rows. Any other size fills all four fields,
                // and a missing key yields null text.
                if (timeMap.size() == 2) {
                    checkbox_times.setChecked(true);
                    shangwushangban.setText(timeMap.get("time1"));
                    xiawuxiaban.setText(timeMap.get("time4"));
                } else {
                    checkbox_times.setChecked(false);
                    shangwushangban.setText(timeMap.get("time1"));
                    shangwuxiaban.setText(timeMap.get("time2"));
                    xiawushangban.setText(timeMap.get("time3"));
                    xiawuxiaban.setText(timeMap.get("time4"));
                }

            }
        } else {
            reset_btn.setVisibility(View.GONE);
        }

    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }

    /**
     * Returns the selected day as yyyy-MM-dd, the key format of customizeMap, or "No Selection"
     * when no day is selected.
     */
    private String getSelectedDateKey() {
        final CalendarDay date = picker.getSelectedDate();
        return (date != null) ? DateUtils.format(date.getDate(), "yyyy-MM-dd")
                : "No Selection";
    }
}
