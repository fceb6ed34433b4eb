/*
 * Shows the current employee's pay slips page by page and opens one for verification on tap.
 * initData sets up the title bar and RecyclerView, creates the adapter over wagesList and asks the
 * presenter for page 1 through loadSalarySlips. Replies come back in updateItem under request code
 * 666, where page 1 replaces the list and later pages are appended. A full page of 10 creates the
 * Paginate helper, whose callbacks raise page and request the next one while reading loadingMore
 * and loadedAll, which startLoadMore, endLoadMore and each reply keep current.
 */
package com.dallevo.wiiwork.ui.activity.wages;

import android.content.Context;
import android.content.Intent;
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
import com.dallevo.wiiwork.di.component.DaggerWagesComponent;
import com.dallevo.wiiwork.di.module.WagesModule;
import com.dallevo.wiiwork.mvp.contract.WagesContract;
import com.dallevo.wiiwork.mvp.presenter.WagesPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Wages;
import com.dallevo.wiiwork.ui.adapter.basequick.WagesAdapter;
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

public class WagesActivity extends WEActivity<WagesPresenter> implements WagesContract.WagesView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.wages_lists)
    RecyclerView wages_lists;
    private Paginate paginate;
    /**
     * Set by startLoadMore and cleared by endLoadMore; Paginate reads it through isLoading so it
     * does not ask for another page while one is in flight.
     */
    private boolean loadingMore;
    private boolean loadedAll;
    public List<Wages> wagesList = new ArrayList<>();
    private WagesAdapter wagesAdapter;
    /**
     * 1-based page number sent with each request; only onLoadMore changes it, by adding one before
     * the request is built.
     */
    private int page=1;
    private Context context;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_wages_list,null,false);
    }

    @Override
    protected void initData() {
        context=this;
        top_title.mTvTitle.setText("工资条");
        top_title.setActivity(this);
        wages_lists.setHasFixedSize(true);
        wages_lists.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        loadSalarySlips(true);
    }
    private void loadSalarySlips(boolean isRefresh){
        Map<String, String> mapCount = new HashMap<>();
        mapCount.put("operate", "salarySlipList");
        mapCount.put("cid", UserSession.getCurrentEmployee().getCid());
        mapCount.put("page", String.valueOf(page));
        // isRefresh is true only for the first load from initData and false for each page Paginate
        // asks for.
        mPresenter.fetchWages(mapCount,isRefresh);
    }
    private void initAdapter() {
        wagesAdapter = new WagesAdapter();
        wagesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, VerificationActivity.class);
                // position indexes wagesList, the list handed to the adapter at setup, so the list
                // and the adapter rows must stay in step.
                intent.putExtra("Wage", wagesList.get(position));
                startActivity(intent);
            }
        });
        wagesAdapter.setNewData(wagesList);
        wages_lists.setAdapter(wagesAdapter);
    }

    @Override
    public void updateItem(Object item, int requestCode) {
        switch (requestCode) {
            case 666:
                // subscribeOn the main thread makes the emission, and so this callback, run there,
                // where the adapter may be changed.
                Observable.just(item).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object item) {
                        List<Wages> list = (List<Wages>)UserSession.parseResponse(item);
                        if(list!=null){
                            // Fewer than 10 items marks the last page: e.g. 7 rows on page 2 give
                            // loadedAll true, while exactly 10 leave it false and another page may
                            // be asked for.
                            loadedAll = list.size()<10;
                            // Only the first page clears old rows; an empty first page also shows
                            // the empty view.
                            if(page==1){
                                wagesList.clear();
                                if(list.size()==0){
                                    wagesAdapter.setEmptyView(nullview);
                                }
                            }
                            wagesList.addAll(list);
                            wagesAdapter.notifyDataSetChanged();
                            // 不足一页时隐藏加载更多
                            if(list.size()<10){
                                if(paginate!=null){
                                    paginate.setHasMoreDataToLoad(false);
                                }
                            }else{
                                // initPaginate builds the helper only on the first full page and
                                // does nothing on later ones.
                                initPaginate();
                            }
                        }
                    }
                });
                break;
        }
    }
    private void initPaginate() {
        if(paginate==null){
            Paginate.Callbacks paginateCallBacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is raised before the request so loadSalarySlips sends the next number,
                    // e.g. 2 after a full first page.
                    page++;
                    loadSalarySlips(false);
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            // A threshold of 0 makes Paginate call onLoadMore only once the last row is reached;
            // the loading row then starts hidden.
            paginate = Paginate.with(wages_lists, paginateCallBacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paginate=null;
    }

    /**
     * Left empty: the list uses the WagesAdapter built in initAdapter.
     */
    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // observeOn moves the dialog call to the main thread, so the presenter may call this from
        // any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void startLoadMore() {
        loadingMore=true;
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
    public void endLoadMore() {
        loadingMore=false;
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
    /**
     * Builds the wages component from the app component, with a WagesModule bound to this view,
     * and injects this activity.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerWagesComponent
                .builder()
                .appComponent(appComponent)
                .wagesModule(new WagesModule(this))
                .build()
                .inject(this);
    }
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }
}
