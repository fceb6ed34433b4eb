/*
 * Shows one employee's CRM view-permission request and lets the user pick which departments and
 * employees may be viewed and which CRM modules. It then sends the request through the injected
 * CustomerPresenter. It runs in two modes chosen by the intent action. When the action equals
 * WaitToDoListActivity's simple name it reviews an existing request, to approve or reject it,
 * keyed by the intent's Id extra. Otherwise it files a new request for the employee passed in
 * selectemployee. Both the presenter's replies (through renderData) and the pickers' results
 * (through onActivityResult) rebuild the same lists, comma-joined id strings and summary labels
 * that submitAccessScope later sends.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersionDetails;
import com.dallevo.wiiwork.mvp.modle.entity.CRMModule;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsEmployeesActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivity;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;
import common.MyApplication;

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
 * CRM查看权申请
 */
public class ApplyCrmPermissionActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener, CustomerContract.View {


    /**
     * Top bar; its right-hand text view acts as the submit button and is disabled while a request
     * is loading.
     */
    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.select_dep_layout)
    RelativeLayout select_dep_layout;
    @BindView(R.id.select_post_layout)
    RelativeLayout select_post_layout;

    @BindView(R.id.face)
    EaseImageView face;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.dep_name)
    TextView dep_name;
    @BindView(R.id.post_name)
    TextView post_name;

    /**
     * Holds the approve (adopt) and reject (noadopt) buttons; initData makes it visible only in
     * review mode.
     */
    @BindView(R.id.Examination_layout)
    LinearLayout Examination_layout;
    @BindView(R.id.adopt)
    TextView adopt;
    @BindView(R.id.noadopt)
    TextView noadopt;

    private Context context;
    private Employee selectedEmployee;
    private MyApplication application;
    private ImageLoader imageLoader;
    /**
     * Intent action, compared against WaitToDoListActivity's simple name throughout to choose
     * review mode over apply mode.
     */
    private String action;

    /**
     * Comma-joined ids matching departments, employees and modules, sent as dids, uids and
     * module_ids. Each stays null until the 685 response or a picker result first builds it.
     */
    private StringBuilder departmentIds;
    private StringBuilder employeeIds;
    private StringBuilder moduleIds;
    /**
     * Current selections, passed to the pickers so they open preselected, and replaced by the
     * pickers' results.
     */
    private List<Department> departments = new ArrayList<>();
    private List<Employee> employees = new ArrayList<>();
    private List<CRMModule> modules = new ArrayList<>();

    /**
     * Set only by the 685 response. Review-mode submit and reject read the request id and target
     * department from it when it is loaded.
     */
    private CRMLookPersionDetails lookDetails;

    /**
     * Request id taken from the intent's Id extra; set only in review mode.
     */
    private String id;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_permission_apply, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {
        // The image loader comes from the app-wide component, so the application context must be
        // the MyApplication subclass.
        application = (MyApplication) getApplicationContext();
        imageLoader = application.getAppComponent().getImageLoader();

        context = this;
        action = getIntent().getAction();
        // Review mode: show the approve/reject buttons and keep the pending request's id. Apply
        // mode instead labels the top-bar button as the apply action.
        if (action != null && action.equals(WaitToDoListActivity.class.getSimpleName())) {
            Examination_layout.setVisibility(View.VISIBLE);
            id = getIntent().getStringExtra("Id");
        } else {
            top_title.mTvRight.setText("申请");
        }
        top_title.mTvTitle.setText("CRM查看权限设置");
        // The employee whose permission is being set; it is read with no null check, so every
        // launching intent must carry this extra.
        selectedEmployee = (Employee) getIntent().getSerializableExtra("selectemployee");

        // Falls back to the account when no display name is set.
        if (selectedEmployee.getName() != null) {
            name.setText(selectedEmployee.getName());
        } else {
            name.setText(selectedEmployee.getAccount());
        }

        //获取头像
        imageLoader.loadImage(application, GlideImageConfig.builder()
                .cacheStrategy(0)
                .placeholder(R.drawable.icon_default_photo)
                .transformation(new CircleTransform(this))
                .url("http://cdn.example/" + selectedEmployee.getFace())
                .imagerView(face)
                .build());

        top_title.setActivity(this);

        select_dep_layout.setOnClickListener(this);
        select_post_layout.setOnClickListener(this);

        // Submits only once both summary labels are non-empty, meaning a scope and some content
        // have been chosen. The labels serve as the check because they are rewritten together with
        // the id strings.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dep_name.getText().length() == 0) {
                    UiUtils.SnackbarText("请选择查看范围");
                } else if (post_name.getText().length() == 0) {
                    UiUtils.SnackbarText("请选择查看内容");
                } else {
                    submitAccessScope();
                }
            }
        });

        // Loads any existing scope so the labels and id strings are prefilled before the user
        // edits them.
        requestAccessScope();


        // Approve runs the same checks and submit as the top-bar button; in review mode
        // submitAccessScope sends state 1.
        adopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意提交申请
                if (dep_name.getText().length() == 0) {
                    UiUtils.SnackbarText("请选择查看范围");
                } else if (post_name.getText().length() == 0) {
                    UiUtils.SnackbarText("请选择查看内容");
                } else {
                    submitAccessScope();
                }
            }
        });

        // Reject sends the delete request without requiring any selection.
        noadopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccessScope();
            }
        });


    }

    /**
     * Asks for the scope details, with the result arriving in renderData. Review mode identifies
     * the record by the request id, apply mode by the target employee's uid.
     */
    private void requestAccessScope() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getAccessScopeInfo");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        if (action != null && action.equals(WaitToDoListActivity.class.getSimpleName())) {
            map.put("id", id);
        } else {
            map.put("target_uid", selectedEmployee.getUid());
        }
        mPresenter.getCustomerOrgInfo(map);
    }

    /**
     * Uses the id from lookDetails when the 685 response has loaded it, otherwise the request id
     * from the intent.
     */
    private void deleteAccessScope() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "delAccessScope");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("auth_ids", "4");
        map.put("id", lookDetails != null ? lookDetails.getId() : id);
        map.put("state", "0");
        map.put("target_uid", selectedEmployee.getUid());
        mPresenter.getVideoList(map);
    }


    /**
     * Sends the chosen scope using the joined id strings built from the current lists. Review mode
     * adds state 1, the request id and, once loaded, the request's department. Apply mode adds
     * state 0 and the selected employee's department.
     */
    private void submitAccessScope() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "setAccessScope");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("auth_ids", "4");
        map.put("module_group_id", "1");


        map.put("module_ids", moduleIds.toString());
        map.put("dids", departmentIds.toString());
        map.put("uids", employeeIds.toString());
        map.put("target_uid", selectedEmployee.getUid());
        if (action != null && action.equals(WaitToDoListActivity.class.getSimpleName())) {
            map.put("id", lookDetails != null ? lookDetails.getId() : id);
            if (lookDetails != null) {
                map.put("target_did", lookDetails.getDid());
            }
            map.put("state", "1");
        } else {
            map.put("state", "0");
            map.put("target_did", selectedEmployee.getDid());
        }


        mPresenter.getCustomerMapInfo(map);
    }


    /**
     * Presenter callback: each known code wraps the payload in an Observable and updates the UI in
     * its subscriber; any other code is ignored.
     */
    @Override
    public void renderData(Object data, int code) {
        switch (code) {
            case 400:
                // Ignored in apply mode; in review mode the parsed message is shown and the screen
                // closes.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                if (action != null && action.equals(WaitToDoListActivity.class.getSimpleName())) {
                                    String mesage = (String) UserSession.parseResponse(o);
                                    Toast.makeText(context, mesage, Toast.LENGTH_SHORT).show();
                                    killMyself();
                                }
                            }
                        });
                break;
            case 500:
                // Review mode confirms approval and posts an empty payload under the
                // GetWaitWorkList tag, while apply mode confirms submission; both close the
                // screen.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                if (action != null && action.equals(WaitToDoListActivity.class.getSimpleName())) {
                                    Toast.makeText(context, "已同意该申请", Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post("", "GetWaitWorkList");
                                } else {
                                    Toast.makeText(context, "已提交申请", Toast.LENGTH_SHORT).show();
                                }
                                killMyself();
                            }
                        });
                break;
            case 685:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Parses the existing scope; a null result leaves the labels and
                                // id strings untouched.
                                lookDetails = (CRMLookPersionDetails) UserSession.parseResponse(o);
                                if (lookDetails != null) {
                                    // Modules are appended to the current list and joined in
                                    // order. For example, titles X and Y with ids 3 and 7 give the
                                    // label "X,Y" and moduleIds "3,7".
                                    modules.addAll(lookDetails.getModule());
                                    moduleIds = new StringBuilder();
                                    StringBuilder modulesString = new StringBuilder();
                                    for (int j = 0; j < modules.size(); j++) {
                                        if (j == 0) {
                                            modulesString.append(modules.get(j).getTitle());
                                            moduleIds.append(modules.get(j).getId());
                                        } else {
                                            modulesString.append("," + modules.get(j).getTitle());
                                            moduleIds.append("," + modules.get(j).getId());
                                        }
                                    }
                                    post_name.setText(modulesString);
                                    departments.addAll(lookDetails.getDepartment());
                                    employees.addAll(lookDetails.getUser_info());

                                    // One label lists department names first, then employee names,
                                    // while their ids go into two separate strings.
                                    StringBuilder stringBuffer = new StringBuilder();

                                    departmentIds = new StringBuilder();
                                    Department department;
                                    Employee employee;
                                    for (int j = 0; j < departments.size(); j++) {
                                        department = departments.get(j);
                                        if (j == 0) {
                                            stringBuffer.append(department.getName());
                                            departmentIds.append(department.getId());
                                        } else {
                                            stringBuffer.append("," + department.getName());
                                            departmentIds.append("," + department.getId());
                                        }
                                    }

                                    employeeIds = new StringBuilder();
                                    for (int j = 0; j < employees.size(); j++) {
                                        employee = employees.get(j);
                                        if (j == 0) {
                                            // The first employee needs a leading comma only if
                                            // department names were written before it. Departments
                                            // D1 and D2 plus employee E1 give "D1,D2,E1"; E1 alone
                                            // gives "E1".
                                            if (departments.size() > 0) {
                                                stringBuffer.append("," + employee.getName());
                                            } else {
                                                stringBuffer.append(employee.getName());
                                            }
                                            employeeIds.append(employee.getId());
                                        } else {
                                            stringBuffer.append("," + employee.getName());
                                            employeeIds.append("," + employee.getId());
                                        }
                                    }

                                    dep_name.setText(stringBuffer);
                                }
                            }
                        });

                break;
            case 693:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Reject done: confirm, post the same GetWaitWorkList event an
                                // approval posts, and close.
                                Toast.makeText(context, "已拒绝该申请", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post("", "GetWaitWorkList");
                                killMyself();
                            }
                        });
                break;
        }
    }

    @Override
    public void showLoading() {
        // Disables the top-bar button while a request runs so it can't be tapped again; observeOn
        // moves to the main thread before touching the view.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(false);
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Re-enables the button on the main thread once the request ends.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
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
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the CustomerContract view and injects
        // the presenter used by the request methods.
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.select_dep_layout:
                // Opens the department/employee picker preloaded with the current selections; the
                // result comes back under request code 100.
                intent = new Intent(context, SelectDepartmentsEmployeesActivity.class);
                intent.putExtra("parent", "0");
                intent.putExtra("SelectDepartments", (Serializable) departments);
                intent.putExtra("SelectEmployees", (Serializable) employees);
                startActivityForResult(intent, 100);
                break;
            case R.id.select_post_layout:
                // Opens the module picker with the current modules; the result comes back under
                // request code 105.
                intent = new Intent(context, SelectModuleActivity.class);
                intent.putExtra("SelectCRMModule", (Serializable) modules);
                startActivityForResult(intent, 105);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:    //通讯录选择
                if (resultCode == RESULT_OK) {
                    // Each list is replaced only when its extra is present, and the label is
                    // rebuilt with the same join rules as the 685 handler.
                    List<Department> departments1 = (List<Department>) data.getSerializableExtra("departments");
                    List<Employee> employees1 = (List<Employee>) data.getSerializableExtra("employees");
                    StringBuilder allNames = new StringBuilder();
                    Department department = null;
                    Employee employee = null;
                    if (departments1 != null) {
                        departments.clear();
                        departments.addAll(departments1);
                        departmentIds = new StringBuilder();
                        for (int i = 0; i < departments.size(); i++) {
                            department = departments.get(i);
                            if (i == 0) {
                                allNames.append(department.getName());
                                departmentIds.append(department.getId());
                            } else {
                                allNames.append("," + department.getName());
                                departmentIds.append("," + department.getId());
                            }
                        }
                    }
                    if (employees1 != null) {
                        employees.clear();
                        employees.addAll(employees1);
                        employeeIds = new StringBuilder();
                        for (int i = 0; i < employees.size(); i++) {
                            employee = employees.get(i);
                            if (i == 0) {
                                if (departments.size() > 0) {
                                    allNames.append("," + employee.getName());
                                } else {
                                    allNames.append(employee.getName());
                                }
                                employeeIds.append(employee.getId());
                            } else {
                                allNames.append("," + employee.getName());
                                employeeIds.append("," + employee.getId());
                            }
                        }
                    }
                    // The label is rewritten even when neither extra is present, leaving it empty,
                    // which then blocks submit until a new scope is picked.
                    dep_name.setText(allNames);

                }
                break;
            case 105:  //查看内容
                if (resultCode == RESULT_OK) {
                    // A cancelled pick or a missing selects extra leaves the previous modules, ids
                    // and label as they were.
                    if (data.getSerializableExtra("selects") != null) {
                        modules.clear();
                        modules.addAll((List<CRMModule>) data.getSerializableExtra("selects"));
                        StringBuilder modulesString = new StringBuilder();
                        moduleIds = new StringBuilder();
                        for (int j = 0; j < modules.size(); j++) {
                            if (j == 0) {
                                modulesString.append(modules.get(j).getTitle());
                                moduleIds.append(modules.get(j).getId());
                            } else {
                                modulesString.append("," + modules.get(j).getTitle());
                                moduleIds.append("," + modules.get(j).getId());
                            }
                        }
                        post_name.setText(modulesString);
                    }

                }
                break;

        }

    }

    /**
     * List-screen callbacks required by CustomerContract.View that this screen does not use.
     */
    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }
}
