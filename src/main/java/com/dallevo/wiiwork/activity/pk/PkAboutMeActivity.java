/*
 * Shows the PK screen with a back arrow and three tabs of PK list fragments, plus a toolbar menu
 * that opens the PK creation screen. onCreate binds the views and calls setupViewPager to fill the
 * pager and link the tabs. The up arrow is handled in onOptionsItemSelected, and the menu item in
 * the toolbar listener.
 */
package com.dallevo.wiiwork.activity.pk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.adapter.MyViewPagerAdapter;
import com.dallevo.wiiwork.fragment.MyPkFragment;
import com.dallevo.wiiwork.ui.activity.pk.CreatePkActivity;

public class PkAboutMeActivity extends AppCompatActivity {

    private Context mContext;
    private Toolbar toolbar;
    private MyViewPagerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_aboutme);
        mContext=this;

        //实例化控件
        toolbar= (Toolbar) findViewById(R.id.toolbar);
        //设置toolbar内容
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("PK助手");
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.white));
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The pager is set up only if the layout has one. setupViewPager also uses tabLayout, so
        // tabLayout must be looked up before this call.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }

    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this);
        // Three fragments are registered. Each is built by newInstance with two string arguments
        // and paired with the tab label passed as the second argument to addFragment.
        adapter.addFragment(MyPkFragment.newInstance("Page1","收到的打赏"), "我参与的");
        adapter.addFragment(MyPkFragment.newInstance("Page2","发出的打赏"), "我围观的");
        adapter.addFragment(MyPkFragment.newInstance("Page2","-1"), "我公证的");
        viewPager.setAdapter(adapter);
        // setupWithViewPager runs after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Toolbar的监听
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick=new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Only action_pk is handled. Any other id falls through and still returns true, so the
            // click counts as consumed.
            switch (menuItem.getItemId()){
                case R.id.action_pk:
                    Intent intent=new Intent(mContext,CreatePkActivity.class);
                    startActivity(intent);
                    break;
            }
            return true;
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the action_pk item that the toolbar listener dispatches.
        // Returning true makes the menu show.
        getMenuInflater().inflate(R.menu.wiiwork_my_pk, menu);
        return true;
    }

}
