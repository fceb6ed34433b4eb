/*
 * Shows PKs addressed to the user in three tabs, each a PkToMeFragment: received, rejected by me
 * and rejected. The toolbar's menu item opens CreatePkActivity. A broadcast receiver registered in
 * onCreate for refreshAction rebuilds the whole pager when that action arrives, and onDestroy
 * unregisters it.
 */
package com.dallevo.wiiwork.ui.activity.pk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.ui.adapter.FragmentTabAdapter;
import com.dallevo.wiiwork.ui.fragemnt.PkToMeFragment;

public class PkToMeActivity extends AppCompatActivity {

    /**
     * The receiver's filter copies this value at registration, so other code must broadcast this
     * exact action string to trigger a refresh.
     */
    public static String refreshAction="PkToMeActivity";

    private Context context;
    private Toolbar toolbar;
    private FragmentTabAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Returns true for every item, so clicks are consumed even when no case matches.
     */
    private Toolbar.OnMenuItemClickListener menuClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_pk:
                    Intent intentAddReward=new Intent(context,CreatePkActivity.class);
                    startActivity(intentAddReward);
                    break;
            }
            return true;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_aboutme);
        context=this;
        // 初始化 ToolBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just ran, so the action bar is present here; showing the up arrow
        // routes taps to android.R.id.home below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("向我PK");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setOnMenuItemClickListener(menuClickListener);
        // 创建 广播 接收器
        receiver = new ReceiveBroadCast();
        //创建 意图过滤器
        IntentFilter intentFilter = new IntentFilter();

        // 过滤动作类型为
        intentFilter.addAction(refreshAction);

        // 注册 接收者
        registerReceiver(receiver,intentFilter);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Tabs and pages are only set up when the layout has a pager.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
    }


    /**
     * Every call builds a new adapter and new fragments, which is how a refresh broadcast reloads
     * all three tabs. Each fragment gets its own page key and the same "-1" reward type.
     */
    private void setupViewPager(final ViewPager viewPager) {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),this);
        pagerAdapter.addFragment(new PkToMeFragment().newInstanceWithRewardType("Page1","-1"), "我收到的");
        pagerAdapter.addFragment(new PkToMeFragment().newInstanceWithRewardType("Page2","-1"), "我拒绝的");
        pagerAdapter.addFragment(new PkToMeFragment().newInstanceWithRewardType("Page3","-1"), "被拒绝的");
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter, in the order the fragments were added.
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like the back key.
            case android.R.id.home:
                // 对于返回按钮，返回触发返回键行为
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wiiwork_my_pk, menu);
        // Returning true lets the inflated menu show.
        return true;
    }


    /**
     * A receiver registered without a handler runs on the main thread, so it may rebuild views
     * directly.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            setupViewPager(viewPager);
        }
    }

    /**
     * Set in onCreate before registration; onDestroy unregisters this same instance.
     */
    private ReceiveBroadCast receiver;

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}
