/*
 * Lists the clues whose ids come from the clueId Intent extra, and opens a tapped clue in
 * ClueInformationActivity. initData sets up the RecyclerView, the adapter and a Paginate scroll
 * trigger, then asks the injected CluePresenter for page 1. Results come back through renderData,
 * which replaces the list on page 1, appends to it on later pages, and tells the paginator whether
 * more pages exist. When the user scrolls to the end, onLoadMore increments pageNumber and
 * requests the next page. Paging is gated by isLoading and loadedAll, which are set from presenter
 * callbacks and from page sizes.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.entity.Clue;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponClueBean;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ClueListAdapter;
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

public class ExpireClueListActivity extends WEActivity<CluePresenter> implements ClueContract.View {

    /**
     * The binding is optional, so if the layout lacks this id the field stays null, and initData
     * then throws at setLayoutManager.
     */
    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView list;

    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;

    /**
     * initPaginate creates this once and onDestroy clears it. renderData checks it for null before
     * touching it.
     */
    @Nullable
    private Paginate paginator;
    /**
     * Paginate reads this through isLoading(). onRefreshComplete sets it to true and hideEmptyView
     * sets it to false; both are presenter callbacks.
     */
    private boolean isLoading;
    /**
     * This becomes true once a page returns fewer than 10 clues. Paginate reads it through
     * hasLoadedAllItems.
     */
    private boolean loadedAll;
    private ClueListAdapter adapter;
    private Context context;
    /**
     * This is the 1-based page number sent with each request. onLoadMore increments it before
     * requesting, and renderData clears the list only when it equals 1.
     */
    private int pageNumber = 1;
    private Employee employee;
    /**
     * This holds the clueId Intent extra, which loadClues sends as comma_sep_id to select which
     * clues are listed.
     */
    private String clueId;

    /**
     * setNewData hands this list to the adapter, so renderData changes it in place and then
     * notifies the adapter, and item clicks index it directly.
     */
    @NonNull
    public List<Clue> clueList = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_clue_list, null, false);
    }

    @Override
    protected void initData() {
        employee = UserSession.getCurrentEmployee();
        context = this;
        clueId = getIntent().getStringExtra("clueId");
        top_title.mTvTitle.setText("线索列表");
        top_title.setActivity(this);

        list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        list.setItemAnimator(new DefaultItemAnimator());
        initAdapter();
        // The first load passes true for isRefresh, while pages requested by onLoadMore pass
        // false.
        loadClues(true);
    }

    /**
     * Builds the getClueList request from the current employee's cid and uid, the clue ids and
     * pageNumber. The reply arrives later through renderData, not from this call.
     */
    private synchronized void loadClues(boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getClueList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("comma_sep_id", clueId);
        map.put("page", String.valueOf(pageNumber));
        mPresenter.fetchClueBean(map,isRefresh);
    }

    public void initAdapter() {
        adapter = new ClueListAdapter();
        adapter.setNewData(clueList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ClueInformationActivity.class);
                // position can index clueList directly because the adapter and this activity share
                // the same list.
                intent.putExtra("CLUE", clueList.get(position));
                intent.setAction("MY");
                startActivity(intent);
            }
        });
        list.setAdapter(adapter);

        // This runs after setAdapter because Paginate wraps whatever adapter the RecyclerView
        // already has.
        initPaginate();
    }

    @Override
    public void renderData(Object data, int type) {
        switch (type){
            // clue list result
            case 685:
                // The result is handled on the main thread, where the subscription is scheduled
                // with subscribeOn, because handling it changes the adapter.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The parsed response is cast to ResponClueBean. A null bean or a
                                // null list leaves the screen and the paging flags unchanged.
                                ResponClueBean clueBean = (ResponClueBean) UserSession.parseResponse(o);
                                if(null!=clueBean){
                                    List<Clue> clues = clueBean.getList();
                                    if(null!= clues) {
                                        // Page 1 replaces the current clues and later pages
                                        // append. For example, two pages of 10 leave 20 clues, and
                                        // a new page-1 result clears them before adding.
                                        if(pageNumber == 1)
                                            clueList.clear();
                                        if (clues.size() > 0) {
                                            clueList.addAll(clues);
                                        } else {
                                            adapter.setEmptyView(nullview);
                                        }
                                        adapter.notifyDataSetChanged();
                                        // For example, a page of 7 clues sets loadedAll and turns
                                        // paging off. A page of exactly 10 keeps paging on, so one
                                        // more request is made, which may come back empty.
                                        loadedAll = clues.size() < 10;
                                        if(paginator !=null) paginator.setHasMoreDataToLoad(clues.size() >= 10);
                                    }
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onRefreshComplete() {
        isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        isLoading = false;
    }

    @Nullable
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        // Showing the loading dialog is posted to the main thread so it works whatever thread the
        // presenter calls from. The emitted 1 is not used.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        showLoadingOnMain((Integer) o);
                    }

                    public void showLoadingOnMain(Integer types) {
                        loading.show();

                    }
                });

    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        // Dismissing the dialog is likewise posted to the main thread, and the emitted value is
        // ignored.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        hideLoadingOnMain((Integer) o);
                    }

                    public void hideLoadingOnMain(Integer types) {
                        loading.dismiss();
                    }
                });
    }

    /**
     * 显示信息
     *
     * @param message
     */
    @Override
    public void showMessage(@NonNull String message) {
        UiUtils.SnackbarText(message);
    }

    /**
     * 跳转页面
     *
     * @param intent
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        UiUtils.startActivity(intent);
    }

    /**
     * 杀死自己
     */
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerClueComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build()
                .inject(this);
    }

    private void initPaginate() {
        // This guard stops a second call from attaching another paginator to the same list.
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    pageNumber++;
                    loadClues(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            // Threshold 0 fires onLoadMore only when the last item comes into view.
            paginator = Paginate.with(list, callbacks).setLoadingTriggerThreshold(0).build();
            // Paging stays off until the first result arrives and renderData turns it on.
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference means any later renderData call skips the paginator.
        paginator = null;
    }
}
