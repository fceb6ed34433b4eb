/*
 * Edits one employee's CRM viewing permission, made of a set of departments and employees plus a
 * set of CRM modules, and submits it through CustomerPresenter. The intent action picks the mode.
 * "add" takes the target employee from an extra; any other action loads the saved record with
 * loadPermissionDetail and fills the screen when renderData gets type 685. The two rows open
 * picker activities, and onActivityResult uses their results to replace the shared lists and
 * rebuild the comma-joined id strings moduleIds, departmentIds and userIds. The top bar's right
 * button checks both summary labels, then savePermission sends those strings, and a type 500 reply
 * closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersion;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersionDetails;
import com.dallevo.wiiwork.mvp.modle.entity.CRMModule;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsEmployeesActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectFilterEmployeeSingleActivity;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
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
 * Description：设置查看权限
 */
public class SetPermissionActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener,CustomerContract.View  {
    /**
     * Set to this activity in initData and used as the context for Glide, Toast and the picker
     * intents, including inside the Rx callbacks.
     */
    private Context context;
    /**
     * Target employee in add mode, read from the "selectemployee" extra; savePermission takes
     * target_did and target_uid from it.
     */
    private Employee employee;
    /**
     * Comma-joined CRMModule ids sent as module_ids; null until a detail response or a module pick
     * builds it, so savePermission must not run before then.
     */
    private StringBuilder moduleIds;
    /**
     * Comma-joined department ids sent as dids, always rebuilt together with userIds from the
     * departments list.
     */
    private StringBuilder departmentIds;
    /**
     * Comma-joined employee ids sent as uids; for employee ids 9 and 12 it holds "9,12".
     */
    private StringBuilder userIds;
    /**
     * Read from the intent action: initData treats any value other than "add" as edit, while
     * savePermission sends the record id only for exactly "edit".
     */
    private String action; //操作类型 add 添加  edit 编辑
    /**
     * Edit-mode row from the "CRMBeen" extra; supplies the record id to load and save, and the
     * avatar path.
     */
    private  CRMLookPersion.CRMBeen crmBeen;
    /**
     * Saved permission parsed from the type 685 response; in edit mode savePermission reads
     * target_did and target_uid from it, so it must be loaded first.
     */
    private CRMLookPersionDetails permissionDetails;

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

    /**application*/
    protected MyApplication application;
    /**
     * Current selections held by this screen: passed to the pickers as preselection, and refilled
     * from their results or from the detail response.
     */
    private List<Department> departments = new ArrayList<>();
    private List<Employee> employees = new ArrayList<>();
    private List<CRMModule> modules = new ArrayList<>();
    private boolean dataLoaded = false;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_set_permission, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Uses the bound views, so the layout from initView must already be bound; sets the mode from
     * the intent, fills the header and wires the click handlers.
     */
    @Override
    protected void initData() {
        context = this;
        top_title.mTvRight.setText("完成");
        // getAction must be non-null here, since equals is called on it directly.
        action = getIntent().getAction();
        if(action.equals("add")){
            top_title.mTvTitle.setText("CRM查看权限设置");
            employee = (Employee) getIntent().getSerializableExtra("selectemployee");
            // Falls back to the account when the employee has no name.
            if(employee.getName()!=null){
                name.setText(employee.getName());
            }else {
                name.setText(employee.getAccount());
            }
            // The avatar URL is the file host with the employee's face path appended; it is cached
            // on disk, shows a placeholder until loaded and is cropped to a circle.
            Glide.with(this)
                    .load("http://file.host.example/"+employee.getFace())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_default_photo)
                    .transform(new CircleTransform(this))
                    .into(face);

        }else {
            top_title.mTvTitle.setText("编辑CRM查看权限");
            crmBeen = (CRMLookPersion.CRMBeen) getIntent().getSerializableExtra("CRMBeen");
            // In edit mode the name, avatar and both labels are filled only later, when the detail
            // response reaches renderData.
            loadPermissionDetail(crmBeen.getId());
        }

