/*
 * Runs a plan-creation screen that takes a Plan from the launching intent and lets the user fill
 * in a goal text and an action text, plus two editable lists: custom items and plan breakdown
 * items. initData moves the two fixed custom items into the text fields and puts the rest in
 * customItems. It also sets up both RecyclerViews. Add and edit screens are started for a result,
 * and onActivityResult writes their items back into customItems or planExtends. commitPlan and
 * saveDraft turn the Plan, the text fields and both lists into a string map for the presenter.
 * updateItem reacts to the presenter's answer by closing CreatPlanOneActivity and this screen.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPlanComponent;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomItem;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.PlanExtend;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomPlanItemView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CreatPlanTwoActivity extends WEActivity<PlanPresenter> implements View.OnClickListener, PlanContract.PlanView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.custom_layout)
    LinearLayout custom_layout;
    @BindView(R.id.drafts_layout)
    LinearLayout drafts_layout;
    @BindView(R.id.commit_layout)
    LinearLayout commit_layout;
    @BindView(R.id.addplan_layout)
    LinearLayout addplan_layout;
    @BindView(R.id.add_contact)
    LinearLayout add_contact;
    @BindView(R.id.decompose_layout)
    LinearLayout decompose_layout;
    @BindView(R.id.add_planDecompose)
    LinearLayout add_planDecompose;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.customPlan_list)
    MyRecyclerView customPlan_list;
    @BindView(R.id.planDecompose_list)
    MyRecyclerView planDecompose_list;
    /**
     * Set to this in initData, so the click listeners and toasts below can reach the activity from
     * inside anonymous classes.
     */
    private Context context;
    private com.dallevo.wiiwork.ui.adapter.basequick.CustomPlanAdapter customPlanAdapter;
    private com.dallevo.wiiwork.ui.adapter.basequick.PlanDecomposeAdapter planDecomposeAdapter;
    private Employee employee;
    /**
     * Intent flag: only the exact string "1" shows the custom item section; a missing value or any
     * other string hides it.
     */
    private String isCustom;
    /**
     * Intent flag with the same rule as isCustom, controlling decompose_layout.
     */
    private String isDecompose;
    /**
     * Index of the row whose edit screen was opened last. Both lists share it, and it stays valid
     * because only one edit screen is open at a time.
     */
    private int clickedPosition = 0;
    /**
     * Backing list of planDecomposeAdapter, edited in place and sent as decJson.
     */
    private List<PlanExtend> planExtends = new ArrayList<>();
    /**
     * Backing list of customPlanAdapter, holding the custom items other than the two fixed text
     * fields.
     */
    private List<CustomItem> customItems = new ArrayList<>();
    /**
     * Filled by Dagger injection, but initData replaces it with the intent's "Plan" extra.
     */
    @Inject
    Plan plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_new_plan_create_two, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        employee = UserSession.getCurrentEmployee();
        // Overwrites the injected Plan. The null checks below guard only the list loading; the
        // title set further down reads plan directly.
        plan = (Plan) getIntent().getSerializableExtra("Plan");
        if (plan != null && plan.getCustom() != null) {
            // Removing through the iterator deletes the matched items from the plan's own custom
            // list, so only the rest is copied into customItems. For example, [目标描述, 行动措施, X]
            // fills et1 and et2 and leaves customItems = [X]. If two items share a title, both are
            // removed and the later content stays in the field.
            Iterator<CustomItem> iterator = plan.getCustom().iterator();
            while(iterator.hasNext()){//在使用迭代器迭代元素的时候不能用集合的方法进行操作
                CustomItem item = iterator.next();
                if(item.getTitle().equals("目标描述")){
                    et1.setText(item.getContent());
                    iterator.remove();
                }else if (item.getTitle().equals("行动措施")){
                    et2.setText(item.getContent());
                    iterator.remove();
                }
            }
            customItems.addAll(plan.getCustom());
        }
        if (plan != null && plan.getPlanExtends() != null) {
            planExtends.addAll(plan.getPlanExtends());
        }
        isCustom = getIntent().getStringExtra("iscustom");
        isDecompose = getIntent().getStringExtra("isdecompose");
        if (isDecompose != null && isDecompose.equals("1")) {
            decompose_layout.setVisibility(View.VISIBLE);
        } else {
            decompose_layout.setVisibility(View.GONE);
        }
        if (isCustom != null && isCustom.equals("1")) {
            add_contact.setVisibility(View.VISIBLE);
            customPlan_list.setVisibility(View.VISIBLE);
        } else {
            add_contact.setVisibility(View.GONE);
            customPlan_list.setVisibility(View.GONE);
        }
        top_title.mTvTitle.setText(plan.getTitle());
        top_title.setActivity(this);
        add_contact.setOnClickListener(this);
        add_planDecompose.setOnClickListener(this);
        drafts_layout.setOnClickListener(this);
        commit_layout.setOnClickListener(this);
        customPlan_list.setHasFixedSize(true);
        customPlan_list.setLayoutManager(new LinearLayoutManager(this));
        // Both list inits run after their layout managers are set, because setAdapter happens
        // inside them on the first call.
        initCustomList();
        planDecompose_list.setHasFixedSize(true);
        planDecompose_list.setLayoutManager(new LinearLayoutManager(this));
        initPlanDecomposeList();
    }

    /**
     * On the first call this builds the adapter, wires its listeners and binds customItems. Any
     * later call only refreshes the rows. A row click opens the editor for that item; a click on
     * the row's image_view deletes it.
     */
    private void initCustomList() {
        if (customPlanAdapter == null) {
            customPlanAdapter = new com.dallevo.wiiwork.ui.adapter.basequick.CustomPlanAdapter();
            customPlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, AddCustomPlanActivity.class);
                    intent.putExtra("custom", customItems.get(position));
                    // Remembered so the 0xbc result can be written back to this index.
                    clickedPosition = position;
                    startActivityForResult(intent, 0xbc);
                }
            });
            customPlanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.image_view:
                            // Removes from the backing list and then refreshes the whole adapter,
                            // with no setNewData call.
                            customItems.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            customPlanAdapter.setNewData(customItems);
            customPlan_list.setAdapter(customPlanAdapter);
        } else {
            customPlanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors initCustomList for planExtends: row click edits with request 0xc7, and image_view
     * deletes. The adapter starts with null data and gets planExtends through setNewData.
     */
    private void initPlanDecomposeList() {
        if (planDecomposeAdapter == null) {
            planDecomposeAdapter = new com.dallevo.wiiwork.ui.adapter.basequick.PlanDecomposeAdapter(null);
            planDecomposeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, AddPlanDecomposeActivity.class);
                    intent.putExtra("PlanExtend", planExtends.get(position));
                    clickedPosition = position;
                    startActivityForResult(intent, 0xc7);
                }
            });
            planDecomposeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.image_view:
                            planExtends.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            planDecomposeAdapter.setNewData(planExtends);
            planDecompose_list.setAdapter(planDecomposeAdapter);
        } else {
            planDecomposeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the submit request. Optional keys are left out of the map rather than sent empty.
     */
    private void commitPlan() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "addPlan");
        params.put("cid", employee.getCid());
        params.put("uid", employee.getUid());
        params.put("title", plan.getTitle());
        params.put("auditors", plan.getAuditors());
        // copyto is sent only when it is non-null and non-empty.
        if (plan.getCopyto() != null && !plan.getCopyto().equals("")) {
            params.put("copyto", plan.getCopyto());
        }
        params.put("starttime", plan.getStarttime());
        params.put("endtime", plan.getEndtime());
        params.put("type", plan.getType());
        // The boolean checkStates becomes the string "1" or "0".
        if (plan.getCheckStates()) {
            params.put("isopen", "1");
        } else {
            params.put("isopen", "0");
        }
        if (!TextUtils.isEmpty(plan.getImages())) {
            params.put("images", plan.getImages());
        }
        // With a non-empty draft_id, parameter=submit is added too; otherwise both keys are
        // absent.
        if (!TextUtils.isEmpty(plan.getDraft_id())) {
            params.put("draft_id", plan.getDraft_id());
            params.put("parameter", "submit");
        }
        //目标描述和行动措施
        CustomItem item1 = new CustomItem();
        item1.setTitle(tv1.getText().toString());
        item1.setContent(et1.getText().toString());
        // The two fixed fields are put in front, at indexes 0 and 1, so the JSON array always
        // starts with the goal and then the action. Their titles are the tv1 and tv2 label texts,
        // not literals. These inserts go into a copy, so customItems, the adapter's list, stays as is.
        List<CustomItem> sendItems = new ArrayList<>(customItems);
        sendItems.add(0,item1);
        CustomItem item2 = new CustomItem();
        item2.setTitle(tv2.getText().toString());
        item2.setContent(et2.getText().toString());
        sendItems.add(1,item2);
        // Every child of custom_layout must be a CustomPlanItemView, or the cast throws. Their
        // name/value pairs are added after the list items. For example, 2 list items and 1 child
        // give 5 entries: goal, action, item, item, child.
        for(int i=0;i<custom_layout.getChildCount();i++){
            CustomPlanItemView itemView = (CustomPlanItemView) custom_layout.getChildAt(i);
            CustomItem customItem = new CustomItem();
            customItem.setTitle(itemView.mName.getText().toString());
            customItem.setContent(itemView.mValue.getText().toString());
            sendItems.add(customItem);
        }
        params.put("custom", new Gson().toJson(sendItems));
        // decJson is left out when there are no breakdown items.
        if (planExtends != null && planExtends.size() > 0) {
            params.put("decJson", new Gson().toJson(planExtends));
        }
        mPresenter.deletePlan(params);
    }

    /**
     * Builds the same map as commitPlan except for three things: operate is planAddDraft, the
     * auditors go under auditors_uid, and the map is passed to mPresenter.loadComments.
     */
    private void saveDraft() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "planAddDraft");
        params.put("cid", employee.getCid());
        params.put("uid", employee.getUid());
        params.put("title", plan.getTitle());
        params.put("auditors_uid", plan.getAuditors());
        if (plan.getCopyto() != null && !plan.getCopyto().equals("")) {
            params.put("copyto", plan.getCopyto());
        }
        if (!TextUtils.isEmpty(plan.getDraft_id())) {
            params.put("draft_id", plan.getDraft_id());
            params.put("parameter", "submit");
        }
        params.put("starttime", plan.getStarttime());
        params.put("endtime", plan.getEndtime());
        params.put("type", plan.getType());
        if (plan.getCheckStates()) {
            params.put("isopen", "1");
        } else {
            params.put("isopen", "0");
        }
        if (!TextUtils.isEmpty(plan.getImages())) {
            params.put("images", plan.getImages());
        }
        //目标描述和行动措施
        CustomItem item1 = new CustomItem();
        item1.setTitle(tv1.getText().toString());
        item1.setContent(et1.getText().toString());
        List<CustomItem> sendItems = new ArrayList<>(customItems);
        sendItems.add(0,item1);
        CustomItem item2 = new CustomItem();
        item2.setTitle(tv2.getText().toString());
        item2.setContent(et2.getText().toString());
        sendItems.add(1,item2);
        for(int i=0;i<custom_layout.getChildCount();i++){
            CustomPlanItemView itemView = (CustomPlanItemView) custom_layout.getChildAt(i);
            CustomItem customItem = new CustomItem();
            customItem.setTitle(itemView.mName.getText().toString());
            customItem.setContent(itemView.mValue.getText().toString());
            sendItems.add(customItem);
        }
        params.put("custom", new Gson().toJson(sendItems));
        if (planExtends != null && planExtends.size() > 0) {
            params.put("decJson", new Gson().toJson(planExtends));
        }
        mPresenter.loadComments(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_contact:
                // Request 0x69 opens an empty editor; its result is appended to customItems.
                startActivityForResult(new Intent(context, AddCustomPlanActivity.class), 0x69);
                break;
            case R.id.add_planDecompose:
                startActivityForResult(new Intent(context, AddPlanDecomposeActivity.class), 0x6a);
                break;
            case R.id.drafts_layout:
                saveDraft();
                break;
            case R.id.commit_layout:
                // Only submitting needs a goal description. Saving a draft has no such check.
                if (et1.getText().toString().length() == 0){
                    UiUtils.SnackbarText("请输入目标描述");
                }else{
                    commitPlan();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch ignores results other than RESULT_OK and null items.
        switch (requestCode) {
            //自定义项
            case 0x69:
                if (resultCode == RESULT_OK) {
                    CustomItem customItem = (CustomItem) data.getSerializableExtra("CustomItem");
                    if (customItem != null) {
                        customItems.add(customItem);
                        customPlanAdapter.notifyDataSetChanged();
                    }
                }
                break;
            //分解计划
            case 0x6a:
                if (resultCode == RESULT_OK) {
                    PlanExtend planExtend = (PlanExtend) data.getSerializableExtra("PlanExtend");
                    if (planExtend != null) {
                        planExtends.add(planExtend);
                        planDecomposeAdapter.notifyDataSetChanged();
                    }
                }
                break;
            //編輯自定義项
            case 0xbc:
                if (resultCode == RESULT_OK) {
                    CustomItem customItem = (CustomItem) data.getSerializableExtra("CustomItem");
                    if (customItem != null) {
                        // Replaces the entry at the index stored when the editor was opened.
                        customItems.set(clickedPosition,customItem);
                        customPlanAdapter.notifyDataSetChanged();
                    }
                }
                break;
            //編輯分解计划
            case 0xc7:
                if (resultCode == RESULT_OK) {
                    PlanExtend planExtend = (PlanExtend) data.getSerializableExtra("PlanExtend");
                    if (planExtend != null) {
                        planExtends.set(clickedPosition, planExtend);
                        planDecomposeAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 250://获取计划分解
                // Replaces the whole breakdown list with the returned list.
                if (resultCode == RESULT_OK && data.getSerializableExtra("PlanExtends") != null) {
                    planExtends.clear();
                    planExtends.addAll((List<PlanExtend>) data.getSerializableExtra("PlanExtends"));
                }
                break;
        }
    }

    @Override
    public void updateItem(Object obj, int position) {
        // Here position carries a result code from the presenter, not a list index.
        switch (position) {
            case 666://创建计划
                // subscribeOn(mainThread) makes the just emission, and so call, run on the Android
                // main thread, where the toast and finishing are allowed.
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ToastUtils.showShort(context,"创建计划成功!");
                                EventBus.getDefault().post("", "RefereshPlan");
                                planExtends.clear();
                                // The earlier plan screen is closed before this one finishes. Both
                                // refresh events are posted first, so listeners can reload the
                                // plan and draft lists.
                                MyApplication.getInstance().getAppManager().killActivity(CreatPlanOneActivity.class);
                                EventBus.getDefault().post("", "RefereshPlanDrafts");
                                killMyself();
                            }
                        });
                break;
            case 777://保存草稿
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDraftSaved);
                break;
        }
    }

    /**
     * Same close-down as a successful submit, but it posts only the drafts refresh and leaves
     * planExtends as is.
     */
    private void onDraftSaved(Object obj) {
        ToastUtils.showShort(context, "保存草稿成功");
        MyApplication.getInstance().getAppManager().killActivity(CreatPlanOneActivity.class);
        EventBus.getDefault().post("", "RefereshPlanDrafts");
        killMyself();
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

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
        // observeOn hands the UI work to the main thread, whichever thread the presenter calls
        // from.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::beginLoading);
    }

    /**
     * Disables the top bar's right button and shows the loading dialog until endLoading re-enables
     * it.
     */
    final void beginLoading(Integer integer) {
        top_title.mTvRight.setEnabled(false);
        loading.show();
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::endLoading);
    }

    private void endLoading(Integer integer) {
        loading.dismiss();
        top_title.mTvRight.setEnabled(true);
    }


    @Override
    public void showMessage(String message) {
        com.jess.arms.utils.UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        com.jess.arms.utils.UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Builds the Dagger component with a PlanModule for this view and injects this activity's
     * fields, including plan.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPlanComponent
                .builder()
                .appComponent(appComponent)
                .planModule(new PlanModule(this))
                .build()
                .inject(this);
    }
}
