/*
 * Lists similar clues before a new clue is created. The calling screen passes the list as a
 * serializable extra named "ClueSimilar", and this screen shows it in a RecyclerView through
 * SimilarClueAdapter. The right title button returns RESULT_OK with an empty intent and closes,
 * which tells the caller to go on creating. No presenter requests are made here, so the view
 * callbacks are empty or only log.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.entity.ClueSimilar;
import com.dallevo.wiiwork.ui.adapter.basequick.SimilarClueAdapter;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 重复线索
 */
public class ClueSimilarListActivity extends WEActivity<CluePresenter> implements ClueContract.View {

    @BindView(R.id.title) TopBarView top_title;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    private Context context;
    private SimilarClueAdapter adapter;
    /**
     * The empty list is replaced in initData by the list from the intent extra.
     */
    private List<ClueSimilar> similarClues = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_clue_similar, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        // Unchecked cast of the serialized extra. If the extra is absent, the field becomes null.
        similarClues = (List<ClueSimilar>) getIntent().getSerializableExtra("ClueSimilar");
        top_title.mTvTitle.setText("相似线索");
        top_title.mTvRight.setText("继续创建");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The result carries no data. RESULT_OK alone signals that the user chose to
                // continue.
                setResult(RESULT_OK, intent);
                killMyself();
            }
        });
        top_title.setActivity(this);
        // The list's size does not depend on its items, which lets the RecyclerView skip
        // re-measuring itself when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter();
    }

    /**
     * Hands the list to the adapter before the adapter is attached, so the first layout already
     * shows all items.
     */
    private void setupAdapter() {
        adapter = new SimilarClueAdapter();
        adapter.setNewData(similarClues);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void renderData(final Object response, int requestType) {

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
        // Only logs, because this screen starts no requests.
        timber.log.Timber.tag(TAG).d("showLoading");
    }

    @Override
    public void hideLoading() {
        timber.log.Timber.tag(TAG).d("hideLoading");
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
        DaggerClueComponent.builder().appComponent(appComponent).clueModule(new ClueModule(this)).build().inject(this);
    }

}
