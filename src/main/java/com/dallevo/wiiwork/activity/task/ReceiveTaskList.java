/*
 * Builds a tabbed task screen. onCreate sets up the title bar, gives a pager adapter to the
 * ViewPager and links the tab strip to that pager. The title text and each page's fragment come
 * from title() and page(), and subclasses override these two methods to reuse the same five tabs
 * for other task lists. A tab and its page share one position, so position 0 is the 全部 tab and its
 * page, and position 4 is 已完成.
 */
package com.dallevo.wiiwork.activity.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.widget.PagerSlidingTabStrip;
import com.dallevo.wiiwork.widget.TopBarView;

//接收的任务: one page per task state, as in TaskProcessingActivity; the subordinate and department task lists
// show their own pages the same way
public class ReceiveTaskList extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_tabs);
        TopBarView top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText(title());
        top_title.setActivity(this);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        ((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(pager);
    }

    protected String title() {
        return "接收的任务";
    }

    protected Fragment page(int position) {
        return ReceiveTaskFragment.newInstance(position);
    }

    /**
     * This class is inner rather than static, so getItem can call the activity's overridable
     * page() and a subclass's own fragments appear.
     */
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
            // The number of titles sets the number of pages, so adding a state means adding a
            // title here.
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has not yet kept a fragment for this
            // position.
            return page(position);
        }
    }
}
