/*
 * Builds the order-digestion task screen: a title bar, shortcut rows that open other task screens,
 * and a tab strip over a five-page ViewPager. initView wires every view once from onCreate, and
 * onClick routes each shortcut row to its target activity. The manager-only rows are shown or
 * hidden from the account's isPrincipal flag. Each tab page is a MyTaskOfOrderFragment built from
 * its tab index by the inner adapter.
 */
package com.dallevo.wiiwork.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.SubordinateDepartmentActivity;
import com.dallevo.wiiwork.activity.SubordinateEmployeeActivity;
import com.dallevo.wiiwork.widget.PagerSlidingTabStrip;
import com.dallevo.wiiwork.widget.TopBarView;

public class TaskProcessingActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView top_title;
    private MyPagerAdapter adapter;
    private LinearLayout my_task, task_wait_layout, task_assigned_layout, task_xiashu_layout, icons1_layout, manager_layout;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_processing);
        initView();
    }

    private void initView() {
        // Kept as a field so the click handler can build intents from it.
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("订单消化任务");
        my_task = (LinearLayout) findViewById(R.id.my_task);
        task_wait_layout = (LinearLayout) findViewById(R.id.task_wait_layout);
        task_wait_layout.setOnClickListener(this);
        task_assigned_layout = (LinearLayout) findViewById(R.id.task_assigned_layout);
        task_assigned_layout.setOnClickListener(this);
        task_xiashu_layout = (LinearLayout) findViewById(R.id.task_xiashu_layout);
        task_xiashu_layout.setOnClickListener(this);
        icons1_layout = (LinearLayout) findViewById(R.id.icons1_layout);
        icons1_layout.setOnClickListener(this);
        top_title.setActivity(this);
        manager_layout = (LinearLayout) findViewById(R.id.manager_layout);
        // Only the exact string "0" hides the manager rows and my_task; any other value shows
        // both. getIsPrincipal() must not return null, because equals is called on it.
        if (myApp.getAccount().getIsPrincipal().equals("0")) {
            manager_layout.setVisibility(View.GONE);
            my_task.setVisibility(View.GONE);
        } else {
            manager_layout.setVisibility(View.VISIBLE);
            my_task.setVisibility(View.VISIBLE);
        }
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter is set on the pager before the tab strip is bound to it, so the strip sees a
        // pager that already has its pages.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Converts 4dp to pixels for the current screen, e.g. density 2.0 gives 8px; the int cast
        // drops any fraction.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        tabs.setViewPager(pager);
    }

    @Override
    public void onClick(View v) {
        // Both order rows open TaskWaitActivity and differ only by the intent action, which that
        // screen reads to pick its title and endpoint. The two subordinate screens receive this
        // class's name as their action.
        switch (v.getId()) {
            case R.id.task_wait_layout://待分配
                Intent intent = new Intent(context, TaskWaitActivity.class);
                intent.setAction("待分配");
                startActivity(intent);
                break;
            case R.id.task_assigned_layout://已分配
                Intent intent1 = new Intent(context, TaskWaitActivity.class);
                intent1.setAction("已分配");
                startActivity(intent1);
                break;
            case R.id.task_xiashu_layout://下属任务
                Intent intent3 = new Intent(context, SubordinateEmployeeActivity.class);
                intent3.setAction("TaskProcessingActivity");
                startActivity(intent3);
                break;
            case R.id.icons1_layout://部门任务
                Intent intent4 = new Intent(context, SubordinateDepartmentActivity.class);
                intent4.setAction("TaskProcessingActivity");
                startActivity(intent4);
                break;
        }
    }


    /**
     * Supplies one fragment per entry of TITLES, so the tab count and the tab labels always come
     * from the same array.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"全部", "待接收", "进行中", "暂停中", "已完成"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager only asks for positions below getCount, so position stays within 0..4.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("日志", "TAB_position" + position);
            // The position passed to newInstance follows TITLES order, so index 1 is the "待接收"
            // tab.
            return MyTaskOfOrderFragment.newInstance(position);
        }
    }
}
