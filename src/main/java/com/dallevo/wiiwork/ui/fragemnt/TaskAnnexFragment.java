/*
 * Shows a vertical list of TaskAnnex items with scroll-to-end paging through Paginate, and the
 * pull-to-refresh gesture switched off. The adapter and paginator are built once in initAdapter.
 * Paginate asks isLoading, which reads the loading flag that startLoadMore and endLoadMore set.
 * onLoadMore builds a list_notice query for the current page and then advances the page counter.
 * The newInstance type argument selects the is_my_add value of that query.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.entity.TaskAnnex;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.TaskAnnexAdapter;
import com.dallevo.wiiwork.util.UserSession;

import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 联络单据
 * {@link TaskAnnexFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TaskAnnexFragment extends WEFragment<TaskPresenter> implements TaskContract.TaskView {
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    /**
     * Starts at 1 and is incremented after each load-more request.
     */
    private int page = 1;
    private Paginate paginator;
    /**
     * Reported to Paginate through isLoading(). startLoadMore sets it to true and endLoadMore
     * sets it to false.
     */
    private boolean loading;
    private TaskAnnexAdapter adapter;
    /**
     * Backing list handed to the adapter through setNewData.
     */
    List<TaskAnnex> annexes = new ArrayList<>();

    public TaskAnnexFragment() {
    }

    private static final String ARG_PARAM1 = "param1";
    private String type;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TaskAnnexFragment.
     */
    public static TaskAnnexFragment newInstance(String param1, String param2) {
        TaskAnnexFragment fragment = new TaskAnnexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString("id", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type stays null without arguments, and requestAnnexes calls type.equals. The fragment
        // therefore needs to be created through newInstance with a non-null param1.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_annex, null, false);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
        // Disables the swipe gesture, so the list only grows through paging.
        lay_fresh.setEnabled(false);
        initAdapter();
    }

    public void initAdapter() {
        // The adapter and paginator are created only once; later calls only notify the adapter.
        if (adapter == null) {
            adapter = new TaskAnnexAdapter();
            adapter.setNewData(annexes);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            recyclerView.setAdapter(adapter);
            initPaginate();
        } else adapter.notifyDataSetChanged();
    }

    @Override
    public void updateItem(Object data, int position) {

    }

    @Override
    public void startLoadMore() {
        loading = true;
    }

    @Override
    public void endLoadMore() {
        loading = false;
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
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // Shows the progressDialog on the main thread, whichever thread calls showLoading.
                progressDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                progressDialog.dismiss();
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

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerTaskComponent.builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    private void initPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // requestAnnexes runs before page++, so the first load-more request uses page
                    // 1 and the next one uses page 2.
                    requestAnnexes(false);
                    page++;
                }

                @Override
                public boolean isLoading() {
                    // Paginate does not trigger another load while this returns true.
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // Always false, so Paginate never stops paging by itself; only
                    // setHasMoreDataToLoad switches the trigger.
                    return false;
                }
            };
            // Threshold 0 fires onLoadMore only when the last item is reached. The call after it
            // starts the paginator with loading more switched off.
            paginator = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Paginate instance when the fragment is destroyed.
        paginator = null;
    }

    /**
     * 查询联络单
     */
    private void requestAnnexes(boolean isrefresh) {
        // Example: type "1" sends is_my_add=0, and any other type sends is_my_add=1. cid comes
        // from the current employee and page from the counter.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "list_notice");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        if (type.equals("1"))
            params.put("is_my_add", String.valueOf("0"));
        else params.put("is_my_add", String.valueOf("1"));
        params.put("page", String.valueOf(page));
    }
}
