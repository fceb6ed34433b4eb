/*
 * Shows the clue rule settings and lets the user open an editor screen for each rule. On start it
 * asks the presenter for the current rule, and renderData fills in three values: the clue upper
 * limit, the action due days and the expiry reminder, which is shown as "提前N天". Tapping a row
 * starts an editor with startActivityForResult, passing the values currently on screen.
 * onActivityResult writes each returned value back into its text view, so the screen updates
 * without loading the rule again. The permission and tag rows only start other screens.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.ClueRule;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.ui.activity.customer.CRMPermissionActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 线索定制
 */
public class ClueManegenActivity extends WEActivity<CluePresenter> implements View.OnClickListener, ClueContract.View {
    /**
     * Injected by ClueManegenActivity_ViewBinding. Each field must keep package access and its
     * exact name for that binding to assign it.
     */
    @BindView(R.id.title) TopBarView top_title;
    @BindView(R.id.permit_add_crm) TextView permit_add_crm;//权限设置
    @BindView(R.id.clue_set) TextView clue_set;
    @BindView(R.id.layout_clue_max) LinearLayout layout_clue_max;
    @BindView(R.id.clue_max) TextView clue_max;
    @BindView(R.id.layout_overdue) LinearLayout layout_overdue;
    @BindView(R.id.overdue) TextView overdue;
    @BindView(R.id.layout_expire) LinearLayout layout_expire;
    @BindView(R.id.expire) TextView expire;
    @BindView(R.id.label_set) TextView label_set;//标签设置

    private Context context;
    /**
     * Request code for the upper-limit editor. The action-due editor uses the literal 2 and the
     * reminder editor uses 3, and onActivityResult switches on the same three values.
     */
    private static final int REQUEST_CLUE_MAX = 1;
    /**
     * Last rule parsed in renderData. It stays null until a type-200 response arrives and parses
     * to a non-null rule.
     */
    ClueRule clueRule;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_clue_manage, null, false);
    }

    @Override
    protected void initData() {
        // Kept as a field so the click handlers can build intents with it.
        context = this;
        top_title.mTvTitle.setText("线索管理");
        top_title.setActivity(this);
        permit_add_crm.setOnClickListener(this);
        layout_clue_max.setOnClickListener(this);
        layout_overdue.setOnClickListener(this);
        layout_expire.setOnClickListener(this);
        clue_set.setOnClickListener(this);
        label_set.setOnClickListener(this);

        //获取线索规则信息
        requestClueRule();
    }

    @Override
    public void onClick(View v) {
        // Each layout row starts its editor with its own request code. The permission and tag rows
        // start screens without waiting for a result.
        switch (v.getId()) {
            case R.id.permit_add_crm://权限
                launchActivity(new Intent(context, CRMPermissionActivity.class));
                break;
            case R.id.layout_clue_max://线索上限规则
                Intent intent = new Intent(context, ClueLineActivity.class);
                // Passes the limit exactly as displayed, which is the server value or the last
                // value an editor returned.
                intent.putExtra("CLUE_MAX", clue_max.getText().toString());
                startActivityForResult(intent, REQUEST_CLUE_MAX);
                break;
            case R.id.layout_overdue://线索设置
                // The reminder text is shown as "提前N天", so the regex pulls out only the number.
                // For example, "提前3天" gives "3", and "提前1,000天" gives "1,000" because comma groups
                // of three digits are allowed.
                String days = expire.getText().toString();
                Pattern pat = Pattern.compile("\\d+(,\\d{3})*");
                Matcher mat = pat.matcher(days);
                Intent i = new Intent(context, ClueTimeActivity.class);
                i.putExtra("OVERDUE", overdue.getText().toString());
                // EXPIRE is added only if a number was found. Before the rule loads, the text
                // holds no digits and the editor gets no EXPIRE extra.
                if (mat.find()) {
                    i.putExtra("EXPIRE", mat.group());
                }
                startActivityForResult(i, 2);
                break;
            case R.id.layout_expire://线索设置
                String day = expire.getText().toString();
                Pattern pattern = Pattern.compile("\\d+(,\\d{3})*");
                Matcher matcher = pattern.matcher(day);
                // Unlike the overdue row, the reminder editor is not opened at all until a
                // reminder number is on screen. ClueReminderActivity needs both extras to run its
                // limit check.
                if (matcher.find()) {
                    Intent intent_reminder = new Intent(context, ClueReminderActivity.class);
                    intent_reminder.putExtra("EXPIRE", matcher.group());
                    intent_reminder.putExtra("OVERDUE", overdue.getText().toString());
                    startActivityForResult(intent_reminder, 3);
                }
                break;
            case R.id.label_set:
                startActivity(new Intent(context, ClueTagsActivity.class));
                break;
        }
    }

    /**
     * 获取线索规则
     */
    private void requestClueRule() {
        // Request parameters for the rule query. The company and user ids are read from the
        // current session employee.
        Map<String, String> clueRule = new HashMap<String, String>();
        clueRule.put("operate", "getClueRule");
        clueRule.put("cid", UserSession.getCurrentEmployee().getCid());
        clueRule.put("uid", UserSession.getCurrentEmployee().getUid());
        // The presenter reports the answer through renderData, which handles request type 200.
        mPresenter.fetchClueRules(clueRule);
    }

    @Override
    public void renderData(final Object response, int requestType) {
        switch (requestType) {
            case 200:
                Observable.just(response).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // If parsing gives null, the views keep whatever they showed before.
                        clueRule = (ClueRule) UserSession.parseResponse(o);
                        if (clueRule != null) {
                            clue_max.setText(clueRule.getClue_up_limit());
                            overdue.setText(clueRule.getClue_act_due());
                            // The number is wrapped in "提前…天" here. onClick depends on this format
                            // when it extracts the digits again with the regex.
                            expire.setText("提前" + clueRule.getClue_exp_reminder() + "天");
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onRefreshComplete() {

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
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        // Shows the message as a snackbar through the library helper.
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
        // Builds the Dagger component with a module holding this view, and injects the presenter
        // into mPresenter. The base activity must call this before initData uses mPresenter.
        DaggerClueComponent.builder().appComponent(appComponent).clueModule(new ClueModule(this)).build().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CLUE_MAX:
                if (resultCode == RESULT_OK) {
                    if (!data.getStringExtra("clue_up_limit").equals("")) {
                        clue_max.setText(data.getStringExtra("clue_up_limit"));
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    if (!data.getStringExtra("clue_act_due").equals("")) {
                        overdue.setText(data.getStringExtra("clue_act_due"));
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    if (!data.getStringExtra("clue_exp_reminder").equals("")) {
                        // The returned reminder is bare digits, so it is wrapped again in the same
                        // "提前…天" form that renderData uses.
                        expire.setText("提前" + data.getStringExtra("clue_exp_reminder") + "天");
                    }
                }
                break;
        }
    }
}
