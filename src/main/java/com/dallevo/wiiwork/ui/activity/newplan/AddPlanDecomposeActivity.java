/*
 * Lets the user pick departments and employees as the targets of a plan breakdown, enter its text,
 * and return all of it as a PlanExtend result. initData reads an optional incoming PlanExtend to
 * prefill the selection, the id strings, the name label and the remark. Tapping selecet_layout
 * opens SelectDepartmentsEmployeesActivity with request code 100, and onActivityResult rebuilds
 * the lists and strings from its reply. The two lists and the two id strings are state shared by
 * initData, onActivityResult and onSubmit, and these methods must keep them in step. onSubmit
 * validates the input and returns a new PlanExtend under "PlanExtend".
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPlanComponent;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PlanExtend;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsEmployeesActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 添加分解
 */

public class AddPlanDecomposeActivity extends WEActivity<PlanPresenter> implements PlanContract.PlanView{
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.selecet_layout)
    LinearLayout selecet_layout;
    @BindView(R.id.target_names)
    TextView target_names;
    @BindView(R.id.remark)
    EditText remark;


    private List<Employee> employees = new ArrayList<Employee>();//选中的员工
    private List<Department> departments = new ArrayList<Department>();//选中的部门
    private Context context;
    /**
     * Comma-separated department ids in list order; for example, ids 3 and 7 give "3,7". It stays
     * empty until a selection is loaded or returned.
     */
    private String departmentIds = "";
    /**
     * Comma-separated employee ids in list order, built the same way as departmentIds and kept
     * separate from it.
     */
    private String emmployeeIds = "";
    /**
     * The value passed in by the caller, or null. onSubmit replaces it with a new object.
     */
    PlanExtend planExtend;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_plan_decompose_add,null,false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("添加分解");
        top_title.mTvRight.setText("完成");
        planExtend = (PlanExtend) getIntent().getSerializableExtra("PlanExtend");
        if(planExtend != null){
            // The selection is prefilled only when at least one of the two lists is present. A
            // null list is skipped rather than added.
            if(planExtend.getDec() != null || planExtend.getDeps() != null){
                if(planExtend.getDeps() != null){
                    departments.addAll(planExtend.getDeps());
                }
                if(planExtend.getDec() != null){
                    employees.addAll(planExtend.getDec());
                }
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder stringBuilderDepartmentIds = new StringBuilder();
                StringBuilder stringBuilderEmployeeIds = new StringBuilder();
                // One label lists department names first and then employee names, all joined by
                // commas. The ids go into separate builders so each id string has no stray
                // separator.
                for (int i = 0; i < departments.size(); i++){
                    if(i == 0){
                        stringBuilder.append(departments.get(i).getName());
                        stringBuilderDepartmentIds.append(departments.get(i).getId());
                    }
                    else{
                        stringBuilder.append("," + departments.get(i).getName());
                        stringBuilderDepartmentIds.append("," + departments.get(i).getId());
                    }
                }

                for (int i = 0; i < employees.size(); i++){
                    if(i == 0){
                        // The first employee needs a leading comma only when department names are
                        // already in the label. For example, departments A and B with employee C
                        // give "A,B,C", while employee C alone gives "C".
                        if(departments.size() > 0){
                            stringBuilder.append("," +employees.get(i).getName());
                        }else {
                            stringBuilder.append(employees.get(i).getName());
                        }
                        stringBuilderEmployeeIds.append(employees.get(i).getId());
                    }
                    else{
                        stringBuilder.append("," + employees.get(i).getName());
                        stringBuilderEmployeeIds.append("," + employees.get(i).getId());
                    }
                }
                departmentIds = stringBuilderDepartmentIds.toString();
                emmployeeIds = stringBuilderEmployeeIds.toString();
                target_names.setText(stringBuilder);
            }
            // The remark is prefilled even when the incoming object has no targets.
            remark.setText(planExtend.getExplain());
        }
        // The listeners are attached only after prefilling, so a tap always sees the loaded lists.
        top_title.mTvRight.setOnClickListener(v -> onSubmit(v));

        top_title.setActivity(this);
        selecet_layout.setOnClickListener(v -> openSelector(v));

    }

    final void onSubmit(View v){

        // At least one department or one employee must be chosen, and the remark must not be
        // empty. Targets are checked first, so only one prompt shows at a time.
        if(employees.size() == 0 && departments.size() == 0){
            UiUtils.SnackbarText("请设置分解对象");
        }else if(remark.getText().toString().length() == 0){
            UiUtils.SnackbarText("请填写分解内容");
        }else{
            Intent intent = new Intent();
            // A new object is built. Only the two lists, the remark and the two id strings are
            // set, so other fields of the incoming PlanExtend are not carried over.
            planExtend = new PlanExtend();
            planExtend.setDeps(departments);
            planExtend.setDec(employees);
            planExtend.setExplain(remark.getText().toString());
            // The id strings are stored next to the lists they were derived from. They match only
            // because initData and onActivityResult rebuild both together.
            planExtend.setDids(departmentIds);
            planExtend.setUids(emmployeeIds);
            intent.putExtra("PlanExtend",planExtend);
            setResult(RESULT_OK,intent);
            killMyself();
        }
    }

    void openSelector(View v){
        Intent intent = new Intent(context,SelectDepartmentsEmployeesActivity.class);
        intent.putExtra("parent","0");
        // The current lists are sent along so the selector can show them as already chosen. The
        // casts hold because both fields are created as ArrayList.
        intent.putExtra("SelectDepartments", (Serializable) departments);
        intent.putExtra("SelectEmployees", (Serializable) employees);
        // Request code 100 must match the case handled in onActivityResult.
        startActivityForResult(intent,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                if(resultCode == RESULT_OK){
                    // Each list is replaced only when the reply contains it. A missing extra
                    // leaves that stored list and its id string unchanged.
                    List<Department> departments_ = (List<Department>) data.getSerializableExtra("departments");
                    List<Employee> employees_ = (List<Employee>) data.getSerializableExtra("employees");
                    StringBuilder stringBuilder = new StringBuilder();
                    if(departments_ != null){
                        // The list is cleared before adding, so the reply replaces the earlier
                        // selection instead of appending to it.
                        departments.clear();
                        departments.addAll(departments_);
                        StringBuilder stringBuilderDepartmentIds = new StringBuilder();
                        for (int i = 0; i < departments.size(); i++){
                            if(i == 0){
                                stringBuilder.append(departments.get(i).getName());
                                stringBuilderDepartmentIds.append(departments.get(i).getId());
                            }
                            else{
                                stringBuilder.append("," + departments.get(i).getName());
                                stringBuilderDepartmentIds.append("," + departments.get(i).getId());
                            }
                        }
                        departmentIds = stringBuilderDepartmentIds.toString();
                    }
                    if(employees_ != null){
                        employees.clear();
                        employees.addAll(employees_);
                        StringBuilder stringBuilderEmployeeIds = new StringBuilder();
                        for (int i = 0; i < employees.size(); i++){
                            if(i == 0){
                                // By this point departments already holds the newly returned list,
                                // so the separator depends on the new department selection.
                                if(departments.size() > 0){
                                    stringBuilder.append("," +employees.get(i).getName());
                                }else {
                                    stringBuilder.append(employees.get(i).getName());
                                }
                                stringBuilderEmployeeIds.append(employees.get(i).getId());
                            }
                            else{
                                stringBuilder.append("," + employees.get(i).getName());
                                stringBuilderEmployeeIds.append("," + employees.get(i).getId());
                            }
                        }
                        emmployeeIds = stringBuilderEmployeeIds.toString();
                    }
                    // The label is written once after both lists are handled, and it shows the
                    // department names before the employee names.
                    target_names.setText(stringBuilder);
                }
                break;

        }
    }

    @Override
    public void updateItem(Object item, int position) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPlanComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .planModule(new PlanModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Runs the view changes on the main thread and disables the done button while the loading
        // dialog is shown.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o1) {
                showLoadingState((Integer) o1);
            }
            public void showLoadingState(Integer o1){
                top_title.mTvRight.setEnabled(false);
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog and enables the done button again, also on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o1) {
                hideLoadingState((Integer) o1);
            }
            public void hideLoadingState(Integer o1){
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
}
