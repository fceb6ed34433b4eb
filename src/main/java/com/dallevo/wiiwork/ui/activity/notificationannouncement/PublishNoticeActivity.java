/*
 * Collects a notice's title, body, recipients and two switch flags, checks them, and passes them
 * as one add_notice map to the injected OfficePresenter. Recipients come back from
 * SelectDepartmentsEmployeesActivity in onActivityResult, which refills the two selection lists
 * and rebuilds the comma-joined id strings that submitNotice later reads. showLoading and
 * hideLoading disable and re-enable the send button. A type 200 reply to updateItem shows a toast,
 * posts an addNotification event and closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsEmployeesActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.FileEditText;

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
 * 发布通知
 */
public class PublishNoticeActivity extends WEActivity<OfficePresenter> implements View.OnClickListener,OfficeContract.OfficeView{
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.notice_title)
    ClearEditText notice_title;
    @BindView(R.id.fileedittext)
    FileEditText fileedittext;
    @BindView(R.id.recipient_layout)
    RelativeLayout recipient_layout;
    @BindView(R.id.recipient)
    TextView recipient;
    @BindView(R.id.IS_ALL_switch_btn)
    EaseSwitchButton IS_ALL_switch_btn;
    @BindView(R.id.SMS_switch_btn)
    EaseSwitchButton SMS_switch_btn;
    /**
     * Set in initData; every toast and the picker intent rely on it.
     */
    private Context context;
    /**
     * The current recipient choices; they are sent to the picker as its starting selection and are
     * replaced only by a picker result that carries at least one list.
     */
    private List<Department> selectedDepartments = new ArrayList<>();
    private List<Employee> selectedEmployees = new ArrayList<>();
    /**
     * Comma-joined department ids, for example "3,7". Empty until a picker result arrives, then
     * rebuilt from selectedDepartments each time one does.
     */
    private String departmentIds="";
    private String employeeIds="";

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_notice_create, null,false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("发布通知");
        top_title.mTvRight.setText("发送");
        // Taps on the two switches go to onClick below, which flips them by hand.
        IS_ALL_switch_btn.setOnClickListener(this);
        SMS_switch_btn.setOnClickListener(this);
        //标题栏按钮监听
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndSubmit(v);
            }
        });
        //设置mTopBar
        top_title.setActivity(this);
        // A tap on the recipient row opens the department and employee picker through onClick.
        recipient_layout.setOnClickListener(this);
    }
    /**
     * Checks the title, then the body, then the recipients, and shows only the first failing
     * message. Recipients are required only while the send-to-all switch is off. For example, a
     * filled title with an empty body shows the body message even when no recipient is chosen.
     */
    private void checkAndSubmit(View v) {
        if (notice_title.getText().toString().length() == 0) {
            Toast.makeText(context, "请输入通知标题", Toast.LENGTH_SHORT).show();
        } else if(fileedittext.content.getText().toString().length() == 0){
            Toast.makeText(context, "请输入通知内容", Toast.LENGTH_SHORT).show();
        }else if(!IS_ALL_switch_btn.isSwitchOpen()&&((selectedEmployees.size()==0)&&(selectedDepartments.size() ==0))){
            Toast.makeText(context, "请选择接收通知的部门或员工", Toast.LENGTH_SHORT).show();
        }else{
            submitNotice();
        }
    }
    /**
     * Builds the add_notice form as string pairs: the cid and uid of the current employee, the
     * title, the content, and ismsg and isall as "1" or "0". receive_did and receive_uid are added
     * only when isall is "0" and the matching list is not empty, so a send-to-all notice carries
     * no recipient ids.
     */
    private void submitNotice() {
        Map<String, String> map = new HashMap<>();
        map.put("operate","add_notice");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("title",notice_title.getText().toString());
        map.put("content",fileedittext.content.getText().toString());
        if (SMS_switch_btn.isSwitchOpen()){
            map.put("ismsg","1");
        }else {
            map.put("ismsg","0");
        }
        if (IS_ALL_switch_btn.isSwitchOpen()){
            map.put("isall","1");
        }else {
            map.put("isall","0");            //提交接收通知的员工和部门
            if (selectedDepartments.size() >0){
                map.put("receive_did",departmentIds);
            }
            if (selectedEmployees.size()>0){
                map.put("receive_uid",employeeIds);
            }
        }
        mPresenter.loadDetail(map);
    }

    @Override
    public void onClick(View v) {
        // Each switch is flipped by reading its current state and calling the opposite method.
        switch (v.getId()){
            case R.id.SMS_switch_btn:
                if (SMS_switch_btn.isSwitchOpen()){
                    SMS_switch_btn.closeSwitch();
                }else{
                    SMS_switch_btn.openSwitch();
                }
                break;
            case R.id.IS_ALL_switch_btn:
                // Turning send-to-all off shows the recipient row and turning it on hides it; the
                // chosen lists are kept either way and are only ignored by submitNotice while
                // isall is "1".
                if (IS_ALL_switch_btn.isSwitchOpen()){
                    IS_ALL_switch_btn.closeSwitch();
                    recipient_layout.setVisibility(View.VISIBLE);
                }else{
                    IS_ALL_switch_btn.openSwitch();
                    recipient_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.recipient_layout:
                Intent intent = new Intent(context,SelectDepartmentsEmployeesActivity.class);
                // The lists are ArrayLists, so the Serializable cast holds; request code 100 must
                // match the case in onActivityResult.
                intent.putExtra("parent","0");
                intent.putExtra("SelectDepartments",(Serializable)selectedDepartments );
                intent.putExtra("SelectEmployees",(Serializable) selectedEmployees);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK is handled; a cancelled picker leaves the old selection,
        // the label and the id strings as they were.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    List<Department> departments = (List<Department>) data.getSerializableExtra("departments");
                    List<Employee> employees = (List<Employee>) data.getSerializableExtra("employees");

                    // If both extras are missing, nothing changes. If only one is present, the
                    // other list is cleared to empty.
                    if (departments != null || employees != null) {
                        selectedDepartments.clear();
                        if (departments != null) {
                            selectedDepartments.addAll(departments);
                        }
                        selectedEmployees.clear();
                        if (employees != null) {
                            selectedEmployees.addAll(employees);
                        }
                        // sb builds the label shown in recipient: department names, then employee
                        // names, all comma-joined. Example: departments A (id 3) and B (id 7) plus
                        // employee C (id 12) give the label "A,B,C", departmentIds "3,7" and
                        // employeeIds "12".
                        StringBuilder sb =new StringBuilder();
                        StringBuilder departmentIDs = new StringBuilder();
                        for (int i = 0;i<selectedDepartments.size();i++){
                            if (i==0){
                                sb.append(selectedDepartments.get(i).getName());
                                departmentIDs.append(selectedDepartments.get(i).getId());
                            }else{
                                sb.append("," + selectedDepartments.get(i).getName());
                                departmentIDs.append("," + selectedDepartments.get(i).getId());
                            }
                        }
                        StringBuilder employeeIDs = new StringBuilder();
                        for (int i = 0;i<selectedEmployees.size();i++){
                            if (i==0){
                                // The first employee gets a leading comma only when departments
                                // come before it, so the label never starts with a comma.
                                if (selectedDepartments.size()>0){
                                    sb.append("," + selectedEmployees.get(i).getName());
                                }else {
                                    sb.append(selectedEmployees.get(i).getName());
                                }

                                employeeIDs.append( selectedEmployees.get(i).getId());
                            }else{
                                sb.append("," + selectedEmployees.get(i).getName());
                                employeeIDs.append("," + selectedEmployees.get(i).getId());
                            }
                        }
                        // These are written only here, so submitNotice always sends the ids from
                        // the last accepted picker result.
                        departmentIds = departmentIDs.toString();
                        employeeIds = employeeIDs.toString();

                        recipient.setText(sb);
                    }
                }
                break;
        }
    }
    @Override
    public void showLoading() {
        // observeOn runs the change on the main thread whatever thread calls this; the send button
        // stays disabled until hideLoading, which stops repeat sends.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((e) -> {
                    top_title.mTvRight.setEnabled(false);
                });
    }

    @Override
    public void hideLoading() {
        // Re-enables the send button on the main thread, undoing showLoading.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((e) -> {
                    top_title.mTvRight.setEnabled(true);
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
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void updateItem(Object response, int type) {
        // Only type 200 is handled; any other type is ignored.
        switch (type){
            case 200:
                Observable.just(response)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                Toast.makeText(context,"发送通知成功",Toast.LENGTH_SHORT).show();
                                // Posts the string under the tag "addNotification" on the default
                                // EventBus, so subscribers to that tag are told before this
                                // activity finishes.
                                EventBus.getDefault().post("addNotification", "addNotification");
                                killMyself();
                            }
                        });
                break;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a PageModule that wraps this activity as the view, then
        // injects this activity's dependencies.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }
}
