/*
 * Attendance ranking screen with a title bar showing today's date, three ranking tabs backed by
 * fragments, and a date picker that rebroadcasts the chosen day. `initData` fills the title bar
 * and builds the pager. Tapping the date rebuilds the picker and shows it. The picker's callback
 * rewrites the date text and posts the date on the event bus, so any subscriber to that tag can
 * reload. Dagger injects the presenter through `setupActivityComponent`.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.FragmentTabAdapter;
import com.dallevo.wiiwork.ui.fragemnt.AttendanceRankingFragment;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.EventBus;

public class NewAttendanceRankingActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    /**
     * Holds this activity itself, set in `initData`.
     */
    private Context context;
    private FragmentTabAdapter adapter;
    /**
     * Replaced with a new instance on every tap of the date text.
     */
    private TimePickerView pickerView;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_attendance_ranking_new, null, false);
    }

    @Override
    protected void initData() {
        this.context = this;
        top_title.mTvTitle.setText("考勤排名");
        // Starts the right-hand label at today, in the same pattern the picker later writes.
        final String date = DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
        top_title.mTvRight.setText(date);
        top_title.mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The lambda passes the clicked view through, but `showTimePicker` anchors on `mTvRight`
        // regardless.
        top_title.mTvRight.setOnClickListener(v -> showTimePicker(v));
        top_title.setActivity(this);

        // With only three pages, a limit of 3 keeps every tab's fragment alive while switching.
        viewPager.setOffscreenPageLimit(3);
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
    }

    private void showTimePicker(final View v) {
        setupTimePicker("");
        // Passing `mTvRight` makes it the `v` handed to `showSelectedDate`, which is why that
        // method can cast it to `TextView`.
        pickerView.show(top_title.mTvRight);
    }

    private void setupTimePicker(final String time) {
        //时间选择器
        //年月日时分秒 的显示与否，不设置则默认全部显示
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // `showTimePicker` always passes an empty string, so this branch is the one taken there.
        if (time.equals("")) {
            startDate.set(1917, 0, 23);
        } else {
            String[] Date = time.split("-");
            // Expects "year-month-day". The month is reduced by one because `Calendar` months are
            // zero-based, so "Y-3-D" sets month index 2.
            startDate.set(Integer.parseInt(Date[0]), Integer.parseInt(Date[1]) - 1, Integer.parseInt(Date[2]));
        }
        Calendar endDate = Calendar.getInstance();
        // Month index 11 is December, so the range ends on the 28th of December, fifty years after
        // the current year.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 50, 11, 28);

        // The boolean array shows only the year, month and day wheels and hides hour, minute and
        // second.
        pickerView = new TimePickerView.Builder(this, (selected, v) -> showSelectedDate(selected, v))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF444444)//设置分割线的颜色
                .setContentSize(21)//滚轮文字大小
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    /**
     * Posts the same "yyyy-MM-dd" string shown in the label under the tag
     * "AttendanceRankingSendTime". Only subscribers registered with that tag receive it.
     */
    static void showSelectedDate(final Date date, final View v) {
        ((TextView) v).setText(DateUtils.format(date, "yyyy-MM-dd"));
        EventBus.getDefault().post(DateUtils.format(date, "yyyy-MM-dd"), "AttendanceRankingSendTime");
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new FragmentTabAdapter(getSupportFragmentManager(), this);
        // The order of these calls sets the tab order. The string passed to `newInstance` tells
        // each fragment instance which page it is.
        adapter.addFragment(AttendanceRankingFragment.newInstance("Page1"), "上班打卡");
        adapter.addFragment(AttendanceRankingFragment.newInstance("Page2"), "下班打卡");
        adapter.addFragment(AttendanceRankingFragment.newInstance("Page3"), "工作时长");
        viewPager.setAdapter(adapter);
        // Must follow `setAdapter`, so the tabs are built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * No permissions helper is provided, so callers receive null.
     */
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
    public void updateItem(Object item, int position) {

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
        // Builds the page component with a module wrapping this activity as the view and injects
        // the presenter into it.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }
}
