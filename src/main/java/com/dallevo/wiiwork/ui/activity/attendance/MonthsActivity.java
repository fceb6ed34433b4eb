/*
 * Shows per-day counts for one attendance state across a month, and opens the detail list for a
 * tapped day. initData reads the did, day and state extras, attaches the adapter over months
 * through refreshList, then requests getSignChart with type month. The presenter's reply reaches
 * renderData. It picks the map that matches state, rebuilds months with one row per key, and
 * notifies the adapter. Tapping a row whose count is not zero starts MonthStatisticsDetileActivity
 * with day extended by the row's day key, plus the same did and state.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.Month;
import com.dallevo.wiiwork.mvp.modle.entity.ResponMonthlyStatistics;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.MonthNumberAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MonthsActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Row data shared with the adapter through setNewData. renderData clears and refills this same
     * object, so notifyDataSetChanged shows the new rows.
     */
    public List<Month> months = new ArrayList<>();

    private Context context;
    private MonthNumberAdapter adapter;
    private String day;
    private String state;
    /**
     * initData replaces this with the did extra. loadStatistics adds did to the request only when
     * this value is not empty.
     */
    private String departmentId = "";
    /**
     * The last parsed reply. It is kept in a field but read only inside renderData.
     */
    private ResponMonthlyStatistics statistics;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_information, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        departmentId = getIntent().getStringExtra("did");
        day = getIntent().getStringExtra("day");
        state = getIntent().getStringExtra("state");
        top_title.mTvTitle.setText("月统计");
        top_title.setActivity(this);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this));
        // refreshList runs before the request so that the adapter exists by the time renderData
        // calls notifyDataSetChanged on it.
        refreshList();
        loadStatistics();
    }

    /**
     * Builds the getSignChart request for the session's company and user. It asks for month-level
     * data anchored at day, and is limited to one department only when did is set.
     */
    private void loadStatistics() {
        Map<String, String> map = new HashMap();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "getSignChart");
        map.put("day", day);
        if (!departmentId.equals("")) {
            map.put("did", departmentId);
        }
        map.put("type", "month");
        mPresenter.fetchMonthlyStatistics(map);
    }

    /**
     * The first call creates the adapter, installs the click handler and attaches it over months.
     * Later calls only notify the existing adapter of changes.
     */
    public void refreshList() {
        if (adapter == null) {
            adapter = new MonthNumberAdapter();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // "0人" is a zero count with the suffix renderData appends. Days with nobody
                    // show a short toast instead of opening an empty detail list.
                    if (!months.get(position).getMonthNumber().equals("0人")) {
                        Intent intent = new Intent(context, MonthStatisticsDetileActivity.class);
                        // The row name begins with the map key, and its first two characters are
                        // taken as the day key. With key "07" and a day extra of D, the detail
                        // screen receives D-07.
                        intent.putExtra("day", day + "-" + months.get(position).getMonthName().substring(0, 2));
                        intent.putExtra("did", departmentId);
                        intent.putExtra("state", state);
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            adapter.setNewData(months);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshComplete() {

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


    /**
     * Dispatches presenter replies by request type. Only the monthly statistics case is handled,
     * and every other type is ignored.
     */
    @Override
    public void renderData(Object data, int requestType) {
        switch (requestType) {
            // monthly statistics response
            case 4562:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // A null parse result leaves months and the screen unchanged.
                        statistics = (ResponMonthlyStatistics) UserSession.parseResponse(o);
                        if (statistics != null) {
                            // Every branch repeats the same steps for one state. It reads that
                            // state's map and clears months. For each key it adds one Month, named
                            // with the key plus a per-state label and numbered with the value plus
                            // the people suffix. Then it notifies the adapter. A state with no
                            // branch here leaves months as it was.
                            if (state.equals("sign")) {
                                Set<String> numberStrings = statistics.getSign().keySet();
                                // Rows follow the key set's iteration order. No sort is applied
                                // here, so the display order is whatever order the parsed map
                                // gives.
                                Iterator<String> iterator = numberStrings.iterator();
                                // months is cleared before it is filled, so a repeated reply
                                // replaces the rows instead of appending to them.
                                months.clear();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Month month = new Month();
                                    month.setMonthName(key + "日出勤人数");
                                    // The count is joined as its string form. A count of 3 becomes
                                    // "3人", and a count of 0 yields exactly the string the click
                                    // handler tests for.
                                    month.setMonthNumber(statistics.getSign().get(key) + "人");
                                    months.add(month);
                                }
                                adapter.notifyDataSetChanged();
                            } else if (state.equals("late")) {
                                Set<String> numberStrings = statistics.getLate().keySet();
                                Iterator<String> iterator = numberStrings.iterator();
                                months.clear();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Month month = new Month();
                                    month.setMonthName(key + "日迟到人数");
                                    month.setMonthNumber(statistics.getLate().get(key) + "人");
                                    months.add(month);
                                }
                                adapter.notifyDataSetChanged();

                            } else if (state.equals("un_sign")) {
                                Set<String> numberStrings = statistics.getUn_sign().keySet();
                                Iterator<String> iterator = numberStrings.iterator();
                                months.clear();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Month month = new Month();
                                    month.setMonthName(key + "日未签到人数");
                                    month.setMonthNumber(statistics.getUn_sign().get(key) + "人");
                                    months.add(month);
                                }
                                adapter.notifyDataSetChanged();
                            } else if (state.equals("un_sign_off")) {
                                Set<String> numberStrings = statistics.getUn_sign_off().keySet();
                                Iterator<String> iterator = numberStrings.iterator();
                                months.clear();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Month month = new Month();
                                    month.setMonthName(key + "日未签退人数");
                                    month.setMonthNumber(statistics.getUn_sign_off().get(key) + "人");
                                    months.add(month);
                                }
                                adapter.notifyDataSetChanged();
                            } else if (state.equals("leave")) {
                                Set<String> numberStrings = statistics.getLeave().keySet();
                                Iterator<String> iterator = numberStrings.iterator();
                                months.clear();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Month month = new Month();
                                    month.setMonthName(key + "日请假人数");
                                    month.setMonthNumber(statistics.getLeave().get(key) + "人");
                                    months.add(month);
                                }
                                adapter.notifyDataSetChanged();
                            } else if (state.equals("leak")) {
                                Set<String> numberStrings = statistics.getLeak().keySet();
                                Iterator<String> iterator = numberStrings.iterator();
                                months.clear();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Month month = new Month();
                                    month.setMonthName(key + "日缺勤人数");
                                    month.setMonthNumber(statistics.getLeak().get(key) + "人");
                                    months.add(month);
                                }
                                adapter.notifyDataSetChanged();
                            }else if (state.equals("sign_out")) {
                                Set<String> numberStrings = statistics.getSign_out().keySet();
                                Iterator<String> iterator = numberStrings.iterator();
                                months.clear();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Month month = new Month();
                                    month.setMonthName(key + "日外勤人数");
                                    month.setMonthNumber(statistics.getSign_out().get(key) + "人");
                                    months.add(month);
                                }
                                adapter.notifyDataSetChanged();
                            }else if (state.equals("travel")) {
                                Set<String> numberStrings = statistics.getTravel().keySet();
                                Iterator<String> iterator = numberStrings.iterator();
                                months.clear();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Month month = new Month();
                                    month.setMonthName(key + "日出差人数");
                                    month.setMonthNumber(statistics.getTravel().get(key) + "人");
                                    months.add(month);
                                }
                                adapter.notifyDataSetChanged();
                            }else if (state.equals("no_sign_rule")) {
                                Set<String> numberStrings = statistics.getNo_sign_rule().keySet();
                                Iterator<String> iterator = numberStrings.iterator();
                                months.clear();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Month month = new Month();
                                    month.setMonthName(key + "日无规则人数");
                                    month.setMonthNumber(statistics.getNo_sign_rule().get(key) + "人");
                                    months.add(month);
                                }
                                adapter.notifyDataSetChanged();
                            }else if (state.equals("no_sign_person")) {
                                Set<String> numberStrings = statistics.getNo_sign_person().keySet();
                                Iterator<String> iterator = numberStrings.iterator();
                                months.clear();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Month month = new Month();
                                    month.setMonthName(key + "日无需打卡人数");
                                    month.setMonthNumber(statistics.getNo_sign_person().get(key) + "人");
                                    months.add(month);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void hideEmptyView() {

    }


    /**
     * Builds the Dagger graph with this activity as the module's view. inject supplies the
     * presenter that loadStatistics calls.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

}
