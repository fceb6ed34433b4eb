/*
 * Shows the edit history of one clue, identified by the id Intent extra, in a SwipeRecyclerView
 * with pull-to-refresh and load-more. Both gestures set pageNumber, resetting it to 1 or
 * incrementing it, and then call loadRecords, which asks the injected CluePresenter for that page.
 * The presenter replies through renderData with type 358. renderData replaces editRecords on page
 * 1, appends on later pages, and switches load-more on or off. The presenter's hideLoading call
 * reaches the widget's complete method on the main thread.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.entity.ClueEditRecord;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ClueEditRecordAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class HistoryEditRecordActivity extends WEActivity<CluePresenter> implements ClueContract.View {


    private ClueEditRecordAdapter adapter;
    /**
     * setNewData hands this list to the adapter once, and renderData then changes it in place.
     */
    public List<ClueEditRecord> editRecords = new ArrayList<>();
    /**
     * This is the 1-based page that loadRecords requests next.
     */
    private int pageNumber = 1;


    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;

    @Override
    protected View initView() {

        return LayoutInflater.from(this).inflate(R.layout.activity_clue_edit_record,null,false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("历史编辑记录");
        top_title.setActivity(this);

        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark);

        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Each gesture waits 50 ms on a Handler bound to the calling thread's looper
                // before it changes pageNumber and loads.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh restarts at page 1, so renderData clears the old records
                        // before adding the new ones.
                        pageNumber = 1;
                        loadRecords();
                    }
                }, 50);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber += 1;
                        loadRecords();
                    }
                }, 50);
            }
        });
        initAdapter();
        // The first load requests page 1 without any gesture.
        loadRecords();
    }

    private void loadRecords() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getClueEditRecord");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        // If the id extra is missing, null is put into the request map under id.
        params.put("id", getIntent().getStringExtra("id"));
        params.put("page", String.valueOf(pageNumber));
        mPresenter.fetchClueRecords(params);
    }

    public void initAdapter() {
        // The first call creates the adapter and attaches it. Later calls, which renderData makes
        // after each page, only notify the adapter that the shared list has changed.
        if (adapter == null) {
            adapter = new ClueEditRecordAdapter();
            adapter.setNewData(editRecords);
            recyclerView.setAdapter(adapter);
        }else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        showLoadingOnMain((Integer) o);
                    }

                    public void showLoadingOnMain(Integer types) {
                    }
                });

    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        hideLoadingOnMain((Integer) o);
                    }

                    public void hideLoadingOnMain(Integer types) {
                        // This stops the refresh or load-more state of the SwipeRecyclerView once
                        // the presenter finishes.
                        recyclerView.complete();
                    }
                });
    }

    /**
     * 显示信息
     *
     * @param message
     */
    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    /**
     * 跳转页面
     *
     * @param intent
     */
    @Override
    public void launchActivity(Intent intent) {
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
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerClueComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void renderData(Object data, int type) {
        // 358 is the only result type this screen handles; every other type is ignored.
        if (type == 358) {
            // The subscription is scheduled on the main thread so the list and the adapter change
            // on the UI thread.
            Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                List<ClueEditRecord> page = UserSession.parseResponse(o);
                if (pageNumber == 1)
                    editRecords.clear();
                // For example, page 1 with 10 records followed by page 2 with 4 leaves 14 records
                // and turns load-more off.
                editRecords.addAll(page);
                initAdapter();
                // A page of fewer than 10 records is the last one.
                recyclerView.setLoadMoreEnable(page.size() >= 10);
            });
        }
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
}
