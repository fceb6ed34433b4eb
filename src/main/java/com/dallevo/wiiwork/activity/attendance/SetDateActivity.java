/*
 * Lets the user edit one of four punch slots in a WorkTime schedule: the punch time itself, plus
 * the window in which punching may start and end. The slot is picked by the "flag" extra, which
 * must match one of four fixed label strings. The WorkTime object arrives as a serializable
 * "WORKTIME" extra. initView shows the slot's current three values. Each row opens an
 * hours-and-minutes picker, and its callback writes the formatted "HH:mm" text both to that row
 * and to the matching setter on the shared workTime. The right-hand title button returns the
 * edited object under the same "WORKTIME" key and closes the screen.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.WorkTime;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * Acts as its own click listener for the three rows; the title's confirm button uses a separate
 * anonymous listener.
 */
public class SetDateActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private TopBarView top_title;
    private RelativeLayout time_layout, start_layout, stop_layout;
    private TextView time, start, stop, flag_text;
    /**
     * Raw millisecond values from the last picker choice for each row; they are set in the
     * callbacks, but only the formatted strings are written into workTime and returned.
     */
    long StartTime, StopTime, PunchTime;
    /**
     * Slot label from the intent; every branch below compares it with the same four literals, so a
     * value matching none of them leaves the rows with their layout text and makes picker choices
     * change only what is on screen.
     */
    private String flag;
    /**
     * The object passed in and handed back; edits go straight into it, so the result carries every
     * change made while the screen was open.
     */
    private WorkTime workTime = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setdate);

        // Both extras are read before initView, which needs them to fill the rows.
        flag = getIntent().getStringExtra("flag");
        workTime = (WorkTime) getIntent().getSerializableExtra("WORKTIME");
        initView();

    }

    private void initView() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("设置打卡时间");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the same workTime instance the picker callbacks have been mutating, with
                // RESULT_OK whether or not anything was changed.
                intent.putExtra("WORKTIME", workTime);
                setResult(RESULT_OK, intent);
                finish();
            }

        });
        top_title.setActivity(this);
        time_layout = (RelativeLayout) findViewById(R.id.time_layout);
        time_layout.setOnClickListener(this);
        start_layout = (RelativeLayout) findViewById(R.id.start_layout);
        start_layout.setOnClickListener(this);
        stop_layout = (RelativeLayout) findViewById(R.id.stop_layout);
        stop_layout.setOnClickListener(this);

        flag_text = (TextView) findViewById(R.id.flag_text);
        flag_text.setText(flag);
        start = (TextView) findViewById(R.id.start);
        stop = (TextView) findViewById(R.id.stop);
        time = (TextView) findViewById(R.id.time);

        // The labels map, in this order, to the getter and setter suffixes 1 to 4; the same
        // mapping is repeated in each picker callback below, so adding or renaming a slot means
        // updating all four chains consistently.
        if (flag.equals("上午上班")) {
            time.setText(workTime.getTime1());
            start.setText(workTime.getStarttime1());
            stop.setText(workTime.getEndtime1());
        } else if (flag.equals("上午下班")) {
            time.setText(workTime.getTime2());
            start.setText(workTime.getStarttime2());
            stop.setText(workTime.getEndtime2());
        } else if (flag.equals("下午上班")) {
            time.setText(workTime.getTime3());
            start.setText(workTime.getStarttime3());
            stop.setText(workTime.getEndtime3());
        } else if (flag.equals("下午下班")) {
            time.setText(workTime.getTime4());
            start.setText(workTime.getStarttime4());
            stop.setText(workTime.getEndtime4());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_layout:
                // The three cases build the same styled hours-and-minutes picker. They differ only
                // in title, in the field that keeps the millis, in the TextView they update and in
                // the WorkTime setter they call. All three are shown under the fragment tag
                // "hour_minute".
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请设置上班时间")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.HOURS_MINS)
                        .setCallBack(new OnDateSetListener() {

                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The chosen hour and minute come back as a millisecond value;
                                // CommonUtils.long2date renders it with the "HH:mm" pattern, and
                                // that string, for example "08:30", is what the row shows and what
                                // the setter stores.
                                PunchTime = millseconds;
                                String selectdate = CommonUtils.long2date(millseconds, "HH:mm");
                                time.setText(selectdate);

                                // Picks which of the four punch-time fields gets the new text,
                                // using the same label-to-suffix order as initView.
                                if (flag.equals("上午上班")) {
                                    workTime.setTime1(selectdate);
                                } else if (flag.equals("上午下班")) {
                                    workTime.setTime2(selectdate);
                                } else if (flag.equals("下午上班")) {
                                    workTime.setTime3(selectdate);
                                } else if (flag.equals("下午下班")) {
                                    workTime.setTime4(selectdate);
                                }
                            }
                        })
                        .build();

                mDialogYearMonthDay.show(getSupportFragmentManager(), "hour_minute");
                break;
            case R.id.start_layout:
                TimePickerDialog mDialogYearMonthDay2 = new TimePickerDialog.Builder()
                        .setTitleStringId("请设开始打卡时间")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.HOURS_MINS)
                        .setCallBack(new OnDateSetListener() {

                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // Start-of-window choice: kept in StartTime, then formatted from
                                // that field rather than from the callback argument.
                                StartTime = millseconds;
                                String selectdate = CommonUtils.long2date(StartTime, "HH:mm");
                                start.setText(selectdate);

                                // Routes the start-of-window text to Starttime1 to Starttime4 by
                                // slot label.
                                if (flag.equals("上午上班")) {
                                    workTime.setStarttime1(selectdate);
                                } else if (flag.equals("上午下班")) {
                                    workTime.setStarttime2(selectdate);
                                } else if (flag.equals("下午上班")) {
                                    workTime.setStarttime3(selectdate);
                                } else if (flag.equals("下午下班")) {
                                    workTime.setStarttime4(selectdate);
                                }

                            }
                        })
                        .build();

                mDialogYearMonthDay2.show(getSupportFragmentManager(), "hour_minute");
                break;
            case R.id.stop_layout:
                TimePickerDialog mDialogYearMonthDay3 = new TimePickerDialog.Builder()
                        .setTitleStringId("请设置结束打卡时间")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.HOURS_MINS)
                        .setCallBack(new OnDateSetListener() {

                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // End-of-window choice: kept in StopTime and formatted the same
                                // way before it reaches the row and the Endtime setter.
                                StopTime = millseconds;
                                String selectdate = CommonUtils.long2date(StopTime, "HH:mm");
                                stop.setText(selectdate);

                                // Routes the end-of-window text to Endtime1 to Endtime4 by slot
                                // label.
                                if (flag.equals("上午上班")) {
                                    workTime.setEndtime1(selectdate);
                                } else if (flag.equals("上午下班")) {
                                    workTime.setEndtime2(selectdate);
                                } else if (flag.equals("下午上班")) {
                                    workTime.setEndtime3(selectdate);
                                } else if (flag.equals("下午下班")) {
                                    workTime.setEndtime4(selectdate);
                                }

                            }
                        })
                        .build();

                mDialogYearMonthDay3.show(getSupportFragmentManager(), "hour_minute");
                break;
        }

    }
}
