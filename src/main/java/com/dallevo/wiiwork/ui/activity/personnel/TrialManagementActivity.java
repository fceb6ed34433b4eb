/*
 * Screen for editing one employee's entry date and regularisation date. initData reads the
 * Employee passed as "contact", shows its raw date strings and parses them into epoch seconds.
 * Each date row opens a new TimePickerDialog whose callback updates a label and its seconds field.
 * The end picker refuses dates before the current start. "完成" checks that both labels are filled,
 * then submitTrial sends the seconds through the presenter. A reply with code 10000 and "200"
 * closes the screen and posts the same refresh tag that SetProbationActivity posts.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TrialManagementActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView{

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.positiveTime)
    TextView positiveTime;
    @BindView(R.id.entryTime)
    TextView entryTime;
    @BindView(R.id.employeeName)
    TextView employeeName;
    @BindView(R.id.entryTime_layout)
    LinearLayout entryTime_layout;
    @BindView(R.id.positiveTime_layout)
    LinearLayout positiveTime_layout;

    protected MyApplication app;
    private Employee  employee;
    private Context context;
    /**
     * Epoch seconds sent as "starttime" and "regulartime". Each stays 0 when the employee lacks
     * that date and none is picked.
     */
    private long startTimeSeconds; //开始时间
    private long endTimeSeconds; //结束时间


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_trialmanagement, null, false);
    }

    @Override
    protected void initData() {
        app = MyApplication.getInstance();
        // An Employee must be passed under "contact", because the lines below dereference it.
        employee = (Employee)getIntent().getSerializableExtra("contact");
        context = this;
        top_title.mTvTitle.setText("试用管理");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        employeeName.setText(employee.getName());
        // TextView shows a null string as empty, so a missing date leaves the label blank and the
        // "完成" check treats it as unset.
        entryTime.setText(employee.getStarttime());
        positiveTime.setText(employee.getRegulartime());
        if(employee.getStarttime()!=null){
            // Parses with "yyyy年MM月dd日" and converts milliseconds to seconds. For example,
            // 1,600,000,000,000 ms becomes 1,600,000,000.
            startTimeSeconds = DateUtils.parseDate(employee.getStarttime(),"yyyy年MM月dd日").getTime();
            startTimeSeconds = startTimeSeconds/1000;
        }
        if(employee.getRegulartime()!=null){
            endTimeSeconds = DateUtils.parseDate(employee.getRegulartime(),"yyyy年MM月dd日").getTime();
            endTimeSeconds = endTimeSeconds/1000;
        }
        entryTime_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap and shown through the support fragment
                // manager under the "year_month_day" tag.
                new TimePickerDialog.Builder()
                        .setTitleStringId("请选择入职日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String text = DateUtils.format(millseconds,"yyyy年MM月dd日");
                                // The entry picker does not compare against the end date, so the
                                // only ordering check is in the end picker below.
                                startTimeSeconds = millseconds/1000;
                                entryTime.setText(text);
                            }
                        }).build().show(getSupportFragmentManager(),"year_month_day");
            }
        });
        positiveTime_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog.Builder()
                        .setTitleStringId("请选择转正日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String text = DateUtils.format(millseconds,"yyyy年MM月dd日");
                                // An end date before the start is refused and the previous end
                                // and label are kept. An equal date is accepted.
                                if(millseconds/1000 < startTimeSeconds){
                                    Toast.makeText(context,"开始日期不能晚于截止日期",Toast.LENGTH_SHORT).show();
                                }else{
                                    // Example: with a start of 1,700,000,000 s, a pick of
                                    // 1,700,000,000,000 ms gives 1,700,000,000 s, which is equal
                                    // and therefore accepted.
                                    endTimeSeconds = millseconds/1000;
                                    positiveTime.setText(text);
                                }

                            }
                        }).build().show(getSupportFragmentManager(),"year_month_day");
            }
        });
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks label text rather than the seconds fields. Each label is always set
                // together with its field.
                if(entryTime.getText().length()==0){
                    Toast.makeText(context,"请选择入职日期",Toast.LENGTH_SHORT).show();
                }else if(positiveTime.getText().length()==0){
                    Toast.makeText(context,"请选择转正日期",Toast.LENGTH_SHORT).show();
                }else{
                    submitTrial();
                }

            }
        });
    }

    private void submitTrial(){
        Map<String, String> map = new HashMap<>();
        // Unlike submitProbation in SetProbationActivity, this map has no "operate" entry, only
        // the target uid and the two times in seconds.
        map.put("target_uid",employee.getUid());
        map.put("starttime",String.valueOf(startTimeSeconds));
        map.put("regulartime",String.valueOf(endTimeSeconds));
        mPresenter.loadWorkData(map);
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void updateItem(Object item,int requestCode) {
        // Only request code 10000 is acted on.
        switch (requestCode) {
            case 10000:
                Observable.just(item)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                                    BaseJson json = (BaseJson) UserSession.parseResponse(data);
                                    if (json.getCode().equals("200")) {
                                        Toast.makeText(context, "试用管理设置成功!", Toast.LENGTH_SHORT).show();
                                        // Closes this screen, then posts an empty string tagged
                                        // "RefereshTrialManagement" so listeners on that tag can
                                        // reload.
                                        killMyself();
                                        EventBus.getDefault().post("", "RefereshTrialManagement");
                                    }
                                }
                        );
                break;
        }
    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void showLoading() {
        // Disables "完成" on the main thread while a request is pending. hideLoading enables it
        // again.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(false);
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(true);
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
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injecting through the page component supplies the mPresenter that submitTrial calls.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
