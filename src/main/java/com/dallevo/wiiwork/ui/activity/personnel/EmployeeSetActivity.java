/*
 * Lets the logged-in user give a department, post, professional title and clock-in rule to the
 * employee passed in the "NewUser" extra, then sends every choice in one newUserEntrySet request.
 * The department picker is opened with startActivity, so its choice comes back through the
 * "GetDepartment" EventBus subscriber. Post, title and rule come back through onActivityResult
 * with request codes 105, 106 and 107. Each new department triggers a role_list request, and its
 * type 777 reply refills selectedRoles and clears any earlier post, so the post picker only offers
 * roles of the current department. A type 1592 reply closes the screen and posts
 * "GetWaitWorkList".
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;
import com.dallevo.wiiwork.mvp.modle.entity.RuleEffective;
import com.dallevo.wiiwork.ui.activity.attendance.SelectRuleListActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity;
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
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the OfficeView for an injected OfficePresenter, whose replies come back through
 * updateItem, keyed by an integer type.
 */
public class EmployeeSetActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {


    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.professionaltitle)
    TextView professionaltitle;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.department_layout)
    LinearLayout department_layout;
    @BindView(R.id.post_layout)
    LinearLayout post_layout;
    @BindView(R.id.professionaltitle_layout)
    LinearLayout professionaltitle_layout;
    @BindView(R.id.rule_layout)
    LinearLayout rule_layout;
    @BindView(R.id.save_btn)
    Button save_btn;

    /**
     * The employee being set up, read once in initData; its uid is sent as target_uid.
     */
    private Employee employee;
    private Context context;

    /**
     * Each selection stays null until the user picks it; submitNewUserSet sends only the non-null
     * ones.
     */
    private Department selectedDepartment;
    private Post selectedPost;
    private ProfessionalTitle selectedTitle;
    private RuleEffective selectedRule;
    /**
     * Roles of the currently selected department, handed to SelectPostActivity under "Roles";
     * emptied whenever a new role list arrives.
     */
    private List<Post> selectedRoles = new ArrayList<>();

    /**
     * Events carrying null are ignored. The save button is not re-evaluated here but once the role
     * list requested below comes back.
     */
    @Subscriber(tag = "GetDepartment")
    public void onEventGetDepartment(Department department) {
        if (department != null) {
            selectedDepartment = department;
            EmployeeSetActivity.this.department.setText(selectedDepartment.getName());
            requestRoleList();
        }
    }

    /**
     * Saving needs at least one of the four choices, not all of them; for example, a rule chosen
     * alone enables the button.
     */
    private void updateSaveButton() {
        if (selectedDepartment == null && selectedPost == null && selectedTitle == null && selectedRule == null) {
            save_btn.setEnabled(false);
        } else {
            save_btn.setEnabled(true);
        }
    }

    /**
     * The did key is added only when a department is known, so a call without one sends operate
     * alone.
     */
    private void requestRoleList() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "role_list");
        if (selectedDepartment != null) {
            params.put("did", selectedDepartment.getId());
        }
        mPresenter.loadPostList(params);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.save_btn:
                submitNewUserSet();
                break;
            // The post picker needs a department first, because the roles it offers come from that
            // department's role list.
            case R.id.post_layout:
                if(selectedDepartment != null){
                    intent = new Intent(context, SelectPostActivity.class);
                    if(selectedRoles != null){
                        // List is not Serializable itself, so the cast is needed for putExtra to
                        // accept it.
                        intent.putExtra("Roles", (Serializable) selectedRoles);
                    }
                    intent.putExtra("DEPARTMENT", selectedDepartment);
                    startActivityForResult(intent, 105);
                }else{
                    UiUtils.SnackbarText("请先设置部门");
                }
                break;
            // Started without a request code: the chosen department returns through
            // onEventGetDepartment, not onActivityResult.
            case R.id.department_layout:
                intent = new Intent(context, SelectDepartmentSingleActivity.class);
                intent.putExtra("parent", "0");
                startActivity(intent);
                break;
            // Request code 107 also covers the -100 result handled in onActivityResult.
            case R.id.rule_layout:
                intent = new Intent(context, SelectRuleListActivity.class);
                startActivityForResult(intent,107);
                break;
            case R.id.professionaltitle_layout:
                intent = new Intent(context, SelectAllProfessionalTitleActivity.class);
                startActivityForResult(intent, 106);
                break;
        }
    }

    /**
     * cid and uid come from the logged-in employee and target_uid from the employee being edited;
     * keys for unchosen fields are left out entirely rather than sent empty.
     */
    private void submitNewUserSet() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "newUserEntrySet");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("target_uid", employee.getUid());
        if (selectedDepartment != null) {
            params.put("did", selectedDepartment.getId());
        }
        if (selectedPost != null) {
            params.put("rid", selectedPost.getId());
        }
        if (selectedTitle != null) {
            params.put("lid", selectedTitle.getId());
        }
        if (selectedRule != null) {
            params.put("sign_rule_id", selectedRule.getId());
        }

        // The success reply is handled under type 1592 in updateItem.
        mPresenter.loadConfigData(params);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_wait_user_set, null, false);
    }

    /**
     * The intent must carry an Employee under "NewUser"; its name is read with no null check on
     * the object.
     */
    @Override
    protected void initData() {

        context = this;
        top_title.mTvBack.setText("取消");
        top_title.mTvTitle.setText("设置员工信息");
        top_title.setActivity(this);

        employee = (Employee) getIntent().getSerializableExtra("NewUser");

        // A missing name shows a placeholder text instead of an empty label.
        if (employee.getName() != null) {
            name.setText(employee.getName());
        } else {
            name.setText("未填写姓名");
        }

        department_layout.setOnClickListener(this);
        post_layout.setOnClickListener(this);
        professionaltitle_layout.setOnClickListener(this);
        rule_layout.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        // Starts disabled because nothing has been chosen yet; updateSaveButton enables it later.
        save_btn.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 105: // select post
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK reply with no "Post" extra leaves selectedPost null and the
                    // label unchanged.
                    selectedPost = (Post) data.getSerializableExtra("Post");
                    if (selectedPost != null) {
                        post.setText(selectedPost.getName());
                    }
                }
                break;
            case 106: // select title
                if (resultCode == RESULT_OK) {
                    selectedTitle = (ProfessionalTitle) data.getSerializableExtra("ProfessionalTitle");
                    if (selectedTitle != null) {
                        professionaltitle.setText(selectedTitle.getName());
                    }
                }
                break;
            case 107: // select rule
                if (resultCode == RESULT_OK) {
                    selectedRule = (RuleEffective) data.getSerializableExtra("RULE");
                    if (selectedRule != null) {
                        rule.setText(selectedRule.getTitle());
                    }
                }else if(resultCode == -100) {
                    // no clock-in rule: sent as rule id "0"
                    selectedRule = new RuleEffective();
                    selectedRule.setId("0");
                    rule.setText("无需打卡");
                }
                break;
        }
        // Runs after every result, cancellations included, so the button always reflects the
        // current selections.
        updateSaveButton();
    }

    @Override
    public void updateItem(Object o, int type) {
        switch (type) {
            case 777: {
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        // A null parse result leaves the roles and the chosen post untouched; only
                        // a parsed list, even an empty one, resets them.
                        List<Post> posts = (List<Post>) UserSession.parseResponse(obj);
                        if (posts != null) {
                            selectedRoles.clear();
                            // The old post may not belong to the new department, so it is dropped
                            // and must be picked again.
                            selectedPost = null;
                            post.setText("");
                            if (posts.size() > 0) {
                                selectedRoles.addAll(posts);
                            }
                        }
                        // Runs even when parsing failed, which is what enables saving after only a
                        // department was chosen.
                        updateSaveButton();
                    }
                });
                break;
            }
            case 1592:  // 用户一次性提交设置
                Observable.just(o).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        ToastUtils.showShort(context, "设置成功！");
                        // The activity is finished first; the "GetWaitWorkList" event then lets a
                        // subscriber elsewhere refresh its list.
                        EmployeeSetActivity.this.killMyself();
                        EventBus.getDefault().post("", "GetWaitWorkList");
                    }
                });
                break;
        }
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // setLoading has an empty body, so this screen shows no loading indicator.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setLoading((Integer) o);
            }

            public void setLoading(Integer integer) {

            }
        });

    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setLoading((Integer) o);
            }

            public void setLoading(Integer integer) {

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

    /**
     * Closes with the push_bottom_out exit animation and no enter animation for the screen below.
     */
    @Override
    public void killMyself() {
        finish();

        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    /**
     * Injection supplies mPresenter; every request method in this class depends on it having run.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
