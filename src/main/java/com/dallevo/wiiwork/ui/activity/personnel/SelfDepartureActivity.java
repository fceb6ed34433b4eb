/*
 * A screen for marking a chosen employee as having left. It shows that employee's name,
 * department, post and avatar, and lets the user pick a leaving date with a date picker. It then
 * sends the date and a reason through the presenter. The picked date is written into the starttime
 * text view, and that text serves both as the check that a date is set and as the value sent. The
 * presenter's answer arrives in updateItem: on code 200 the screen shows a toast, closes and posts
 * an event, and while the request runs the top bar's right button is disabled.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelfDepartureActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.select_starttime_layout)
    RelativeLayout select_starttime_layout;
    @BindView(R.id.face)
    EaseImageView face;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.remark)
    EditText remarks;
    private Employee selectedEmployee;
    private Employee employee;
    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_self_departure, null, false);
    }

    @Override
    protected void initData() {
        // The caller must pass the employee under selectemployee; if that extra is missing, the
        // getName call below throws NullPointerException.
        selectedEmployee = (Employee) getIntent().getSerializableExtra("selectemployee");
        context = this;
        top_title.mTvTitle.setText("办理离职");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        // Falls back to the account when no name is set; department and post fall back to fixed
        // placeholder texts.
        if (selectedEmployee.getName() != null) {
            name.setText(selectedEmployee.getName());
        } else {
            name.setText(selectedEmployee.getAccount());
        }
        if (selectedEmployee.getDname() != null) {
            department.setText(selectedEmployee.getDname());
        } else {
            department.setText("未设置部门");
        }
        if (selectedEmployee.getRname() != null) {
            post.setText(selectedEmployee.getRname());
        } else {
            post.setText("未设置岗位");
        }
        // The avatar URL is the base address joined with the employee's face value; the default
        // photo shows until it loads, and the image is cropped to a circle.
        Glide.with(this).load("http://files.example/" + selectedEmployee.getFace())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default_photo)
                .transform(new CircleTransform(this))
                .into(face);
        select_starttime_layout.setOnClickListener(this);
        startTimeMillis = UserSession.parseDateToMillis(selectedEmployee.getStarttime_format(), "yyyy年mm月dd日");
        startTimeMillis = startTimeMillis / 1000;
        starttime.setOnClickListener(this);
        // The right button submits only when a date has been chosen, that is when starttime holds
        // any text; otherwise a toast asks for the date.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (starttime.getText().length() == 0) {
                    Toast.makeText(context, "请设置离职日期", Toast.LENGTH_SHORT).show();
                } else {
                    submitDeparture();
                }
            }
        });
    }

    private void submitDeparture() {
        Map<String, String> data = new HashMap<>();
        data.put("operate", "user_quit");
        data.put("target_uid", selectedEmployee.getUid());
        // The date is sent exactly as displayed, in the pattern setDateText writes, and the reason
        // may be an empty string.
        data.put("time", starttime.getText().toString());
        data.put("reason", remarks.getText().toString());
        mPresenter.loadWorkData(data);
    }

    @Override
    public void updateItem(Object object, int code) {
        switch (code) {
            // Only code 10000 is handled; a parsed reply with any code other than 200 leaves the
            // screen open and shows no message.
            case 10000:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                BaseJson json = (BaseJson) UserSession.parseResponse(o);
                                if (json.getCode().equals("200")) {
                                    Toast.makeText(context, "员工" + selectedEmployee.getName() + "已成功设置离职状态!", Toast.LENGTH_SHORT).show();
                                    killMyself();
                                    // The event carries an empty payload under the
                                    // RefereshTrialManagement tag, so subscribers to that tag are
                                    // notified once this screen has started finishing.
                                    EventBus.getDefault().post("", "RefereshTrialManagement");
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Disabling the finish button while the request is pending stops a second
                        // tap from sending user_quit again, until hideLoading turns the button
                        // back on.
                        top_title.mTvRight.setEnabled(false);
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    protected MyApplication app;
    private TimePickerView timePicker;

    @Override
    public void onClick(View v) {
        // The date text and the row around it open the same picker.
        switch (v.getId()) {
            case R.id.starttime:
            case R.id.select_starttime_layout:
                // A new picker is built on every tap, starting at today's date; passing starttime
                // to show makes it the view handed back to setDateText when a date is confirmed.
                showTimePicker();
                timePicker.show(starttime);
                break;
        }
    }

    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(1917, 0, 23);

        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), 11, 28);
        timePicker = new TimePickerView.Builder(this, SelfDepartureActivity::setDateText)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "").isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }
    private long startTimeMillis;

    /**
     * Picker callback that writes the confirmed date into the view given to show; MM and dd pad
     * month and day to two digits, so month 3 and day 5 appear as 03 and 05.
     */
    static void setDateText(Date date, View textView) {
        ((TextView) textView).setText(com.dallevo.wiiwork.util.DateUtils.format(date, "yyyy年MM月dd日"));
    }

}
