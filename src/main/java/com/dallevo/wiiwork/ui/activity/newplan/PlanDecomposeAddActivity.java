/*
 * Lets the user pick departments and employees, write a text, and return both to the caller as one
 * PlanExtend. Tapping selecet_layout opens SelectDepartmentsEmployeesActivity with request code
 * 100 and the current picks. onActivityResult replaces both lists, rebuilds the comma-separated id
 * strings and shows the joined names in target_names. The title bar's right button checks that
 * something was picked and that the text is not empty. It then packs the lists, text, ids and
 * today's date into the result intent with RESULT_OK and finishes. No presenter call is made here.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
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
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlanDecomposeAddActivity extends WEActivity<PlanPresenter> implements PlanContract.PlanView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.selecet_layout)
    LinearLayout selecet_layout;
    @BindView(R.id.target_names)
    TextView target_names;
    @BindView(R.id.remark)
    EditText remark;

    /**
     * Current picks. Each selection result replaces them in full, and they are passed both to the
     * selector and to the returned PlanExtend.
     */
    private List<Employee> employees = new ArrayList<>();
    private List<Department> departments = new ArrayList<>();
    private Context context;
    /**
     * Comma-joined ids of the picks above, empty until a selection returns. Only onActivityResult
     * keeps them in step with the lists.
     */
    private String departmentIds = "";
    private String employeeIds = "";

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_plan_decompose_add, null, false);
    }

    @Override
    protected void initData() {
        this.context = PlanDecomposeAddActivity.this;
        top_title.mTvTitle.setText("添加分解");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A missing target is reported before an empty text, so each tap shows at most one
                // message.
                if (employees.size() == 0 && departments.size() == 0) {
                    UiUtils.SnackbarText("请设置分解对象");
                } else if (remark.getText().toString().length() == 0) {
                    UiUtils.SnackbarText("请填写分解内容");
                } else {

                    Intent intent = new Intent();
                    PlanExtend planExtend = new PlanExtend();
                    planExtend.setDeps(departments);
                    planExtend.setDec(employees);
                    planExtend.setExplain(remark.getText().toString());
                    planExtend.setDids(departmentIds);
                    planExtend.setUids(employeeIds);
                    // The stamp is the date at the moment of tapping, formatted as year, month and
                    // day.
                    planExtend.setTime(DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy年MM月dd日"));
                    // The caller reads the result under the key "PlanExtend".
                    intent.putExtra("PlanExtend", planExtend);
                    PlanDecomposeAddActivity.this.setResult(Activity.RESULT_OK, intent);
                    killMyself();
                }

            }

        });

        top_title.setActivity(this);

        selecet_layout.setOnClickListener(new View.OnClickListener() {  // 选择部门或员工
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectDepartmentsEmployeesActivity.class);
                // The current lists go along under SelectDepartments and SelectEmployees. The
                // Serializable cast holds because both fields are ArrayList instances.
                intent.putExtra("parent", "0");
                intent.putExtra("SelectDepartments", (Serializable) departments);
                intent.putExtra("SelectEmployees", (Serializable) employees);
                startActivityForResult(intent, 100);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 100 is handled. A result other than RESULT_OK leaves the picks
        // unchanged.
        switch (requestCode) {

            case 100:   //部门和员工列表选择页返回
                if (resultCode == Activity.RESULT_OK) {
                    List<Department> departmentList = (List<Department>) intent.getSerializableExtra("departments");
                    List<Employee> employeeList = (List<Employee>) intent.getSerializableExtra("employees");

                    // If the selector returns neither list, the previous picks and labels stay. If
                    // it returns only one, the other list is emptied.
                    if (departmentList != null || employeeList != null) {

                        departments.clear();
                        if (departmentList != null) {
                            departments.addAll(departmentList);
                        }
                        employees.clear();
                        if (employeeList != null) {
                            employees.addAll(employeeList);
                        }

                        // sb collects display names, departments first and then employees, while
                        // the two id builders stay separate. Example: departments D1 (id 3) and D2
                        // (id 5) plus employee E1 (id 9) give the names "D1,D2,E1", departmentIds
                        // "3,5" and employeeIds "9".
                        StringBuilder sb = new StringBuilder();
                        StringBuilder departmentId = new StringBuilder();

                        for (int i = 0; i < departments.size(); i++) {
                            if (i == 0) {
                                sb.append(departments.get(i).getName());
                                departmentId.append(departments.get(i).getId());
                            } else {
                                sb.append("," + departments.get(i).getName());
                                departmentId.append("," + departments.get(i).getId());
                            }
                        }

                        StringBuilder employeeId = new StringBuilder();

                        for (int i = 0; i < employees.size(); i++) {
                            if (i == 0) {
                                // The first employee gets a leading comma only when department
                                // names are already in sb, so the joined text never starts with a
                                // comma.
                                if (departments.size() > 0) {
                                    sb.append("," + employees.get(i).getName());
                                } else {
                                    sb.append(employees.get(i).getName());
                                }

                                employeeId.append(employees.get(i).getId());
                            } else {
                                sb.append("," + employees.get(i).getName());
                                employeeId.append("," + employees.get(i).getId());
                            }
                        }

                        // Both id strings are overwritten on every result, so an empty list gives
                        // an empty string.
                        departmentIds = departmentId.toString();
                        employeeIds = employeeId.toString();
                        target_names.setText(sb);

                    }

                }
                break;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the plan component with this activity passed to PlanModule and fills this
        // activity's injected fields.
        DaggerPlanComponent.builder().appComponent(appComponent)
                .planModule(new PlanModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void updateItem(Object rst, int flag) {
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {

        // Runs on the main thread through Observable.just(1).observeOn, and disables the done
        // button while the loading dialog is shown.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(false);
                        loading.show();
                    }
                });

    }

    @Override
    public void hideLoading() {

        // Mirrors showLoading: on the main thread it dismisses the dialog and enables the done
        // button again.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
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
