/*
 * Shows the card reissue record list for the signed-in employee with pull-to-refresh and load-more
 * paging. Refresh resets page to 1 and load-more increments it, and both call requestRecords,
 * which sends the user ids, query_type from the launching Intent and the page number to the
 * presenter. The presenter delivers results to renderData, which hands them to handleRecords to
 * merge into the records list that the adapter displays. hideLoading ends the SwipeRecyclerView's
 * refresh or load state on the main thread.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.CardReissueRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCardReissueRecords;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.adapter.list.CardReissueRecordAdapter;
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

public class CardReissueRecordActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View {
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.title)
    TopBarView top_title;
    private CardReissueRecordAdapter adapter;
    /**
     * The adapter is built over this same list instance, so handleRecords mutates it in place and
     * then only notifies the adapter.
     */
    public List<CardReissueRecord> records = new ArrayList<>();
    private String queryType;
    /**
     * 1-based page number; it is incremented before each load-more request and reset to 1 on
     * refresh.
     */
    int page = 1;
    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_attendance_cardreissue_record, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        Intent intent = getIntent();
        // Passed straight into the request map, so a missing extra sends a null query_type.
        queryType = intent.getStringExtra("query_type");
        top_title.setActivity(this);
        top_title.mTvTitle.setText("补卡记录");

        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(
                R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(
                new LinearLayoutManager(this));
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Both listener callbacks defer their work by 50 ms through a Handler on the
                // current looper.
                new Handler().postDelayed(() -> refreshData(), 50);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> loadMoreData(), 50);
            }

            void refreshData() {
                page = 1;
                requestRecords();
            }

            void loadMoreData() {
                page++;
                requestRecords();
            }

        });
        // The adapter must exist before the first request, since handleRecords calls
        // notifyDataSetChanged on it without a null check.
        updateAdapter();
        requestRecords();
    }

    /**
     * Reads the current page at call time, so callers set page first; for example, a load-more
     * from page 2 sends "3".
     */
    void requestRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("operate", "repair_record");
        map.put("query_type", queryType);
        map.put("page", String.valueOf(page));
        mPresenter.fetchCardReissueRecords(map);
    }

    /**
     * The first call creates the adapter and attaches it; later calls only refresh it.
     */
    public void updateAdapter() {
        if (adapter == null) {
            adapter = new CardReissueRecordAdapter(records);
            recyclerView.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void renderData(Object data, int url) {
        switch (url) {
            // 补卡记录数据
            case 689:
                // Only url 689 is handled; other codes are ignored.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::handleRecords);
                break;
        }
    }

    /**
     * A null parsed response leaves the list and the load-more state unchanged.
     */
    void handleRecords(Object data) {
        ResponCardReissueRecords res = (ResponCardReissueRecords) UserSession.parseResponse(data);
        if (res != null) {
            // Page 1 replaces the list and later pages append to it, for example refresh followed
            // by two load-mores accumulates pages 1 to 3.
            if (page == 1)
                records.clear();
            // An empty page adds nothing and sets the empty view, even when earlier pages are
            // already shown.
            if (res.getList().size() > 0)
                records.addAll(res.getList());
            else
                recyclerView.setEmptyView(nullview);
            adapter.notifyDataSetChanged();
            // A page with fewer than 10 entries, such as 7, turns load-more off.
            if (res.getList().size() < 10)
                recyclerView.setLoadMoreEnable(false);
        }
    }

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
    public void setAdapter(DefaultAdapter adapters) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Hops to the main thread before completing so the RecyclerView widget is only touched
        // there; the emitted 1 is ignored.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::completeRefresh);
    }

    void completeRefresh(Integer byGroup) {
        // Ends the SwipeRecyclerView's refresh or load-more state.
        recyclerView.complete();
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
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

}
