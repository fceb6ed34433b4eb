/*
 * Edits the remaining settings of a process rule draft and submits it. The draft is a
 * ProcessEntity read from device storage under "processEntityTemp". initData restores the widgets
 * from it and wires the pickers, the description watcher and the skip switch, which write back
 * into the draft or into the selection fields. The three pickers return through onActivityResult
 * with request codes 77, 88 and 100. The right title button checks the description, saves the
 * draft and calls submitProcessRule, which sends "add_process_rule" through the presenter. A
 * success reply comes back as updateItem type 555, which closes the creation screens, clears the
 * stored draft and posts "RefereshProcess".
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.Classify;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsEmployeesActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 流程更多设置
 */

public class ProcessMoreSet extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {
    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.classification_text)
    TextView classification_text;

    @BindView(R.id.select_department)
    RelativeLayout select_department;
    @BindView(R.id.select_person)
    RelativeLayout select_person;
    @BindView(R.id.classification_layout)
    RelativeLayout classification_layout;

    @BindView(R.id.info)
    EditText info;
    @BindView(R.id.copyto)
    TextView copyto;
    @BindView(R.id.Applicable_object)
    TextView Applicable_object;
    @BindView(R.id.switch_btn)
    EaseSwitchButton switch_btn;//流程跳过开关

    private Context context;

    private String action;
    /**
     * Copy-to recipients. They are seeded in initData from the draft's comma-separated copyto ids
     * (uid only, other fields blank) and replaced by the request 88 result. submitProcessRule
     * joins them by uid into "copyto".
     */
    private List<Employee> copytoEmployees = new ArrayList<>();
    /**
     * Shared draft. The description watcher, the skip switch and the copy-to result write into it.
     * The title button saves it back before submitting, and updateItem clears it after a
     * successful submit.
     */
    private ProcessEntity processEntity;

    /**
     * Applicable departments. They are seeded from the draft's dids and replaced by the request
     * 100 result. submitProcessRule joins them by id into "dids".
     */
    private List<Department> selectedDepartments = new ArrayList<>();
    /**
     * Applicable employees. They are only filled by the request 100 result, so "uids" is sent only
     * after a pick made on this screen.
     */
    private List<Employee> selectedEmployees = new ArrayList<>();
    /**
     * Null until a classification comes back for request 77. While null, no class_id is sent.
     */
    private Classify classify;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter. ProcessModule receives this activity as the ProcessView that the
        // presenter reports back to.
        DaggerProcessComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_createprocessfour, null, false);
    }

    @Override
    protected void initData() {
        // The launch action only changes the right button's label. It reads "完成" when the caller
        // set the action to CreateApprovalStep's simple name.
        action = getIntent().getAction();

        context = this;
        // The rest of initData calls getters on this value, so it depends on a draft having been
        // saved under this key by an earlier step.
        processEntity = (ProcessEntity) DataHelper.getDeviceData(context, "processEntityTemp");

        /***标题栏处理***/
        top_title.mTvTitle.setText("流程更多设置");
        if (action != null && action.equals(CreateApprovalStep.class.getSimpleName())) {
            top_title.mTvRight.setText("完成");
        }
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty length blocks submission, so whitespace-only text passes. On empty
                // text the dialog shows and nothing is saved or sent.
                if (info.getText().toString().length() == 0) {
                    new AlertDialog.Builder(ProcessMoreSet.this)
                            .setTitle("提示")
                            .setMessage("请填写流程介绍")
                            .setPositiveButton("确定", null)
                            .show();

                    return;
                }
                // Storing the draft first keeps the device copy in step with the desc, skip and
                // copyto edits made here, even though the request itself is built from widgets and
                // fields.
                DataHelper.saveDeviceData(context, "processEntityTemp", processEntity);
                submitProcessRule();
            }
        });
        top_title.setActivity(ProcessMoreSet.this);
        /*****************/
        select_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /***选择适用的部门和成员****/
                Intent intent = new Intent(context, SelectDepartmentsEmployeesActivity.class);
                intent.putExtra("parent", "0");
                // The current selections go to the picker so it can start from them. Its answer
                // returns as request code 100.
                intent.putExtra("SelectDepartments", (Serializable) selectedDepartments);
                intent.putExtra("SelectEmployees", (Serializable) selectedEmployees);
                startActivityForResult(intent, 100);
            }
        });
        classification_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /***选择流程分类****/
                Intent intent = new Intent(context, SelectClassifyActivity.class);
                // The chosen Classify returns as request code 77.
                startActivityForResult(intent, 77);
            }
        });
        info.addTextChangedListener(new TextWatcher() {//流程描述信息监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is never written into the draft, so clearing the field leaves the old
                // desc there. Submission itself reads the EditText and is blocked when it is
                // empty.
                if (s != null && s.length() > 0) {
                    processEntity.setDesc(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        select_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MultiselectEmployeeActivity.class);
                // The current copy-to list goes to the picker under "SelectEmployee". The result
                // returns as request 88 under "selectemployee".
                intent.putExtra("SelectEmployee", (Serializable) copytoEmployees);
                intent.putExtra("parent", "0");
                startActivityForResult(intent, 88);
            }
        });
        //根据已保存的skip设置开关状态
        if (processEntity.getSkip() != null && processEntity.getSkip().equals("1")) {
            switch_btn.openSwitch();
        } else {
            switch_btn.closeSwitch();
        }
        switch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the widget and the draft's skip together, e.g. open becomes
                // closed and skip becomes "0". submitProcessRule reads the widget, not the draft.
                if (switch_btn.isSwitchOpen()) {
                    processEntity.setSkip("0");
                    switch_btn.closeSwitch();

                } else {
                    processEntity.setSkip("1");
                    switch_btn.openSwitch();
                }
            }
        });
        //用已保存的流程数据给相关控件赋值
        if (processEntity != null) {
            info.setText(processEntity.getDesc());
            copyto.setText(processEntity.getCopyto_user_name());
            // The label is restored from the draft's stored name text, because the Department
            // objects rebuilt below carry only ids.
            Applicable_object.setText(processEntity.getDname());
            //给已选择的部门赋值
            if (processEntity.getDids() != null) {
                // e.g. dids "3,7" yields two Department objects with ids "3" and "7".
                String ids[] = processEntity.getDids().split(",");
                for (int i = 0; i < ids.length; i++) {
                    selectedDepartments.add(new Department(ids[i]));
                }
            }
            if (processEntity.getCopyto() != null) {
                String uids[] = processEntity.getCopyto().split(",");
                for (int i = 0; i < uids.length; i++) {
                    // Each entry keeps only the uid, which is what submitProcessRule reads when
                    // joining copyto.
                    copytoEmployees.add(new Employee(uids[i], "", ""));
                }
            }
        }
    }

    /***
     * 创建流程请求参数
     */
    private void submitProcessRule() {
        // Builds the request and hands it to mPresenter.submitForm. The reply arrives later
        // through updateItem.
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        Map<String, Object> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        String ac_token = DataHelper.getStringSF(context, "access_token");
        // access_token is added only when a non-empty value is stored in shared preferences.
        if (!TextUtils.isEmpty(ac_token)) {
            params.put("access_token", ac_token);
        }
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("terminal", "Android");
        params.put("version", String.valueOf("2.1.0"));
        params.put("operate", "add_process_rule");
        //流程id
        if (processEntity.getId() != null) {
            params.put("id", processEntity.getId());
        }
        //流程类型
        if (processEntity.getType() != null) {
            // Falls back to type "0" when the draft has no type.
            params.put("type", processEntity.getType());
        } else {
            params.put("type", "0");
        }
        //流程名称
        params.put("name", processEntity.getName());
        //表单
        params.put("formitems", processEntity.getFormitems());
        //审批步骤
        params.put("steps", processEntity.getSteps());
        //流程介绍
        params.put("desc", info.getText().toString());
        // skip comes from the switch's current state, giving "1" or "0".
        if (switch_btn.isSwitchOpen()) {
            params.put("skip", "1");
        } else {
            params.put("skip", "0");
        }
        //部门id
        StringBuilder did = new StringBuilder();
        // Joins ids with commas and no trailing separator, e.g. ids 4 and 9 give "4,9". The dids
        // key is left out when the list is empty.
        for (int i = 0; i < selectedDepartments.size(); i++) {
            if (i == 0) {
                did.append(selectedDepartments.get(i).getId());
            } else {
                did.append("," + selectedDepartments.get(i).getId());
            }
        }
        if (selectedDepartments != null && selectedDepartments.size() != 0) {
            params.put("dids", did.toString());
        }
        //成员id
        StringBuilder uid = new StringBuilder();
        // The same join is applied to employee uids for "uids".
        for (int i = 0; i < selectedEmployees.size(); i++) {
            if (i == 0) {
                uid.append(selectedEmployees.get(i).getUid());
            } else {
                uid.append("," + selectedEmployees.get(i).getUid());
            }
        }
        if (selectedEmployees != null && selectedEmployees.size() != 0) {
            params.put("uids", uid.toString());
        }
        //分类id
        if (classify != null) {
            params.put("class_id", String.valueOf(classify.getId()));
        }
        //流程模板id
        params.put("ptid", processEntity.getPtid());
        StringBuilder copytid = new StringBuilder();
        // Copy-to recipients are joined by uid. "copyto" is omitted when there are none.
        for (int i = 0; i < copytoEmployees.size(); i++) {
            if (i == 0) {
                copytid.append(copytoEmployees.get(i).getUid());
            } else {
                copytid.append("," + copytoEmployees.get(i).getUid());
            }
        }
        //流程抄送人
        if (copytoEmployees != null && copytoEmployees.size() != 0) {
            params.put("copyto", copytid.toString());
        }
        mPresenter.submitForm(header, params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case matches a request code set in initData. Results other than RESULT_OK are
        // ignored, so data is read only when a picker confirmed.
        switch (requestCode) {
            case 77:
                if (resultCode == RESULT_OK) {
                    classify = (Classify) data.getSerializableExtra("Classify");
                    if (classify != null) {
                        classification_text.setText(classify.getName());
                    }
                }
                break;
            case 88:

                if (resultCode == RESULT_OK) {
                    // The picker's list replaces the current recipients instead of being merged
                    // into them.
                    List<Employee> employees = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (employees != null) {
                        /***保存抄送人信息***/
                        copytoEmployees.clear();
                        copytoEmployees.addAll(employees);
                        //按uid去重
                        Map<String, Employee> hashMap = new HashMap<String, Employee>();
                        for (int i = 0; i < copytoEmployees.size(); i++) {
                            hashMap.put(copytoEmployees.get(i).getUid(), copytoEmployees.get(i));
                        }
                        copytoEmployees.clear();
                        Iterator<Map.Entry<String, Employee>> entries = hashMap.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry<String, Employee> entry = entries.next();
                            copytoEmployees.add(entry.getValue());
                        }
                        /***更新抄送人显示信息***/
                        StringBuilder name = new StringBuilder();
                        StringBuilder copytid = new StringBuilder();
                        for (int i = 0; i < copytoEmployees.size(); i++) {
                            if (i == 0) {
                                name.append(copytoEmployees.get(i).getName());
                                // The label uses names, but the draft's copyto stores the joined
                                // getId values.
                                copytid.append(copytoEmployees.get(i).getId());
                            } else {
                                name.append("," + copytoEmployees.get(i).getName());
                                copytid.append("," + copytoEmployees.get(i).getId());
                            }
                        }
                        /****并将数据保存在processEntity中****/
                        copyto.setText(name.toString());
                        // Writing into the draft is what makes the choice survive the save done by
                        // the title button.
                        processEntity.setCopyto(copytid.toString());

                    }

                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    List<Department> departments = (List<Department>) data.getSerializableExtra("departments");
                    List<Employee> employees = (List<Employee>) data.getSerializableExtra("employees");
                    // Runs when at least one list came back. A list that is absent still clears
                    // its selection.
                    if (departments != null || employees != null) {
                        //展示
                        selectedDepartments.clear();
                        if (departments != null) {
                            selectedDepartments.addAll(departments);
                        }
                        selectedEmployees.clear();
                        if (employees != null) {
                            selectedEmployees.addAll(employees);
                        }
                        StringBuilder str = new StringBuilder();
                        StringBuilder str_id = new StringBuilder();
                        for (int i = 0; i < selectedDepartments.size(); i++) {
                            if (i == 0) {
                                str.append(selectedDepartments.get(i).getName());
                                str_id.append(selectedDepartments.get(i).getId());
                            } else {
                                str.append("," + selectedDepartments.get(i).getName());
                                str_id.append("," + selectedDepartments.get(i).getId());
                            }
                        }
                        StringBuilder str_ids = new StringBuilder();
                        for (int i = 0; i < selectedEmployees.size(); i++) {
                            if (i == 0) {
                                // A comma comes before the first employee name only when
                                // department names came first. For example, department "Sales"
                                // with employees "Li" and "Wang" gives "Sales,Li,Wang".
                                if (selectedDepartments.size() > 0) {
                                    str.append("," + selectedEmployees.get(i).getName());
                                } else {
                                    str.append(selectedEmployees.get(i).getName());
                                }
                                str_ids.append(selectedEmployees.get(i).getId());
                            } else {
                                str.append("," + selectedEmployees.get(i).getName());
                                str_ids.append("," + selectedEmployees.get(i).getId());
                            }
                        }
                        Applicable_object.setText(str);
                    }
                }
                break;
        }
    }

    @Override
    public void updateItem(Object data, int type) {
        switch (type) {
            // Success code for rule creation. The work is run on the main thread because it
            // touches UI and the app manager.
            case 555://流程规则创建成功
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                ToastUtils.showCenter(context, "流程规则创建成功！");
                                // Closes each screen of the creation flow, this one included,
                                // through the app-wide activity manager.
                                MyApplication.getInstance().getAppManager().killActivity(FillProcessName.class);
                                MyApplication.getInstance().getAppManager().killActivity(SelectProcessTemplate.class);
                                MyApplication.getInstance().getAppManager().killActivity(CustomFormActivity.class);
                                MyApplication.getInstance().getAppManager().killActivity(CreateApprovalStep.class);
                                MyApplication.getInstance().getAppManager().killActivity(ProcessMoreSet.class);
                                processEntity = null;
                                // Overwrites the stored draft with null so a later creation flow
                                // does not restore this one.
                                DataHelper.saveDeviceData(context, "processEntityTemp", null);
                                // Subscribers tagged "RefereshProcess", such as
                                // ProcessNewActivity, reload their first page when this event
                                // arrives.
                                EventBus.getDefault().post("", "RefereshProcess");
                            }
                        });
                break;
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        // This screen requests no runtime permissions, so it supplies none.
        return null;
    }

    @Override
    public void showLoading() {
        // The inherited loading dialog is shown on the main thread, because the presenter may call
        // this from another thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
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
}
