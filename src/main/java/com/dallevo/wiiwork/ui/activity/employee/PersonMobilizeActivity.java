/*
 * Lets a user move one employee to another department, post and professional title, then submits
 * the change through the presenter. initData fills the fields department, post and
 * professionalTitle from the Employee passed in the intent extra "contact" and shows them. Tapping
 * a row opens a picker: the department answer arrives as a "GetDepartment" event, and post and
 * title answers arrive through onActivityResult with request codes 105 and 106. Choosing a post
 * starts a title lookup. updateItem handles presenter replies by request type: 200 and 202 take
 * the first returned post or title, and 201 confirms the move and closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.employee;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;
import com.dallevo.wiiwork.ui.activity.company.PostActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelectAllProfessionalTitleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the OfficeView for an injected OfficePresenter and as the click listener for the three
 * selectable rows.
 */
public class PersonMobilizeActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.employee)
    TextView employee_name;
    @BindView(R.id.department)
    TextView department_name;
    @BindView(R.id.rule)
    TextView rule_name;
    @BindView(R.id.zhicheng)
    TextView zhicheng_name;
    @BindView(R.id.department_layout)
    LinearLayout department_layout;
    @BindView(R.id.rule_layout)
    LinearLayout rule_layout;
    @BindView(R.id.zhicheng_layout)
    LinearLayout zhicheng_layout;
    @BindView(R.id.reasons)
    EditText reasons;//调动原因

    /**
     * Replaced by the parsed reply in updateItem case 200; only its first entry is used.
     */
    public List<Post> posts = new ArrayList<>();
    /**
     * The current department, post and title choice that submitMobilize sends and the success
     * branch copies into the session.
     */
    private Department department;
    /**
     * Stays null when the employee has no level id and no title has been picked or loaded.
     */
    private ProfessionalTitle professionalTitle;
    private Post post;
    private List<ProfessionalTitle> professionalTitles = new ArrayList<>();
    /**
     * Set to this in initData and used for toasts and picker intents.
     */
    private Context context;
    //传入的数据
    private Employee employee;

    /**
     * A null event is ignored, so the previous department stays; picking a department does not
     * reset post or title.
     */
    @Subscriber(tag = "GetDepartment") //注册接受事件
    public void onEventGetDepartment(Department department) {
        if (department != null) {
            this.department = department;
            department_name.setText(this.department.getName());//显示部门名称
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_personmobilize, null, false);
    }

    @Override
    protected void initData() {
        // The caller must put a Serializable Employee under "contact", since every later step
        // dereferences it.
        employee = (Employee) this.getIntent().getSerializableExtra("contact");
        department = new Department();
        department.setId(employee.getDid());
        department.setName(employee.getDepartment());
        post = new Post();
        post.setId(employee.getRid());
        post.setName(employee.getRole_name());
        // An employee without a level id starts with professionalTitle null, so a submit leaves
        // out "lid" unless a title is chosen later.
        if (employee.getLevelid() != null && !employee.getLevelid().equals("")) {
            professionalTitle = new ProfessionalTitle();
            professionalTitle.setName(employee.getUserlevel_name());
            professionalTitle.setId(employee.getLevelid());
            professionalTitle.setCode(employee.getUserlevel_code());
        }
        context = this;
        //设置title文字
        top_title.mTvTitle.setText("人员调动");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);

        employee_name.setText(employee.getName());
        department_name.setText(employee.getDepartment());
        rule_name.setText(employee.getRole_name());

        // With name "Engineer" and code "E2" the label reads "Engineer(E2)"; with only a name it
        // shows the name; with no name it shows "无" even if a code exists.
        if ((employee.getUserlevel_name() != null && !employee.getUserlevel_name().equals("")) && (employee.getUserlevel_code() != null && !employee.getUserlevel_code().equals(""))) {
            zhicheng_name.setText(employee.getUserlevel_name() + "(" + employee.getUserlevel_code() + ")");
        } else if (employee.getUserlevel_name() != null && !employee.getUserlevel_name().equals("")) {
            zhicheng_name.setText(employee.getUserlevel_name());
        } else {
            zhicheng_name.setText("无");
        }

        department_layout.setOnClickListener(this);
        rule_layout.setOnClickListener(this);
        zhicheng_layout.setOnClickListener(this);

        // The right-hand "完成" text acts as the submit button.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // post is set in initData, so this only blocks submitting when a picker has
                // returned no post and no title is held.
                if (post == null && professionalTitle == null) {
                    Toast.makeText(context, "岗位或职称无变更!", Toast.LENGTH_SHORT).show();
                } else {
                    submitMobilize();
                }
            }
        });
    }

    /**
     * Always sends uid, cid and did. It adds rid and lid only when a post or title is held, and remarks
     * only when the reason field has text.
     */
    private void submitMobilize() {
        // Example: uid "7", cid "3", did "12", post id "5" and empty reasons give {uid=7, cid=3,
        // did=12, rid=5}.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", employee.getUid());
        // The company id comes from the logged-in user, not from the employee being moved.
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("did", department.getId());
        if (post != null) {
            map.put("rid", post.getId());
        }
        if (professionalTitle != null) {
            map.put("lid", professionalTitle.getId());
        }
        // Any non-empty text, including only spaces, is sent as remarks.
        if (reasons.getText().toString().length() > 0) {
            map.put("remarks", reasons.getText().toString());
        }
        mPresenter.loadList(map);
    }

    @Override
    public void onClick(View view) {
        // The department picker is started without a request code because its answer comes back
        // through the event subscriber.
        switch (view.getId()) {
            case R.id.department_layout:
                Intent intent1 = new Intent(context, SelectDepartmentSingleActivity.class);
                intent1.putExtra("parent", "0");
                startActivity(intent1);
                break;
            case R.id.rule_layout:
                Intent intent2 = new Intent(context, PostActivity.class);
                // Passes the department id held at tap time, so a department chosen earlier is the
                // one sent.
                intent2.putExtra("did", department.getId());
                startActivityForResult(intent2, 105);
                break;
            case R.id.zhicheng_layout:
                Intent intent3 = new Intent(context, SelectAllProfessionalTitleActivity.class);
                // Passes the id of the post currently held.
                intent3.putExtra("rid", post.getId());
                startActivityForResult(intent3, 106);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and leave the current choice unchanged.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            // A result without a "Post" extra sets post to null and leaves the label as it was.
            post = (Post) data.getSerializableExtra("Post");
            if (post != null) {
                rule_name.setText(post.getAlias());
                // After a new post is chosen, titles are fetched again for that post id; the reply
                // in case 202 may replace professionalTitle.
                requestPosts(post.getId());
            }
        }
        if (requestCode == 106 && resultCode == RESULT_OK) {
            professionalTitle = (ProfessionalTitle) data.getSerializableExtra("ProfessionalTitle");
            if (professionalTitle != null) {
                // Same label format as initData; a title without a name updates professionalTitle
                // but leaves the old label text.
                if (professionalTitle.getName() != null && professionalTitle.getCode() != null) {
                    zhicheng_name.setText(professionalTitle.getName() + "(" + professionalTitle.getCode() + ")");
                } else if (professionalTitle.getName() != null) {
                    zhicheng_name.setText(professionalTitle.getName());
                }
            }
        }
    }

    /**
     * Sends the given id under key "rid" to loadProfessionalTitles; onActivityResult passes it a
     * post id.
     */
    private void requestPosts(String did) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("rid", did);
        mPresenter.loadProfessionalTitles(map);
    }

    @Override
    public void updateItem(Object object, int RequestType) {
        // RequestType tells which request this reply belongs to: 200 posts, 202 titles, 201 the
        // submitted move.
        switch (RequestType) {
            case 200://岗位
                // subscribeOn the main-thread scheduler makes call run on the UI thread, so the
                // views can be updated.
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (posts != null) {
                            posts.clear();
                        }
                        posts = (List) UserSession.parseResponse(o);
                        // An empty or null list shows "无" but keeps the previous post.
                        if (posts == null || posts.size() <= 0) {
                            rule_name.setText("无");
                        } else {
                            // The first returned post becomes the current choice without asking
                            // the user.
                            post = posts.get(0);
                            rule_name.setText(posts.get(0).getAlias());
                        }
                    }
                });
                break;
            case 202://职称
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (professionalTitles != null) {
                            professionalTitles.clear();
                        }
                        professionalTitles = (List) UserSession.parseResponse(o);
                        // On an empty reply professionalTitle keeps its previous value, so a later
                        // submit still sends that id.
                        if (professionalTitles == null || professionalTitles.size() <= 0) {
                            zhicheng_name.setText("无");
                        } else {
                            professionalTitle = professionalTitles.get(0);
                            // Example: name "Senior" and code "S1" show "Senior(S1)".
                            zhicheng_name.setText(professionalTitles.get(0).getName() + "(" + professionalTitles.get(0).getCode() + ")");
                        }
                    }
                });
                break;
            case 201:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Toast.makeText(context, "人员调动成功!", Toast.LENGTH_SHORT).show();
                        //调动的员工覆盖登录用户信息
                        if (employee.getUid().equals(UserSession.getCurrentEmployee().getUid())) {
                            UserSession.getCurrentEmployee().setDid(department.getId());
                            UserSession.getCurrentEmployee().setDepartment(department.getName());
                            UserSession.getCurrentEmployee().setRid(post.getId());
                            if (post.getAlias() != null) {
                                UserSession.getCurrentEmployee().setRole_name(post.getAlias());
                            }
                            if (professionalTitle != null) {
                                UserSession.getCurrentEmployee().setLevelid(professionalTitle.getId());
                                UserSession.getCurrentEmployee().setUserlevel_name(professionalTitle.getName());
                                UserSession.getCurrentEmployee().setUserlevel_code(professionalTitle.getCode());
                            } else {
                                UserSession.getCurrentEmployee().setLevelid("");
                                UserSession.getCurrentEmployee().setUserlevel_name("");
                                UserSession.getCurrentEmployee().setUserlevel_code("");
                            }
                        }
                        // The screen closes only after the success toast and session update.
                        killMyself();
                    }
                });
                break;
        }
    }

    /**
     * No paging on this screen, so the load-more hooks do nothing.
     */
    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    /**
     * This screen requests no runtime permissions and returns null.
     */
    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // Disables the submit text while a request runs, blocking a second tap; observeOn moves
        // the change onto the UI thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                top_title.mTvRight.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Re-enables the submit text when the request ends.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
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
        // Builds the Dagger component with this activity passed to PageModule and injects fields
        // such as mPresenter, which submitMobilize and requestPosts use.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
