/*
 * Lists the employees in one attendance category for one day and filters them by name as the user
 * types. initData reads the did, day and state extras, sets the title from state, wires up the
 * search box and keyboard hiding, then builds the adapter and requests the data once. renderData
 * appends each reply to attendanceList, which holds the full set, and to displayList, which the
 * adapter shows. filterList rebuilds displayList from attendanceList. Loading, messages and
 * navigation asked for by the presenter go through the base class and UiUtils.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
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
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DayStatisticsDetileActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_clear)
    ImageButton clearSearch;
    @BindView(R.id.query)
    EditText query;
    private String type = "";
    /**
     * Department id from the did extra. It is sent with the request only when it is non-null and
     * non-empty, and is left out otherwise.
     */
    private String did = "";
    private String day;
    private String state;
    protected InputMethodManager inputMethod;
    private AttendanceAdapter adapter;
    /**
     * Rows handed to the adapter in setupAdapter. filterList and renderData change this list in
     * place and then call notifyDataSetChanged.
     */
    private List<Attendance> displayList = new ArrayList<>();
    /**
     * Every record received for the day, kept unfiltered so filterList can rebuild displayList
     * from it for any search text.
     */
    private List<Attendance> attendanceList = new ArrayList<>();
    private Context context;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_statistice_day, null, false);
    }

    @Override
    protected void initData() {
        did = getIntent().getStringExtra("did");
        type = getIntent().getStringExtra("type");
        day = getIntent().getStringExtra("day");
        state = getIntent().getStringExtra("state");
        context = this;
        top_title.setActivity(this);
        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The state extra picks the title here. It is also passed to AttendanceAdapter and sent as
        // signType. A value that matches none of these branches leaves the title unchanged.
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
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke. The clear button is visible only while the box holds
                // text.
                filterList(s.toString());
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // full list and hides this button.
                query.getText().clear();
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Hides the keyboard when the list is touched, provided the window's soft input mode is
        // not the hidden state and some view has focus. Returning false passes the touch on to the
        // RecyclerView, so scrolling and clicks still work.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    //隐藏软键盘
                    if (getCurrentFocus() != null)
                        inputMethod.hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        // The adapter must exist before loadData runs, because renderData calls adapter methods
        // when the reply arrives.
        setupAdapter();
        loadData(true);
    }
    /**
     * Matching is a case-sensitive substring test on the user name: the text "an" keeps "Zhang"
     * and "Dan" but drops "AN". Empty text copies all of attendanceList back.
     */
    public void filterList(String text) {
        if (TextUtils.isEmpty(text)) {
            displayList.clear();
            displayList.addAll(attendanceList);
        } else {
            if (attendanceList == null) {
                return;
            }
            displayList.clear();
            for (Attendance i : attendanceList) {
                if (i.getUsername().indexOf(text.toString()) != -1) {
                    displayList.add(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        adapter = new AttendanceAdapter(state);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setNewData(displayList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the getSignInfo request from the current employee's cid and uid, with state as
     * signType and the day extra. show is forwarded to the presenter unchanged.
     */
    private void loadData(boolean show) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getSignInfo");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("signType", state);
        map.put("day", day);
        if (did != null && (!did.equals(""))) {
            map.put("did", did);
        }
        mPresenter.fetchAttendanceInfo(map, show);
    }


    @Override
    public void renderData(Object obj, int tag) {
        // Only tag 265 is handled; its payload is parsed as a ResponAttendanceBean. Any other tag
        // is ignored.
        switch (tag) {
            case 265:
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object t) {
                        // A null parse result leaves both lists and the view as they are. Records
                        // are appended, so each reply adds to what earlier replies brought.
                        ResponAttendanceBean bean = (ResponAttendanceBean) UserSession.parseResponse(t);
                        if (bean != null) {
                            if (bean.getData().size() > 0) {
                                attendanceList.addAll(bean.getData());
                                displayList.addAll(bean.getData());
                            } else {
                                // With no records for the day, the shared nullview becomes the
                                // adapter's empty view.
                                adapter.setEmptyView(nullview);
                            }
                            adapter.notifyDataSetChanged();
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
    public void showLoading() {
        // Shows the base class loading dialog on the main thread, whatever thread the presenter
        // calls from.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object t) {
                startLoading((Integer) t);
            }

            public void startLoading(Integer t) {
                loading.show();
            }
        });
    }


    @Override
    public void hideLoading() {
        // Dismisses the same dialog, also posted to the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object t) {
                // dismiss a progress bar
                stopLoading((Integer) t);
            }

            public void stopLoading(Integer t) {
                loading.dismiss();
            }
        });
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
        // Builds the attendance component with this activity as the view in AttendanceModule and
        // injects it, which supplies the mPresenter that loadData uses.
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
