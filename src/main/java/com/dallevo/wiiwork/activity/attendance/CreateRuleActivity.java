/*
 * Builds the screen for creating a new attendance rule or viewing and editing an existing one,
 * then posts the rule to the server as JSON. The mode comes from the "STATE" extra: the default
 * "CREATE" starts with an empty, editable form, while "UPDATE" fills the form from the Rule passed
 * as "RULE" and starts read-only until the right button is pressed. Each row opens a picker
 * activity with its own request code, and onActivityResult folds each answer back into the fields
 * and labels. CreateRule later reads only those fields, plus the spinner and distance box, to
 * build the request body. Departments travel through the shared static list
 * TerminalDataMgr.selectDepartments, which this class fills before launching the picker and
 * empties after reading it back.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.addressbook.administrativerecord.SelectEmployeeActivity;
import com.dallevo.wiiwork.adapter.SpinnerTextAdapter;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Rule;
import com.dallevo.wiiwork.bean.WorkTime;
import com.dallevo.wiiwork.bean.WorkWeek;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 创建和修改考勤规则
 */
public class CreateRuleActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = "CreateRuleActivity";
    private TopBarView top_title;
    private TextView kaoqing_address;
    private TextView kaoqing_department;
    private EditText distance;
    private TextView date_work;
    private TextView wifi_name;
    private RelativeLayout date, more, department, address_layout;
    private RelativeLayout xiawuxiaban_layout, xiawushangban_layout, shangwuxiaban_layout, shangwushangban_layout;
    private TextView xiawuxiaban, xiawushangban, shangwuxiaban, shangwushangban;
    private RelativeLayout userwifi_layout;
    private CheckBox wifi_check;
    private Spinner spinner;
    private RelativeLayout noattendance_layout;
    private TextView noattendance_text;

    private Context context;
    /**
     * Logged-in account taken from myApp in initView; only its cid is sent with the rule.
     */
    private Employee employee;
    /**
     * Departments the rule applies to; their ids are joined with commas into "did", and an empty
     * list blocks submission.
     */
    private List<Department> departments = new ArrayList<>();
    /**
     * Seven days with ids "1" to "7", Monday to Sunday; the whole list goes to the date picker and
     * comes back with new check flags.
     */
    public List<WorkWeek> weekList = new ArrayList<>();
    /**
     * Flags set by RuleMoreActivity (request code 5); kept as ints and sent as decimal strings.
     */
    private int autosign = 0;
    private int isovertime = 0;
    /**
     * Holds all punch times and their start/end windows; it is sent whole to SetDateActivity and
     * replaced by the copy that activity returns.
     */
    private WorkTime workTime = new WorkTime();
    private PoiInfo location;
    /**
     * Network picked in WifiListActivity; when set, its BSSID and SSID take precedence over the
     * wifi stored on currentRule.
     */
    private ScanResult wifi;
    /**
     * Comma-joined ids of the checked days, such as "1,3"; sent as "week". It is null until the
     * date picker returns or updateView copies the rule's value.
     */
    private String weekString;
    /**
     * Rule being edited; read only in UPDATE mode, where it supplies the form values and the
     * "parentrid" of the request.
     */
    private Rule currentRule;

    /**
     * Stored as "longitude,latitude", such as "116.4,39.9", when a place comes back from
     * SetAttendanceLocationActivity.
     */
    private String locationCoordinate;
    private String locationAddress;
    /**
     * Employees excluded from attendance; their ids become "notuid" and their names fill
     * noattendance_text.
     */
    private List<Employee> noattendances = new ArrayList<>();
    /**
     * Either "CREATE" or "UPDATE"; it chooses the endpoint, the "parentrid" value, the title texts
     * and the prompt wording.
     */
    private String sign = "CREATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        // Kept only when present, so a missing extra leaves the "CREATE" default.
        if (getIntent().getStringExtra("STATE") != null) {
            sign = getIntent().getStringExtra("STATE");
        }
        currentRule = (Rule) getIntent().getSerializableExtra("RULE");

        // Default week: Monday to Friday checked, Saturday and Sunday unchecked. In UPDATE mode
        // these flags are overwritten below from the rule's week string.
        weekList = new ArrayList<>();
        WorkWeek week = new WorkWeek();
        week.setId("1");
        week.setAlias("一");
        week.setWay("星期一");
        week.setCheck(true);
        weekList.add(week);
        WorkWeek week1 = new WorkWeek();
        week1.setId("2");
        week1.setAlias("二");
        week1.setWay("星期二");
        week1.setCheck(true);
        weekList.add(week1);
        WorkWeek week2 = new WorkWeek();
        week2.setId("3");
        week2.setAlias("三");
        week2.setWay("星期三");
        week2.setCheck(true);
        weekList.add(week2);
        WorkWeek week3 = new WorkWeek();
        week3.setId("4");
        week3.setAlias("四");
        week3.setWay("星期四");
        week3.setCheck(true);
        weekList.add(week3);
        WorkWeek week4 = new WorkWeek();
        week4.setId("5");
        week4.setAlias("五");
        week4.setWay("星期五");
        week4.setCheck(true);
        weekList.add(week4);
        WorkWeek week5 = new WorkWeek();
        week5.setId("6");
        week5.setAlias("六");
        week5.setWay("星期六");
        week5.setCheck(false);
        weekList.add(week5);
        WorkWeek week6 = new WorkWeek();
        week6.setId("7");
        week6.setAlias("日");
        week6.setWay("星期日");
        week6.setCheck(false);
        weekList.add(week6);

        // initView must run before updateView, because updateView writes into views that initView
        // looks up.
        initView();
        if (sign != null && (sign.equals("UPDATE"))) {
            // The rule's week is a comma list of day ids. For example, "1,3" leaves only Monday
            // and Wednesday checked after the loop, since every day is first cleared and then
            // re-checked when its id matches.
            String[] checks = currentRule.getWeek().split(",");
            for (int i = 0; i < weekList.size(); i++) {
                weekList.get(i).setCheck(false);
                for (int j= 0; j < checks.length; j++) {
                    if ((checks[j].equals(weekList.get(i).getId()))) {
                        weekList.get(i).setCheck(true);
                    }
                }
            }
            updateView();
        }

    }

    /**
     * Copies the stored rule into the widgets and into the fields CreateRule reads, so that
     * pressing the right button with no changes resends the same values. date_work shows the raw
     * id list, such as "1,2,3", and not the "周..." text the date picker builds.
     */
    private void updateView() {
        StringBuilder depart = new StringBuilder();
        for (int i = 0; i < currentRule.getDs().size(); i++) {
            if ( i == 0) {
                depart.append(currentRule.getDs().get(i).getName());
            } else {
                depart.append("," + currentRule.getDs().get(i).getName());
            }
        }
        // This shares the rule's own list object. Edits made later through the picker's clear and
        // addAll calls therefore also change currentRule's list.
        departments = currentRule.getDs();
        kaoqing_department.setText(depart.toString());
        locationCoordinate = currentRule.getCoordinate();
        locationAddress = currentRule.getAddress();
        kaoqing_address.setText(currentRule.getAddress());
        distance.setText(currentRule.getDeviation());
        date_work.setText(currentRule.getWeek());

        noattendances = currentRule.getNus();
        StringBuilder notattendance = new StringBuilder();
        for (int i = 0; i < currentRule.getNus().size(); i++) {
            if ( i == 0) {
                notattendance.append(currentRule.getNus().get(i).getName());
            } else {
                notattendance.append("," + currentRule.getNus().get(i).getName());
            }
        }
        noattendance_text.setText(notattendance.toString());

        weekString = currentRule.getWeek();
        if (currentRule.getWifistate().equals("1")) {
            wifi_check.setChecked(true);
            wifi_name.setText(currentRule.getWifi_name());
        } else {
            wifi_check.setChecked(false);
        }
        // Frequency "1" maps to spinner position 0 and shows only the first and fourth times. Any
        // other value selects position 1 and shows all four. CreateRule maps positions back the
        // same way.
        if (currentRule.getFrequency().equals("1")) {
            spinner.setSelection(0);
            shangwushangban.setText(currentRule.getTime1());
            xiawuxiaban.setText(currentRule.getTime4());
        } else {
            spinner.setSelection(1);
            shangwushangban.setText(currentRule.getTime1());
            shangwuxiaban.setText(currentRule.getTime2());
            xiawushangban.setText(currentRule.getTime3());
            xiawuxiaban.setText(currentRule.getTime4());
        }
        // Integer.parseInt throws if the rule carries a non-numeric or null autosign or
        // isovertime.
        autosign = Integer.parseInt(currentRule.getAutosign());
        isovertime = Integer.parseInt(currentRule.getIsovertime());
        // Rebuilt field by field from the rule, so the time pickers open with the stored times and
        // windows, and CreateRule resends them unchanged.
        workTime.setTime1(currentRule.getTime1());
        workTime.setTime2(currentRule.getTime2());
        workTime.setTime3(currentRule.getTime3());
        workTime.setTime4(currentRule.getTime4());
        workTime.setStarttime1(currentRule.getStarttime1());
        workTime.setStarttime2(currentRule.getStarttime2());
        workTime.setStarttime3(currentRule.getStarttime3());
        workTime.setStarttime4(currentRule.getStarttime4());
        workTime.setEndtime1(currentRule.getEndtime1());
        workTime.setEndtime2(currentRule.getEndtime2());
        workTime.setEndtime3(currentRule.getEndtime3());
        workTime.setEndtime4(currentRule.getEndtime4());
    }

    /**
     * Binds every view and listener, sets the title texts for the mode, and finally sets whether
     * the form can be edited. In UPDATE mode it starts locked because the right button reads "修改".
     */
    private void initView() {
        employee = myApp.getAccount();
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        if (sign != null&&sign.equals("UPDATE")) {
            top_title.mTvTitle.setText("考勤规则");
            top_title.mTvRight.setText("修改");
        } else {
            top_title.mTvTitle.setText("创建考勤规则");
            top_title.mTvRight.setText("完成");
        }
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In UPDATE mode the first press only unlocks the form and turns the label into
                // "完成". The next press goes through validation and submits.
                if (top_title.mTvRight.getText().equals("修改")) {
                    setEditState(true);
                    top_title.mTvRight.setText("完成");
                    return;
                }
                // Checks run in order and stop at the first failure, so only one toast shows. A
                // date_work text is only set by the date picker or updateView, and both of those
                // also set weekString, which keeps "week" from being sent as null.
                if (departments.size() == 0) {
                    Toast.makeText(x.app(), "请选择考勤部门", Toast.LENGTH_SHORT).show();
                } else if (kaoqing_address.getText().toString().length() == 0) {
                    Toast.makeText(x.app(), "请选择考勤地点", Toast.LENGTH_SHORT).show();
                } else if (date_work.getText().toString().length() == 0) {
                    Toast.makeText(x.app(), "请设置考勤日期", Toast.LENGTH_SHORT).show();
                } else if (wifi_check.isChecked() && wifi_name.getText().toString().length() == 0) {
                    Toast.makeText(x.app(), "请设置考勤wifi", Toast.LENGTH_SHORT).show();
                } else {
                    CreateRule();
                }
            }
        });
        top_title.setActivity(this);

        date = (RelativeLayout) findViewById(R.id.date);
        date.setOnClickListener(this);

        more = (RelativeLayout) findViewById(R.id.more);
        more.setOnClickListener(this);

        xiawuxiaban = (TextView) findViewById(R.id.xiawuxiaban);//下午下班
        xiawushangban = (TextView) findViewById(R.id.xiawushangban);//下午上班
        shangwuxiaban = (TextView) findViewById(R.id.shangwuxiaban);//上午下班
        shangwushangban = (TextView) findViewById(R.id.shangwushangban);//上午上班

        department = (RelativeLayout) findViewById(R.id.department);
        department.setOnClickListener(this);

        noattendance_layout = (RelativeLayout) findViewById(R.id.noattendance_layout);
        noattendance_layout.setOnClickListener(this);

        xiawuxiaban_layout = (RelativeLayout) findViewById(R.id.xiawuxiaban_layout);
        xiawushangban_layout = (RelativeLayout) findViewById(R.id.xiawushangban_layout);
        shangwuxiaban_layout = (RelativeLayout) findViewById(R.id.shangwuxiaban_layout);
        shangwushangban_layout = (RelativeLayout) findViewById(R.id.shangwushangban_layout);
        xiawuxiaban_layout.setOnClickListener(this);
        xiawushangban_layout.setOnClickListener(this);
        shangwuxiaban_layout.setOnClickListener(this);
        shangwushangban_layout.setOnClickListener(this);

        address_layout = (RelativeLayout) findViewById(R.id.address_layout);
        address_layout.setOnClickListener(this);

        userwifi_layout = (RelativeLayout) findViewById(R.id.userwifi_layout);
        userwifi_layout.setOnClickListener(this);

        kaoqing_department = (TextView) findViewById(R.id.kaoqing_department);//部门
        kaoqing_address = (TextView) findViewById(R.id.kaoqing_address);//地址
        noattendance_text = (TextView) findViewById(R.id.noattendance_text);
        spinner = (Spinner) findViewById(R.id.spinner);

        // Items come from R.array.dakashu; position 0 is read as one punch pair per day and any
        // other position as two pairs.
        String[] mItems = getResources().getStringArray(R.array.dakashu);
        ArrayAdapter<String> adapter = new SpinnerTextAdapter(context, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setGravity(Gravity.RIGHT);
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Every selected view is restyled at 15sp in black, and the layout rows are shown
                // or hidden by comparing the item's text.
                parent.setVisibility(View.VISIBLE);
                TextView v = (TextView) view;
                v.setTextSize(15.0f);
                v.setTextColor(ContextCompat.getColor(context, R.color.black));
                // With "每天2次上下班" all four time rows show. Otherwise only the first start and the
                // last end rows remain, and their times are still taken from workTime.
                if (v.getText().equals("每天2次上下班")) {
                    xiawuxiaban_layout.setVisibility(View.VISIBLE);
                    xiawushangban_layout.setVisibility(View.VISIBLE);
                    shangwuxiaban_layout.setVisibility(View.VISIBLE);
                    shangwushangban_layout.setVisibility(View.VISIBLE);
                } else {
                    shangwushangban_layout.setVisibility(View.VISIBLE);
                    xiawuxiaban_layout.setVisibility(View.VISIBLE);
                    xiawushangban_layout.setVisibility(View.GONE);
                    shangwuxiaban_layout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        distance = (EditText) findViewById(R.id.spinner_distance);
        date_work = (TextView) findViewById(R.id.date_work);
        wifi_name = (TextView) findViewById(R.id.wifi_name);
        wifi_check = (CheckBox) findViewById(R.id.wifi_check);
        wifi_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The row for choosing a network is hidden while the box is unchecked. Validation
                // only requires a network name when the box is checked.
                if (isChecked) {
                    userwifi_layout.setVisibility(View.VISIBLE);
                } else {
                    userwifi_layout.setVisibility(View.GONE);
                }
            }
        });

        // Reads the label set a few lines above. This line must come last because setEditState
        // touches every view bound in this method.
        if (top_title.mTvRight.getText().equals("完成")) {
            setEditState(true);
        } else {
            setEditState(false);
        }
    }

    /**
     * 创建或修改考勤规则
     */
    private void CreateRule() {
        // The create endpoint is the default; the update endpoint replaces it only in UPDATE mode.
        String rul = "http://203.0.113.10/app.php/Signrule/AddSignrule";

        if (sign.equals("UPDATE")) {
            // The progress dialog opened here is closed in onFinished, which runs after success,
            // error or cancel.
            ShowProDialog(context,"正在修改考勤规则..");
            rul = "http://203.0.113.10/app.php/Signrule/updateSignrule";
        } else {
            ShowProDialog(context,"正在创建考勤规则..");
        }
        RequestParams params = new RequestParams(rul);
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);

        Map<String, Object> paramsMap = new HashMap<>();
        if (sign.equals("UPDATE")) {
            // A new rule sends "0" as its parent; an update sends the id of the rule being
            // replaced.
            paramsMap.put("parentrid", currentRule.getId());
        } else {
            paramsMap.put("parentrid","0");
        }
        paramsMap.put("cid", employee.getCid());
        paramsMap.put("week", weekString);
        // Spinner position 0 is sent as frequency "1" and any other position as "2", matching the
        // mapping in updateView.
        String times = spinner.getSelectedItemPosition() == 0 ? "1" : "2";
        paramsMap.put("frequency", times);
        // All four slots and their windows are sent whatever the frequency, so with one pair per
        // day the hidden middle slots keep whatever workTime already holds.
        paramsMap.put("time1", workTime.getTime1());
        paramsMap.put("starttime1", workTime.getStarttime1());
        paramsMap.put("endtime1", workTime.getEndtime1());
        paramsMap.put("time2", workTime.getTime2());
        paramsMap.put("starttime2", workTime.getStarttime2());
        paramsMap.put("endtime2", workTime.getEndtime2());
        paramsMap.put("time3", workTime.getTime3());
        paramsMap.put("starttime3", workTime.getStarttime3());
        paramsMap.put("endtime3", workTime.getEndtime3());
        paramsMap.put("time4", workTime.getTime4());
        paramsMap.put("starttime4", workTime.getStarttime4());
        paramsMap.put("endtime4", workTime.getEndtime4());
        paramsMap.put("time5", workTime.getTime5());
        paramsMap.put("time6", workTime.getTime6());
        paramsMap.put("customize", "");
        paramsMap.put("coordinate", locationCoordinate);
        paramsMap.put("deviation", distance.getText().toString());
        if (wifi_check.isChecked()) {
            paramsMap.put("wifistate", "1");
            // A fresh scan result wins. If none was picked, the network saved on the edited rule
            // is reused. If that is an empty string, a toast appears, but the request is still
            // sent without "wifi" and "wifi_name".
            if (wifi != null) {
                paramsMap.put("wifi",wifi.BSSID);
                paramsMap.put("wifi_name", wifi.SSID);
            } else {
                if (!currentRule.getWifi().equals("")) {
                    paramsMap.put("wifi",currentRule.getWifi());
                    paramsMap.put("wifi_name", currentRule.getWifi_name());
                } else {
                    Toast.makeText(context, "您设置了wifi打卡，请设置打卡时连接的wifi", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            paramsMap.put("wifistate", "0");
        }

        paramsMap.put("address", locationAddress);

        // Joins ids with commas and no trailing separator; for example ids 5 and 8 give "5,8". The
        // same pattern builds "notuid" below.
        StringBuilder departmentid = new StringBuilder();
        for (int i = 0; i < departments.size(); i++) {
            if (i == 0) {
                departmentid.append(departments.get(i).getId());
            } else {
                departmentid.append("," + departments.get(i).getId());
            }
        }

        paramsMap.put("did", departmentid.toString());

        StringBuilder notuid = new StringBuilder();
        for (int i = 0; i < noattendances.size(); i++) {
            if (i == 0) {
                notuid.append(noattendances.get(i).getId());
            } else {
                notuid.append("," + noattendances.get(i).getId());
            }
        }

        paramsMap.put("notuid", notuid.toString());

        paramsMap.put("isovertime", "" + isovertime);
        paramsMap.put("remarks", "测试");
        paramsMap.put("autosign", "" + autosign);

        // Gson turns the map into a flat JSON object, and setAsJsonContent with the header above
        // sends it as the raw request body.
        params.setBodyContent(new Gson().toJson(paramsMap));

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    // "101" shows the success prompt, sends RESULT_OK back to the caller and
                    // closes the screen. "102" and "103" show failure prompts and leave the form
                    // open. Any other state does nothing visible.
                    switch (state) {
                        case "101":

                            if (sign.equals("UPDATE")) {
                                mThis.showPrompt("修改考勤规则成功!");
                            } else {
                                mThis.showPrompt("创建考勤规则成功!");
                            }

                            setResult(RESULT_OK, null);
                            finish();
                            break;
                        case "102":
                            if (sign.equals("UPDATE")) {
                                mThis.showPrompt("修改考勤规则失败!");
                            } else {
                                mThis.showPrompt("创建考勤规则失败!");
                            }
                            break;
                        case "103":
                            if (sign.equals("UPDATE")) {
                                mThis.showPrompt("修改考勤规则失败!数据不合法");
                            } else {
                                mThis.showPrompt("创建考勤规则失败!数据不合法");
                            }
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                // Network and server errors go to the shared handler in BaseActivity.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each row starts a picker whose request code chooses the branch in onActivityResult.
        // Codes 1 to 4 are the four time slots, 5 is the extra options, and 100 to 104 are
        // departments, location, week days, network and excluded employees.
        switch (v.getId()) {
            case R.id.xiawuxiaban_layout:
                Intent xiawuxiaban_layout = new Intent(context, SetDateActivity.class);
                // The full workTime goes along, and "flag" tells SetDateActivity which slot to
                // edit. The result replaces workTime as a whole.
                xiawuxiaban_layout.putExtra("WORKTIME", workTime);
                xiawuxiaban_layout.putExtra("flag", "下午下班");
                startActivityForResult(xiawuxiaban_layout, 4);
                break;
            case R.id.xiawushangban_layout:
                Intent xiawushangban_layout = new Intent(context, SetDateActivity.class);
                xiawushangban_layout.putExtra("WORKTIME", workTime);
                xiawushangban_layout.putExtra("flag", "下午上班");
                startActivityForResult(xiawushangban_layout, 3);
                break;
            case R.id.shangwuxiaban_layout:
                Intent shangwuxiaban_layout = new Intent(context, SetDateActivity.class);
                shangwuxiaban_layout.putExtra("WORKTIME", workTime);
                shangwuxiaban_layout.putExtra("flag", "上午下班");
                startActivityForResult(shangwuxiaban_layout, 2);
                break;
            case R.id.shangwushangban_layout:
                Intent shangwushangban_layout = new Intent(context, SetDateActivity.class);
                shangwushangban_layout.putExtra("WORKTIME", workTime);
                shangwushangban_layout.putExtra("flag", "上午上班");
                startActivityForResult(shangwushangban_layout, 1);
                break;
            case R.id.department:
                Intent department = new Intent(context, SelectDepartmentsForRuleActivity.class);
                // Passes the current rule id when editing, or an empty string when creating, to
                // the department picker.
                if (sign.equals("UPDATE")) {
                    department.putExtra("signruleId", currentRule.getId());
                } else {
                    department.putExtra("signruleId", "");
                }
                // The current selection goes to the picker through the shared static list, not
                // through the Intent. onActivityResult empties the list again after reading it.
                TerminalDataMgr.selectDepartments.addAll(departments);
                startActivityForResult(department, 100);
                break;
            case R.id.more:
                Intent intent = new Intent(context, RuleMoreActivity.class);
                intent.putExtra("autosign", autosign);
                intent.putExtra("isovertime", isovertime);
                startActivityForResult(intent, 5);
                break;
            case R.id.date:
                Intent date_intent = new Intent(context, AttendanceDateActivity.class);
                // The cast works because weekList is an ArrayList; the picker sends the edited
                // list back under "WorkWeek".
                date_intent.putExtra("WEEKLIST", (Serializable) weekList);
                startActivityForResult(date_intent, 102);
                break;
            case R.id.address_layout:
                Intent address = new Intent(context, SetAttendanceLocationActivity.class);
                startActivityForResult(address, 101);
                break;
            case R.id.noattendance_layout:
                Intent noselect = new Intent(context, SelectEmployeeActivity.class);
                // Passes the current exclusions so the picker can show them as already selected.
                noselect.putExtra("SELECTEMPLOYEES",(Serializable) noattendances);
                startActivityForResult(noselect, 104);
                break;
            case R.id.userwifi_layout:
                Intent wifi_intent = new Intent(context, WifiListActivity.class);
                startActivityForResult(wifi_intent, 103);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The requestCode values match those set in onClick. Every branch except 100 acts only on
        // RESULT_OK.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // A missing "WORKTIME" extra would make workTime null, and the setText call
                    // would then fail.
                    workTime = (WorkTime) data.getSerializableExtra("WORKTIME");
                    shangwushangban.setText(workTime.getTime1());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    workTime = (WorkTime) data.getSerializableExtra("WORKTIME");
                    shangwuxiaban.setText(workTime.getTime2());
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    workTime = (WorkTime) data.getSerializableExtra("WORKTIME");
                    xiawushangban.setText(workTime.getTime3());
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    workTime = (WorkTime) data.getSerializableExtra("WORKTIME");
                    xiawuxiaban.setText(workTime.getTime4());
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    autosign = data.getIntExtra("autosign", 0);
                    isovertime = data.getIntExtra("isovertime", 0);
                    Log.d("autosign", "" + autosign);
                    Log.d("isovertime", "" + isovertime);
                }
                break;
            case 100:
                // This runs for any result code. Whatever is in the shared list at this point,
                // even nothing, replaces the selection, and the list is then cleared so the next
                // launch starts from this screen's own copy.
                departments.clear();
                departments.addAll(TerminalDataMgr.selectDepartments);
                TerminalDataMgr.selectDepartments.clear();
                String reciver = "";
                for (int i = 0; i < departments.size(); i++) {

                    // A comma goes after every name except the last, so ["A","B"] gives "A,B".
                    if (i != departments.size() - 1) {
                        reciver += departments.get(i).getName() + ",";
                    } else {
                        reciver += departments.get(i).getName();
                    }
                }
                kaoqing_department.setText(reciver);
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    location = (PoiInfo) data.getParcelableExtra("location");
                    kaoqing_address.setText(location.address);
                    locationAddress = location.address;
                    // The order is longitude first, then latitude; the server receives this string
                    // as "coordinate".
                    locationCoordinate = location.location.longitude + "," + location.location.latitude;
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    List<WorkWeek> select = (List<WorkWeek>) data.getSerializableExtra("WorkWeek");
                    weekList.clear();
                    weekList.addAll(select);

                    // The label lists checked days by alias, with "周" only before the first. For
                    // example, Monday and Wednesday checked gives "周一,三", while the id string
                    // built next gives "1,3".
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < weekList.size(); i++) {
                        if (weekList.get(i).getCheck()) {
                            if (sb.toString().equals("")) {
                                sb.append("周" + weekList.get(i).getAlias());
                            } else {
                                sb.append(",");
                                sb.append(weekList.get(i).getAlias());
                            }
                        }
                    }
                    date_work.setText(sb.toString());
                    StringBuilder weekid = new StringBuilder();
                    for (int i = 0; i < weekList.size(); i++) {
                        if (weekList.get(i).getCheck()) {
                            if (weekid.toString().equals("")) {
                                weekid.append(weekList.get(i).getId());
                            } else {
                                weekid.append("," + weekList.get(i).getId());
                            }
                        }
                    }
                    weekString = weekid.toString();
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    // The label changes only when a ScanResult comes back; the chosen network is
                    // sent later by CreateRule.
                    wifi = (ScanResult) data.getParcelableExtra("WifiInfo");
                    if (wifi != null) {
                        wifi_name.setText(wifi.SSID);
                    }
                }
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    List<Employee> select = (List<Employee>) data.getSerializableExtra("selectemployee");
                    // A null list keeps the previous exclusions, but the label below is still
                    // rebuilt from them.
                    if (select != null) {
                        noattendances.clear();
                        noattendances.addAll(select);

                        // 按 uid 去重
                        Map<String, Employee> map = new HashMap<>();
                        for (int i = 0; i < noattendances.size(); i++) {
                            map.put(noattendances.get(i).getUid(),noattendances.get(i));
                        }
                        noattendances.clear();
                        for (Map.Entry<String,Employee> entry : map.entrySet()) {
                            noattendances.add(entry.getValue());
                        }
                    }
                    // Names are joined with commas in the order the deduplicated list now has.
                    StringBuilder temp = new StringBuilder();
                    for (int i = 0; i < noattendances.size(); i++) {
                        if ( i == 0) {
                            temp.append(noattendances.get(i).getName());
                        } else {
                            temp.append("," + noattendances.get(i).getName());
                        }
                    }
                     noattendance_text.setText(temp.toString());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Enables or disables every input row together. It controls only whether taps are accepted,
     * and does not change any values in the form.
     */
    private void setEditState(boolean b) {
        department.setEnabled(b);
        address_layout.setEnabled(b);
        kaoqing_address.setEnabled(b);
        distance.setEnabled(b);
        date_work.setEnabled(b);
        noattendance_text.setEnabled(b);
        spinner.setEnabled(b);
        wifi_check.setEnabled(b);
        more.setEnabled(b);
        shangwushangban_layout.setEnabled(b);
        shangwuxiaban_layout.setEnabled(b);
        xiawushangban_layout.setEnabled(b);
        xiawuxiaban_layout.setEnabled(b);
        date.setEnabled(b);
        noattendance_layout.setEnabled(b);
    }

}
