/*
 * Edits an approval process template received through the "ProcessEntity" intent extra. It shows
 * the template's title and its step count, and opens separate screens for the name, the form, the
 * approval steps and more settings. Those screens report back through onActivityResult, keyed by
 * request code. The fields process and processEntity start as the same object and are swapped
 * together when the form screen returns, so changes made through one are seen through the other.
 * commitData posts the template to the process API as a JSON body, while Delete posts a
 * form-encoded delete request to the same endpoint.
 */
package com.dallevo.wiiwork.activity.process;

import com.dallevo.wiiwork.Constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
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
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 修改流程
 */
public class EditProcessActivity extends BaseActivity implements
        View.OnClickListener {
    private Context context;
    private TextView delete;
    private TopBarView top_title;
    private RelativeLayout processName_layout, form_layout,
            approvalProcedure_layout, moreSet_layout;
    private TextView processName, approvalProcedureName;
    /**
     * name holds the title returned by the rename screen; skip, department, copyto and
     * processExplain are copied as they stand into the body that commitData sends.
     */
    private String name, skip, department, copyto, processExplain;
    private ProcessEntity processEntity;
    /**
     * Assigned together with processEntity in onCreate and onActivityResult, so both fields
     * normally refer to one object.
     */
    private ProcessEntity process;
    private List<Employee> cc = new ArrayList<Employee>();
    private List<Department> departments = new ArrayList<Department>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editprocess);
        // The chained assignment points both fields at the one deserialized entity. If the extra
        // is missing, both are null and initview throws on getTitle.
        process = processEntity = (ProcessEntity) getIntent().getSerializableExtra(
                "ProcessEntity");
        initview();
    }

    /**
     * This must run after processEntity is set, because it reads the title and the step list. For
     * example, a template with 3 steps shows "3步".
     */
    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("编辑流程");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        processName_layout = (RelativeLayout) findViewById(R.id.processName_layout);
        form_layout = (RelativeLayout) findViewById(R.id.form_layout);
        approvalProcedure_layout = (RelativeLayout) findViewById(R.id.approvalProcedure_layout);
        moreSet_layout = (RelativeLayout) findViewById(R.id.moreSet_layout);
        processName = (TextView) findViewById(R.id.processName);
        approvalProcedureName = (TextView) findViewById(R.id.approvalProcedureName);
        delete = (TextView) findViewById(R.id.delete);
        processName_layout.setOnClickListener(this);
        form_layout.setOnClickListener(this);
        approvalProcedure_layout.setOnClickListener(this);
        moreSet_layout.setOnClickListener(this);
        delete.setOnClickListener(this);
        processName.setText(processEntity.getTitle());
        approvalProcedureName.setText(processEntity.getSteps().size() + "步");
    }

    //修改流程
    private void commitData() {
        // The progress dialog opened here is closed in onFinished once the request ends.
        ShowProDialog(context, "正在修改流程..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        // Gson turns this map into the JSON request body. The values ptid, type, sort and id go
        // out as the string "0" or "1", not as numbers.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("operate", "addProcess");
        map.put("cid", myApp.getCompany().getId());
        map.put("ptid", "0");
        map.put("info", processExplain);
        map.put("skip", skip);
        map.put("copyto", copyto);
        map.put("department", department);
        map.put("type", "1");
        // The title is read from the on-screen TextView, so a name returned by the rename screen
        // is sent even though processEntity's title is unchanged.
        map.put("title", processName.getText().toString());
        // Uses process's formitems when present and otherwise falls back to processEntity's. After
        // onCreate and a form result both fields hold the same object, so both branches read the
        // same data in those flows.
        if (process.getFormitems() != null) {
            map.put("formitems", process.getFormitems());
        } else {
            map.put("formitems", processEntity.getFormitems());
        }
        map.put("process_type", process.getProcess_type());
        // The source for steps is chosen by the same formitems test, not by a test on the steps
        // themselves.
        if (process.getFormitems() != null) {
            map.put("steps", process.getSteps());
        } else {
            map.put("steps", processEntity.getSteps());
        }
        map.put("sort", "0");
        map.put("id","0");
        Gson gsons = new Gson();
        params.setBodyContent(gsons.toJson(map));
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "state" key makes getString throw a JSONException, which the catch
                    // below handles. States other than 101 and 102 fall through without a prompt.
                    final String state = jsonObject.getString("state");
                    switch (state) {
                        case "101":
                            // 成功
                            mThis.showPrompt("创建流程成功!");
                            // Returns RESULT_OK to the caller and closes this screen. It then
                            // posts CreateProcessEvent so any subscribers learn about the change.
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                            EventBus.getDefault().post(new CreateProcessEvent(TerminalDataMgr.CreateApplication, 1));
                            break;
                        case "102":
                            // 没有数据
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the dialog is
                // dismissed in every outcome.
                proDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Request codes: 66 is rename, 100 is form, 101 is steps and 102 is more settings.
        // onActivityResult acts only on 66 and 100.
        switch (v.getId()) {
            case R.id.processName_layout:
                Intent modifyIntent = new Intent(EditProcessActivity.this, ModifyProcessNameActivity.class);
                modifyIntent.putExtra("processName", processEntity.getTitle());
                startActivityForResult(modifyIntent, 66);
                break;
            case R.id.form_layout:
                Intent intent = new Intent(EditProcessActivity.this, CustomFormActivity.class);
                // This sets type "1" on the shared entity before handing it to the form screen, so
                // process sees the change too.
                processEntity.setType("1");
                intent.putExtra("PROCESS", processEntity);
                startActivityForResult(intent, 100);
                break;
            case R.id.approvalProcedure_layout:
                Intent intent1 = new Intent(EditProcessActivity.this, CreateApprovalStep.class);
                intent1.putExtra("PROCESS", processEntity);
                startActivityForResult(intent1, 101);
                break;
            case R.id.moreSet_layout:
                Intent intent2 = new Intent(EditProcessActivity.this, ProcessMoreSet.class);
                intent2.putExtra("PROCESS", processEntity);
                startActivityForResult(intent2, 102);
                break;
            case R.id.delete:
                // Delete runs only from the positive button. The negative button's empty listener
                // just lets the dialog close.
                new AlertDialog.Builder(this).setMessage("您确定要删除吗")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Delete();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                }).show();
                break;
        }
    }

    /**
     * Unlike commitData, this request sends form-encoded body parameters, only the id and the
     * operate value. On success it returns RESULT_OK and finishes without posting an EventBus
     * event.
     */
    private void Delete() {
        ShowProDialog(context, "正在删除申请模版");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
        params.addBodyParameter("id", processEntity.getId());
        params.addBodyParameter("operate", "delProcess");
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    final String state = jsonObject.getString("state");

                    switch (state) {
                        case "101":
                            // 成功
                            mThis.showPrompt("删除申请模版成功");
                            Intent intents = new Intent();
                            setResult(RESULT_OK, intents);
                            finish();

                            break;
                        case "102":
                            // 没有数据
                            mThis.showPrompt("删除申请模版失败!");
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures are passed to the base activity's shared error handler.
                onRequestErrorOperation(ex);

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A rename result only updates the displayed title. data is read only when the result is
        // RESULT_OK, so a cancelled rename leaves the title as it was.
        if (requestCode == 66) {
            if (resultCode == RESULT_OK) {
                //接受处理填写的流程
                name = data.getStringExtra("processName");
                processName.setText(name);
            }
        }
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The custom form hands back the process with its edited fields; the approval steps
            // and more settings open with it.
            process = processEntity = (ProcessEntity) data.getSerializableExtra("PROCESS");
        }
    }
}
