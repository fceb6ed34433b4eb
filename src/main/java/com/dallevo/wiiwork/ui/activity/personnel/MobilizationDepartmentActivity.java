/*
 * Lets a user move a chosen employee to another department, post and professional title, then
 * sends the change through the presenter. initData reads the employee from the launching intent,
 * pre-fills the three choices from the employee's current ids (null or "0" counts as unset) and
 * requests that department's posts. A new department arrives through an EventBus event, which
 * reloads the posts and picks the first one. Post and title come back through onActivityResult.
 * Presenter results are routed by number in updateItem, and a successful transfer refreshes the
 * session when the moved employee is the current user, then closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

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
import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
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
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 调动部门
 */

public class MobilizationDepartmentActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.face)
    EaseImageView face;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.select_dep_layout)
    RelativeLayout select_dep_layout;
    @BindView(R.id.select_post_layout)
    RelativeLayout select_post_layout;
    @BindView(R.id.select_title_layout)
    RelativeLayout select_title_layout;
    @BindView(R.id.dep_name)
    TextView dep_name;
    @BindView(R.id.post_name)
    TextView post_name;
    @BindView(R.id.title_name)
    TextView title_name;
    protected MyApplication mApplication;
    private Context mContext;
    /**
     * Current department choice. Null means none, and submission is refused until one is set; it
     * is seeded from the employee and replaced by the GetDepartment event.
     */
    private Department selectedDepartment;
    private ProfessionalTitle selectedTitle;
    private Post selectedPost;
    private Employee selectemployee;
    /**
     * Stays false until the user picks a department through the event; until then role-list
     * results are ignored, so the employee's existing post is kept.
     */
    private boolean departmentSelected = false;//是否已重新选择部门
    /**
     * Filled only by role-list results that arrive after a department change; it is handed to the
     * post picker as its choices.
     */
    private List<Post> postList = new ArrayList<>();//部门岗位
    //构建布局文件
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_mobilization_department, null, false);
    }

    /**
     * Department is the only required choice; post and title may stay null and are then left out
     * of the request.
     */
    private void onSubmitClick(View v) {
        if (selectedDepartment == null) {
            UiUtils.SnackbarText("请选择部门");
            return;
        }
        submitTransfer();
    }

    private void submitTransfer() {

        Map<String, String> map = new HashMap<>();
        map.put("operate", "user_transfer");
        // The acting user and company come from the session, while the moved user comes from the
        // intent's employee.
        map.put("uid", UserSession.getCurrentEmployee().getUid());//用户uid
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("target_uid", selectemployee.getUid());//目标用户uid
        // onSubmitClick has already checked selectedDepartment, so on that path did is always
        // sent; rid and lid appear only when chosen.
        if (selectedDepartment != null) {
            map.put("did", selectedDepartment.getId());//部门id
        }
        if (selectedPost != null) {
            map.put("rid", selectedPost.getId());//岗位id
        }
        if (selectedTitle != null) {
            map.put("lid", selectedTitle.getId());//职称id
        }
        map.put("remarks", "无");//备注说明
        mPresenter.loadList(map);

    }

    /**
     * Requests the posts of the chosen department. Both callers set selectedDepartment first, so
     * the fallback to the employee's own department id is not reached from them.
     */
    private void loadRoles() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "role_list");
        if (selectedDepartment != null) {
            map.put("did", selectedDepartment.getId());
        } else {
            map.put("did", selectemployee.getDid());
        }
        mPresenter.loadPostList(map);
    }

    @Override
    protected void initData() {
        // Expects an Employee extra under "selectemployee"; every later use dereferences it
        // without a null check.
        selectemployee = (Employee) this.getIntent().getSerializableExtra("selectemployee");
        // Example: did "0" shows 未设置部门 and leaves selectedDepartment null, so 完成 is refused until
        // a department is picked.
        if (selectemployee.getDid() != null && !selectemployee.getDid().equals("0")) {
            dep_name.setText(selectemployee.getDname());
            department.setText(selectemployee.getDname());
            // Built from the employee's ids so the current department counts as chosen and can be
            // resubmitted unchanged.
            selectedDepartment = new Department();
            selectedDepartment.setId(selectemployee.getDid());
            selectedDepartment.setName(selectemployee.getDname());
            // departmentSelected is still false here, so this reply will not replace the
            // employee's post.
            loadRoles();
        } else {
            dep_name.setText("未设置部门");
        }
        if (selectemployee.getRid() != null && !selectemployee.getRid().equals("0")) {
            post_name.setText(selectemployee.getRname());
            post.setText(selectemployee.getRname());
            selectedPost = new Post();
            selectedPost.setId(selectemployee.getRid());
            selectedPost.setName(selectemployee.getRname());
        } else {
            post_name.setText("未设置岗位");
        }
        // With no title id, selectedTitle stays null and title_name keeps its layout text.
        if (selectemployee.getLid() != null && !selectemployee.getLid().equals("0")) {
            title_name.setText(selectemployee.getLname());
            selectedTitle = new ProfessionalTitle();
            selectedTitle.setId(selectemployee.getLid());
            selectedTitle.setName(selectemployee.getLname());
        }

        mContext = this;
        top_title.mTvTitle.setText("调动部门");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(v -> onSubmitClick(v));
        top_title.setActivity(this);
        select_dep_layout.setOnClickListener(this);
        select_post_layout.setOnClickListener(this);
        select_title_layout.setOnClickListener(this);
        // Falls back to the account when the employee has no name.
        if (selectemployee.getName() != null) {
            name.setText(selectemployee.getName());
        } else {
            name.setText(selectemployee.getAccount());
        }
        //用户头像
        Glide.with(this)
                .load("http://file.app.example/" + selectemployee.getFace())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default_photo)
                .transform(new CircleTransform(this))
                .into(face);
    }

    @Subscriber(tag = "GetDepartment")
    public void onEventGetDepartment(Department department) {
        if (department != null) {
            departmentSelected = true;
            selectedDepartment = department;
            dep_name.setText(selectedDepartment.getName());
            loadRoles();
        }
    }

    @Override
    public void updateItem(Object message, final int lable) {

        final Object finalData = message;
        switch (lable) {
            case 777:
                Observable.just(finalData)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> onRoleListLoaded(o));
                break;
            case 10000:
                Observable.just(finalData)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> onTrialSettingResult(o));
                break;
            // Transfer succeeded: it notifies listeners of "RefereshMineFragment" and, if needed,
            // updates the session before closing.
            case 201:
                Observable.just(finalData)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                Toast.makeText(mContext, "人员调动成功!", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post("", "RefereshMineFragment");
                                // Example: when users move themselves, the session's department,
                                // post and title fields are overwritten with the new choices.
                                if (selectemployee.getUid().equals(UserSession.getCurrentEmployee().getUid())) {
                                    if (selectedDepartment != null) {
                                        UserSession.getCurrentEmployee().setDid(selectedDepartment.getId());
                                        UserSession.getCurrentEmployee().setDepartment(selectedDepartment.getName());
                                    }
                                    if (selectedPost != null) {
                                        UserSession.getCurrentEmployee().setRid(selectedPost.getId());
                                        UserSession.getCurrentEmployee().setRole_name(selectedPost.getName());
                                    }
                                    if (selectedTitle != null) {
                                        UserSession.getCurrentEmployee().setLevelid(selectedTitle.getId());
                                        UserSession.getCurrentEmployee().setUserlevel_name(selectedTitle.getName());
                                        UserSession.getCurrentEmployee().setUserlevel_code(selectedTitle.getCode());
                                    } else {
                                        UserSession.getCurrentEmployee().setLevelid("");
                                        UserSession.getCurrentEmployee().setUserlevel_name("");
                                        UserSession.getCurrentEmployee().setUserlevel_code("");
                                    }
                                }
                                // Closes this screen and also the single-employee picker through
                                // the app's activity manager.
                                killMyself();
                                MyApplication.getInstance().getAppManager().killActivity(SelectEmployeeSingleActivity.class);

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Example: a reply of posts [A, B] selects A and shows its name; an empty or null reply clears
     * the post and shows 未设置岗位. Replies before a department change do nothing.
     */
    final void onRoleListLoaded(Object data) {
        if (departmentSelected) {
            List<Post> listdata = UserSession.parseResponse(data);
            postList.clear();
            if (listdata != null && listdata.size() > 0) {
                postList.addAll(listdata);
                selectedPost = postList.get(0);
                post_name.setText(selectedPost.getName());
            } else {
                selectedPost = null;
                post_name.setText("未设置岗位");
            }
        }
    }

    /**
     * Only code "200" counts as success; it then closes the screen and posts
     * "RefereshTrialManagement". Other codes produce no feedback.
     */
    private void onTrialSettingResult(Object data) {
        BaseJson baseJson = UserSession.parseResponse(data);
        if (baseJson.getCode().equals("200")) {
            Toast.makeText(mContext, "试用管理设置成功!", Toast.LENGTH_SHORT).show();
            killMyself();
            EventBus.getDefault().post("", "RefereshTrialManagement");
        }
    }




        @Override
        public void startLoadMore () {

        }

        @Override
        public void endLoadMore () {

        }

        @Override
        public RxPermissions getRxPermissions () {
            return null;
        }

        @Override
        public void showLoading () {
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    top_title.mTvRight.setEnabled(false);
                }
            });
        }

        @Override
        public void hideLoading () {
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    top_title.mTvRight.setEnabled(true);
                }
            });
        }

        @Override
        public void showMessage (String message){
            UiUtils.SnackbarText(message);
        }

        @Override
        public void launchActivity (Intent intent){
            UiUtils.startActivity(intent);
        }

        @Override
        public void killMyself () {
            finish();
        }

        @Override
        protected void setupActivityComponent (AppComponent appComponent){
            DaggerPageComponent.builder()
                    .appComponent(appComponent)
                    .pageModule(new PageModule(this))
                    .build()
                    .inject(this);
        }

        @Override
        public void onClick (View v){
            switch (v.getId()) {
                case R.id.select_dep_layout:

                    Intent intent = new Intent(mContext, SelectDepartmentSingleActivity.class);
                    intent.putExtra("parent", "0");
                    startActivity(intent);
                    break;
                case R.id.select_post_layout:
                    // Posts depend on a department, so the tap is ignored while none is chosen.
                    if (selectedDepartment != null) {
                        Intent intent1 = new Intent(mContext, SelectPostActivity.class);
                        if (postList != null) {
                            intent1.putExtra("Roles", (Serializable) postList);
                        }
                        intent1.putExtra("DEPARTMENT", selectedDepartment);
                        // Request code 105 marks the post picker's reply; 106 below marks the
                        // title picker's.
                        startActivityForResult(intent1, 105);
                    }
                    break;
                case R.id.select_title_layout:
                    Intent intent2 = new Intent(mContext, SelectAllProfessionalTitleActivity.class);
                    startActivityForResult(intent2, 106);
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
            switch (requestCode) {
                case 105:
                    //选择岗位回调
                    if (resultCode == RESULT_OK) {
                        selectedPost = (Post) data.getSerializableExtra("Post");
                        if (selectedPost != null) {
                            post_name.setText(selectedPost.getName());
                        }
                    }

                    break;
                case 106:
                    //选择职称回调
                    if (resultCode == RESULT_OK) {
                        selectedTitle = (ProfessionalTitle) data.getSerializableExtra("ProfessionalTitle");
                        if (selectedTitle != null) {
                            title_name.setText(selectedTitle.getName());
                        }
                    }
                    break;
            }

        }

}
