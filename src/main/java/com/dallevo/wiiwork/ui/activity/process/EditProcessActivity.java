/*
 * Edits an existing approval-process rule: it reads a ProcessEntity from the launching Intent,
 * shows its fields, lets the user change them through other screens or the skip switch, and hands
 * the result to the presenter to save or delete. The working copy is kept under the device-data
 * key "processEntityTemp". initData stores it, each local change rewrites it, onResume reloads it
 * before redrawing, and onDestroy and both success callbacks clear it. Picker results for
 * departments/employees, copy-to people and classification come back through onActivityResult
 * under request codes 100, 88 and 77. Presenter replies arrive in updateItem, which posts a
 * refresh event and finishes the screen.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract.ProcessView;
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
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the ProcessView that the injected ProcessPresenter reports to, and as the click
 * listener for the editable rows.
 */
public class EditProcessActivity extends WEActivity<ProcessPresenter> implements View.OnClickListener,ProcessView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.processName_layout)
    RelativeLayout processName_layout;
    @BindView(R.id.processTemplate_layout)
    LinearLayout processTemplate_layout;
    @BindView(R.id.processDesc_layout)
    LinearLayout processDesc_layout;
    @BindView(R.id.approvalProcedure_layout)
    RelativeLayout approvalProcedure_layout;
    @BindView(R.id.processName)
    TextView processName;
    @BindView(R.id.approvalProcedureName)
    TextView approvalProcedureName;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.processTemplate)
    TextView processTemplate;
    @BindView(R.id.processDesc)
    TextView processDesc;
    @BindView(R.id.select_department)
    RelativeLayout select_department;
    @BindView(R.id.select_person)
    RelativeLayout select_person;
    @BindView(R.id.classification_layout)
    RelativeLayout classification_layout;
    @BindView(R.id.copyto)
    TextView copyto;
    @BindView(R.id.Applicable_object)
    TextView Applicable_object;
    @BindView(R.id.classification_text)
    TextView classification_text;
    @BindView(R.id.switch_btn)
    EaseSwitchButton switch_btn;
    /**
     * Current draft. onResume replaces it wholesale with the stored copy, so any reference taken
     * before a pause no longer points at the live draft afterwards.
     */
    private ProcessEntity processEntity;
    private Context context;

    /**
     * Copy-to people passed to the multiselect picker as its preselection. Seeded from
     * getCopyto_users in initData.
     */
    private List<Employee> copytoEmployees = new ArrayList<>();
    /**
     * Department preselection for the department/employee picker. Nothing seeds it from the
     * entity, so it starts empty until a picker result arrives.
     */
    private List<Department> selectedDepartments = new ArrayList<>();
    /**
     * Employee preselection for the same picker, seeded from getUsers in initData.
     */
    private List<Employee> selectedEmployees = new ArrayList<>();
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_edit,null,false);
    }

    /**
     * Builds the save request from the stored draft plus the session's cid and uid, and passes it
     * to presenter.submitForm with a JSON content-type header. The name comes from the processName
     * TextView rather than from processEntity.
     */
    private void submitProcessEdit() {
        Map<String, String> headersMaps = new HashMap<>();
        headersMaps.put("Content-Type", "application/json");
        Map<String, Object> params = new HashMap<>();

        params.put("cid", UserSession.getCurrentEmployee().getCid());
        String token = DataHelper.getStringSF(context,"access_token");
        // The token is optional and is sent only when it is non-empty.
        if (!TextUtils.isEmpty(token)){
            params.put("access_token",token);//非必须
        }
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("terminal", "Android");
        String version = "2.1.0";
        params.put("version", String.valueOf(version));
        params.put("operate", "add_process_rule");
        params.put("ptid",processEntity.getPtid());
        params.put("desc",processEntity.getDesc());//审批流描述
        params.put("skip",processEntity.getSkip());
        params.put("copyto",processEntity.getCopyto());
        params.put("dids",processEntity.getDids());//部门id
        params.put("uids",processEntity.getUids());//人员id
        params.put("class_id",String.valueOf(processEntity.getClass_id()));
        params.put("type",processEntity.getType());
        params.put("name",processName.getText().toString());//名称
        params.put("formitems",processEntity.getFormitems());
        // A second put on a key replaces the first, so this branch sets the type that is sent: the
        // entity's value, or "0" when that value is null.
        if (processEntity.getType() != null) {
            params.put("type",processEntity.getType());
        }else {
            params.put("type","0");
        }
        params.put("steps",processEntity.getSteps());//审批步骤
        params.put("id",processEntity.getId());
        mPresenter.submitForm(headersMaps,params);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Rows that open pickers use startActivityForResult; the editor
        // screens are started plainly and picked up again through onResume.
        switch (v.getId()) {
            case R.id.delete:
                // Only the positive button deletes. The negative button just dismisses the dialog.
                new AlertDialog.Builder(this).setMessage("您确定要删除吗，删除该流程规则会导致已经申请的流程被删除").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteProcess();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
                break;
            case R.id.processName_layout:
                // No extras are passed and no result is requested. On return, onResume redraws
                // from the stored draft.
                startActivity(new Intent(this, ModifyProcessNameActivity.class));
                break;
            case R.id.processTemplate_layout:
                Intent intent = new Intent(this,CustomFormActivity.class);
                // The action is set to this class's simple name so the target screen can tell
                // which screen opened it.
                intent.setAction(EditProcessActivity.class.getSimpleName());
                startActivity(intent);
                break;
            case R.id.approvalProcedure_layout:
                Intent intent1 = new Intent(this,CreateApprovalStep.class);
                intent1.setAction(EditProcessActivity.class.getSimpleName());
                startActivity(intent1);
                break;

            case R.id.processDesc_layout:
                startActivity(new Intent(this, ModifyProcessDescActivity.class));
                break;
            case R.id.switch_btn:
                // Flips both the switch and skip together: open becomes "0" and closed, closed
                // becomes "1" and open. The draft must then be saved, or the next onResume would
                // reload the old skip value and undo the toggle.
                if (switch_btn.isSwitchOpen()){//打开时
                    processEntity.setSkip("0");
                    switch_btn.closeSwitch();
                }else {
                    processEntity.setSkip("1");
                    switch_btn.openSwitch();
                }
                DataHelper.saveDeviceData(context,"processEntityTemp",processEntity);
                break;
            case R.id.select_department:
                // Passes the current selections so the picker opens with them checked. Its answer
                // returns to onActivityResult under code 100.
                Intent intent2 = new Intent(context, SelectDepartmentsEmployeesActivity.class);
                intent2.putExtra("parent", "0");
                intent2.putExtra("SelectDepartments", (Serializable) selectedDepartments);
                intent2.putExtra("SelectEmployees", (Serializable) selectedEmployees);
                startActivityForResult(intent2, 100);
                break;
            case R.id.select_person:
                // The answer returns under code 88.
                Intent intent3 = new Intent(context, MultiselectEmployeeActivity.class);
                intent3.putExtra("SelectEmployee", (Serializable) copytoEmployees);
                intent3.putExtra("parent", "0");
                startActivityForResult(intent3, 88);
                break;
            case R.id.classification_layout:
                // No preselection is passed. The answer returns under code 77.
                Intent intent4 = new Intent(context, SelectClassifyActivity.class);
                startActivityForResult(intent4, 77);
                break;
        }
    }

    /**
     * Sends only the rule id and the operate name to loadRecords. Unlike the save path, it adds no
     * session fields here.
     */
    private void deleteProcess() {
        Map<String, String> map = new HashMap<>();
        map.put("id", processEntity.getId());
        map.put("operate", "delete_process_rule");
        mPresenter.loadRecords(map);
    }

    @Override
    protected void onDestroy() {
        // Clears the stored draft so it does not outlive this screen.
        DataHelper.saveDeviceData(context,"processEntityTemp",null);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Must be set first, because every DataHelper call below uses context.
        context = this;
        // Expects the rule under the extra "ProcessEntity". Everything after this reads from it.
        processEntity = (ProcessEntity) getIntent().getSerializableExtra("ProcessEntity");
        // Seeds the picker preselections from the rule's existing users. Departments have no
        // counterpart here.
        if (processEntity.getUsers() != null){
            selectedEmployees.addAll(processEntity.getUsers());
        }
        if (processEntity.getCopyto_users() != null) {
            copytoEmployees.addAll(processEntity.getCopyto_users());
        }
        //保存
        DataHelper.saveDeviceData(context,"processEntityTemp",processEntity);
        top_title.mTvTitle.setText("编辑流程");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);
        // The title bar's right-hand button triggers the save.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitProcessEdit();
            }
        });
        processName_layout.setOnClickListener(this);
        processTemplate_layout.setOnClickListener(this);
        approvalProcedure_layout.setOnClickListener(this);
        delete.setOnClickListener(this);
        select_department.setOnClickListener(this);
        select_person.setOnClickListener(this);
        classification_layout.setOnClickListener(this);
        switch_btn.setOnClickListener(this);
        processDesc_layout.setOnClickListener(this);
        // The labels set after this call are drawn only here and in onActivityResult, not in
        // bindProcessData, so onResume leaves them as they are. The department name is shown when
        // present; otherwise the user names are shown.
        bindProcessData();
        String userNames = "";
        if (processEntity.getDname() != null) {
            userNames = processEntity.getDname();
        } else {
            userNames = processEntity.getUnames();
        }
        Applicable_object.setText(userNames);
        copyto.setText(processEntity.getCopyto_user_name());
        classification_text.setText(processEntity.getClass_name());
    }

    /**
     * Redraws the name, template, step summary, description and switch from processEntity. Both
     * initData and onResume call it, so it must tolerate a freshly reloaded entity. getSteps must
     * not be null.
     */
    private void bindProcessData() {
        //流程名字
        processName.setText(processEntity.getName());
        // A null template is shown with the fixed custom label.
        if (processEntity.getTeamplate() == null) {
            processTemplate.setText("自定义");
        }else {
            processTemplate.setText(processEntity.getTeamplate());
        }
        //审批步骤描述
        if (processEntity.getSteps().size() == 0) {
            approvalProcedureName.setText("未设置");
        } else {
            // Joins the step names with commas and no trailing comma. For example, steps named A,
            // B, C give "A,B,C".
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < processEntity.getSteps().size(); i++) {
                if (i == 0){
                    buffer.append(processEntity.getSteps().get(i).getStep_name());
                }else {
                    buffer.append("," + processEntity.getSteps().get(i).getStep_name());
                }
            }
            approvalProcedureName.setText(buffer.toString());
        }
        //描述
        processDesc.setText(processEntity.getDesc());
        // Only the exact string "1" opens the switch. Null or any other value closes it.
        if (processEntity.getSkip() != null) {
            if (processEntity.getSkip().equals("1")) {
                switch_btn.openSwitch();
            } else {
                switch_btn.closeSwitch();
            }
        } else {
            switch_btn.closeSwitch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up any change written to the stored draft while this screen was in the background,
        // including changes made by this screen's own handlers.
        processEntity = (ProcessEntity) DataHelper.getDeviceData(context,"processEntityTemp");
        bindProcessData();
    }

    @Override
    public void updateItem(final Object item, int type) {
        switch (type) {
            case 10000://删除完成
                Observable.just(item).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        UiUtils.SnackbarText("删除流程成功");
                        DataHelper.saveDeviceData(context,"processEntityTemp",null);
                        EventBus.getDefault().post("","RefereshProcess");
                        killMyself();
                    }
                });
                break;
            case 555:
                //修改流程成功
                Observable.just(item).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        DataHelper.saveDeviceData(context,"processEntityTemp",null);
                        UiUtils.SnackbarText("修改流程成功");
                        EventBus.getDefault().post("","RefereshProcess");
                        killMyself();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 77:
                if (resultCode == Activity.RESULT_OK) {
                    // A null Classify is ignored. The id is stored as a string by concatenation,
                    // so id 3 becomes "3".
                    Classify classify = (Classify) data.getSerializableExtra("Classify");
                    if (classify != null){
                        classification_text.setText(classify.getName());
                    processEntity.setClass_id(""+classify.getId());
                    DataHelper.saveDeviceData(context,"processEntityTemp",processEntity);
                    classification_text.setText(classify.getName());
                    }

                }
                break;
            case 88:
                if (resultCode == Activity.RESULT_OK) {
                    List<Employee> employees = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (employees != null) {
                        copytoEmployees.clear();
                        copytoEmployees.addAll(employees);
                        // Removes duplicates by uid, with the later entry winning. The rebuilt
                        // list follows HashMap iteration order, not the order of selection. For
                        // example, [A(uid 1), B(uid 2), A'(uid 1)] becomes two entries, A' and B,
                        // in whatever order the map yields them.
                        Map<String, Employee> newestMap = new HashMap<String, Employee>();
                        for (int i = 0; i < copytoEmployees.size(); i++) {
                            newestMap.put(copytoEmployees.get(i).getUid(), copytoEmployees.get(i));
                        }
                        copytoEmployees.clear();
                        for (Map.Entry<String, Employee> entry : newestMap.entrySet()) {
                            copytoEmployees.add(entry.getValue());
                        }
                        // sb collects names and sb1 collects ids, both joined with commas. Note
                        // that the ids come from getId, while the deduplication above keyed on
                        // getUid.
                        StringBuilder sb = new StringBuilder();
                        StringBuilder sb1 = new StringBuilder();
                        for (int i = 0; i < copytoEmployees.size(); i++) {
                            if (i == 0) {
                                sb.append(copytoEmployees.get(i).getName());
                                sb1.append(copytoEmployees.get(i).getId());
                            } else {
                                sb.append("," + copytoEmployees.get(i).getName());
                                sb1.append("," + copytoEmployees.get(i).getId());
                            }
                        }
                        processEntity.setCopyto(sb1.toString());
                        processEntity.setCopyto_user_name(sb.toString());
                        DataHelper.saveDeviceData(context,"processEntityTemp",processEntity);
                        copyto.setText(sb.toString());
                    }
                }
                break;
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    List<Department> departments = (List<Department>) data
                            .getSerializableExtra("departments");
                    List<Employee> employees = (List<Employee>) data.getSerializableExtra("employees");
                    // When both extras are null, nothing changes. Otherwise a side that is missing
                    // still clears its list, so picking only employees empties
                    // selectedDepartments.
                    if (departments != null || employees != null) {
                        selectedDepartments.clear();
                        if (departments != null) {
                            selectedDepartments.addAll(departments);
                        }
                        selectedEmployees.clear();
                        if (employees != null) {
                            selectedEmployees.addAll(employees);
                        }

                        StringBuilder names = new StringBuilder();
                        StringBuilder ids = new StringBuilder();
                        // Department names go first and employee names are appended to the same
                        // builder. Department ids and employee ids are kept in separate builders.
                        for(int i = 0; i < selectedDepartments.size(); i++){
                            if (i == 0){
                                names.append(selectedDepartments.get(i).getName());
                                ids.append(selectedDepartments.get(i).getId());
                            }else {
                                names.append("," + selectedDepartments.get(i).getName());
                                ids.append("," + selectedDepartments.get(i).getId());
                            }
                        }
                        StringBuilder ids_e = new StringBuilder();
                        for(int i = 0; i < selectedEmployees.size(); i++){
                            if (i == 0){
                                // The first employee name gets a leading comma only if department
                                // names were already written. For example, departments [Sales] and
                                // employees [Li] give "Sales,Li"; with no departments the result
                                // is just "Li".
                                if (selectedDepartments.size() >0){
                                    names.append("," + selectedEmployees.get(i).getName());
                                }else {
                                    names.append(selectedEmployees.get(i).getName());
                                }
                                ids_e.append(selectedEmployees.get(i).getId());
                            }else {
                                names.append("," + selectedEmployees.get(i).getName());
                                ids_e.append("," + selectedEmployees.get(i).getId());
                            }
                        }
                        // An empty selection stores an empty string, not null.
                        processEntity.setDids(ids.toString());
                        processEntity.setUids(ids_e.toString());
                        DataHelper.saveDeviceData(context,"processEntityTemp",processEntity);
                        Applicable_object.setText(names);
                    }
                }
                break;
            default:
                break;

        }
    }
    /**
     * This screen has no paging, so the load-more hooks do nothing.
     */
    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    /**
     * Created in setupActivityComponent before injection, and handed out through getRxPermissions.
     */
    private com.tbruyelle.rxpermissions.RxPermissions component;
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return component;
    }

    /**
     * Runs on the main thread, and disables the save button while the inherited loading dialog is
     * shown, so a second submit cannot start mid-request.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showLoadingOnMain((Integer) o);
            }

            public void showLoadingOnMain(Integer integer) {
                top_title.mTvRight.setEnabled(false);
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Undoes showLoading on the main thread: dismisses the dialog and re-enables the save
        // button.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideLoadingOnMain((Integer) o);
            }

            public void hideLoadingOnMain(Integer integer) {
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

    /**
     * Creates the RxPermissions instance, then has Dagger inject the presenter, with ProcessModule
     * bound to this view.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        component = new com.tbruyelle.rxpermissions.RxPermissions(this);
        DaggerProcessComponent.builder().appComponent(appComponent).processModule(new ProcessModule(this)).build().inject(this);

    }
}
