/*
 * Lists the processes a user can apply for in two views: a four-column grid of built-in templates
 * and a list of process rules grouped under headers. initData wires both RecyclerViews and their
 * adapters, then asks the presenter for templates and rules, each request scoped to the current
 * session employee's company and department ids. The presenter answers through updateItem with an
 * action code, and the matching handler parses the response, fills templates or sections, and
 * notifies its adapter. Tapping a template or a non-header rule opens ApplyTemplateActivity with
 * that ProcessEntity as the "PROCESS" extra.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.CommonSection;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProcessGridAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProcessSectionAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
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

public class ApplyProcessActivity extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {
    private Context context;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.recyclerView_template)
    RecyclerView recyclerView_template;

    /**
     * Flattened rows: one header entry per rule group followed by that group's entities, so an
     * adapter position indexes straight into this list.
     */
    private List<CommonSection<ProcessEntity>> sections=new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so appending to it and notifying refreshes
     * the grid.
     */
    private List<ProcessEntity> templates=new ArrayList<>();
    private ProcessGridAdapter templateAdapter;
    private ProcessSectionAdapter ruleAdapter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_apply, null, false);
    }

    @Override
    protected void initData() {
        context=this;
        top_title.mTvTitle.setText("申请流程");
        top_title.setActivity(this);

        recyclerView_template.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView_template.setItemAnimator(new DefaultItemAnimator());
        recyclerView_template.setNestedScrollingEnabled(false);
        // The adapter must exist before the load starts, because onTemplatesLoaded calls
        // notifyDataSetChanged on it.
        setupTemplateAdapter();
        loadTemplates();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        setupRuleAdapter();
        loadProcessRules();
    }



    /**
     * Asks for the template list; the presenter's answer returns through updateItem with code 258.
     */
    private void loadTemplates() {
        Map<String,String> map=new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("did", UserSession.getCurrentEmployee().getDid());
        map.put("operate","get_process_template");
        mPresenter.loadProcessEntities(map);
    }
    private void setupTemplateAdapter() {
        // Only the first call builds the adapter and its header view; later calls just redraw the
        // current data.
        if (templateAdapter==null){
            templateAdapter = new ProcessGridAdapter();
            TextView view=new TextView(context);
            view.setText("内置流程");
            view.setBackgroundColor(ContextCompat.getColor(context,R.color.space));
            view.setPadding(30,30,30,30);
            templateAdapter.setHeaderView(view);
            templateAdapter.setNewData(templates);
            templateAdapter.setOnItemClickListener(this::onTemplateClick);
            recyclerView_template.setAdapter(templateAdapter);
        }else {
            templateAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Reads the template at the clicked position from the shared templates list.
     */
    final void onTemplateClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context,ApplyTemplateActivity.class);
        // The action carries this class's simple name to the opened screen as the origin of the
        // launch.
        intent.setAction(ApplyProcessActivity.class.getSimpleName());
        intent.putExtra("PROCESS", templates.get(position));
        startActivity(intent);
    }


    private void setupRuleAdapter() {
        // The rule adapter gets separate layouts for body rows and header rows, and it reads the
        // shared sections list.
        ruleAdapter=new ProcessSectionAdapter(R.layout.item_process_rule_body,R.layout.item_process_rule_head,sections);
        ruleAdapter.setOnItemClickListener(this::onRuleClick);
        ruleAdapter.setNewData(sections);
        recyclerView.setAdapter(ruleAdapter);
    }
    final void onRuleClick(BaseQuickAdapter adapter, View view, int position) {
        // Header rows hold only a group name, so taps on them do nothing.
        if (!sections.get(position).isHeader){
            Intent intent = new Intent(context,ApplyTemplateActivity.class);
            intent.setAction(ApplyProcessActivity.class.getSimpleName());
            intent.putExtra("PROCESS", sections.get(position).t);
            startActivity(intent);
        }
    }


    /**
     * Same company and department scope as the template request, plus a "manage" flag; the answer
     * returns through updateItem with code 250.
     */
    private synchronized void loadProcessRules() {
        Map<String,String> map=new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("did", UserSession.getCurrentEmployee().getDid());
        map.put("operate","get_process_rule");
        map.put("manage","1");
        mPresenter.loadProcessList(map);
    }
    @Override
    public void updateItem(Object object, int action) {
        // 250 delivers the rules map and 258 the template list; other codes are ignored.
        // subscribeOn(mainThread) makes just() emit, and so the handler run, on the main thread.
        switch (action){
            case 250:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onRulesLoaded);
                break;
            case 258:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onTemplatesLoaded);
                break;
        }

    }
    /**
     * Appends to the existing list rather than replacing it. A null or empty response leaves the
     * grid unchanged.
     */
    final void onTemplatesLoaded(Object data) {
        List<ProcessEntity> templates= (List<ProcessEntity>) UserSession.parseResponse(data);
        if (templates!=null && templates.size()>0) {
            this.templates.addAll(templates);
            templateAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Rebuilds sections from the grouped map in keySet order. For example, {"A":[p1,p2],"B":[p3]}
     * becomes [header A, p1, p2, header B, p3]. A null or empty map keeps the previous rows.
     */
    final void onRulesLoaded(Object data) {
        Map<String,List<ProcessEntity>> rules= (Map<String,List<ProcessEntity>>) UserSession.parseResponse(data);
        if (rules!=null && rules.size()>0) {
            sections.clear();
            for (String key : rules.keySet()) {
                // Header rows carry an empty ProcessEntity; only isHeader and header are read for
                // them.
                CommonSection<ProcessEntity> sectionEntity = new CommonSection<>(new ProcessEntity());
                sectionEntity.isHeader=true;
                sectionEntity.header=key;
                sections.add(sectionEntity);
                List<ProcessEntity> entities=rules.get(key);
                for (int i = 0; i < entities.size(); i++) {
                    CommonSection<ProcessEntity> entity = new CommonSection<>(new ProcessEntity());
                    entity.t=entities.get(i);
                    sections.add(entity);
                }
            }
            ruleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }


    /**
     * The dialog is shown inside an observer on the main thread, so callers on other threads do
     * not touch the view directly.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                showLoadingDialog(integer);
            }
            public void showLoadingDialog(Integer data){
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                hideLoadingDialog(integer);
            }
            public void hideLoadingDialog(Integer data){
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
    public RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * Injection supplies the mPresenter that loadTemplates and loadProcessRules call, and setting
     * it up binds this activity as the view that receives updateItem.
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
