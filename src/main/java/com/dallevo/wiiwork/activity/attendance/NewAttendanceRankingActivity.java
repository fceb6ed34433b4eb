/*
 * Shows attendance rankings in three tabs (sign-in, sign-out and working hours) for a date chosen
 * from the title bar. onCreate stores today's date, formatted as yyyy-MM-dd, in
 * AttendanceRankingFragment's static day field and shows it on the right of the title bar, so the
 * value is set before any fragment is created. Picking another date updates the label, passes the
 * date under the key "day" to the change listener held by NotifyMessageManager, and then rebuilds
 * the pager with fresh fragments.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.MyViewPagerAdapter;
import com.dallevo.wiiwork.fragment.AttendanceRankingFragment;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.Calendar;

public class NewAttendanceRankingActivity extends BaseActivity {

    private static final int msgKey1 = 1;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Context context;
    private MyViewPagerAdapter adapter;
    private TopBarView top_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_attendanceranking_new);

        this.context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("考勤排名");
        Calendar c = Calendar.getInstance();
        // Static field shared with the fragment class; it is written only here, at startup, and
        // not when a new date is picked.
        AttendanceRankingFragment.day = CommonUtils.long2date(c.getTimeInMillis(), "yyyy-MM-dd");
        top_title.mTvRight.setText(AttendanceRankingFragment.day);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is limited to year, month and day and is shown through the support
                // fragment manager under the tag year_month_day.
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder().setTitleStringId("请选择日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // Uses the same pattern as the initial label, so the title shows
                                // picked dates and today's date in the same form.
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy-MM-dd");
                                top_title.mTvRight.setText(selectdate);
                                Bundle bundle = new Bundle();
                                bundle.putString("day", selectdate);
                                // The chosen date travels only in this Bundle; the notification is
                                // sent before the pager is rebuilt.
                                NotifyMessageManager.getInstance().getChangeListener().processData(bundle);
                                // Rebuilding replaces the adapter and its fragments with new
                                // instances instead of refreshing the existing ones.
                                setupViewPager(viewPager);

                            }
                        }).build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
            }
        });
        top_title.setActivity(this);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // A layout without the pager view skips tab setup.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // A new adapter is made on each call; tabLayout has to be looked up before the first call,
        // which onCreate does.
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this);
        // The Page1, Page2 and Page3 keys select the fragment's content, and the titles label the
        // sign-in, sign-out and working-hours tabs.
        adapter.addFragment(new AttendanceRankingFragment().newInstance("Page1"), "上班签到");
        adapter.addFragment(new AttendanceRankingFragment().newInstance("Page2"), "下班签退");
        adapter.addFragment(new AttendanceRankingFragment().newInstance("Page3"), "工作时长");
        viewPager.setAdapter(adapter);
        // Binding after setAdapter lets the tab strip take its titles from the new adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
