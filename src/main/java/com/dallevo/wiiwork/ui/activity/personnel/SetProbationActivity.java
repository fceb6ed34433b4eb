/*
 * Screen for setting one employee's probation start and end dates. initData reads the Employee
 * extra, fills the labels and turns any existing formatted dates into epoch seconds. Tapping a
 * date row builds a TimePickerView whose callback, setDateText, updates both the label and the
 * matching seconds field. The title bar's "完成" button checks that both labels are filled, then
 * submitProbation sends the seconds through the presenter. updateItem handles a reply with code
 * 10000: on "200" it closes this screen and SelectEmployeeSingleActivity and posts a refresh
 * event. The two seconds fields are the state shared by initData, setDateText and submitProbation.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetProbationActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView,View.OnClickListener{

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.select_starttime_layout)
    RelativeLayout select_starttime_layout;
    @BindView(R.id.select_stoptime_layout)
    RelativeLayout select_stoptime_layout;
    protected MyApplication app;
    @BindView(R.id.face)
    EaseImageView face;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.stoptime)
    TextView stoptime;
    private Context context;
    private Employee  employee;

    /**
     * Epoch seconds sent as "starttime". initData and setDateText always set it together with the
     * starttime label, so a non-empty label means a value was stored. It stays 0 if neither has
     * run.
     */
    private long startTimeSeconds; //开始时间
    private long stopTimeSeconds; //结束时间
    private String probationDate;

    //选择日期弹框
    private TimePickerView timePicker;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_set_probation, null, false);
    }

    @Override
    protected void initData() {
        // The caller must put a serializable Employee under "selectemployee", because every line
        // below dereferences it.
        employee = (Employee)getIntent().getSerializableExtra("selectemployee");
        context = this;
        top_title.mTvTitle.setText("设置试用期限");
        top_title.mTvRight.setText("完成");
        top_title.mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_title.setActivity(this);
        // Shows the account when the employee has no name.
        if(employee.getName() != null ) {
            name.setText(employee.getName());
        }else{
            name.setText(employee.getAccount());
        }
        // A null department id or "0" counts as no department, and the placeholder text is shown
        // instead of the department name.
        if(employee.getDid() !=null && !employee.getDid().equals("0")){
            department.setText(employee.getDname());
        }else{
            department.setText("未设置部门");
        }
        if(employee.getRid() !=null && !employee.getRid().equals("0")){
            post.setText(employee.getRname());
        }else{
            post.setText("未设置岗位");
        }
        if(employee.getStarttime_format() == null){
            starttime.setText("");
        }else{
            // Parses the label text with the same pattern the picker writes, then divides by 1000.
            // For example, 1,600,000,000,000 ms becomes 1,600,000,000 s.
            startTimeSeconds = UserSession.parseDateToMillis(employee.getStarttime_format(),"yyyy年MM月dd日");
            startTimeSeconds = startTimeSeconds /1000;
            starttime.setText(employee.getStarttime_format());
        }
        if(employee.getRegulartime_format() == null){
            stoptime.setText("");
        }else{
            stoptime.setText(employee.getRegulartime_format());
            stopTimeSeconds =  UserSession.parseDateToMillis(employee.getRegulartime_format(),"yyyy年MM月dd日");
            stopTimeSeconds /=1000;
        }
        // Loads the avatar by appending the employee's face path to a fixed host. It caches with
        // DiskCacheStrategy.ALL, shows the default photo until the image arrives, and crops it
        // round with CircleTransform.
        Glide.with(this)
                .load("http://file.storage.example/"+employee.getFace())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default_photo)
                .transform(new CircleTransform(this))
                .into(face);

        // Each row and its label share the single onClick below, which branches on view id.
        select_starttime_layout.setOnClickListener(this);
        starttime.setOnClickListener(this);
        select_stoptime_layout.setOnClickListener(this);
        stoptime.setOnClickListener(this);


        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation looks at label text, not at the seconds fields. This relies on the
                // label and its field always being set together.
                if(starttime.getText().length()==0){
                    Toast.makeText(context,"请选择起始日期",Toast.LENGTH_SHORT).show();
                }else if(stoptime.getText().length()==0){
                    Toast.makeText(context,"请选择结束日期",Toast.LENGTH_SHORT).show();
                }else{
                    submitProbation();
                }
            }
        });
    }

    /**
     * Builds the request with operate "trial_manager" and both times as decimal epoch-second
     * strings. The presenter's reply comes back through updateItem.
     */
    private void submitProbation(){
        Map<String,String> map = new HashMap<String,String>();
        map.put("operate","trial_manager");
        map.put("target_uid",employee.getUid());
        map.put("starttime",String.valueOf(startTimeSeconds));
        map.put("regulartime",String.valueOf(stopTimeSeconds));
        mPresenter.loadWorkData(map);
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void updateItem(Object item,int requestCode) {
        // Only request code 10000 is handled. Any other code is ignored.
        switch (requestCode) {
            case 10000:
                // Observable.just emits as soon as it is subscribed, and subscribeOn(mainThread)
                // moves that to the main thread, so the lambda can touch views and show toasts.
                Observable.just(item)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                                    BaseJson json = (BaseJson) UserSession.parseResponse(data);
                                    // A code other than "200" does nothing here. The screen stays
                                    // open and no message is shown.
                                    if (json.getCode().equals("200")) {
                                        Toast.makeText(context, "设置成功!", Toast.LENGTH_SHORT).show();
                                        // Finishes this screen first, then closes the employee
                                        // picker activity so it does not reappear. Last, it posts
                                        // an empty string tagged "RefereshTrialManagement" for any
                                        // subscriber listening on that tag.
                                        killMyself();
                                        MyApplication.getInstance().getAppManager().killActivity(SelectEmployeeSingleActivity.class);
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
        // Disables "完成" on the main thread while a request is pending, so it cannot be tapped
        // again. hideLoading turns it back on.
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
        // Builds the page component with a PageModule bound to this view. Injecting then supplies
        // mPresenter, which submitProbation uses.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_starttime_layout:
            case R.id.starttime:
                // An empty string means no chosen lower bound, so the picker falls back to its
                // fixed earliest date.
                initTimePicker("");
                // Passing the label to show() is how setDateText later learns which label and
                // field to update.
                timePicker.show(starttime);
                break;
            case R.id.select_stoptime_layout:
            case R.id.stoptime:
                // The end date can only be picked after a start date exists. The start label is
                // then used as the picker's lower bound, so the end cannot fall before the start.
                if(starttime.getText().length()==0){
                    UiUtils.SnackbarText("请选择开始时间");
                }else{
                    initTimePicker(starttime.getText().toString());
                    timePicker.show(stoptime);
                }
                break;
        }
    }

    /**
     * Builds a fresh picker on every tap. The initially selected date is today, the range runs
     * from startDate to endDate, and the result goes to setDateText.
     */
    private void initTimePicker(String time) { // 初始化时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        if(time.equals("")){
            startDate.set(1917, 0, 23);
        }else{
            Date date = null;
            try {
                // Uses the same "yyyy年MM月dd日" pattern that setDateText writes, so a label filled
                // by the picker parses back to the same day.
                date=new SimpleDateFormat("yyyy年MM月dd日").parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy");
            SimpleDateFormat df2 = new SimpleDateFormat("MM");
            SimpleDateFormat df3 = new SimpleDateFormat("dd");
            String year = df1.format(date);
            String month =  df2.format(date);
            String day =  df3.format(date);
            // Calendar months start at 0, so one is subtracted. For example, the formatted month
            // "07" becomes 6.
            startDate.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
        }
        Calendar endDate = Calendar.getInstance();
        // Month index 11 is December, since Calendar counts months from 0. The upper bound is
        // therefore the 28th of December fifty years after the current year.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 50, 11, 28);//最大时间限制为50年后
        // The boolean array shows only the year, month and day wheels. The hour and minute labels
        // are supplied but their wheels stay hidden.
        timePicker = new TimePickerView.Builder(this, SetProbationActivity::setDateText)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();
    }

    /**
     * Writes the picked date into whichever TextView was passed to show(), and keeps it in seconds for submitting. It uses the same
     * pattern the screen parses.
     */
    static void setDateText(Date date, View text) {
        String dataString = DateUtils.format(date,"yyyy年MM月dd日");

        ((TextView) text).setText(dataString);
        // The label must belong to a SetProbationActivity context, or this cast throws.
        SetProbationActivity screen = (SetProbationActivity) text.getContext();
        // Only the stoptime label writes the stop field, and any other view writes the start
        // field. For example, a picked time of 1,700,000,000,000 ms stores 1,700,000,000.
        if (text.getId() == R.id.stoptime) {
            screen.stopTimeSeconds = date.getTime() / 1000;
        } else {
            screen.startTimeSeconds = date.getTime() / 1000;
        }
    }
}
