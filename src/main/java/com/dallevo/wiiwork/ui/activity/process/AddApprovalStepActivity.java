/*
 * Adds or edits one approval step. initData picks add mode when the launching Intent has no
 * action; otherwise it runs in edit mode and prefills the step name and approver from the
 * "ApprovalStep" extra. Tapping the approver field opens the single-employee picker, and the
 * picked employee comes back through the EventBus tag "SelectEmployeeSingle", where it is kept in
 * selectedEmployee. Saving hands the step name and that employee back to the caller as an activity
 * result. Deleting instead posts the step's position on "DeleteStepPosition" and closes the
 * screen.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.Approval;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AddApprovalStepActivity extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {
    /**
     * The activity itself, stored in initData and used as the Intent context when opening the
     * picker.
     */
    private Context context;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.step_name)
    EditText step_name;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.delete)
    TextView delete;
    /**
     * The launching Intent's action: null selects add mode and any non-null value selects edit
     * mode.
     */
    private String action;
    /**
     * Index of the step being edited, read from the "position" extra with 0 as default; it is only
     * sent back through the delete event.
     */
    private int position;
    private Approval approval;

    /**
     * Approver returned by onSaveClick; in add mode it stays null until the picker delivers one,
     * so the "selectemployee" extra can be null.
     */
    private Employee selectedEmployee;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_add_approvalstep, null, false);
    }
    @Override
    protected void initData() {
        context=this;
        action=getIntent().getAction();
        // Add mode hides the delete button, so only edit mode can post a delete event.
        if (action==null){
            top_title.mTvTitle.setText("添加审批步骤");
            delete.setVisibility(View.GONE);
        }else {
            // If the extra is missing, approval is null and the null checks below leave both
            // fields empty.
            approval= (Approval) getIntent().getSerializableExtra("ApprovalStep");
            position=getIntent().getIntExtra("position",0);
            top_title.mTvTitle.setText("编辑审批步骤");
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(this::onDeleteClick);
            if (approval!=null&&approval.getStep_name()!=null){
                step_name.setText(approval.getStep_name());
            }
            if (approval!=null&&approval.getUser_name()!=null){
                name.setText(approval.getUser_name());
                // Rebuilds an Employee from the approval's user fields so that saving without
                // picking again still returns the existing approver.
                selectedEmployee=new Employee();
                selectedEmployee.setName(approval.getUser_name());
                selectedEmployee.setUid(approval.getUser_id());
                selectedEmployee.setFace(approval.getUser_face());
            }
        }
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(this::onSaveClick);
        name.setOnClickListener(this::onNameClick);
        top_title.setActivity(this);
    }
    /**
     * Receives the picker's choice; when the employee has no name the account is shown instead,
     * and the whole employee replaces selectedEmployee. A null event is ignored.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee){
        if (employee!=null){
            if (!TextUtils.isEmpty(employee.getName()))
                name.setText(employee.getName());
            else
                name.setText(employee.getAccount());
            selectedEmployee=employee;
        }
    }

    /**
     * Sets no activity result; the caller learns of the deletion only through the event carrying
     * the step's index.
     */
    final void onDeleteClick(View view) {
        EventBus.getDefault().post(position,"DeleteStepPosition");
        killMyself();
    }

    /**
     * A name made only of spaces passes this check because only the length is tested. On success
     * the caller receives RESULT_OK with "stepName" and "selectemployee".
     */
    private void onSaveClick(View view) {
        if (step_name.getText().toString().length()==0)
            UiUtils.SnackbarText("请填写步骤名称");
        else {
            Intent intent=new Intent();
            intent.putExtra("stepName",step_name.getText().toString());
            intent.putExtra("selectemployee",selectedEmployee);
            setResult(RESULT_OK,intent);
            killMyself();
        }
    }
    /**
     * The picker is started without requesting a result; its selection arrives through the
     * event-bus subscriber above.
     */
    void onNameClick(View view) {
        Intent intent=new Intent(context, SelectEmployeeSingleActivity.class);
        intent.putExtra("parent","0");
        startActivity(intent);
    }

    /**
     * observeOn moves the dialog call onto the main thread, so the presenter may call this from a
     * background thread.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showLoadingDialog);
    }
    private void showLoadingDialog(Integer data){
        loading.show();
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideLoadingDialog);
    }

    private void hideLoadingDialog(Integer data){
        loading.dismiss();
    }
    /**
     * The load-more and updateItem callbacks are left empty because this screen shows no paged
     * list and takes no presenter results.
     */
    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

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
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void updateItem(Object object, int action) {

    }

    /**
     * Builds the process component with a ProcessModule bound to this view and injects this
     * activity's dependencies.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerProcessComponent
                .builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }


}
