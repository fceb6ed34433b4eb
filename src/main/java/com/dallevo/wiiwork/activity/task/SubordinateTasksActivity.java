package com.dallevo.wiiwork.activity.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.PagerSlidingTabStrip;
import com.dallevo.wiiwork.widget.TopBarView;

//下属任务: one page per task state, as in TaskProcessingActivity
public class SubordinateTasksActivity extends BaseActivity {

    public static Employee employee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_tabs);
        employee = (Employee) getIntent().getSerializableExtra("EMPLOYEE");
        TopBarView top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("下属任务");
        top_title.setActivity(this);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        ((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(pager);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"全部", "待接收", "进行中", "暂停中", "已完成"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            return SubordinateTaskOfOrderFragment.newInstance(position);
        }
    }
}
