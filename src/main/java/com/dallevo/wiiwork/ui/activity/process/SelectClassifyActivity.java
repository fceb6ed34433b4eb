/*
 * Shows the employee's process classification list and returns the one the user taps to the caller
 * as a Serializable extra "Classify". The list comes from the presenter, which gets a query with
 * operation, company id and user id. The reply arrives later through updateItem under flag 444,
 * where it is parsed and copied into the list that the adapter displays. The right-hand title
 * button opens ProcessClassifyActivity with the current list under request code 77, and any return
 * from that screen triggers a fresh query.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.Classify;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ClassifyAdapter;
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

public class SelectClassifyActivity extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {
    private Context context;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.classify_lists)
    RecyclerView classify_lists;

    private ClassifyAdapter adapter;
    /**
     * The adapter receives this same instance through setNewData, so the code clears and refills
     * it in place, then calls notifyDataSetChanged. Assigning a new list here would disconnect the
     * adapter.
     */
    private List<Classify> classifies = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_classify_select, null, false);

    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("设置分类标签");
        top_title.mTvRight.setText("编辑");
        top_title.setActivity(this);
        classify_lists.setHasFixedSize(true);
        classify_lists.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is built before the query goes out, so adapter is already non-null when
        // updateItem handles the reply.
        setupAdapter();
        loadClassifies();

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ProcessClassifyActivity.class);
                // The whole current list is passed under the key "Classifys" for editing; the cast
                // relies on the list and its elements being serializable.
                intent.putExtra("Classifys", (Serializable) classifies);
                // Request code 77 must match the case in onActivityResult that reloads the list.
                startActivityForResult(intent,77);

            }
        });
    }




    private void loadClassifies() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "query_process_class");
        // Both ids come from the current employee session; this assumes an employee is logged in
        // when the screen opens.
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.loadClassifies(map);
    }

    private void setupAdapter() {
        adapter = new ClassifyAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                  Intent intent=new Intent();
                  // position indexes classifies directly, which is valid because the adapter shows
                  // that same list.
                  intent.putExtra("Classify",(Serializable)classifies.get(position));
                  setResult(RESULT_OK,intent);
                  // Finishing right after setResult hands RESULT_OK and the chosen item back to
                  // the caller.
                  killMyself();
            }
        });
        adapter.setNewData(classifies);
        classify_lists.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for code 77 whatever the result code is, so even a cancelled edit
        // refreshes the list.
        switch (requestCode) {
            case 77:
                loadClassifies();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateItem(Object o, int flag) {
        switch (flag) {
            case 444:
                // subscribeOn the main thread makes the subscription, and so the synchronous
                // emission of just and call(), happen on the main thread, where the list and
                // adapter are touched.
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                List<Classify> mlist = (List<Classify>) UserSession.parseResponse(o);
                                // A null parse leaves the list untouched. A reply of 3 items
                                // replaces the contents with those 3. An empty reply clears the
                                // list and shows nullview. Every non-null case ends with a
                                // refresh.
                                if (mlist != null) {
                                classifies.clear();
                                    if (mlist.size() > 0) {
                                        classifies.addAll(mlist);
                                    } else {
                                        adapter.setEmptyView(nullview);
                                    }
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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // observeOn posts the dialog call to the main thread, so the presenter may call this from
        // a background thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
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
        // Builds the process component with a ProcessModule that holds this view, then injects
        // this activity's dependencies, among them mPresenter.
        DaggerProcessComponent.builder().appComponent(appComponent).processModule(new ProcessModule(this)).build().inject(this);
    }
}