        top_title.setActivity(this);
        select_dep_layout.setOnClickListener(this);
        select_post_layout.setOnClickListener(this);
        // Save is blocked until both summary labels have text; the department/employee label is
        // checked first, so with both empty only its prompt is shown.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (dep_name.getText().length() == 0){
                    UiUtils.SnackbarText("请选择查看范围");
                }else if (post_name.getText().length() == 0){
                    UiUtils.SnackbarText("请选择查看内容");
                } else {
                    savePermission();
                }

            }
        });
    }

    /**
     * 查看权限详情
     */
    private void loadPermissionDetail(String id){
        // Asks the presenter for the saved record by id, under the current employee's cid and uid;
        // the result comes back through renderData as type 685.
        Map<String,String> para = new HashMap<>();
        para.put("operate","getAccessScopeInfo");
        para.put("cid",UserSession.getCurrentEmployee().getCid());
        para.put("uid",UserSession.getCurrentEmployee().getUid());
        para.put("id",id);
        mPresenter.getCustomerOrgInfo(para);
    }

    /***
     * 保存查看权限
     */
    private void savePermission(){
        // Builds the setAccessScope request from the current id strings; auth_ids and
        // module_group_id are fixed constants here.
        Map<String,String> para = new HashMap<>();
        para.put("operate","setAccessScope");
        para.put("cid",UserSession.getCurrentEmployee().getCid());
        para.put("uid",UserSession.getCurrentEmployee().getUid());
        para.put("auth_ids","4");
        para.put("module_group_id","1");
        para.put("module_ids",moduleIds.toString());
        para.put("dids",departmentIds.toString());
        para.put("uids",userIds.toString());
        // Edit mode sends the record id and the saved target's did and uid; otherwise the target
        // is the employee from the add-mode extra.
        if(action.equals("edit")){
            para.put("id",crmBeen.getId());
            para.put("target_did",permissionDetails.getDid());
            para.put("target_uid",permissionDetails.getUid());
        }else {
            para.put("target_did",employee.getDid());
            para.put("target_uid",employee.getUid());
        }
        // The presenter's reply comes back through renderData, where type 500 closes the screen.
        mPresenter.getCustomerMapInfo(para);
    }


    /**
     * Dispatches presenter results by type: 685 is parsed as the permission detail, 500 is handled
     * as the save result, and other types are ignored.
     */
    @Override
    public void renderData(Object object, int type) {
        switch (type) {
            case 685:
                // The value is re-emitted with subscription on the main-thread scheduler, so the
                // views below are updated on the UI thread.
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null parse result leaves the labels and all id strings
                                // unchanged.
                                permissionDetails = UserSession.parseResponse(o);
                               if(permissionDetails!=null){
                                   name.setText(permissionDetails.getName());
                                   Glide.with(context)
                                           .load("http://file.host.example/"+crmBeen.getFace())
                                           .diskCacheStrategy(DiskCacheStrategy.ALL)
                                           .placeholder(R.drawable.icon_default_photo)
                                           .transform(new CircleTransform(context))
                                           .into(face);
                                   /*模块*/
                                   modules.addAll(permissionDetails.getModule());
                                   // Module titles and ids are joined with commas and no leading
                                   // separator: titles A, B with ids 3, 7 give the label "A,B" and
                                   // moduleIds "3,7".
                                   moduleIds = new StringBuilder();
                                   StringBuilder modulesname = new StringBuilder();
                                   for (int i = 0; i < modules.size(); i++) {
                                       if (i == 0) {
                                           modulesname.append(modules.get(i).getTitle());
                                           moduleIds.append(modules.get(i).getId());
                                       } else {
                                           modulesname.append(","+modules.get(i).getTitle());
                                           moduleIds.append(","+modules.get(i).getId());
                                       }
                                   }
                                   post_name.setText(modulesname);
                                   /*部门和员工*/
                                   departments.addAll(permissionDetails.getDepartment());
                                   employees.addAll(permissionDetails.getUser_info());
                                   // One label lists department names followed by employee names,
                                   // while their ids go into two separate strings.
                                   StringBuilder sb = new StringBuilder();
                                   departmentIds = new StringBuilder();
                                   for (int i = 0; i < departments.size(); i++) {
                                       if (i == 0) {
                                           sb.append(departments.get(i).getName());
                                           departmentIds.append(departments.get(i).getId());
                                       } else {
                                           sb.append(","+departments.get(i).getName());
                                           departmentIds.append(","+departments.get(i).getId());
                                       }
                                   }
                                   userIds = new StringBuilder();
                                   for (int j1 = 0; j1 < employees.size(); j1++) {
                                       if (j1 == 0) {
                                           // A comma goes before the first employee name only when
                                           // department names come before it: departments [Ops]
                                           // and employees [E1] give "Ops,E1", while employees
                                           // alone give "E1".
                                           if(departments.size()>0){
                                               sb.append(","+employees.get(j1).getName());
                                           }else {
                                               sb.append(employees.get(j1).getName());
                                           }

                                           userIds.append(employees.get(j1).getId());
                                       } else {
                                           sb.append(","+employees.get(j1).getName());
                                           userIds.append(","+employees.get(j1).getId());
                                       }
                                   }
                                   dep_name.setText(sb);

                               }
                            }
                        });
                break;
            case 500:
                // Shows a toast, closes any open SelectFilterEmployeeSingleActivity through the
                // app manager, posts an empty string event tagged "RefereshCRMSeePermission", then
                // finishes this screen.
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                Toast.makeText(context,"权限设置成功",Toast.LENGTH_SHORT).show();
                                MyApplication.getInstance().getAppManager().killActivity(SelectFilterEmployeeSingleActivity.class);
                                EventBus.getDefault().post("","RefereshCRMSeePermission");
                                killMyself();

                            }
                        });
                break;
        }
    }

    /**
     *  如果当前员工修改权限，需要保存权限到本地
     */
    private void savePermissionsToDevice() {
        if(action.equals("edit")){
            if(permissionDetails.getUid().equals(UserSession.getCurrentEmployee().getUid())){
                DataHelper.saveDeviceData(context, "Permissions", modules);
            }
        }else {
            if(employee.getUid().equals(UserSession.getCurrentEmployee().getUid())){
                DataHelper.saveDeviceData(context, "Permissions", modules);
            }
        }

    }


    /**
     * The list and permission hooks of the view contract are not used by this screen: they do
     * nothing, and getRxPermissions returns null.
     */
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

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Disables the save button on the main thread, so taps cannot call savePermission again
        // until hideLoading re-enables it.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    // The raw Action1 passes the emitted value 1 to a, which casts it back to
                    // Integer.
                    public void a(Integer n) {
                        top_title.mTvRight.setEnabled(false);
                    }

                    @Override
                    public void call(Object o) {
                        a((Integer) o);
                    }
                });

    }

    @Override
    public void hideLoading() {
        // Re-enables the save button on the main thread, undoing showLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    public void a(Integer n) {
                        top_title.mTvRight.setEnabled(true);
                    }

                    @Override
                    public void call(Object o) {
                        a((Integer) o);
                    }
                });

    }

    @Override
    public void showMessage(String s) {
        UiUtils.SnackbarText(s);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the customer Dagger component with this activity as the view in CustomerModule
        // and injects this activity's dependencies.
        DaggerCustomerComponent.builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    /**
     * Opens the pickers with the current lists as preselection; request codes 100 and 105 must
     * match the cases in onActivityResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_dep_layout:
                Intent settingIntent = new Intent(context, SelectDepartmentsEmployeesActivity.class);
                settingIntent.putExtra("parent", "0");
                // The lists are ArrayLists, so the Serializable casts hold and the whole selection
                // goes into the extras.
                settingIntent.putExtra("SelectDepartments", (Serializable) departments);
                settingIntent.putExtra("SelectEmployees", (Serializable) employees);
                startActivityForResult(settingIntent, 100);

                break;
            case R.id.select_post_layout:
                Intent settingIntent1 = new Intent(context, SelectModuleActivity.class);
                settingIntent1.putExtra("SelectCRMModule", (Serializable) modules);
                startActivityForResult(settingIntent1,105);

                break;
        }
    }



    /**
     * Both branches act only on RESULT_OK, so a cancelled picker keeps the previous selection and
     * id strings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        StringBuilder sb;
        switch (requestCode) {
            case 100:
                if(resultCode == RESULT_OK){
                    List<Department> department_selects = (List<Department>) data.getSerializableExtra("departments");
                    List<Employee> employee_selects = (List<Employee>) data.getSerializableExtra("employees");
                    // The lists are replaced when either extra is present, and the label and both
                    // id strings are rebuilt with the same joining rules as the detail response.
                    if (department_selects != null || employee_selects != null){
                        departments.clear();
                        departments.addAll(department_selects);
                        employees.clear();
                        employees.addAll(employee_selects);
                        sb = new StringBuilder();
                        departmentIds = new StringBuilder();
                        for (int i = 0; i < departments.size(); i++) {
                            if (i == 0) {
                                sb.append(departments.get(i).getName());
                                departmentIds.append(departments.get(i).getId());
                            } else {
                                sb.append(","+departments.get(i).getName());
                                departmentIds.append(","+departments.get(i).getId());
                            }
                        }
                        userIds = new StringBuilder();
                        for (int j = 0; j < employees.size(); j++) {
                            if (j == 0) {
                                if(departments.size()>0){
                                    sb.append(","+employees.get(j).getName());
                                }else {
                                    sb.append(employees.get(j).getName());
                                }

                                userIds.append(employees.get(j).getId());
                            } else {
                                sb.append(","+employees.get(j).getName());
                                userIds.append(","+employees.get(j).getId());
                            }
                        }
                        dep_name.setText(sb);
                    }

                }

                break;
            case 105:
                if (resultCode == RESULT_OK) {
                    // Only a non-null "selects" extra replaces the module list, and the label and
                    // moduleIds are then rebuilt from it.
                    if(data.getSerializableExtra("selects")!=null){
                        modules.clear();
                        modules.addAll((List<CRMModule>) data.getSerializableExtra("selects"));
                        moduleIds = new StringBuilder();
                        sb = new StringBuilder();
                        for (int i = 0; i < modules.size(); i++) {
                            if (i == 0) {
                                sb.append(modules.get(i).getTitle());
                                moduleIds.append(modules.get(i).getId());
                            } else {
                                sb.append(","+modules.get(i).getTitle());
                                moduleIds.append(","+modules.get(i).getId());
                            }
                        }

                        post_name.setText(sb);
                    }
                }

                break;
        }
    }
}
