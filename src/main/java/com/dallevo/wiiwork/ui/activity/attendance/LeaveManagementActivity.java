/*
 * Lists leave records for one month in a paged swipe list, optionally filtered by leave type, and
 * opens an application form from a record's button. initData wires up the list and makes three
 * presenter requests: leave types, the first page of records and a process template. renderData
 * routes each answer by flag to a handler that fills typeNames and leaveTypes, the records list,
 * or process. page, typeId and currentMonth are shared state read by loadLeaveList, so every
 * filter change sets them before reloading.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.LeaveType;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.modle.entity.ResponLeaveRecord;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.ui.adapter.list.LeaveAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottom_listview.AlertView;
import com.dallevo.wiiwork.widget.bottom_listview.OnSelectListener;

import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 请假记录
 */

public class LeaveManagementActivity extends WEActivity<AttendancePresenter> implements View.OnClickListener, AttendanceContract.View {
    private Context context;
    /**
     * Read from the "query_type" extra; it is sent with each list request and handed to the
     * adapter.
     */
    private String queryType;
    @BindView(R.id.title)TopBarView top_title;
    @BindView(R.id.leave_Type)TextView leave_Type;
    @BindView(R.id.leave_day)TextView leave_day;
    @BindView(R.id.swipeRecyclerView)SwipeRecyclerView recyclerView;
    public List<ResponLeaveRecord.ListBean> leaveRecords = new ArrayList<>();
    private LeaveAdapter adapter;
    /**
     * 1-based page number; refresh and every filter change reset it to 1, and load-more raises it
     * by one.
     */
    int page = 1;

    /**
     * Month filter in "yyyy-MM" form; it starts at the current month and is changed by the date
     * picker.
     */
    private String currentMonth;

