/*
 * Shows process rules grouped under headers and opens screens to create or edit them. initData
 * wires the create button and row clicks, installs a section adapter over sections and asks the
 * presenter for the rules. When updateItem receives operation 250, it flattens a map from header
 * text to rule list into one header row followed by that header's rule rows. A "RefereshProcess"
 * event clears the list and runs the same load again.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import com.dallevo.wiiwork.ui.adapter.basequick.ProcessSectionAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProcessManagementActivity extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.create)
    LinearLayout create;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Context context;

    private ProcessSectionAdapter adapter;
    /**
     * One flat list for the adapter: a header row, then that header's rule rows, repeated for each
     * group.
     */
    private List<CommonSection<ProcessEntity>> sections = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_management, null, false);
    }

    @Override
    protected void initData() {

        context = this;
        top_title.mTvTitle.setText("流程管理");
        top_title.setActivity(this);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the name screen without asking for a result; this list reloads only
                // through the RefereshProcess event.
                Intent intent = new Intent(context, FillProcessName.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        // Receives a body layout for rule rows, a head layout for header rows, and the shared
        // sections list.
        adapter = new ProcessSectionAdapter(R.layout.item_process_rule_body, R.layout.item_process_rule_head, sections);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows hold only a placeholder entity, so clicks on them are ignored.
                // position indexes sections because the adapter shows that list.
                if (!sections.get(position).isHeader) {
                    Intent intent = new Intent(ProcessManagementActivity.this, EditProcessActivity.class);
                    // The entity travels as a Serializable extra, so ProcessEntity must implement
                    // Serializable or this cast fails at runtime.
                    intent.putExtra("ProcessEntity", (Serializable) sections.get(position).t);
                    startActivity(intent);
                }
            }
        });

        adapter.setNewData(sections);
        recyclerView.setAdapter(adapter);
        loadProcessRules();
    }

    /**
     * Any event with this tag triggers a full reload; the String payload is not read.
     */
    @Subscriber(tag = "RefereshProcess")
    private void RefereshProcess(String Referesh) {
        // Cleared and redrawn before loading so the old rules disappear even if the reply is
        // empty, since updateItem leaves sections alone when the map is empty.
        sections.clear();
        adapter.notifyDataSetChanged();
        loadProcessRules();
    }

    /**
     * All values are strings. cid and did are read from the session's employee on each call, so a
     * reload picks up a changed session.
     */
    private void loadProcessRules() {
        Map<String, String> parames = new HashMap<>();
        parames.put("cid", UserSession.getCurrentEmployee().getCid());
        parames.put("did", UserSession.getCurrentEmployee().getDid());
        parames.put("operate", "get_process_rule");
        parames.put("manage", "1");
        mPresenter.loadProcessList(parames);
    }

    @Override
    public void updateItem(Object object, int CMD_Operation) {
        switch (CMD_Operation) {
            case 250:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null or empty parse result keeps whatever rows are already
                                // listed. The map is cast unchecked to header text mapped to rule
                                // lists.
                                Map<String, List<ProcessEntity>> maps = (Map<String, List<ProcessEntity>>) UserSession.parseResponse(o);
                                if (null != maps && maps.size() > 0) {
                                    sections.clear();
                                    // Groups appear in the map's key iteration order. For {A: [r1,
                                    // r2], B: [r3]} the list becomes header A, r1, r2, header B,
                                    // r3 when the map yields A first.
                                    for (String key : maps.keySet()) {
                                        // Header rows get an empty ProcessEntity and carry their
                                        // text in header.
                                        CommonSection<ProcessEntity> sectionHead = new CommonSection<>(new ProcessEntity());
                                        sectionHead.isHeader = true;
                                        sectionHead.header = key;
                                        sections.add(sectionHead);
                                        List<ProcessEntity> temps = maps.get(key);
                                        for (int i = 0; i < temps.size(); i++) {
                                            // The placeholder given to the constructor is replaced
                                            // by the real rule right away.
                                            CommonSection<ProcessEntity> section = new CommonSection<>(new ProcessEntity());
                                            section.t = temps.get(i);
                                            sections.add(section);
                                        }
                                    }
                                    // One full refresh after all rows are built, rather than one
                                    // per insert.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        show((Integer) o);
                    }

                    public void show(Integer o) {
                        // The top bar's right view is disabled while loading and re-enabled in
                        // hideLoading, both on the main thread.
                        ProcessManagementActivity.this.top_title.mTvRight.setEnabled(false);
                        ProcessManagementActivity.this.loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        hide((Integer) o);
                    }

                    public void hide(Integer o) {
                        ProcessManagementActivity.this.loading.dismiss();
                        ProcessManagementActivity.this.top_title.mTvRight.setEnabled(true);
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
        DaggerProcessComponent
                .builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }
}
