/*
 * Lets the user pick one of the rules returned for operate getEffectiveSignRuleAtDay and hands the
 * choice back to the screen that started it. initData binds the adapter to effectiveRules and asks
 * the presenter for the rules, and renderData fills the list from the command 200 reply. Tapping a
 * rule finishes with RESULT_OK and the rule under RULE. The Noneedpunchclock view finishes with
 * result code -100 and an empty intent.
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
import com.dallevo.wiiwork.mvp.modle.entity.RuleEffective;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.RuleSelectAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectRuleListActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rule_lists)
    RecyclerView rule_lists;
    @BindView(R.id.Noneedpunchclock)
    TextView Noneedpunchclock;
    private Context context;
    private RuleSelectAdapter adapter;
    /**
     * Adapter data and the source for taps: onItemClick reads the rule at the clicked position
     * from this list.
     */
    public List<RuleEffective> effectiveRules = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_rule_list_select, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("选择考勤规则");
        top_title.setActivity(this);
        rule_lists.setHasFixedSize(true);
        rule_lists.setLayoutManager(new LinearLayoutManager(this));

        // initAdapter runs before the fetch so the adapter exists when the command 200 reply calls
        // notifyDataSetChanged.
        initAdapter();
        loadEffectiveRules();
        Noneedpunchclock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // -100 is a custom result code, distinct from RESULT_OK (-1) and RESULT_CANCELED
                // (0), so the caller can tell this choice from a picked rule or a back press.
                setResult(-100, intent);
                killMyself();
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        adapter = new RuleSelectAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The chosen rule goes back under the extra RULE with RESULT_OK. The screen then
                // closes at once, so exactly one rule is returned.
                intent.putExtra("RULE", effectiveRules.get(position));
                setResult(RESULT_OK, intent);
                killMyself();
            }
        });
        adapter.setNewData(effectiveRules);
        rule_lists.setAdapter(adapter);
    }

    /**
     * 获取有效考勤规则
     */
    private synchronized void loadEffectiveRules() {
        // Uses the current employee's cid and uid from UserSession; the reply is handled as
        // command 200 in renderData.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getEffectiveSignRuleAtDay");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());

        mPresenter.fetchRuleEffective(params);
    }

    @Override
    public void renderData(final Object object, int command) {
        // Only command 200 is handled; other commands are ignored.
        switch (command) {
            case 200:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null parse result changes nothing. Otherwise the rules are
                                // appended to effectiveRules and the adapter is told to redraw.
                                List<RuleEffective> list = (List<RuleEffective>) UserSession.parseResponse(object);
                                if (list != null) {
                                    effectiveRules.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * This and the following empty overrides only satisfy AttendanceContract.View, and
     * getRxPermissions returns null here.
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
        // observeOn posts the dialog show to the Android main thread; the emitted 1 only triggers
        // it.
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
        // Builds the attendance component with a module made from this view, then injects this
        // activity.
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build().inject(this);
    }
}
