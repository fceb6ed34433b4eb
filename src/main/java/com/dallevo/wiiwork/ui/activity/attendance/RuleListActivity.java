/*
 * Shows the attendance rules in a list and lets the user create or edit a rule and choose the
 * people stored under setNoSignPerson. initData wires the top bar and the no_sign_TextView entry,
 * binds the adapter to the shared rules list, then asks the presenter for the rules and the stored
 * people. The replies come back through renderData, keyed by command, and either refill rules or
 * extend selectedEmployees. A RESULT_OK return from CreateRuleActivity triggers a reload of the
 * rules. A return from MultiselectEmployeeActivity submits the picked uids and replaces
 * selectedEmployees.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNoSignPerson;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.RuleAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RuleListActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rule_lists)
    RecyclerView rule_lists;
    @BindView(R.id.no_sign_TextView)
    TextView no_sign_TextView;
    /**
     * Holds this activity for the anonymous click listener, where this would mean the listener
     * itself.
     */
    private Context context;
    private RuleAdapter adapter;
    private Employee currentEmployee;
    /**
     * Backing list for the adapter and the source for item clicks: the position passed to
     * onItemClick indexes into it. That is why it is refilled in place rather than replaced.
     */
    public List<Rule> rules = new ArrayList<>();
    /**
     * People already assigned. It is first appended from the command 789 reply and later replaced
     * by the de-duplicated selector result, and it is handed to the selector under the extra
     * SelectEmployee.
     */
    private List<Employee> selectedEmployees = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_rule_list, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        currentEmployee = UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("考勤规则");
        top_title.mTvRight.setText("新建规则");
        top_title.setActivity(this);
        // Request code 1 marks the new-rule screen; onActivityResult reloads the rules when that
        // screen returns RESULT_OK.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RuleListActivity.this, CreateRuleActivity.class);
                RuleListActivity.this.startActivityForResult(intent, 1);
            }
        });
        rule_lists.setHasFixedSize(true);
        rule_lists.setLayoutManager(new LinearLayoutManager(this));
        //初始化指派人员入口
        no_sign_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MultiselectEmployeeActivity.class);
                intent.putExtra("parent", "0");
                // The ArrayList goes out as Serializable. Request code 109 routes the reply to the
                // submit branch of onActivityResult.
                intent.putExtra("SelectEmployee", (Serializable) selectedEmployees);
                startActivityForResult(intent, 109);
            }
        });
        // The adapter must exist before loadSignRules, because the rule reply calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        loadSignRules();
        loadNoSignPersons();
    }

    /**
     * 加载指派人员
     */
    private void loadNoSignPersons() {
        // Requests the stored people with operate getNoSignPerson for the current employee's cid
        // and uid. The reply is handled under command 789 in renderData.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getNoSignPerson");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.fetchNoSignPersons(params);
    }

    //初始化adapter
    private void initAdapter() {
        adapter = new RuleAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A rule whose state is "0" only triggers a message. Any other state opens the
                // editor with the rule under RULE and STATE set to UPDATE, using request code 2.
                if (rules.get(position).getState().equals("0")) {
                    UiUtils.SnackbarText("此考勤规则已停用,无法进行修改");
                } else {
                    Intent intent = new Intent(RuleListActivity.this, CreateRuleActivity.class);
                    intent.putExtra("STATE", "UPDATE");
                    intent.putExtra("RULE", rules.get(position));
                    RuleListActivity.this.startActivityForResult(intent, 2);
                }
            }
        });
        adapter.setNewData(rules);
        rule_lists.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 are the create and edit screens, and both only reload the rules on
        // RESULT_OK. Other result codes leave the list as it is.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    loadSignRules();        // 重新网络加载考勤规则
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    loadSignRules();
                }
                break;
            case 109:
                if (resultCode == RESULT_OK) {
                    // The selector's pick is read from the extra selectemployee, spelled
                    // differently from the SelectEmployee extra that was sent.
                    List<Employee> mEmployees = (List<Employee>) data.getSerializableExtra("selectemployee");
                    // A null or empty pick ends here: nothing is sent and selectedEmployees keeps
                    // its old content.
                    if (mEmployees == null || mEmployees.size() <= 0) return;
                    Map<String, String> params = new HashMap<>();
                    params.put("operate", "setNoSignPerson");
                    params.put("cid", UserSession.getCurrentEmployee().getCid());
                    params.put("uid", UserSession.getCurrentEmployee().getUid());
                    StringBuffer uidStr = new StringBuffer();
                    // Joins the uids with commas and no trailing separator; for uids u1, u2, u3
                    // the loop yields "u1,u2,u3".
                    for (int i = 0; i < mEmployees.size(); i++) {
                        if (i == 0) {
                            uidStr.append(mEmployees.get(i).getUid());
                        } else {
                            uidStr.append("," + mEmployees.get(i).getUid());
                        }
                    }
                    params.put("uids", uidStr.toString());
                    mPresenter.submitRequest(params);
                    // The local list is replaced right after the request is handed to the
                    // presenter, regardless of the request's outcome.
                    mergeSelectedEmployees(mEmployees);
                }
                break;
        }
    }

    /**
     * 整理去重
     */
    private void mergeSelectedEmployees(List<Employee> mEmployees) {
        // Replaces selectedEmployees with the given list minus duplicate uids. A HashMap keyed by
        // uid keeps the last employee seen for each uid, so A, B, A gives two entries holding the
        // second A. The final order follows HashMap iteration, not the order of selection.
        selectedEmployees.clear();
        selectedEmployees.addAll(mEmployees);

        Map<String, Employee> map = new HashMap<>();
        for (int i = 0; i < selectedEmployees.size(); i++) {
            map.put(selectedEmployees.get(i).getUid(), selectedEmployees.get(i));
        }
        selectedEmployees.clear();
        for (Map.Entry<String, Employee> entry : map.entrySet()) {
            selectedEmployees.add(entry.getValue());
        }
    }

    /**
     * sign_rule=考勤规则
     */
    private synchronized void loadSignRules() {
        // Fetches rules with operate getSignRuleByCid for the current employee's cid and uid; the
        // list arrives as command 200 in renderData. The method is synchronized on the activity
        // instance.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getSignRuleByCid");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());

        mPresenter.fetchRules(params);
    }

    @Override
    public void renderData(final Object object, int command) {
        // Command 200 carries the rule list and 789 the stored people; other commands are ignored.
        switch (command) {
            case 200:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null parse result leaves the current rules shown. Otherwise
                                // the list is replaced wholesale, so a reload after create or edit
                                // does not repeat entries.
                                List<Rule> list = (List<Rule>) UserSession.parseResponse(object);
                                if (list != null) {
                                    rules.clear();
                                    rules.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            case 789:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // When both the response and its data are present, the data is
                                // appended to selectedEmployees. A null at either level adds
                                // nothing.
                                ResponNoSignPerson responNoSignPerson = (ResponNoSignPerson) UserSession.parseResponse(o);
                                if (responNoSignPerson != null) {
                                    if (responNoSignPerson.getData() != null) {
                                        selectedEmployees.addAll(responNoSignPerson.getData());
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * This and the following empty overrides only satisfy AttendanceContract.View, and
     * getRxPermissions returns null on this screen.
     */
    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onRefreshComplete() {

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
        // observeOn posts the dialog show to the Android main thread, whichever thread calls this;
        // the emitted 1 is only a trigger.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        showLoadingDialog((Integer) o);
                    }

                    public void showLoadingDialog(Integer o) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Same main-thread posting as showLoading, here for dismissal.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        dismissLoadingDialog((Integer) o);
                    }

                    public void dismissLoadingDialog(Integer o) {
                        loading.dismiss();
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
        // Builds the attendance component from the app component and a module made from this view,
        // then injects this activity.
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build().inject(this);
    }
}
