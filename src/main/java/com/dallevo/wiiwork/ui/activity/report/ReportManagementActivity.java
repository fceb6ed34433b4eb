/*
 * Shows the report rule settings for the current employee's company as a set of switches, lets the
 * user change them, and sends them back. initData asks the presenter for the rule, and updateItem
 * with flag 101 parses the reply into reportRule and copies it onto the switches. Toggling a
 * switch only changes the view; nothing is sent until the title's right text is tapped. That tap
 * calls saveReportRule, which reads every switch and posts createReportRule, and flag 10000 then
 * confirms and closes the screen. The daily reminder time is kept in shared preferences under
 * "DailyReportRemind", which the loaded rule, the time picker and the save all read or write.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.ReportRule;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 汇报规则设置
 */

public class ReportManagementActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {

    /**
     * These fields are filled by ReportManagementActivity_ViewBinding, so they must stay
     * package-visible; after unbind they are null again.
     */
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.ri_switch_btn)
    EaseSwitchButton ri_switch_btn;
    @BindView(R.id.week_switch_btn)
    EaseSwitchButton week_switch_btn;
    @BindView(R.id.month_switch_btn)
    EaseSwitchButton month_switch_btn;
    @BindView(R.id.decompose_switch_btn)
    EaseSwitchButton decompose_switch_btn;
    @BindView(R.id.relation_Plan_switch_btn)
    EaseSwitchButton relation_Plan_switch_btn;
    @BindView(R.id.open_switch_btn)
    EaseSwitchButton open_switch_btn;
    @BindView(R.id.voice_switch_btn)
    EaseSwitchButton voice_switch_btn;
    @BindView(R.id.vedio_switch_btn)
    EaseSwitchButton vedio_switch_btn;
    @BindView(R.id.file_switch_btn)
    EaseSwitchButton file_switch_btn;
    @BindView(R.id.ri_dec)
    TextView ri_dec;


    /**
     * Set to this activity in initData and used for shared preferences and for building the time
     * picker.
     */
    private Context context;
    /**
     * Last rule parsed from the load reply; it stays null until then, and applyRuleToSwitches does
     * nothing while it is null.
     */
    private ReportRule reportRule;

    /**
     * Built anew each time the daily switch is turned on, so a picker always starts from the
     * current time.
     */
    private TimePickerView timePickerView;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_report_management, null, false);
    }

    @Override
    protected void initData() {
        this.context = this;
        top_title.mTvTitle.setText("设置");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveReportRule();
            }
        });
        // All nine switches share this activity as listener; onClick tells them apart by view id.
        ri_switch_btn.setOnClickListener(this);
        week_switch_btn.setOnClickListener(this);
        month_switch_btn.setOnClickListener(this);
        decompose_switch_btn.setOnClickListener(this);
        relation_Plan_switch_btn.setOnClickListener(this);
        open_switch_btn.setOnClickListener(this);
        voice_switch_btn.setOnClickListener(this);
        vedio_switch_btn.setOnClickListener(this);
        file_switch_btn.setOnClickListener(this);

        loadReportRule();

    }

    /**
     * Sends cid, uid and operate getReportRuleList; the reply comes back through updateItem with
     * flag 101.
     */
    private void loadReportRule() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getReportRuleList");
        mPresenter.loadReportRule(params);
    }

    /**
     * Each value equal to "1" opens its switch and any other value, null included, closes it. Only
     * copyto, related, isopen, voice, video, file and dayremind change the views; the week and
     * month switches are never set here.
     */
    private void applyRuleToSwitches() {
        if (reportRule != null) {
            if (reportRule.getStartstop() != null && reportRule.getStartstop().equals("1")) {
            }
            if (reportRule.getImages() != null && reportRule.getImages().equals("1")) {

            }
            if (reportRule.getCopyto() != null && reportRule.getCopyto().equals("1")) {
                decompose_switch_btn.openSwitch();
            } else {
                decompose_switch_btn.closeSwitch();
            }

            if (reportRule.getRelated() != null && reportRule.getRelated().equals("1")) {
                relation_Plan_switch_btn.openSwitch();
            } else {
                relation_Plan_switch_btn.closeSwitch();
            }

            if (reportRule.getIsopen() != null && reportRule.getIsopen().equals("1")) {
                open_switch_btn.openSwitch();
            } else {
                open_switch_btn.closeSwitch();
            }

            if (reportRule.getVoice() != null && reportRule.getVoice().equals("1")) {
                voice_switch_btn.openSwitch();
            } else {
                voice_switch_btn.closeSwitch();
            }

            if (reportRule.getVideo() != null && reportRule.getVideo().equals("1")) {
                vedio_switch_btn.openSwitch();
            } else {
                vedio_switch_btn.closeSwitch();
            }

            if (reportRule.getFile() != null && reportRule.getFile().equals("1")) {
                file_switch_btn.openSwitch();
            } else {
                file_switch_btn.closeSwitch();
            }

            // The daily reminder also writes its time to shared preferences so a later save reuses
            // it. For example checked "1" with time "09:30" shows "每天09:30提醒" and stores "09:30";
            // when unchecked the stored value becomes "", which saveReportRule turns into 18:00.
            if (reportRule.getDayremind() != null && reportRule.getDayremind().getChecked() != null && reportRule.getDayremind().getChecked().equals("1")) {
                ri_dec.setText("每天" + reportRule.getDayremind().getTime() + "提醒");
                DataHelper.SetStringSF(context, "DailyReportRemind", reportRule.getDayremind().getTime());
                ri_switch_btn.openSwitch();
            } else {
                DataHelper.SetStringSF(context, "DailyReportRemind", "");
                ri_dec.setText("已关闭");
                ri_switch_btn.closeSwitch();
            }

        }

    }

    /**
     * Builds the createReportRule request: startstop, images and custom are always "1", and each
     * remaining switch becomes "1" when open and "0" when closed. It goes through
     * mPresenter.loadSummary, and success arrives in updateItem as flag 10000.
     */
    private void saveReportRule() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("operate", "createReportRule");
        params.put("startstop", "1");
        params.put("images", "1");
        params.put("custom", "1");

        // The daily reminder follows ri_switch_btn and the stored time. The week and month
        // reminders go as fixed JSON strings, unchecked at 18:00.
        String dayTime = DataHelper.getStringSF(context, "DailyReportRemind");
        // Covers a turned-on switch whose time was never picked or was cleared when the rule
        // loaded.
        if (dayTime == null || dayTime.isEmpty()) {
            dayTime = "18:00";
        }
        // For example an open switch with "09:30" stored gives {"checked":"1","time":"09:30"}; a
        // closed switch with nothing stored gives {"checked":"0","time":"18:00"}.
        params.put("dayremind", "{\"checked\":\"" + (ri_switch_btn.isSwitchOpen() ? "1" : "0") + "\",\"time\":\"" + dayTime + "\"}");
        params.put("weekremind", "{\"checked\":\"0\",\"time\":\"18:00\"}");
        params.put("monthremind", "{\"checked\":\"0\",\"time\":\"18:00\"}");

        // The rest map one switch to one key: open sends "1", closed sends "0".
        if (decompose_switch_btn.isSwitchOpen()) {
            params.put("copyto", "1");
        } else {
            params.put("copyto", "0");
        }

        if (relation_Plan_switch_btn.isSwitchOpen()) {
            params.put("related", "1");
        } else {
            params.put("related", "0");
        }

        if (open_switch_btn.isSwitchOpen()) {
            params.put("isopen", "1");
        } else {
            params.put("isopen", "0");
        }

        if (voice_switch_btn.isSwitchOpen()) {
            params.put("voice", "1");
        } else {
            params.put("voice", "0");
        }

        if (vedio_switch_btn.isSwitchOpen()) {
            params.put("video", "1");
        } else {
            params.put("video", "0");
        }

        if (file_switch_btn.isSwitchOpen()) {
            params.put("file", "1");
        } else {
            params.put("file", "0");
        }
        mPresenter.loadSummary(params);
    }

    @Override
    public void updateItem(Object item, int flag) {
        switch (flag) {
            case 101:
                Observable.just(item).subscribeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
                    // If parsing gives null, reportRule becomes null and the switches keep their
                    // current state.
                    reportRule = (ReportRule) UserSession.parseResponse(response);
                    applyRuleToSwitches();
                });
                break;
            case 10000:
                Observable.just(item).subscribeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
                    // The screen is closed only after a save succeeds, so a failed save leaves the
                    // user's choices on screen.
                    UiUtils.SnackbarText("设置成功");
                    killMyself();
                });
                break;
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void showLoading() {
        // The save text is disabled while loading so a second save cannot start during a request;
        // hideLoading enables it again.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((i) -> {
            top_title.mTvRight.setEnabled(false);
            loading.show();
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((i) -> {
            top_title.mTvRight.setEnabled(true);
            loading.dismiss();
        });
    }

    @Override
    public void endLoadMore() {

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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects this activity through a PageComponent built from the app component and a
        // PageModule that wraps this view.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ri_switch_btn:
                // Turning the daily switch off keeps the stored time and the label, so a save then
                // sends checked "0" with that time.
                if (ri_switch_btn.isSwitchOpen()) {
                    ri_switch_btn.closeSwitch();
                } else {
                    ri_switch_btn.openSwitch();

                    Calendar calendar = Calendar.getInstance();
                    // The setType flags show only the hour and minute columns, starting at the
                    // current time. Picking 9:05 sets the label to "每天09:05提醒" and stores "09:05"
                    // for the next save.
                    timePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            ri_dec.setText(DateUtils.format(date.getTime(), "每天HH:mm提醒"));
                            DataHelper.SetStringSF(context, "DailyReportRemind", DateUtils.format(date.getTime(), "HH:mm"));
                        }
                    }).setType(new boolean[]{false, false, false, true, true, false})
                            .setLabel("年", "月", "日", "点", "分", "")
                            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                            .setTitleText("请设置要提醒时间")
                            .setDividerColor(Color.DKGRAY)//线颜色
                            .setContentSize(21)
                            .setDate(calendar)
                            .setBackgroundId(0x00FFFFFF)//设置外部遮罩颜色
                            .setDecorView(null)
                            .build();
                    timePickerView.show(ri_dec);
                }
                break;
            // The week and month switches only show a message and never change, so saveReportRule
            // always sends them as unchecked.
            case R.id.week_switch_btn:
                UiUtils.SnackbarText("暂未开放");
                break;
            case R.id.month_switch_btn:
                UiUtils.SnackbarText("暂未开放");
                break;
            // The remaining cases only flip their own switch; none of them sends anything.
            case R.id.decompose_switch_btn:
                if (decompose_switch_btn.isSwitchOpen()) {
                    decompose_switch_btn.closeSwitch();
                } else {
                    decompose_switch_btn.openSwitch();
                }
                break;
            case R.id.relation_Plan_switch_btn:
                if (relation_Plan_switch_btn.isSwitchOpen()) {
                    relation_Plan_switch_btn.closeSwitch();
                } else {
                    relation_Plan_switch_btn.openSwitch();
                }
                break;
            case R.id.open_switch_btn:
                if (open_switch_btn.isSwitchOpen()) {
                    open_switch_btn.closeSwitch();
                } else {
                    open_switch_btn.openSwitch();
                }
                break;
            case R.id.voice_switch_btn:
                if (voice_switch_btn.isSwitchOpen()) {
                    voice_switch_btn.closeSwitch();
                } else {
                    voice_switch_btn.openSwitch();
                }
                break;
            case R.id.vedio_switch_btn:
                if (vedio_switch_btn.isSwitchOpen()) {
                    vedio_switch_btn.closeSwitch();
                } else {
                    vedio_switch_btn.openSwitch();
                }
                break;
            case R.id.file_switch_btn:
                if (file_switch_btn.isSwitchOpen()) {
                    file_switch_btn.closeSwitch();
                } else {
                    file_switch_btn.openSwitch();
                }
                break;
        }
    }

}
