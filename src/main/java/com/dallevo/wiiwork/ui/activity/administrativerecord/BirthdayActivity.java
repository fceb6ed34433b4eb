/*
 * Shows colleagues' birthdays for today, this month and next month in three grids. initData sets
 * up the title bar, where only users with the personnel permission see a settings button. It then
 * shows today's date and attaches adapters to lists that start empty, and finally asks the
 * presenter for the birthday report. renderData, for code 267, parses the reply and appends to
 * those lists, then notifies each adapter. The two month sections show at most four people and
 * reveal a "more" row that opens BirthdayListActivity with the full list. Tapping a person in
 * today's section opens BirthdaycommentActivity with that person's uid.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.modle.entity.ReportBirthdayBean;
import com.dallevo.wiiwork.ui.adapter.basequick.BirthdayAdapter;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BirthdayActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View, View.OnClickListener {
    private Context context;
    /**
     * There is one adapter per grid: today, this month and next month.
     */
    private BirthdayAdapter dayAdapter, monthAdapter, nextMonthAdapter;
    /**
     * Each month has two lists: one holds every entry from the reply, the other holds what the
     * grid shows. The adapters are given todayList and the two "Shown" lists in the init methods.
     * renderData only appends to these same objects, then calls notifyDataSetChanged.
     */
    private List<Employee> todayList = new ArrayList<>(), thisMonthList = new ArrayList<>(), thisMonthShownList = new ArrayList<>(), nextMonthList = new ArrayList<>(), nextMonthShownList = new ArrayList<>();
    private Employee employee;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.day_list)
    MyRecyclerView day_list;
    @BindView(R.id.month_list)
    MyRecyclerView month_list;
    @BindView(R.id.next_month_list)
    MyRecyclerView next_month_list;
    @BindView(R.id.dayTime)
    TextView dayTime;
    @BindView(R.id.moreOne)
    LinearLayout moreOne;
    @BindView(R.id.moreTwo)
    LinearLayout moreTwo;
    @BindView(R.id.days)
    TextView days;
    @BindView(R.id.months)
    TextView months;
    @BindView(R.id.next_months)
    TextView next_months;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_birthday, null, false);
    }


    @Override
    protected void initData() {
        context = BirthdayActivity.this;
        top_title.mTvTitle.setText("生日祝福");
        //权限判断
        if (UserSession.hasPermission(Permission.personnel.getAuth())) {
            top_title.mTvRight.setVisibility(View.VISIBLE);
            top_title.mTvRight.setText("设置");
        } else {
            top_title.mTvRight.setVisibility(View.GONE);
        }
        top_title.setActivity(this);
        // Opens BlessingSetActivity with no extras.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BlessingSetActivity.class);
                BirthdayActivity.this.startActivity(intent);
            }
        });
        moreOne.setOnClickListener(this);
        moreTwo.setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        // Formats the current time, so 5 March becomes "03月05日".
        String curTime = DateUtils.format(calendar.getTimeInMillis(), "MM月dd日");
        dayTime.setText(curTime);
        day_list.setHasFixedSize(true);
        // Today's grid uses five columns. The month grids below use four, which matches the four
        // entries each month section shows.
        day_list.setLayoutManager(new GridLayoutManager(this, 5));
        // Turning off nested scrolling stops this grid from running its own nested scroll inside
        // the page.
        day_list.setNestedScrollingEnabled(false);
        initDayList();


        month_list.setHasFixedSize(true);
        month_list.setLayoutManager(new GridLayoutManager(this, 4));
        month_list.setNestedScrollingEnabled(false);
        initMonthList();


        next_month_list.setHasFixedSize(true);
        next_month_list.setLayoutManager(new GridLayoutManager(this, 4));
        next_month_list.setNestedScrollingEnabled(false);
        initNextMonthList();
        // The report is requested last, after all three adapters exist, so the notify calls in
        // renderData always have an adapter.
        loadBirthdayData();
    }

    /**
     * Sends the "getBirthdayData" operation with the company id. The reply is handled in
     * renderData under code 267.
     */
    private void loadBirthdayData() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getBirthdayData");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        mPresenter.fetchBirthdayReport(map);
    }

    private void initDayList() {
        dayAdapter = new BirthdayAdapter();
        // Taps on the face and next child views open the same comment screen as a tap on the whole
        // item.
        dayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.face:
                    case R.id.next:
                        Intent intent = new Intent(context, BirthdaycommentActivity.class);
                        // The position indexes todayList directly, which works because todayList
                        // is the list dayAdapter was given.
                        intent.putExtra("rid", todayList.get(position).getUid());
                        startActivity(intent);
                        break;
                }

            }
        });
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, BirthdaycommentActivity.class);
                intent.putExtra("rid", todayList.get(position).getUid());
                startActivity(intent);
            }
        });
        day_list.setAdapter(dayAdapter);
        dayAdapter.setNewData(todayList);
    }

    private void initMonthList() {
        monthAdapter = new BirthdayAdapter();
        month_list.setAdapter(monthAdapter);
        monthAdapter.setNewData(thisMonthShownList);
    }

    private void initNextMonthList() {
        nextMonthAdapter = new BirthdayAdapter();
        next_month_list.setAdapter(nextMonthAdapter);
        nextMonthAdapter.setNewData(nextMonthShownList);
    }

    /**
     * 渲染数据
     */
    @Override
    public void renderData(Object data, int what) {
        switch (what) {
            case 267://生日数据
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {

                    @Override
                    public void call(Object o) {
                        // If the parsed bean is null, all three sections keep their current
                        // contents and no adapter is notified.
                        ReportBirthdayBean bean = (ReportBirthdayBean) UserSession.parseResponse(o);
                        if (bean != null) {
                            // Today's entries are appended. When there are none, only the section
                            // heading changes to show "(无)".
                            if (bean.getToday().size() > 0) {
                                todayList.addAll(bean.getToday());
                            } else {
                                days.setText("今天生日的同事(无)");
                            }
                            dayAdapter.notifyDataSetChanged();

                            // The number of this month's entries picks the branch. With 3 entries,
                            // all three are shown and "more" is hidden. With 7, thisMonthList gets
                            // all seven, the grid gets the first four and "more" appears. With 0,
                            // the heading changes instead.
                            if (bean.getThisMonth().size() > 0 && bean.getThisMonth().size() <= 4) {
                                thisMonthShownList.addAll(bean.getThisMonth());
                                thisMonthList.addAll(bean.getThisMonth());
                                moreOne.setVisibility(View.GONE);
                            } else if (bean.getThisMonth().size() > 4) {
                                moreOne.setVisibility(View.VISIBLE);
                                thisMonthList.addAll(bean.getThisMonth());
                                // Copies from thisMonthList, which was filled on the line above,
                                // so indices 0 to 3 exist because the size is above 4.
                                for (int i = 0; i < 4; i++) {
                                    thisMonthShownList.add(thisMonthList.get(i));
                                }

                            } else {
                                moreOne.setVisibility(View.GONE);
                                months.setText("本月生日的其他同事(无)");
                            }
                            monthAdapter.notifyDataSetChanged();

                            // Follows the same rules as this month, using the next-month lists,
                            // moreTwo and the next_months heading.
                            if (bean.getNextMonth().size() > 0 && bean.getNextMonth().size() <= 4) {

                                nextMonthShownList.addAll(bean.getNextMonth());
                                nextMonthList.addAll(bean.getNextMonth());
                                moreTwo.setVisibility(View.GONE);
                            } else if (bean.getNextMonth().size() > 4) {
                                moreTwo.setVisibility(View.VISIBLE);
                                nextMonthList.addAll(bean.getNextMonth());
                                // Here too the loop reads indices 0 to 3 of a list that this
                                // branch just filled with more than four entries.
                                for (int i = 0; i < 4; i++) {
                                    nextMonthShownList.add(nextMonthList.get(i));
                                }
                            } else {
                                moreTwo.setVisibility(View.GONE);

                                next_months.setText("下月生日的同事(无)");

                            }
                            nextMonthAdapter.notifyDataSetChanged();

                        }


                    }
                });
                break;
            default:
                break;

        }

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public RxPermissions getRxPermissions() {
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
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerAttendanceComponent.builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles only the two "more" rows; a click on any other view does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moreOne:
                // Sends the full list for this month, not the four shown. It uses the action
                // "Moth" and the extra key "thisMonth".
                Intent intent = new Intent(context, BirthdayListActivity.class);
                intent.setAction("Moth");
                // The cast works because the field is created as an ArrayList, which is
                // Serializable.
                intent.putExtra("thisMonth", (Serializable) thisMonthList);
                startActivity(intent);
                break;
            case R.id.moreTwo:
                // Sends the full next-month list, using "nextMoth" as both the action and the
                // extra key.
                Intent intent2 = new Intent(context, BirthdayListActivity.class);
                intent2.setAction("nextMoth");
                intent2.putExtra("nextMoth", (Serializable) nextMonthList);
                startActivity(intent2);
                break;
            default:
                break;

        }
    }


}
