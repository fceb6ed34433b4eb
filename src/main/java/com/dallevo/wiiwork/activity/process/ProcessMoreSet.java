/*
 * Last step of process creation: collects a description, copy-to employees, departments and a skip
 * flag. It posts them together with the title, form items, type and steps carried in the
 * ProcessEntity received under "PROCESS". Picker screens report back through onActivityResult:
 * code 99 with an employee list in the result intent, and code 100 through the shared
 * TerminalDataMgr.selectDepartments. On success the wizard activities are closed and a
 * CreateProcessEvent tells subscribers, such as the process list, to reload.
 */
package com.dallevo.wiiwork.activity.process;

import com.dallevo.wiiwork.Constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.addressbook.administrativerecord.SelectEmployeeActivity;
import com.dallevo.wiiwork.activity.attendance.SelectDepartmentsActivity;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.event.CreateProcessEvent;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProcessMoreSet extends BaseActivity {
    //关联部门
    private TextView department;
    private Context context;
    private TopBarView top_title;
    //抄送人列表
    private TextView copyto;
    //选择抄送人
    private RelativeLayout select_person;
    //选择部门
    private RelativeLayout select_department;
    //流程说明
    private EditText info;
    //是否跳过
    private CheckBox skip;
    private String actionName;
    //抄送人名单
    private List<Employee> cc = new ArrayList<>();
    //选择部门
    private List<Department> departments=new ArrayList<>();
    private ProcessEntity process;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createprocessfour);
        // Apart from this screen's own inputs, everything CreateProcess sends comes from this
        // entity.
        process = (ProcessEntity) getIntent().getSerializableExtra("PROCESS");
        initview();
    }
    //初始化界面
    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("流程更多设置");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A description is required; with an empty one only a dialog appears and no
                // request is made.
                if (info.getText().toString().length() == 0) {
                    new AlertDialog.Builder(ProcessMoreSet.this).setTitle("提示").setMessage("请填写流程介绍").setPositiveButton("确定", null).show();
                } else {
                    CreateProcess();
                }
            }
        });
        top_title.setActivity(this);
        select_person = (RelativeLayout) findViewById(R.id.select_person);
        select_department = (RelativeLayout) findViewById(R.id.select_department);
        select_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectDepartmentsActivity.class);
                // Code 100 is handled by reading TerminalDataMgr.selectDepartments rather than the
                // result intent.
                ProcessMoreSet.this.startActivityForResult(intent, 100);
            }
        });
        info = (EditText) findViewById(R.id.info);
        copyto = (TextView) findViewById(R.id.copyto);
        select_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectEmployeeActivity.class);
                // Code 99 returns the chosen employees under "selectemployee".
                ProcessMoreSet.this.startActivityForResult(intent, 99);
            }
        });
        department = (TextView) findViewById(R.id.department);
        skip = (CheckBox) findViewById(R.id.skip);
        // Only the shown text is prefilled. cc and departments stay empty until the user picks
        // again, and only those lists feed the request.
        if(process!=null&&!process.equals("")){
            info.setText(process.getInfo());
            copyto.setText(process.getCopyto_user_name());
            department.setText(process.getDname());
            if (skip.equals("0")){
                skip.setChecked(true);
            }else {
                skip.setChecked(false);
            }
        }
    }
    private void CreateProcess(){
        ShowProDialog(context, "正在创建流程..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
        // The body is a single JSON object built from paramsMap by Gson, not form fields.
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("operate", "addProcess");
        paramsMap.put("cid", myApp.getCompany().getId());
        paramsMap.put("ptid", "0");
        // Department ids are joined with commas, so ids 3 and 7 give "3,7". With none selected,
        // the request sends "0" instead.
        StringBuilder sb=new StringBuilder();
        for (int i=0;i<departments.size();i++){
            if (i==0){
                sb.append(departments.get(i).getId());
            }else {
                sb.append( ","+departments.get(i).getId());
            }
        }
        if(departments==null||departments.size()==0){
            paramsMap.put("department","0");
        }else {
            paramsMap.put("department", sb.toString());
        }
        StringBuilder sbcc=new StringBuilder();
        for(int i=0;i<cc.size();i++){
            if (i==0){
                sbcc.append(cc.get(i).getUid());
            }else {
                sbcc.append( ","+cc.get(i).getUid());
            }
        }
        // With no copy-to employees, the copyto key is left out of the body entirely.
        if(cc==null||cc.size()==0){}else {
            paramsMap.put("copyto", sbcc.toString());
        }
        // type is always "1", just as ptid above and sort below are always "0".
        paramsMap.put("type","1");
        paramsMap.put("title",process.getTitle());
        paramsMap.put("formitems",process.getFormitems());
        paramsMap.put("process_type",process.getProcess_type());
        paramsMap.put("steps",process.getSteps());
        // A checked box maps to "1", otherwise "0".
        if (skip.isChecked()){
            paramsMap.put("skip","1");
        }else {
            paramsMap.put("skip","0");
        }
        paramsMap.put("sort","0");
        paramsMap.put("info",info.getText().toString());
        params.setBodyContent(new Gson().toJson(paramsMap));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            mThis.showPrompt("创建流程成功!");
                            // Closes the earlier wizard screens and this one so the user returns
                            // past the whole flow. The event then makes the list screen clear and
                            // reload.
                            myApp.killActivity(FillProcessName.class);
                            myApp.killActivity(SelectProcessTemplate.class);
                            myApp.killActivity(CreateApprovalStep.class);
                            myApp.killActivity(ProcessMoreSet.class);
                            EventBus.getDefault().post(new CreateProcessEvent(TerminalDataMgr.CreateApplication, 1));
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the progress dialog always closes.
                proDialog.dismiss();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //接收选择抄送人的结果
            case 99:
                // A cancelled picker or a null list leaves the previous selection untouched.
                if (resultCode == RESULT_OK) {
                    List<Employee> select = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (select != null) {
                        cc.clear();
                        cc.addAll(select);
                    } else {
                        return;
                    }
                    // Keyed by uid, so a repeated uid keeps its last entry: [A(u1), B(u2), A(u1)]
                    // becomes two employees. HashMap order is not selection order, so names may
                    // appear in a different order.
                    Map<String,Employee> map=new HashMap<>();
                    //去除重复数据通过uid；
                    for (int i=0;i<cc.size();i++){
                        map.put(cc.get(i).getUid(),cc.get(i));
                    }
                    cc.clear();
                    for(Map.Entry<String,Employee> entry:map.entrySet()){
                        cc.add(entry.getValue());
                    }
                    StringBuilder temp = new StringBuilder();
                    for (int i = 0; i < cc.size(); i++) {
                        if (i == 0) {
                            temp.append(cc.get(i).getName());
                        } else {
                            temp.append("," + cc.get(i).getName());
                        }
                    }
                    // The label shows the names joined with commas, for example "A,B".
                    copyto.setText(temp.toString());

                }
                break;
            case 100:
                // resultCode is not checked here; whatever the shared selection holds is used, and
                // departments then refers to that same list object.
                if (TerminalDataMgr.selectDepartments != null) {
                    departments = TerminalDataMgr.selectDepartments;
                    // Names are joined with commas and no trailing one, so [Sales, HR] gives
                    // "Sales,HR".
                    String reciver = "";
                    for (int i = 0; i < departments.size(); i++) {
                        if (i != departments.size() - 1) {
                            reciver = reciver + departments.get(i).getName() + ",";
                        } else {
                            reciver = reciver + departments.get(i).getName();
                        }
                    }
                    department.setText(reciver);
                }
                break;
        }
    }
}
