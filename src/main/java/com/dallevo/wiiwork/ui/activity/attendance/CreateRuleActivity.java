/*
 * Creates a new attendance rule or edits an existing one, then sends the result to the presenter
 * as a flat string map. initData picks the mode from the STATE and RULE extras and seeds the seven
 * weekday entries. In UPDATE mode it copies the rule into the form with loadRule before the
 * listeners are wired, so the visibility checks that follow see the loaded values. Targets,
 * weekdays, locations and wifi come back from child screens through onActivityResult, keyed by
 * request codes 100 to 103, and are held in fields that submitRule reads later. The 完成 button
 * validates the form and calls submitRule, the stop dialog's confirm button calls deleteRule, and
 * renderData closes the screen with RESULT_OK when the presenter reports type 200 or 444.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.TimePickerView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.LocationTemp;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;
import com.dallevo.wiiwork.mvp.modle.entity.WorkWeek;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.activity.select.GetCurrentLocationActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsForRuleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.RuleLocationAdapter;
import com.dallevo.wiiwork.util.ChineseNumerals;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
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
import rx.functions.Action1;

/**
 * Serves as the click listener for the rows registered in initData and as the contract view that
 * the injected AttendancePresenter calls back through renderData and the loading hooks.
 */
public class CreateRuleActivity extends WEActivity<AttendancePresenter> implements View.OnClickListener,AttendanceContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rule_name)
    EditText rule_name;
    @BindView(R.id.department)
    RelativeLayout department;
    @BindView(R.id.date)
    RelativeLayout date;
    @BindView(R.id.spinner_distance)
    EditText distance;
    /**
     * loadRule shows 已设置 here when the rule has employees and 点击设置 otherwise; a target result from
     * request 100 always sets 已设置.
     */
    @BindView(R.id.kaoqing_department)
    TextView AttendanceTarget;
    /**
     * Text is written here at the same moments week is assigned, in loadRule and the request 102
     * result, so the 完成 check on this text also guards an unset week.
     */
    @BindView(R.id.date_work)
    TextView date_work;

    @BindView(R.id.location_lists)
    RecyclerView location_lists;
    @BindView(R.id.add_locations)
    TextView add_locations;
    /**
     * Checked means one start and one end time per day (time1 and time4, frequency 1); unchecked
     * means four times (frequency 2). The checkbox label names the mode it would switch to.
     */
    @BindView(R.id.checkbox_times)
    CheckBox checkbox_times;

    /**
     * Built once by initTimePicker and shared by the four time rows; each show call passes the
     * TextView that the chosen time is written into.
     */
    private TimePickerView timePicker;
    @BindView(R.id.shangwushangban)
    TextView shangwushangban;
    @BindView(R.id.shangwuxiaban)
    TextView shangwuxiaban;
    @BindView(R.id.xiawushangban)
    TextView xiawushangban;
    @BindView(R.id.xiawuxiaban)
    TextView xiawuxiaban;

    @BindView(R.id.shangwushangban_layout)
    RelativeLayout shangwushangban_layout;
    @BindView(R.id.shangwuxiaban_layout)
    RelativeLayout shangwuxiaban_layout;
    @BindView(R.id.xiawushangban_layout)
    RelativeLayout xiawushangban_layout;
    @BindView(R.id.xiawuxiaban_layout)
    RelativeLayout xiawuxiaban_layout;

    @BindView(R.id.add_wifi)
    TextView add_wifi;

    @BindView(R.id.userwifi_layout)
    LinearLayout userwifi_layout;
    /**
     * Its open state decides whether userwifi_layout is shown and whether submitRule sends
     * wifistate 1 or 0.
     */
    @BindView(R.id.WiFi_SwitchButton)
    EaseSwitchButton WiFi_SwitchButton;//wifi打卡

    @BindView(R.id.wifi_lists)
    RecyclerView wifi_lists;
    @BindView(R.id.pause_btn)
    TextView pause_btn;

    private Employee currentUser;

    /**
     * Current target selection: passed to SelectDepartmentsForRuleActivity, replaced from its
     * result, and joined into dids and uids on submit.
     */
    private List<Department> departments=new ArrayList<>();
    private List<Employee> employees=new ArrayList<>();
    private Context context;
    /**
     * Comma-separated ids of ticked days, such as 1,2,3,4,5, sent as the week field; it stays null
     * until loadRule or a request 102 result sets it.
     */
    private String week;//星期
    private RuleLocationAdapter locationAdapter;
    /**
     * Locations sent as a JSON array; the adapter row delete and the request 101 result change
     * this list and then refresh locationAdapter.
     */
    private List<LocationTemp> locations=new ArrayList<>();
    /**
     * Seven day entries whose check flags describe the working days; the list goes to
     * AttendanceDateActivity and is replaced by its result.
     */
    public List<WorkWeek> workWeeks=new ArrayList<>();
    /**
     * Extra date settings passed to and returned from AttendanceDateActivity and sent to the
     * server as JSON.
     */
    Map<String, Object> customize = new HashMap<>();
    /**
     * Network picked on WifiListActivity; when it is set, its BSSID and SSID take priority over
     * the wifi stored on an edited rule.
     */
    private ScanResult wifiResult;
    private Rule rule;//考勤实体类
    /**
     * Any STATE value other than UPDATE, or a missing extra, is treated as creating a rule.
     */
    private String state="CREATE";
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_rule,null,false);
    }

    @Override
    protected void initData() {
        // Without a STATE extra, rule stays null and state stays CREATE.
        if(getIntent().getStringExtra("STATE")!=null){
            state=getIntent().getStringExtra("STATE");
            rule= (Rule) getIntent().getSerializableExtra("RULE");
        }
        currentUser= UserSession.getCurrentEmployee();
        context=this;
        // The stop button is hidden when creating, so deleteRule can only be reached from UPDATE
        // mode.
        if(state!=null&&state.equals("UPDATE")){
            top_title.mTvTitle.setText("考勤规则");

        }else{
            pause_btn.setVisibility(View.GONE);
            top_title.mTvTitle.setText("创建考勤规则");

        }

        top_title.mTvRight.setText("完成");
        // Checks run in order and the first failure shows its toast and stops; only a form that
        // passes every check reaches submitRule.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rule_name.getText().toString().length()==0){
                    Toast.makeText(context,"请给规则命名",Toast.LENGTH_SHORT).show();
                }else if(departments.size()==0&&employees.size()==0){
                    Toast.makeText(context,"请设置考勤对象",Toast.LENGTH_SHORT).show();
                }else if (date_work.getText().toString().length()==0){
                    Toast.makeText(context,"请设置考勤日期",Toast.LENGTH_SHORT).show();
                }else if (distance.getText().toString().length()==0){
                    Toast.makeText(context,"请设置打卡距离",Toast.LENGTH_SHORT).show();
                }else if(locations.size()==0){
                    Toast.makeText(context,"请设置考勤地点",Toast.LENGTH_SHORT).show();
                }else if(WiFi_SwitchButton.isSwitchOpen()&&wifiResult==null&&(rule==null||rule.getWifi()==null||rule.getWifi().equals(""))){
                    Toast.makeText(context,"您设置了wifi打卡，请设置打卡时连接的wifi",Toast.LENGTH_SHORT).show();
                }
                else {
                    submitRule();
                }
            }
        });
        top_title.setActivity(this);
        //默认选择workWeeks

        workWeeks=new ArrayList<>();
        // The day values follow java.util.Calendar's DAY_OF_WEEK numbering, where Sunday is 1 and
        // Monday is 2, while the ids run from 1 for Monday to 6 for Saturday, with 0 for Sunday.
        // Monday to Friday start ticked.
        WorkWeek workWeek1=new WorkWeek();
        workWeek1.setId("1");
        workWeek1.setAlias("一");
        workWeek1.setDay(2);
        workWeek1.setWay("星期一");
        workWeek1.setCheck(true);
        workWeeks.add(workWeek1);
        WorkWeek workWeek2=new WorkWeek();
        workWeek2.setId("2");
        workWeek2.setAlias("二");
        workWeek2.setDay(3);
        workWeek2.setWay("星期二");
        workWeek2.setCheck(true);
        workWeeks.add(workWeek2);

        WorkWeek workWeek3=new WorkWeek();
        workWeek3.setId("3");
        workWeek3.setAlias("三");
        workWeek3.setDay(4);
        workWeek3.setWay("星期三");
        workWeek3.setCheck(true);
        workWeeks.add(workWeek3);

        WorkWeek workWeek4=new WorkWeek();
        workWeek4.setId("4");
        workWeek4.setAlias("四");
        workWeek4.setDay(5);
        workWeek4.setWay("星期四");
        workWeek4.setCheck(true);
        workWeeks.add(workWeek4);

        WorkWeek workWeek5=new WorkWeek();
        workWeek5.setId("5");
        workWeek5.setAlias("五");
        workWeek5.setDay(6);
        workWeek5.setWay("星期五");
        workWeek5.setCheck(true);
        workWeeks.add(workWeek5);

        WorkWeek workWeek6=new WorkWeek();
        workWeek6.setId("6");
        workWeek6.setAlias("六");
        workWeek6.setDay(7);
        workWeek6.setWay("星期六");
        workWeek6.setCheck(false);
        workWeeks.add(workWeek6);

        WorkWeek workWeek7=new WorkWeek();
        workWeek7.setId("0");
        workWeek7.setAlias("日");
        workWeek7.setDay(1);
        workWeek7.setWay("星期日");
        workWeek7.setCheck(false);
        workWeeks.add(workWeek7);

        // Ids listed in the rule's week string, such as "1,3,0", are ticked, and all other days
        // are unticked.
        if(state!=null&&state.equals("UPDATE")){
            String[] strray=rule.getWeek().split(",");
            for (int i=0;i<workWeeks.size();i++){
                workWeeks.get(i).setCheck(false);
                for (int j=0;j<strray.length;j++){
                    if(strray[j].equals(workWeeks.get(i).getId())){
                        workWeeks.get(i).setCheck(true);
                    }
                }
            }
            // loadRule must run here, before the checkbox and switch states are read below, so
            // that those reads reflect the loaded rule.
            loadRule();
        }

        date.setOnClickListener(this);
        department.setOnClickListener(this);
        xiawuxiaban_layout.setOnClickListener(this);
        xiawushangban_layout.setOnClickListener(this);
        shangwuxiaban_layout.setOnClickListener(this);
        shangwushangban_layout.setOnClickListener(this);
        pause_btn.setOnClickListener(this);
        // loadRule calls setChecked before the listener below is attached, so this one-off check
        // is what brings the time rows into line with the loaded frequency.
        if(checkbox_times.isChecked()){
            shangwushangban_layout.setVisibility(View.VISIBLE);
            xiawuxiaban_layout.setVisibility(View.VISIBLE);
            xiawushangban_layout.setVisibility(View.GONE);
            shangwuxiaban_layout.setVisibility(View.GONE);
            checkbox_times.setText("切换至每天两次上下班");
        }else {
            xiawuxiaban_layout.setVisibility(View.VISIBLE);
            xiawushangban_layout.setVisibility(View.VISIBLE);
            shangwuxiaban_layout.setVisibility(View.VISIBLE);
            shangwushangban_layout.setVisibility(View.VISIBLE);
            checkbox_times.setText("切换至每天一次上下班");
        }
        // Repeats the visibility logic above for later user toggles; hidden rows keep their text,
        // but submitRule sends only the rows that belong to the current mode.
        checkbox_times.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    shangwushangban_layout.setVisibility(View.VISIBLE);
                    xiawuxiaban_layout.setVisibility(View.VISIBLE);
                    xiawushangban_layout.setVisibility(View.GONE);
                    shangwuxiaban_layout.setVisibility(View.GONE);
                    checkbox_times.setText("切换至每天两次上下班");
                }else {
                    xiawuxiaban_layout.setVisibility(View.VISIBLE);
                    xiawushangban_layout.setVisibility(View.VISIBLE);
                    shangwuxiaban_layout.setVisibility(View.VISIBLE);
                    shangwushangban_layout.setVisibility(View.VISIBLE);
                    checkbox_times.setText("切换至每天一次上下班");
                }
            }
        });

        // Same reason as for the checkbox: loadRule may open the switch before this point, and no
        // listener existed yet to reveal the wifi layout.
        if(WiFi_SwitchButton.isSwitchOpen()){
            userwifi_layout.setVisibility(View.VISIBLE);
        }else {
            userwifi_layout.setVisibility(View.GONE);
        }
        // The switch is toggled by hand here, and the wifi layout follows the new state.
        WiFi_SwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(WiFi_SwitchButton.isSwitchOpen()){
                    WiFi_SwitchButton.closeSwitch();
                    userwifi_layout.setVisibility(View.GONE);
                }else {
                    WiFi_SwitchButton.openSwitch();
                    userwifi_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The picker must exist before any time row is clicked, since onClick calls setDate and
        // show on it.
        initTimePicker();
        add_locations.setOnClickListener(this);
        add_wifi.setOnClickListener(this);
        location_lists.setHasFixedSize(true);
        location_lists.setLayoutManager(new LinearLayoutManager(this));
        // Runs after loadRule, so in UPDATE mode the rule's locations are already in the list when
        // it is handed to the adapter.
        setupLocationList();


    }

    /**
     * 加载规则数据
     */
    private void loadRule() {
        distance.setText(rule.getDeviation());
        // Each id is parsed to an int and converted by ChineseNumerals; the first entry is
        // prefixed with 周 and later ones follow a comma, so 1,3 becomes 周 plus the first numeral,
        // a comma, then the second.
        String[] strings = rule.getWeek().split(",");
        StringBuffer buffer=new StringBuffer();
        for (int i=0;i<strings.length;i++){
            try{
                if(buffer.toString().equals("")){
                    buffer.append("周"+ChineseNumerals.toChineseNumeral(Integer.parseInt(strings[i])));
                }else{
                    buffer.append(",");
                    buffer.append(ChineseNumerals.toChineseNumeral(Integer.parseInt(strings[i])));
                }

            }catch (Exception e){
                // An id that fails to parse or convert is skipped, and the remaining days are
                // still shown.
                e.printStackTrace();
            }
        }
        date_work.setText(buffer.toString());
        rule_name.setText(rule.getTitle());

        // Only employees are restored from the rule; departments stay empty, so an unchanged edit
        // sends an empty dids field.
        if(rule.getUids()!=null){
            employees.addAll(rule.getUids());
        }

        if(employees.size()!=0){
            AttendanceTarget.setText("已设置");
        }else{
            AttendanceTarget.setText("点击设置");
        }
        week=rule.getWeek();
        // Frequency 1 fills only the first and last time rows; any other value fills all four.
        if(rule.getFrequency().equals("1")){
            checkbox_times.setChecked(true);
            shangwushangban.setText(rule.getTime1());
            xiawuxiaban.setText(rule.getTime4());
        }else {
            checkbox_times.setChecked(false);
            shangwushangban.setText(rule.getTime1());
            shangwuxiaban.setText(rule.getTime2());
            xiawushangban.setText(rule.getTime3());
            xiawuxiaban.setText(rule.getTime4());
        }
        // The rule's locations are added to the list that setupLocationList hands to the adapter.
        locations.addAll(rule.getLocation());
        // Replaces the default empty map; if the rule carries no map, the Gson call in submitRule
        // turns the null into the text null.
        customize =rule.getCustomize();
        // Only the switch state is restored here; the stored wifi itself is read from rule at
        // submit time.
        if("1".equals(rule.getWifistate())){
            WiFi_SwitchButton.openSwitch();
        }
    }
    private void setupLocationList() {
        locationAdapter = new RuleLocationAdapter();
        locationAdapter.setNewData(locations);
        locationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()){
                    case R.id.delete:
                        // The position comes from the adapter row whose delete child was tapped.
                        locations.remove(position);
                        locationAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        location_lists.setAdapter(locationAdapter);
    }
    /**
     * 提交规则
     */
    private void submitRule() {
        Map<String, String> map = new HashMap<>();
        // Create and update send the same operate value; only the id added for UPDATE below tells
        // them apart.
        map.put("operate", "updateSignRule");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("title", rule_name.getText().toString());
        // week is non-null here because the date_work check in the 完成 handler only passes after
        // week has been assigned.
        map.put("week", week);
        map.put("deviation", distance.getText().toString());

        Gson gson = new Gson();
        // Each LocationTemp becomes one element of a JSON array, keeping its address and its
        // longitude,latitude coordinate.
        String location_str=gson.toJson(locations);
        map.put("location", location_str);

        // Ids are joined with commas and no trailing separator, so ids a and b give a,b and an
        // empty list gives an empty string.
        StringBuilder employee_id = new StringBuilder();
        for (int i = 0; i < employees.size(); i++) {

            if (i == 0) {
                employee_id.append(employees.get(i).getId());
            } else {
                employee_id.append("," + employees.get(i).getId());
            }
        }
        map.put("uids", employee_id.toString());

        StringBuilder department_id = new StringBuilder();
        for (int i = 0; i < departments.size(); i++) {

            if (i == 0) {
                department_id.append(departments.get(i).getId());
            } else {
                department_id.append("," + departments.get(i).getId());
            }
        }
        map.put("dids", department_id.toString());

        // Times are sent as the HH:mm text on screen; one-pair mode leaves time2 and time3 out of
        // the map entirely.
        if(checkbox_times.isChecked()){
            map.put("frequency","1");
            map.put("time1",shangwushangban.getText().toString());
            map.put("time4",xiawuxiaban.getText().toString());
        }else {
            map.put("frequency","2");
            map.put("time1",shangwushangban.getText().toString());
            map.put("time2",shangwuxiaban.getText().toString());
            map.put("time3",xiawushangban.getText().toString());
            map.put("time4",xiawuxiaban.getText().toString());
        }
        // rule is set whenever state is UPDATE, because UPDATE comes only from the intent that
        // also carries RULE.
        if(state.equals("UPDATE")){
            map.put("id", rule.getId());
        }

        Gson gs= new Gson();
        // The weekday settings map travels as one JSON string field.
        String json=gs.toJson(customize);
        map.put("customize", json);

        // Open wifi switch: a newly scanned network wins, otherwise the BSSID and name stored on
        // the edited rule are reused. The 完成 check stops before this when neither exists.
        if(WiFi_SwitchButton.isSwitchOpen()){
            map.put("wifistate", "1");//1代表开启WiFi打卡，0代表不开启
            if(wifiResult!=null){
                map.put("wifi", wifiResult.BSSID);
                map.put("wifi_name", wifiResult.SSID);
            }else if(rule!=null&&rule.getWifi()!=null&&!rule.getWifi().equals("")){
                // 沿用规则中已设置的wifi
                map.put("wifi", rule.getWifi());
                map.put("wifi_name", rule.getWifi_name());
            }else {
                Toast.makeText(context,"您设置了wifi打卡，请设置打卡时连接的wifi",Toast.LENGTH_SHORT).show();
            }

        }else {
            map.put("wifistate", "0");//1代表开启WiFi打卡，0代表不开启
        }
        map.put("isovertime", "1");//是否记录加班
        // The presenter reports the outcome back through renderData with type 200.
        mPresenter.fetchAttendanceList(map);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.shangwushangban_layout:

                // The row's current HH:mm text seeds the picker. Passing the row's TextView to
                // show is what lets setTimeText write the chosen time back into that same row.
                Date shangwushangban_date = UserSession.parseDateOrNull(shangwushangban.getText().toString(),"HH:mm");
                Calendar calendar_shangwushangban = Calendar.getInstance();
                calendar_shangwushangban.setTime(shangwushangban_date);
                timePicker.setDate(calendar_shangwushangban);
                timePicker.show(shangwushangban);
                break;
            case R.id.shangwuxiaban_layout:

                Date shangwuxiaban_date = UserSession.parseDateOrNull(shangwuxiaban.getText().toString(),"HH:mm");
                Calendar calendar_shangwuxiaban = Calendar.getInstance();
                calendar_shangwuxiaban.setTime(shangwuxiaban_date);
                timePicker.setDate(calendar_shangwuxiaban);
                timePicker.show(shangwuxiaban);
                break;
            case R.id.xiawushangban_layout:
                Date xiawushangban_date = UserSession.parseDateOrNull(xiawushangban.getText().toString(),"HH:mm");
                Calendar calendar_xiawushangban = Calendar.getInstance();
                calendar_xiawushangban.setTime(xiawushangban_date);
                timePicker.setDate(calendar_xiawushangban);
                timePicker.show(xiawushangban);
                break;
            case R.id.xiawuxiaban_layout:

                Date xiawuxiaban_date = UserSession.parseDateOrNull(xiawuxiaban.getText().toString(),"HH:mm");
                Calendar calendar_xiawuxiaban = Calendar.getInstance();
                calendar_xiawuxiaban.setTime(xiawuxiaban_date);
                timePicker.setDate(calendar_xiawuxiaban);
                timePicker.show(xiawuxiaban);
                break;
            case R.id.department:
                Intent mintent = new Intent(context, SelectDepartmentsForRuleActivity.class);
                // The rule id is sent only when editing; a new rule sends an empty id.
                if(state.equals("UPDATE")){
                    mintent.putExtra("signruleId",rule.getId());
                }else {
                    mintent.putExtra("signruleId","");
                }
                mintent.putExtra("parent", "0");
                // The current selection is passed along so the picker opens with it; the result
                // comes back under request code 100.
                mintent.putExtra("departments", (Serializable) departments);
                mintent.putExtra("employees", (Serializable) employees);
                startActivityForResult(mintent, 100);
                break;
            case R.id.date:
                Intent dateintent = new Intent(context, AttendanceDateActivity.class);
                // workWeeks and customize go out, and the edited versions return under request
                // code 102.
                dateintent.putExtra("WEEKLIST",(Serializable)workWeeks);
                dateintent.putExtra("customize", (Serializable) customize);
                startActivityForResult(dateintent, 102);

                break;
            case R.id.add_locations:
                //选择定位
                Intent getCurrentLocationIntent = new Intent(context, GetCurrentLocationActivity.class);
                getCurrentLocationIntent.putExtra("action", "设置打卡位置");
                // The chosen BDLocation returns under request code 101.
                startActivityForResult(getCurrentLocationIntent, 101);
                break;
            case R.id.userwifi_layout://WiFi
                Intent intent2 = new Intent(context, WifiListActivity.class);
                // The picked ScanResult returns under request code 103 as the WifiInfo extra.
                startActivityForResult(intent2, 103);
                break;
            case R.id.pause_btn:
                TwoButtonDialog dialog=new TwoButtonDialog(context);
                dialog.setTitle("提示");
                dialog.setTipsContent("确定要停用此规则么");
                // deleteRule runs only from the confirm button; cancel just closes the dialog.
                dialog.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        deleteRule();
                    }
                },"确定");
                dialog.setDeleteButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                },"取消");
                break;
            default:
                break;
        }
    }

    /**
     * 删除规则
     */
    private void deleteRule() {
        Map<String, String> map=new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        // The rule's version travels with its id, and the presenter reports the outcome through
        // renderData with type 444.
        map.put("id", rule.getId());
        map.put("sign_rule_version", rule.getVersion());
        map.put("operate", "softDelSignRule");
        mPresenter.fetchDayRecords(map);

    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January and month 11 below is
        // December.
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, 11, 28);
        //时间选择器
        timePicker = new TimePickerView.Builder(this, CreateRuleActivity::setTimeText)
                .setType(new boolean[]{false, false, false, true, true, false})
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
     * 设置时间
     */
    static  void setTimeText(Date date, View v) {
        // Static so that it can serve as the picker's method reference; the cast holds because
        // every show call in onClick passes one of the time TextViews.
        TextView textView=(TextView)v;
        textView.setText(DateUtils.format(date, "HH:mm"));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:   //添加部门
                if (resultCode == RESULT_OK) {
                    List<Department> department = (List<Department>) data.getSerializableExtra("departments");
                    // Both lists replace the current selection, and the target label switches to
                    // 已设置.
                    List<Employee> employee = (List<Employee>) data.getSerializableExtra("employees");

                    if (department != null || employee != null) {

                        departments.clear();
                        departments.addAll(department);
                        employees.clear();
                        employees.addAll(employee);
                        AttendanceTarget.setText("已设置");

                    }
                }
                break;
            case 101://选择定位
                if (resultCode == RESULT_OK) {
                    BDLocation location = data.getParcelableExtra("location");
                    if (location != null) {
                        LocationTemp locationTemp=new LocationTemp();
                        // The coordinate is stored as longitude then latitude, so longitude 116.4
                        // and latitude 39.9 give 116.4,39.9.
                        locationTemp.setAddress(location.getAddress().address);
                        locationTemp.setCoordinate(location.getLongitude()+","+location.getLatitude());
                        locations.add(locationTemp);
                        locationAdapter.notifyDataSetChanged();
                    }

                }
                break;
            case 102://设置星期
                if (resultCode == RESULT_OK) {
                    // The returned list replaces workWeeks in place, so a later trip to
                    // AttendanceDateActivity starts from these checks.
                    List<WorkWeek> workWeek = (List<WorkWeek>) data.getSerializableExtra("WorkWeek");
                    workWeeks.clear();
                    workWeeks.addAll(workWeek);
                    // Labels come from aliases of ticked days in list order; with the default
                    // order, Monday and Sunday ticked give 周一,日.
                    StringBuffer buffer=new StringBuffer();
                    for (int i=0;i<workWeeks.size();i++){
                        if(workWeeks.get(i).getCheck()){
                            if(buffer.toString().equals("")){
                                buffer.append("周"+workWeeks.get(i).getAlias());
                            }else{
                                buffer.append(",");
                                buffer.append(workWeeks.get(i).getAlias());
                            }
                        }
                    }
                    date_work.setText(buffer.toString());


                    // Ids are joined in the same order, so the same choice gives week 1,0, with
                    // Sunday's 0 last.
                    StringBuilder stringBuilder=new StringBuilder();
                    for (int i=0;i<workWeeks.size();i++){
                        if(workWeeks.get(i).getCheck()){
                            if(stringBuilder.toString().equals("")){
                                stringBuilder.append(workWeeks.get(i).getId());
                            }else{
                                stringBuilder.append(","+workWeeks.get(i).getId());
                            }
                        }
                    }
                    week=stringBuilder.toString();
                    // The previous customize map is kept when the result carries none.
                    if(data.getSerializableExtra("customize")!=null){
                        customize = (Map<String, Object>) data.getSerializableExtra("customize");
                    }

                }
                break;
            case 103:
                //返回选择的wifi信息
                if(resultCode == RESULT_OK){
                    // Stored until submit; a new pick replaces any earlier one.
                    wifiResult = data.getParcelableExtra("WifiInfo");
                    if(wifiResult!=null){
                    }

                }
                break;
            default:
                break;
        }

    }


    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void renderData(final Object orgial, int type) {
        switch (type) {
            // Reports a saved rule, returns RESULT_OK to the caller and closes this screen.
            case 200:
                Observable.just(orgial)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                Toast.makeText(context, "创建考勤成功!", Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK, null);
                                killMyself();
                            }
                        });
                break;
            // Reports the stopped rule, returns RESULT_OK and closes this screen.
            case 444:
                Observable.just(orgial)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                Toast.makeText(context, "考勤规则已停用!", Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK, null);
                                killMyself();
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
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Disabling 完成 while the dialog shows blocks a second submit; hideLoading
                        // turns it back on.
                        top_title.mTvRight.setEnabled(false);
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        loading.dismiss();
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
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }


}