    /**
     * Sent as "-1" until a leave type is picked in the type dialog.
     */
    private int typeId = -1;
    //请假种类名称
    List<String> typeNames = new ArrayList<>();
    //请假种类
    List<LeaveType> leaveTypes = new ArrayList<>();
    //请假流程
    ProcessEntity process = null;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_leavemanagement,null,false);
    }
    @Override
    protected void initData() {
        context = this;
        queryType = getIntent().getStringExtra("query_type");
        top_title.mTvTitle.setText("请假记录");
        top_title.setActivity(this);
        leave_Type.setOnClickListener(this);

        currentMonth = DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy-MM");
        leave_day.setText(currentMonth);
        leave_day.setOnClickListener(this);

        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        refreshAdapter();
        loadLeaveTypes();
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Both listener callbacks post to a new Handler with a 50 ms delay, so the load
                // runs 50 ms later on the thread that created the Handler.
                new Handler().postDelayed(() -> refreshList(),50);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> loadNextPage(), 50);
            }
            final void loadNextPage() {
                // The page number grows before the request, so a load-more after page 1 asks for
                // page 2, and onLeaveListLoaded appends it because only page 1 clears the list.
                page++;
                loadLeaveList();
            }

            final void refreshList() {
                    page = 1;
                loadLeaveList();
            }
        });
        loadLeaveList();
        loadProcessTemplate(22);
    }

    /**
     * Asks the presenter for the process template of the given type, using the employee's cid and
     * did; renderData routes flag 258 to onProcessLoaded.
     */
    private void loadProcessTemplate(int type) {
        //页面初始化，获取申请模板
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("did", UserSession.getCurrentEmployee().getDid());
        map.put("operate", "get_process_template");
        map.put("type", String.valueOf(type));
        mPresenter.fetchProcessList(map);
    }

    private void loadLeaveTypes() {
        Map<String,String> map = new HashMap<>();
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("operate", "leave_type_list");
        mPresenter.fetchLeaveTypes(map);
    }

    /**
     * Builds the query from the current page, typeId and currentMonth, so callers must update
     * those fields first; renderData routes flag 963 to onLeaveListLoaded.
     */
    final void loadLeaveList() {
        Map<String,String> map = new HashMap<>();
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("cid",UserSession.getCurrentEmployee().getCid());
        map.put("operate","leave_list");
        map.put("query_type", queryType);
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(typeId));
        map.put("time", currentMonth);
        mPresenter.fetchLeaveRecords(map);
    }
    /**
     * Creates the adapter on the first call, bound to the shared leaveRecords list, and only
     * notifies it on later calls; list changes must therefore be made in leaveRecords for the
     * adapter to show them.
     */
    public void refreshAdapter() {
        if (adapter == null) {
            adapter = new LeaveAdapter(leaveRecords, queryType);
            adapter.setOnItemClickListener(this::onItemButtonClick);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    final void onItemButtonClick(View v, Object o, int position) {
        switch (v.getId()){
            case R.id.caozuo:
                // Clicks made before the template has arrived do nothing.
                if (process == null) {
                    return;
                }
                // Only records with state "1" open the form; clicks on other records do nothing.
                if (leaveRecords.get(position).getState().equals("1")) {
                    // Writes the record id into every form item keyed "leave_id". This changes the
                    // shared process object, so each click overwrites the value left by the
                    // previous one.
                    for (int k = 0; k < process.getFormitems().size(); k++) {
                        if (process.getFormitems().get(k).getKey() != null && process.getFormitems().get(k).getKey().equals("leave_id")) {
                            process.getFormitems().get(k).setTextValue(leaveRecords.get(position).getId());
                        }
                    }
                    Map<String,String> valueDefault = new HashMap<String,String>();
                    valueDefault.put("begin_time", leaveRecords.get(position).getStarttime());
                    valueDefault.put("end_time", leaveRecords.get(position).getEndtime());
                    Intent intent = new Intent(context, ApplyTemplateActivity.class);
                    intent.setAction("ApplyProcessActivity");
                    // The HashMap is cast to Serializable for the extra, and the record's begin
                    // and end times become the form's default values.
                    intent.putExtra("valueDefault", (Serializable) valueDefault);
                    intent.putExtra("PROCESS", process);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void renderData(Object object, int flag) {
        // Each known flag's payload goes to its handler, and other flags are ignored; subscribing
        // on the main thread makes just emit there, so the handlers run on the main thread.
        switch (flag){
            case 258:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onProcessLoaded);
                break;
            case 475:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onLeaveTypesLoaded);
                break;
            case 963:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onLeaveListLoaded);
                break;
        }
    }

    final void onProcessLoaded(Object object){

        // Keeps only the first template; an empty or null result leaves process unchanged.
        List<ProcessEntity> processList = UserSession.parseResponse(object);
        if (processList != null && processList.size() > 0) {
            process = processList.get(0);
        }
    }
    final void onLeaveTypesLoaded(Object object){
        List<LeaveType> leaveTypes1 = UserSession.parseResponse(object);
        if (leaveTypes1 != null && leaveTypes1.size() > 0) {
            // leaveTypes and typeNames grow in the same order, so a position picked from the names
            // dialog in onClick indexes the matching LeaveType.
            leaveTypes.addAll(leaveTypes1);
            for (LeaveType type : leaveTypes1) {
                typeNames.add(type.getType_name());
            }
        }
    }
    private void onLeaveListLoaded(Object object){
        ResponLeaveRecord responLeaveRecord = UserSession.parseResponse(object);
        if (responLeaveRecord != null) {
            // Page 1 replaces the list and later pages append to it; for example, page 1 with ten
            // records followed by page 2 with seven gives seventeen rows.
            if (page == 1) {
                leaveRecords.clear();
            }
            if (responLeaveRecord.getList().size() > 0) {
                leaveRecords.addAll(responLeaveRecord.getList());
            } else {
                //标示为空
                recyclerView.setEmptyView(nullview);
            }
            adapter.notifyDataSetChanged();
            // A full page of ten keeps load-more on; a shorter page, such as the seven-record page
            // above, turns it off so no further page is requested.
            if (responLeaveRecord.getList().size() < 10) {
                recyclerView.setLoadMoreEnable(false);
            } else {
                recyclerView.setLoadMoreEnable(true);
            }

        }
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
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Runs on the main thread and ends the swipe list's refresh or load indicator.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishRefresh);
    }
    private void finishRefresh(Integer integer){
        recyclerView.complete();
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
    protected void setupActivityComponent(common.AppComponent appComponent) {
        DaggerAttendanceComponent.builder().appComponent(appComponent).attendanceModule(new AttendanceModule(this)).build().inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.leave_Type://类型选择
                // The dialog lists typeNames, which stays empty until the leave-types response has
                // arrived.
                new AlertView("",context,typeNames,new OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        leave_Type.setText(typeNames.get(position));
                        // Picking a type resets to page 1 and reloads immediately with the new
                        // typeId.
                        typeId = leaveTypes.get(position).getType_id();
                        page = 1;
                        loadLeaveList();
                    }
                }).show();
                break;
            case R.id.leave_day://时间选择控件
                Calendar sminDate = Calendar.getInstance();
                // Calendar months are zero-based, so the month argument 1 here is the second
                // month; the picker cannot go earlier than sminDate or later than today.
                sminDate.set(2017, 1, 1);
                Calendar smaxDate = Calendar.getInstance();
                smaxDate.set(smaxDate.get(Calendar.YEAR), smaxDate.get(Calendar.MONTH), smaxDate.get(Calendar.DAY_OF_MONTH));
                // Only the year and month columns are shown, and the picker opens at the current
                // date.
                TimePickerView pvTime = new TimePickerView.Builder(context, this::onDateSelected)
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setRangDate(sminDate, smaxDate)
                        .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                        .setDecorView(null)
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
        }
    }

    /**
     * Resets page to 1 and puts the list into its refreshing state; the new currentMonth is used
     * by the next loadLeaveList call.
     */
    private void onDateSelected(Date date, View v) {
        currentMonth = DateUtils.format(date, "yyyy-MM");
        leave_day.setText(currentMonth);
        page = 1;
        recyclerView.setRefreshing(true);
    }

}
