/*
 * Shows three fragments stacked in one container and switches between them with a radio group.
 * initData reuses any fragments that the fragment manager restored under their tags, or creates
 * new ones, adds the ones not yet added and shows only the first. switchTab then hides the visible
 * fragment and shows the chosen one. The fragments map and currentTab are shared state: keys 0 to
 * 2 are the tab indexes, and currentTab names the fragment last shown. The title bar's right
 * button opens CreateDailyTasksActivity. Many of the view-contract callbacks are left empty.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.fragemnt.MyJoinFragment;
import com.dallevo.wiiwork.ui.fragemnt.MyPublishFragment;
import com.dallevo.wiiwork.ui.fragemnt.MyReceiveTaskFragment;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;

public class PublishTaskList extends WEActivity<TaskPresenter> implements TaskContract.TaskView{

    /**
     * Holds this activity so that the anonymous click listener can build its Intent.
     */
    private Context context;

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rg_layout)
    RadioGroup rg_layout;

    /**
     * Key into fragments of the fragment last shown. It starts at DEFAULT_TAB and switchTab
     * updates it.
     */
    private int currentTab;
    private MyReceiveTaskFragment myReceiveFragment;
    private MyJoinFragment myJoinFragment;
    private MyPublishFragment myPublishFragment;
    public static final int DEFAULT_TAB = 0;
    /**
     * Keys 0, 1 and 2 are the tab indexes that the radio listener passes to switchTab.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    /**
     * Reassigned for each change, because a FragmentTransaction can be committed only once.
     * initData and switchTab therefore each begin a fresh one.
     */
    private FragmentTransaction transaction;
    /**
     * All three fragments live in this one container, so hiding and showing, not replacing,
     * decides which one is seen.
     */
    private int containerId = R.id.fl_change;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_publishtask, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("日常任务");
        top_title.mTvRight.setText("发布任务");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends action CreateParent with parentId "0". SonTaskListActivity opens the same
                // screen with action CreateSon and its own parentId.
                Intent intent=new Intent(context,CreateDailyTasksActivity.class);
                intent.setAction("CreateParent");
                intent.putExtra("parentId","0");
                startActivity(intent);
            }
        });

        // After recreation the fragment manager has already restored the fragments, so reuse them.
        myReceiveFragment = (MyReceiveTaskFragment) getSupportFragmentManager().findFragmentByTag("我负责的");
        if (myReceiveFragment == null) {
            myReceiveFragment = new MyReceiveTaskFragment();
        }
        myJoinFragment = (MyJoinFragment) getSupportFragmentManager().findFragmentByTag("我参与的");
        if (myJoinFragment == null) {
            myJoinFragment = new MyJoinFragment();
        }
        myPublishFragment = (MyPublishFragment) getSupportFragmentManager().findFragmentByTag("我发布的");
        if (myPublishFragment == null) {
            myPublishFragment = new MyPublishFragment();
        }
        // These keys fix the tab order: the first radio button maps to 0, the second to 1, and any
        // other id to 2.
        fragments.put(0, myReceiveFragment);
        fragments.put(1, myJoinFragment);
        fragments.put(2, myPublishFragment);
        transaction = getSupportFragmentManager().beginTransaction();
        // The isAdded checks stop a fragment that was restored after recreation from being added a
        // second time. Adding a fragment the manager already holds throws.
        if (!myReceiveFragment.isAdded()) {
            transaction.add(containerId, fragments.get(0), "我负责的");
        }
        if (!myJoinFragment.isAdded()) {
            transaction.add(containerId, fragments.get(1), "我参与的");
        }
        if (!myPublishFragment.isAdded()) {
            transaction.add(containerId, fragments.get(2), "我发布的");
        }
        // Showing tab 0 and hiding the others puts the screen back on the first tab, even after
        // recreation, to match currentTab just below.
        transaction.show(myReceiveFragment);
        transaction.hide(myJoinFragment);
        transaction.hide(myPublishFragment);
        currentTab = DEFAULT_TAB;
        // A plain commit runs here during setup, while switchTab uses commitAllowingStateLoss
        // instead.
        transaction.commit();

        rg_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the first two buttons selects tab 2. That includes -1,
                // which RadioGroup reports when its check is cleared.
                if (checkedId == R.id.myReceivePublishTask) {

                    switchTab(0);
                } else if (checkedId == R.id.myJoinPublishTask) {
                    switchTab(1);
                } else {
                    switchTab(2);
                }


            }
        });
    }



    /**
     * Swaps the visible fragment in a single transaction. tab is always 0, 1 or 2 from the radio
     * listener, and choosing the tab already shown returns without a transaction. Example: going
     * from tab 0 to tab 2 adds fragment 2 if needed, hides fragment 0, shows fragment 2 and sets
     * currentTab to 2.
     */
    private void switchTab(int tab) {
        if (currentTab == tab) {
            return;
        }
        Fragment fragment = fragments.get(tab);
        transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(containerId, fragment);

        }

        Fragment oldFragment = fragments.get(currentTab);

        transaction.hide(oldFragment);
        transaction.show(fragments.get(tab));
        // currentTab moves even when the commit below is skipped because the activity is
        // finishing.
        currentTab = tab;
        if (!isFinishing()) {
            // commitAllowingStateLoss lets the switch go through after the state has been saved,
            // but then the change is not kept in that saved state.
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void updateItem(Object data, int position) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the task component from the app component and a TaskModule that holds this view,
        // then injects this activity.
        DaggerTaskComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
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
