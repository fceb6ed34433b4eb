/*
 * Lets the user turn the start-of-work and end-of-work attendance reminders on or off and pick how
 * many minutes each one uses, all kept as integer preferences through DataHelper. initData reads
 * the stored flags to set the two switches, then updateRemindViews shows or hides the minute rows
 * and fills them from the stored minutes. Picking from the fixed lists changes only the row text.
 * The top-bar save button parses that text back into minutes, writes the flags and values, and
 * closes the screen. The two flags use opposite encodings: isRemind stores 1 for off and 0 for on,
 * while isGooffworkRemind stores 1 for on and 0 for off.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.TimeType;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottom_listview.AlertView;
import com.dallevo.wiiwork.widget.bottom_listview.OnSelectListener;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 考勤-设置
 */
public class SetOfficeActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.Gooffwork_time)
    TextView Gooffwork_time;
    @BindView(R.id.time_layout)
    RelativeLayout time_layout;
    @BindView(R.id.Gooffwork_time_layout)
    LinearLayout Gooffwork_time_layout;
    @BindView(R.id.time_SwitchButton)
    EaseSwitchButton time_SwitchButton;
    @BindView(R.id.Gooffwork_SwitchButton)
    EaseSwitchButton Gooffwork_SwitchButton;

    /**
     * Set at the start of initData and used by the listeners and updateRemindViews for every
     * DataHelper call, so none of them may run before initData.
     */
    private Context context;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_set_office, null, false);
    }


    @Override
    protected void initData() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("设置");
        top_title.mTvRight.setText("保存");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With both switches off, only the two flags are written (start flag 1 means off,
                // end flag 0 means off), and the stored minute values stay as they were for the
                // next time a reminder is turned on.
                if (!time_SwitchButton.isSwitchOpen() && !Gooffwork_SwitchButton.isSwitchOpen()) {
                    DataHelper.SetIntergerSF(context, "isRemind", 1);
                    DataHelper.SetIntergerSF(context, "isGooffworkRemind", 0);
                    UiUtils.SnackbarText("打卡提醒已取消！");
                } else {
                    if (time_SwitchButton.isSwitchOpen()) {
                        DataHelper.SetIntergerSF(context, "isRemind", 0);

                        // The row text always carries the "分钟" suffix, so "15分钟" becomes "15" and
                        // is stored as 15; text in any other form would make parseInt throw here.
                        String data = time.getText().toString().replace("分钟", "");
                        DataHelper.SetIntergerSF(context, "RemindTime", Integer.parseInt(data));
                        UiUtils.SnackbarText("上班提醒设置成功！");
                    } else {
                        DataHelper.SetIntergerSF(context, "isRemind", 1);
                        UiUtils.SnackbarText("上班提醒已关闭！");
                    }
                    if (Gooffwork_SwitchButton.isSwitchOpen()) {
                        DataHelper.SetIntergerSF(context, "isGooffworkRemind", 1);

                        // "准点" has no number in it, so it is stored as 0; any other choice loses
                        // its "分钟后" suffix, so "20分钟后" is stored as 20.
                        String data = "0";
                        if (!Gooffwork_time.getText().toString().equals("准点")) {
                            data = Gooffwork_time.getText().toString().replace("分钟后", "");
                        }
                        DataHelper.SetIntergerSF(context, "GooffworkRemindTime", Integer.parseInt(data));
                        UiUtils.SnackbarText("下班提醒设置成功！");
                    } else {
                        DataHelper.SetIntergerSF(context, "isGooffworkRemind", 0);
                        UiUtils.SnackbarText("下班提醒已关闭！");
                    }
                }
                // The screen closes after every save path, including the one where both reminders
                // were turned off.
                killMyself();
            }
        });
        top_title.setActivity(this);

        // A stored 1 means the start reminder is off; any other value opens the switch.
        if (DataHelper.getIntergerSF(context, "isRemind") == 1) {
            time_SwitchButton.closeSwitch();
        } else {
            time_SwitchButton.openSwitch();
        }

        // Here 1 means the end reminder is on; any other value closes the switch.
        if (DataHelper.getIntergerSF(context, "isGooffworkRemind") == 1) {
            Gooffwork_SwitchButton.openSwitch();
        } else {
            Gooffwork_SwitchButton.closeSwitch();
        }
        // Must run after both switch states are set, because it reads them to decide which minute
        // rows to show.
        updateRemindViews();


        // Toggling changes only the UI; nothing is stored until save. Reopening calls
        // updateRemindViews, which refills the row from the stored minutes, so a value picked
        // before the switch was closed is replaced by the saved one.
        time_SwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (time_SwitchButton.isSwitchOpen()) {
                    time_SwitchButton.closeSwitch();
                    time_layout.setVisibility(View.GONE);
                } else {
                    time_SwitchButton.openSwitch();
                    time_layout.setVisibility(View.VISIBLE);

                    updateRemindViews();
                }
            }
        });

        Gooffwork_SwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Gooffwork_SwitchButton.isSwitchOpen()) {
                    Gooffwork_SwitchButton.closeSwitch();
                    Gooffwork_time_layout.setVisibility(View.GONE);
                } else {
                    Gooffwork_SwitchButton.openSwitch();
                    Gooffwork_time_layout.setVisibility(View.VISIBLE);

                    updateRemindViews();
                }
            }
        });


        // Offers six fixed choices from 5 to 30 minutes in steps of 5. The chosen text goes
        // straight into the row, and the save handler later strips the suffix to parse it.
        time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<String> items = new ArrayList<>();
                TimeType timeType = new TimeType();
                timeType.setTime("5分钟");
                items.add(timeType.getTime());
                TimeType timeType2 = new TimeType();
                timeType2.setTime("10分钟");
                items.add(timeType2.getTime());
                TimeType timeType3 = new TimeType();
                timeType3.setTime("15分钟");
                items.add(timeType3.getTime());
                TimeType timeType4 = new TimeType();
                timeType4.setTime("20分钟");
                items.add(timeType4.getTime());
                TimeType timeType5 = new TimeType();
                timeType5.setTime("25分钟");
                items.add(timeType5.getTime());
                TimeType timeType6 = new TimeType();
                timeType6.setTime("30分钟");
                items.add(timeType6.getTime());
                new AlertView("", context, items, new OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        time.setText(items.get(position));
                    }
                }).show();
            }
        });

        // Offers seven choices: "准点" (stored as 0) followed by 5 to 30 minutes in steps of 5, each
        // with the "分钟后" suffix that the save handler strips.
        Gooffwork_time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<String> items = new ArrayList<>();
                TimeType timeType = new TimeType();
                timeType.setTime("准点");
                items.add(timeType.getTime());

                TimeType timeType2 = new TimeType();
                timeType2.setTime("5分钟后");
                items.add(timeType2.getTime());
                TimeType timeType3 = new TimeType();
                timeType3.setTime("10分钟后");
                items.add(timeType3.getTime());
                TimeType timeType4 = new TimeType();
                timeType4.setTime("15分钟后");
                items.add(timeType4.getTime());
                TimeType timeType5 = new TimeType();
                timeType5.setTime("20分钟后");
                items.add(timeType5.getTime());
                TimeType timeType6 = new TimeType();
                timeType6.setTime("25分钟后");
                items.add(timeType6.getTime());
                TimeType timeType7 = new TimeType();
                timeType7.setTime("30分钟后");
                items.add(timeType7.getTime());
                new AlertView("", context, items, new OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        Gooffwork_time.setText(items.get(position));
                    }
                }).show();
            }
        });

    }


    /**
     * Shows a minute row only while its switch is open and fills it from the stored minutes. For
     * the start reminder, -1 is treated as unset, so the row shows "10分钟" and 10 is written back;
     * a stored 15 shows "15分钟". For the end reminder, both -1 and 0 show "准点" and store 0, and a
     * stored 20 shows "20分钟后". Rows whose switch is closed are hidden and their stored values are
     * left alone.
     */
    private void updateRemindViews() {
        if (time_SwitchButton.isSwitchOpen()) {
            time_layout.setVisibility(View.VISIBLE);
            if (DataHelper.getIntergerSF(context, "RemindTime") == -1) {
                time.setText("10分钟");
                DataHelper.SetIntergerSF(context, "RemindTime", 10);
            } else {
                time.setText(DataHelper.getIntergerSF(context, "RemindTime") + "分钟");
            }
        } else {
            time_layout.setVisibility(View.GONE);
        }

        if (Gooffwork_SwitchButton.isSwitchOpen()) {
            Gooffwork_time_layout.setVisibility(View.VISIBLE);
            if (DataHelper.getIntergerSF(context, "GooffworkRemindTime") == -1 || DataHelper.getIntergerSF(context, "GooffworkRemindTime") == 0) {
                Gooffwork_time.setText("准点");
                DataHelper.SetIntergerSF(context, "GooffworkRemindTime", 0);

            } else {
                Gooffwork_time.setText(DataHelper.getIntergerSF(context, "GooffworkRemindTime") + "分钟后");
            }
        } else {
            Gooffwork_time_layout.setVisibility(View.GONE);
        }

    }

    /**
     * None of these contract callbacks does anything, because this screen works only with local
     * preferences and never uses presenter data.
     */
    @Override
    public void renderData(Object data, int flag) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onRefreshComplete() {

    }

    /**
     * Returns null, so nothing can ask this screen for runtime permissions.
     */
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }


    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Disables the save button while loading. The change is posted to the main thread through
     * Observable.just, so it is safe to call from another thread; hideLoading turns the button
     * back on the same way.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {

            @Override
            public void call(Integer o) {
                setRightEnabled(o);
            }

            public void setRightEnabled(Integer o) {
                top_title.mTvRight.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {

            @Override
            public void call(Integer o) {
                setRightEnabled(o);
            }

            public void setRightEnabled(Integer o) {
                top_title.mTvRight.setEnabled(true);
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

    /**
     * Builds the attendance component with this activity as the contract view and injects the
     * presenter into it.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerAttendanceComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }
}
