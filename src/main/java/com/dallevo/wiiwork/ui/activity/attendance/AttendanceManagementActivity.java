/*
 * Shows a company-wide attendance summary for today and routes the user to related attendance
 * screens. initData sets up the title, makes this activity the click listener of every tile,
 * resets the round progress bar and stores today as a yyyy-MM-dd string. It then calls
 * loadSignChart, which asks the presenter for that day's figures. The presenter reports back
 * through renderData, which fills the counters and the signed-in ratio for request type 3587.
 * onClick uses the shown counters and the stored day to open a per-state detail list, or shows a
 * toast when a counter reads 0.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.DayAttendance;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.RoundProgressBar;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AttendanceManagementActivity extends WEActivity<AttendancePresenter> implements View.OnClickListener, AttendanceContract.View{
    private Context context;
    /**
     * Read once in initData; loadSignChart reads the current employee from UserSession again
     * rather than using this field.
     */
    private Employee employee;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    @BindView(R.id.percent_count)
    TextView percent_count;
    @BindView(R.id.late_layout)
    LinearLayout late_layout;
    @BindView(R.id.late)
    TextView late;
    @BindView(R.id.un_sign_layout)
    LinearLayout un_sign_layout;
    @BindView(R.id.un_sign)
    TextView un_sign;
    @BindView(R.id.un_sign_off_layout)
    LinearLayout un_sign_off_layout;
    @BindView(R.id.un_sign_off)
    TextView un_sign_off;
    @BindView(R.id.leave_layout)
    LinearLayout leave_layout;
    @BindView(R.id.leave)
    TextView leave;
    @BindView(R.id.leak_layout)
    LinearLayout leak_layout;
    @BindView(R.id.absence)
    TextView absence;
    @BindView(R.id.sgin_out_layout)
    LinearLayout sgin_out_layout;
    @BindView(R.id.field)
    TextView field;
    @BindView(R.id.no_rule_layout)
    LinearLayout no_rule_layout;
    @BindView(R.id.no_rule)
    TextView no_rule;
    @BindView(R.id.noSign_layout)
    LinearLayout noSign_layout;
    @BindView(R.id.no_sign)
    TextView no_sign;
    @BindView(R.id.paiming)
    LinearLayout paiming;
    @BindView(R.id.tongji)
    LinearLayout tongji;
    @BindView(R.id.qingjia)
    LinearLayout qingjia;
    @BindView(R.id.buka)
    LinearLayout buka;
    @BindView(R.id.guize)
    LinearLayout guize;
    /**
     * Today's date as yyyy-MM-dd, shared by the fetch request and every detail screen. It is set
     * only in initData, so it keeps the date from when that ran.
     */
    private String day;
    private static final int REQUEST_CODE = 0x01;
    @Override
    protected void onStart() {
        super.onStart();
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, isHide);
    }
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_attendance_management,null,false);
    }

    @Override
    protected void initData() {
        employee = UserSession.getCurrentEmployee();
        context = this;
        // A transparent title background lets the screen's own background show behind the title
        // bar.
        top_title.mTitleBackground.setBackgroundColor(ContextCompat.getColor(context,R.color.transparent));
        top_title.mTvTitle.setText("考勤管理");
        top_title.setActivity(this);

        guize.setOnClickListener(this);
        paiming.setOnClickListener(this);
        tongji.setOnClickListener(this);
        qingjia.setOnClickListener(this);
        buka.setOnClickListener(this);
        late_layout.setOnClickListener(this);
        un_sign_layout.setOnClickListener(this);
        un_sign_off_layout.setOnClickListener(this);
        leave_layout.setOnClickListener(this);
        leak_layout.setOnClickListener(this);
        sgin_out_layout.setOnClickListener(this);
        no_rule_layout.setOnClickListener(this);
        noSign_layout.setOnClickListener(this);
        // Progress starts at 0 out of 100, so the bar stays empty if the response is null or
        // reports no employees. renderData later writes a percentage into this same 0 to 100
        // range.
        roundProgressBar.setProgress(0);
        roundProgressBar.setMax(100);

        // Only the date part of the current local time is kept. It must be stored in day before
        // loadSignChart runs, because that method sends it.
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        String format = DateUtils.format(timeInMillis, "yyyy-MM-dd");
        day = format;
        loadSignChart();
    }

    @Override
    public void onClick(View view) {
        // The first five cases open fixed screens. Each later case checks its counter text; unless
        // it is "0", it opens DayStatisticsDetileActivity with the same day, type day and empty
        // did extras, plus a state key naming that counter.
        switch (view.getId()){
            case R.id.guize:
                startActivity(new Intent(context,RuleListActivity.class));
                break;
            case R.id.paiming:
                startActivity(new Intent(context,NewAttendanceRankingActivity.class));
                break;
            case R.id.tongji:
                startActivity(new Intent(context,AttendanceStatistics.class));
                break;
            case R.id.qingjia:
                // The leave and card-reissue screens both receive query_type c.
                Intent it = new Intent(context,LeaveManagementActivity.class);
                it.putExtra("query_type", "c");

                startActivity(it);
                break;
            case R.id.buka:
                Intent intent = new Intent(context,CardReissueRecordActivity.class);
                intent.putExtra("query_type", "c");

                startActivity(intent);
                break;
            case R.id.late_layout:
                // The counter text is the value renderData last wrote. Before any response arrives
                // it holds the layout's initial text, and any text other than the string 0 opens
                // the detail screen.
                if (late.getText().equals("0")){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent1 = new Intent(context,DayStatisticsDetileActivity.class);
                    intent1.putExtra("day",day);
                    intent1.putExtra("did","");
                    intent1.putExtra("type","day");
                    intent1.putExtra("state","late");
                    startActivity(intent1);
                }
                break;
            case R.id.un_sign_layout:
                if (un_sign.getText().equals("0")){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent1 = new Intent(context,DayStatisticsDetileActivity.class);
                    intent1.putExtra("day",day);
                    intent1.putExtra("type","day");
                    intent1.putExtra("did","");
                    intent1.putExtra("state","un_sign");
                    startActivity(intent1);
                }
                break;
            case R.id.un_sign_off_layout:
                if (un_sign_off.getText().equals("0")){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent1 = new Intent(context,DayStatisticsDetileActivity.class);
                    intent1.putExtra("day",day);
                    intent1.putExtra("type","day");
                    intent1.putExtra("did","");
                    intent1.putExtra("state","un_sign_off");
                    startActivity(intent1);
                }
                break;
            case R.id.leave_layout:
                if (leave.getText().equals("0")){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent1 = new Intent(context,DayStatisticsDetileActivity.class);
                    intent1.putExtra("day",day);
                    intent1.putExtra("did","");
                    intent1.putExtra("type","day");
                    intent1.putExtra("state","leave");
                    startActivity(intent1);
                }
                break;
            // The leak tile reads the absence counter and sends the state leak.
            case R.id.leak_layout:
                if (absence.getText().equals("0")){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent1 = new Intent(context,DayStatisticsDetileActivity.class);
                    intent1.putExtra("day",day);
                    intent1.putExtra("type","day");
                    intent1.putExtra("did","");
                    intent1.putExtra("state","leak");
                    startActivity(intent1);
                }
                break;
            // The sign-out tile reads the field counter and sends the state sign_out.
            case R.id.sgin_out_layout:
                if (field.getText().equals("0")){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent1 = new Intent(context,DayStatisticsDetileActivity.class);
                    intent1.putExtra("day",day);
                    intent1.putExtra("type","day");
                    intent1.putExtra("did","");
                    intent1.putExtra("state","sign_out");
                    startActivity(intent1);
                }
                break;
            // The state names no_sign_rule and no_sign_person match the DayAttendance getters that
            // fill these two counters in renderData.
            case R.id.no_rule_layout:
                if (no_rule.getText().equals("0")){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent1 = new Intent(context,DayStatisticsDetileActivity.class);
                    intent1.putExtra("day",day);
                    intent1.putExtra("type","day");
                    intent1.putExtra("did","");
                    intent1.putExtra("state","no_sign_rule");
                    startActivity(intent1);
                }
                break;
            case R.id.noSign_layout:
                if (no_sign.getText().equals("0")){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent1 = new Intent(context,DayStatisticsDetileActivity.class);
                    intent1.putExtra("day",day);
                    intent1.putExtra("type","day");
                    intent1.putExtra("did","");
                    intent1.putExtra("state","no_sign_person");
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    public void renderData(Object data, int requestType) {
        // Only request type 3587 is handled; any other type is ignored.
        switch (requestType) {
            case 3587:
                // Calling subscribeOn with the main-thread scheduler runs the block below on the
                // UI thread, which the TextView and progress bar updates need. The work is posted
                // there rather than run inline.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                // If parseResponse yields null, every counter keeps its previous
                                // text. A non-null result is expected to carry every section that
                                // is read below.
                                DayAttendance dayAttendance = (DayAttendance) UserSession.parseResponse(data);
                                if (dayAttendance != null){
                                    field.setText(dayAttendance.getSign_out().getPerson()+"");
                                    leave.setText(dayAttendance.getLeave().getPerson()+"");//请假
                                    late.setText(dayAttendance.getLate().getPerson()+"");//迟到
                                    absence.setText(dayAttendance.getLeak().getPerson()+"");//缺卡
                                    no_sign.setText(dayAttendance.getNo_sign_person().getPerson()+"");
                                    no_rule.setText(dayAttendance.getNo_sign_rule().getPerson()+"");//未设定考勤
                                    un_sign.setText(dayAttendance.getUn_sign().getPerson()+"");//未签到
                                    un_sign_off.setText(dayAttendance.getUn_sign_off().getPerson()+"");//未签退
                                    // Shows the signed-in count over the company headcount, for
                                    // example 7/9.
                                    percent_count.setText((dayAttendance.getSign().getPerson()+"/"+dayAttendance.getSign().getCompany_all_user_count()));
                                    // Integer arithmetic: with 7 signed in out of 9, 7 * 100 / 9
                                    // gives 77, rounded down. A total of 0 skips the update, so
                                    // there is no division by zero and the bar keeps its last
                                    // value.
                                    if (dayAttendance.getSign().getCompany_all_user_count() != 0){
                                        roundProgressBar.setProgress(dayAttendance.getSign().getPerson() * 100 / dayAttendance.getSign().getCompany_all_user_count());
                                    }

                                }
                            }
                        });
        }
    }

    /**
     * The list-related view callbacks have no work on this screen, and getRxPermissions returns
     * null.
     */
    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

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
        // Emits once and shows the dialog on the main thread, so a caller on any thread ends up
        // touching the dialog on the UI thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, used here to dismiss the dialog.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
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
        // Builds the attendance component around this view and injects this activity. mPresenter
        // is used in loadSignChart, so injection has to be done before that runs.
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

    /**
     * Sends the company id, the user id, the getSignChart operation, the stored day and type day.
     * The answer arrives later through renderData, not as a return value.
     */
    private void loadSignChart(){
        Map<String,String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getSignChart");
        params.put("day",day);
        params.put("type","day");
        mPresenter.fetchDayAttendance(params);
    }
}
