/*
 * Shows the people who match one attendance state on one day, with a live filter by name. initData
 * reads the did, day and state extras, sets the title from state and wires the search box. It then
 * asks the presenter for the list through loadAttendance, and setupAdapter builds the adapter. The
 * presenter's reply reaches renderData, which appends each record to both allAttendances and
 * filteredList. filterAttendance later rebuilds filteredList from allAttendances. The adapter is
 * handed filteredList once, and that list is only ever cleared and refilled in place, never
 * reassigned, so notifyDataSetChanged is enough to show each change.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.Attendance;
import com.dallevo.wiiwork.mvp.modle.entity.ResponAttendanceBean;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.AttendanceAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MonthStatisticsDetileActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View {

    protected MyApplication application;

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;

    @BindView(R.id.search_clear)
    ImageButton clearSearch;
    @BindView(R.id.query)
    EditText mClearEditText;

    private String day;
    private AttendanceAdapter adapter;
    /**
     * Rows currently on screen. setupAdapter gives this object to the adapter once, so code must
     * mutate it in place and must not replace it with a new list.
     */
    private List<Attendance> filteredList = new ArrayList<>();
    /**
     * Every record received from the server, in reply order. filterAttendance copies from it,
     * which is why clearing the search restores the full list.
     */
    private List<Attendance> allAttendances = new ArrayList<>();
    /**
     * initData overwrites this with the did extra, which may be null. loadAttendance therefore
     * checks for both null and empty before using it.
     */
    private String departmentId = "";

    private Context context;

    /**
     * The sign type from the intent. It picks the title, is sent as signType in the request, and
     * is passed to the adapter.
     */
    private String state;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_fulllist, null, false);
    }

    @Override
    protected void initData() {
        departmentId = getIntent().getStringExtra("did");
        day = getIntent().getStringExtra("day");
        state = getIntent().getStringExtra("state");
        application = MyApplication.getInstance();
        context = this;
        // Each known state selects its own title. Any other value leaves the top bar title as the
        // layout set it.
        if (state.equals("sign")) {
            top_title.mTvTitle.setText("出勤人员列表");
        } else if (state.equals("sign_out")) {
            top_title.mTvTitle.setText("外勤打卡列表");
        } else if (state.equals("late")) {
            top_title.mTvTitle.setText("迟到人员列表");
        } else if (state.equals("un_sign")) {
            top_title.mTvTitle.setText("未签到人员列表");
        } else if (state.equals("un_sign_off")) {
            top_title.mTvTitle.setText("未签退人员列表");
        } else if (state.equals("leave")) {
            top_title.mTvTitle.setText("请假人员列表");
        } else if (state.equals("leak")) {
            top_title.mTvTitle.setText("缺勤人员列表");
        } else if (state.equals("no_sign_rule")) {
            top_title.mTvTitle.setText("无规则人员列表");
        } else if (state.equals("no_sign_person")) {
            top_title.mTvTitle.setText("无需打卡人员列表");
        } else if (state.equals("travel")) {
            top_title.mTvTitle.setText("出差人员列表");
        }
        top_title.setActivity(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Filtering runs on every edit. The clear button is visible only while the box holds at
        // least one character.
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterAttendance(s.toString());
                if (s.length() > 0)
                    clearSearch.setVisibility(View.VISIBLE);
                else
                    clearSearch.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which copies all
                // records back into filteredList and hides this button.
                mClearEditText.getText().clear();
            }
        });


        // The request is issued before the adapter exists. renderData and filterAttendance both
        // touch the adapter, so neither may run before setupAdapter has finished.
        loadAttendance(true);
        setupAdapter();
    }

    /**
     * Rebuilds filteredList in place. Empty or null text copies every record. Otherwise it keeps,
     * in server order, each record whose username contains the text as a case-sensitive substring.
     * For example, "ab" keeps "xabc" but drops "xABc".
     */
    public void filterAttendance(String filterText) {
        if (TextUtils.isEmpty(filterText)) {
            filteredList.clear();
            filteredList.addAll(allAttendances);
        } else {
            if (allAttendances == null)
                return;
            filteredList.clear();
            for (Attendance attendance : allAttendances) {
                if (attendance.getUsername().indexOf(filterText.toString()) != -1) {
                    filteredList.add(attendance);
                }
            }
        }
        // This runs on every keystroke and dereferences adapter, so it depends on setupAdapter
        // having already run.
        adapter.notifyDataSetChanged();
    }


    /**
     * Creates the adapter for the current state and attaches it over filteredList. Item taps are
     * given a listener that does nothing.
     */
    private void setupAdapter() {
        adapter = new AttendanceAdapter(state);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setNewData(filteredList);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Builds the getSignInfo request from the session's company and user ids plus state and day.
     * did is added only for a non-empty department, so the server receives no department key
     * otherwise. isFirst goes to the presenter unchanged.
     */
    private void loadAttendance(boolean isFirst) {
        Map<String, String> map = new HashMap();
        map.put("operate", "getSignInfo");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("signType", state);
        map.put("day", day);
        if (departmentId != null && !departmentId.equals("")) {
            map.put("did", departmentId);
        }
        mPresenter.fetchAttendanceInfo(map, isFirst);
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * Dispatches presenter replies by request type. Only the case below is handled, and every
     * other type is ignored.
     */
    @Override
    public void renderData(Object data, int requestType) {
        switch (requestType) {
            // attendance list response
            case 265:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ResponAttendanceBean attendance = (ResponAttendanceBean) UserSession.parseResponse(o);
                        // A null parse result changes nothing on screen. A reply with an empty
                        // data list shows the empty view instead of adding rows.
                        if (attendance != null) {
                            if (attendance.getData().size() > 0) {
                                // New records are appended rather than replacing old ones, so both
                                // lists grow with each reply. The current search text is not
                                // reapplied, so filteredList holds every new record until the next
                                // edit.
                                filteredList.addAll(attendance.getData());
                                allAttendances.addAll(attendance.getData());
                            } else {
                                adapter.setEmptyView(nullview);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void hideEmptyView() {

    }


    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // The value is observed on the Android main thread, so the dialog is shown there whichever
        // thread calls showLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object integer) {
                showLoadingIndicator((Integer) integer);
            }

            public void showLoadingIndicator(Integer integer) {
                loading.show();
            }
        });

    }

    @Override
    public void hideLoading() {
        // Same thread hop as showLoading, used here to dismiss the dialog.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object integer) {
                hideLoadingIndicator((Integer) integer);
            }

            public void hideLoadingIndicator(Integer integer) {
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

    /**
     * Builds the Dagger graph with this activity as the module's view. inject supplies the
     * presenter that loadAttendance calls.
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
