/*
 * Shows a paged list of records for one clue, fetched with the "getClueClaimRecord" operation for
 * the clue id passed in the "id" intent extra. initData sets up the title bar and the swipe list,
 * then installs refresh and load-more handlers that reset or advance pageNo and call loadRecords.
 * loadRecords builds the request map from the current employee and page and hands it to the
 * presenter. The presenter answers through renderData with position 358: page 1 replaces the
 * shared records list, later pages append to it, and refreshAdapter redraws. hideLoading ends the
 * swipe view's busy state.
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
import rx.functions.Action1;

public class ClaimRecordActivity extends WEActivity<CluePresenter> implements ClueContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;

    /**
     * Created on the first refreshAdapter call and reused after that, so it is bound to records
     * exactly once.
     */
    private ClueEditRecordAdapter adapter;
    /**
     * renderData changes this list in place and then calls refreshAdapter, so the adapter that was
     * given it on creation shows the update through notifyDataSetChanged.
     */
    public List<ClueEditRecord> records = new ArrayList<>();

    /**
     * One-based page counter. Refresh sets it to 1 and load-more increments it before the request.
     * renderData reads it to choose between replacing and appending.
     */
    private int pageNo = 1;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_clue_edit_record, null, false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("历史编辑记录");
        top_title.setActivity(this);

        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {

            @Override
            public void onRefresh() {
                // The reset and reload run 50 ms later on the looper of the thread that calls
                // onRefresh, not inside the callback itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        loadRecords();
                    }
                }, 50);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter moves forward before the request is sent, so the next
                        // load-more asks for the following page whatever this request returns.
                        pageNo++;
                        loadRecords();
                    }
                }, 50);
            }
        });
        // Creates the adapter over the still-empty list before the first request, so renderData
        // only has to call notifyDataSetChanged.
        refreshAdapter();
        loadRecords();
    }

    private void loadRecords() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getClueClaimRecord");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        // If the extra is absent this is null, and HashMap stores the null value without
        // complaint.
        params.put("id", getIntent().getStringExtra("id"));
        params.put("page", String.valueOf(pageNo));
        mPresenter.fetchClueRecords(params);
    }

    @Override
    public void hideEmptyView() {
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerClueComponent.builder()
                .appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void renderData(Object data, int position) {
        // Only results tagged 358 are handled here; any other position is ignored.
        if (position == 358) {
            // Observable.just emits at subscribe time, so subscribeOn(mainThread) moves both the
            // list change and the adapter update onto the main thread.
            Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                List<ClueEditRecord> page = UserSession.parseResponse(o);
                // Example: after pull-to-refresh, pageNo is 1, so old rows are cleared and page 1
                // is the whole list. After one load-more, pageNo is 2, so page 2 is appended
                // behind page 1.
                if (pageNo == 1)
                    records.clear();
                records.addAll(page);
                refreshAdapter();
                // A page of fewer than 10 records is the last one.
                recyclerView.setLoadMoreEnable(page.size() >= 10);
            });
        }
    }

    /**
     * 刷新adapter
     */
    public void refreshAdapter() {
        // The first call builds the adapter and attaches it to the list. Each later call only
        // notifies the adapter, because records is the same list instance.
        if (adapter == null) {
            adapter = new ClueEditRecordAdapter();
            adapter.setNewData(records);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void showLoading() {
        // Emits on the main thread but does nothing; the swipe view shows its own indicator.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {

                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Stops the swipe view's refresh or load-more indicator, on the main
                        // thread.
                        recyclerView.complete();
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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // Returns null, so nothing that calls this on this view can rely on a permissions object.
        return null;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }
}
