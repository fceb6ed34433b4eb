/*
 * Shows an attendance statistics screen in which a radio group switches between a day fragment and
 * a month fragment that share one container. initData adds both fragments in a single transaction
 * with only the day one visible, and showFragment later hides the current one and shows the chosen
 * one, with currentTab and the fragments map as the shared state. The loading indicator is shown
 * or dismissed on the main thread through a one-item Observable. setupActivityComponent has Dagger
 * inject the presenter with this activity as its view.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.fragemnt.DayAttendanceFragment;
import com.dallevo.wiiwork.ui.fragemnt.MonthAttendanceFragment;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AttendanceStatistics extends WEActivity<AttendancePresenter> implements AttendanceContract.View {

    //布局
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.tabs)
    RadioGroup tabs;

    //考勤统计变量
    private FragmentTransaction transaction;
    /**
     * Keyed by tab index, 0 for the day fragment and 1 for the month fragment; showFragment looks
     * up both the visible and the requested fragment here, so the keys must match the indices
     * passed to it.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Only the day tab has a constant; the month tab is the literal 1 in initData and in the
     * listener.
     */
    public static final int dayTab = 0;
    /**
     * Index of the fragment now visible; showFragment compares against it to skip a redundant
     * switch and hides the fragment it names.
     */
    private int currentTab;
    /**
     * Both fragments live in this one container and are toggled with hide/show rather than
     * replaced, so neither is recreated when the user switches tabs.
     */
    private int containerId = R.id.fl_change;
    private DayAttendanceFragment dayFragment;
    private MonthAttendanceFragment monthFragment;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_attendance_statistics, null, false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("考勤统计");
        top_title.setActivity(this);
        //  1.初始化
        dayFragment = new DayAttendanceFragment();
        monthFragment = new MonthAttendanceFragment();
        //  2.存入HashMap
        fragments.put(dayTab, dayFragment);
        fragments.put(1, monthFragment);
        //  3.获取主界面容器FragmentManager
        transaction = this.getSupportFragmentManager().beginTransaction();
        //  4.打开
        transaction.add(containerId, fragments.get(dayTab), "日统计");
        transaction.add(containerId, fragments.get(1), "月统计");
        //将两个fragment进行show和hide操作
        transaction.show(dayFragment);
        transaction.hide(monthFragment);
        currentTab = dayTab;
        transaction.commit();
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than R.id.day selects the month fragment, for example
                // tapping the month button passes index 1.
                if(checkedId==R.id.day){
                    showFragment(dayTab);
                }else {
                    showFragment(1);
                }
            }
        });
    }

    /**
     * 切换Fragment
     * @param fragmentIndex 要显示的Fragment序号
     */
    private void showFragment(int fragmentIndex) {
        // Reselecting the visible tab does nothing, so no empty transaction is built.
        if (currentTab != fragmentIndex) {
            //  取出HashMap对应的Fragment
            Fragment fragment = fragments.get(fragmentIndex);
            //  获取容器
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            //  如果没有被添加过
            if (!fragment.isAdded()) {
                //  添加到容器中
                transaction.add(containerId, fragment);
            }
            //  显示页面
            transaction.hide(fragments.get(currentTab));
            transaction.show(fragments.get(fragmentIndex));
            // currentTab changes even when the commit below is skipped because the activity is
            // finishing.
            currentTab = fragmentIndex;
            //  没有被回收时提交
            if (!isFinishing()) {
                //  提交执行
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void renderData(Object data, int url) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapters) {

    }

    @Override
    public void showLoading() {
        // Emitting a dummy 1 and observing on the main thread lets showLoading be called from any
        // thread while `loading` is only touched on the UI thread; the emitted value is ignored by
        // showProgress.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                showProgress((Integer) o);
                            }

                            public void showProgress(Integer byGroup) {
                                loading.show();
                            }
                        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, here dismissing `loading`.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                hideProgress((Integer) o);
                            }

                            public void hideProgress(Integer byGroup) {
                                loading.dismiss();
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
        // Builds the attendance component from the app-wide component and an AttendanceModule
        // bound to this view, then injects this activity's fields, including the presenter.
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }


}
