/*
 * Attendance home screen that shows the current weekday, date and time and routes taps on its
 * tiles to other attendance screens. A Timer started in initData redraws the clock once a minute,
 * and onDestroy cancels it. initData also wires the click listeners, shows the right-hand title
 * button only with the personnel permission, and scans cached templates for ids "10" and "9" to
 * enable two extra tiles. Tapping qingjia_layout asks the presenter for process templates; the
 * reply comes back through renderData with flag 258 and either opens ApplyTemplateActivity with
 * the first template or shows a message when none exist.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.activity.process.ApplyProcessActivity;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
* description : 考勤打卡界面
*/
public class WorkAttendanceActivity extends WEActivity<AttendancePresenter> implements View.OnClickListener, AttendanceContract.View {
    /**
     * initData reaches into this bar's mTitleBackground, mTvTitle and mTvRight children, so the
     * binding must be in place before initData runs.
     */
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.daka_layout)
    LinearLayout daka_layout;
    @BindView(R.id.waiqin_layout)
    LinearLayout waiqin_layout;
    @BindView(R.id.qingjia_layout)
    LinearLayout qingjia_layout;
    @BindView(R.id.buka_layout)
    LinearLayout buka_layout;
    @BindView(R.id.Record_layout)
    LinearLayout Record_layout;
    @BindView(R.id.ranking_layout)
    LinearLayout ranking_layout;
    @BindView(R.id.my_leave_clock)
    LinearLayout my_leave_clock;

    /**
     * Gets a click listener and is made visible only when a cached template with id "10" exists;
     * otherwise it keeps the state the layout gives it.
     */
    @BindView(R.id.goout_apply)
    LinearLayout goout_apply;

    /**
     * Enabled the same way as goout_apply, but by a cached template with id "9".
     */
    @BindView(R.id.chuchai_layout)
    LinearLayout chuchai_layout;
    /**
     * week, date and time are written only by refreshTask on the UI thread and set to null by the
     * binding's unbind().
     */
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.time)
    TextView time;
    /**
     * Set to this at the start of initData; it is null before that, and the Intents and the colour
     * lookup rely on it.
     */
    private Context context;
    /**
     * Chooses which message renderData shows when no template comes back: 1 selects the first
     * text, any other value the second.
     */
    private int processType=1;
    /**
     * Stays null unless initData finds a matching cached template; onClick then starts nothing for
     * that tile.
     */
    ProcessEntity goOutProcess = null;
    ProcessEntity businessTripProcess = null;

    //更新页面时间
    Timer timer = new Timer();
    /**
     * Runs on the Timer's own thread, so it only posts the view update to the UI thread instead of
     * touching the views directly.
     */
    TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The posted runnable can still run after the bindings are cleared to null;
                    // this check then skips the update instead of throwing.
                    if (week!=null&&date!=null&&time!=null){
                        // Six entries are read, indices 0 to 5, so the array must hold at least
                        // six: 0 to 2 fill the date text, 3 the weekday, and 4 and 5 the hour and
                        // minute.
                        String[] strNow = UserSession.getNowDateParts();
                        week.setText("星期"+strNow[3]);
                        date.setText(strNow[0] + "年" + strNow[1] + "月" + strNow[2] + "日");
                        time.setText(strNow[4] + ":" + strNow[5]);
                    }
                }
            });
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, isHide);
    }

    @Override
    protected View initView() {
        // With a null root the layout's own root layout parameters are not resolved against a
        // parent.
        return LayoutInflater.from(this).inflate(R.layout.activity_workattendance, null, false);
    }

    @Override
    protected void initData() {
        // Must come first, because every later step uses context.
        context=this;
        //修改背景色
        top_title.mTitleBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        top_title.mTvTitle.setText("考勤打卡");
        //判断权限
        if (UserSession.hasPermission(Permission.personnel.getAuth())) {
            top_title.mTvRight.setVisibility(View.VISIBLE);
            top_title.mTvRight.setText("考勤管理");
        } else {
            top_title.mTvRight.setVisibility(View.GONE);
        }
        top_title.setActivity(this);
        daka_layout.setOnClickListener(this);
        waiqin_layout.setOnClickListener(this);
        qingjia_layout.setOnClickListener(this);
        buka_layout.setOnClickListener(this);
        Record_layout.setOnClickListener(this);
        ranking_layout.setOnClickListener(this);
        my_leave_clock.setOnClickListener(this);
        // The listener is attached even without the permission, but the button is then GONE and
        // cannot be tapped.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AttendanceManagementActivity.class);
                startActivity(intent);
            }
        });
        // A delay of 0 fills the clock at once, and the period 1*60*1000 = 60000 ms repeats it
        // every minute. A TimerTask can be scheduled only once, so a second initData on the same
        // instance would throw IllegalStateException here.
        timer.schedule(refreshTask, 0, 1*60*1000);

        // The cache lookup can yield null, in which case both scans are skipped and the two extra
        // tiles keep their layout state. The cast assumes the stored object is a List of
        // ProcessEntity.
        List<ProcessEntity> templates= (List<ProcessEntity>) DataHelper.getDeviceData(context,"mTemplates");
        if (templates!=null){
            for (ProcessEntity templateEntity:templates) {
                // getId() must be non-null or this call throws. The first match wins and break
                // ends the scan, so a later duplicate id is ignored.
                if (templateEntity.getId().equals("10")){
                    goOutProcess =templateEntity;
                    goout_apply.setOnClickListener(this);
                    goout_apply.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // A separate pass over the same list, so finding id "10" has no effect on the search for
        // id "9".
        if (templates!=null){
            for (ProcessEntity templateEntity:templates) {
                if (templateEntity.getId().equals("9")){
                    businessTripProcess =templateEntity;
                    chuchai_layout.setOnClickListener(this);
                    chuchai_layout.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

    /**
     * Whatever thread calls this, observeOn(mainThread) moves the show() call onto the UI thread;
     * loading is inherited, not declared here.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Dismisses on the UI thread in the same way that showLoading shows.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.dismiss();
                    }
                });
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both stops further ticks and ends the Timer thread; a tick already posted to
        // the UI thread can still run, which the null check in refreshTask handles.
        refreshTask.cancel();
        timer.cancel();
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void renderData(Object data, int flag) {
        // Only flag 258 is handled; any other flag is ignored.
        switch (flag){
            case 258:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null or empty result goes to the message branch, so only a
                                // non-empty list opens a screen.
                                List<ProcessEntity> processEntities=(List<ProcessEntity>)UserSession.parseResponse(o);
                                if (processEntities!=null&&processEntities.size()>0){
                                    if (processType==1){
                                        Intent intent=new Intent(context, ApplyTemplateActivity.class);
                                        intent.setAction("ApplyProcessActivity");
                                        // The first template, at index 0, is sent as the PROCESS
                                        // extra. The action string equals
                                        // ApplyProcessActivity.class.getSimpleName(), which is the
                                        // value the goout and chuchai tiles use.
                                        intent.putExtra("PROCESS",processEntities.get(0));
                                        startActivity(intent);
                                    }else {
                                        Intent intent=new Intent(context, ApplyTemplateActivity.class);
                                        intent.setAction("ApplyProcessActivity");
                                        intent.putExtra("PROCESS",processEntities.get(0));
                                        startActivity(intent);
                                    }
                                }else {
                                    // processType starts at 1, so the first message is the one
                                    // chosen unless the field changes.
                                    if (processType==1){
                                        UiUtils.SnackbarText("尚未创建请假流程!请联系部门负责人创建");
                                    }else {
                                        UiUtils.SnackbarText("尚未创建补卡流程!请联系部门负责人创建");
                                    }
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()){
            case R.id.daka_layout: //打卡
                intent=new Intent(context,PunchClockActivity.class);
                startActivity(intent);
                break;
            case R.id.waiqin_layout: //外勤
                intent=new Intent(context,FieldPunchActivity.class);
                startActivity(intent);
                break;
            case R.id.ranking_layout: //考勤排名
                intent=new Intent(context,NewAttendanceRankingActivity.class);
                startActivity(intent);
                break;
            case R.id.qingjia_layout: //请假
                // Starts no screen here; the answer arrives later in renderData with flag 258.
                requestProcessTemplate(1);
                break;
            case R.id.goout_apply:
                // Null only when no cached template has id "10", and in that case initData never
                // attaches this listener.
                if (goOutProcess!=null){
                    Intent i=new Intent(context, ApplyTemplateActivity.class);
                    i.setAction(ApplyProcessActivity.class.getSimpleName());
                    i.putExtra("PROCESS",goOutProcess);
                    startActivity(i);
                }
                break;
            case R.id.chuchai_layout:
                if (businessTripProcess!=null){
                    Intent i=new Intent(context, ApplyTemplateActivity.class);
                    i.setAction(ApplyProcessActivity.class.getSimpleName());
                    i.putExtra("PROCESS",businessTripProcess);
                    startActivity(i);
                }
                break;
            case R.id.buka_layout: //补卡
                intent=new Intent(context,CardReissueRecordActivity.class);
                // Both this tile and my_leave_clock pass query_type "u" to the screens they open.
                intent.putExtra("query_type", "u");
                startActivity(intent);
                break;
            case R.id.my_leave_clock: //请假管理
                intent=new Intent(context,LeaveManagementActivity.class);
                intent.putExtra("query_type", "u");
                startActivity(intent);
                break;
            case R.id.Record_layout: //考勤记录
                intent=new Intent(context,AttendanceRecordActivity.class);
                intent.putExtra("WHO", UserSession.getCurrentEmployee());
                startActivity(intent);
                break;
        }
    }

    //请求请假
    private void requestProcessTemplate(int type) {
        // getCurrentEmployee() must be non-null, or the cid lookup throws before any request is
        // made.
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("did", UserSession.getCurrentEmployee().getDid());
        params.put("operate", "get_process_template");
        // The int goes out as a string, so 1 becomes "1".
        params.put("type", String.valueOf(type));
        // Returns nothing here; the presenter's answer reaches this activity through renderData.
        mPresenter.fetchProcessList(params);
    }
}
