/*
 * Shows tasks in a RecyclerView and loads them page by page through TaskPresenter. initData wires
 * the list, the swipe layout and a Paginate helper, then asks for page 1. refresh, called from the
 * swipe listener, resets page to 1, and Paginate's onLoadMore raises it by one. Every request
 * carries operate, cid, uid and page, and its reply comes back to updateItem with code 444, which
 * rewrites or extends the tasks list the adapter shows. The presenter toggles isLoading through
 * startLoadMore and endLoadMore, and each reply's size sets isLastPage, which stops further
 * paging.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Intent;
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
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.Task;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.activity.task.TaskDetailActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.TaskListAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.AppComponent;
import common.WEFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The current user's tasks with pull-to-refresh and paging. A pull reloads page 1, which replaces
 * the list; later pages are appended.
 */
public class ListFragment extends WEFragment<TaskPresenter> implements TaskContract.TaskView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Built once by setupPagination and dropped in onDestroy.
     */
    private Paginate paginator;
    /**
     * Paginate reads this through the isLoading callback, so it asks for no new page while one is
     * open; startLoadMore sets it and finishRefresh clears it.
     */
    private boolean isLoading;
    /**
     * Starts true, so Paginate asks for no second page before the first reply has set it from the
     * page size.
     */
    private boolean isLastPage = true;
    /**
     * The 1-based page the next request sends; a value of 1 also makes updateItem replace the rows
     * rather than append them.
     */
    private int page = 1;
    private TaskListAdapter adapter;
    /**
     * Rows in display order; updateItem fills this list, and item clicks read ids from it by
     * adapter position.
     */
    private List<Task> tasks = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_list, null, false);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(ListFragmentRefreshListener.create(this));
        adapter = new TaskListAdapter(3);
        adapter.setNewData(tasks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                // The clicked adapter position indexes tasks directly, so the adapter and the list
                // must hold rows in the same order.
                intent.putExtra("id", tasks.get(position).getId());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
        setupPagination();
        // Only the first load passes true for the presenter's loading indicator; pulls and further
        // pages pass false.
        loadTasks(true);
    }

    /**
     * Starts again from page 1; the reply then clears the list, so rows gone from the server also
     * disappear here.
     */
    final void refresh() {
        page = 1;
        loadTasks(false);
    }

    /**
     * Sends whatever page holds at the moment, so callers must set page first; cid and uid come
     * from the current session.
     */
    private void loadTasks(boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "list_task");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("page", String.valueOf(page));
        mPresenter.loadTask(map, showLoading);
    }

    private void setupPagination() {
        // The guard stops a repeated call from attaching a second Paginate to the same
        // RecyclerView.
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Raised before the request so that loadTasks sends the next number, for
                    // example 2 after the first reply.
                    page++;
                    loadTasks(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return isLastPage;
                }
            };
            // A threshold of 0 asks for more only when the last row comes into view.
            paginator = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void updateItem(Object data, int code) {
        switch (code) {
            // Only reply code 444 is handled; other codes fall through and change nothing.
            case 444:
                // subscribeOn runs the emission, and with it the list and adapter work below, on
                // the Android main thread.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponCommonBean responCommonBean = (ResponCommonBean) UserSession.parseResponse(o);
                                // An unparseable reply leaves the rows and isLastPage as they
                                // were.
                                if (responCommonBean != null) {
                                    // Page 1 replaces the rows: after pages 1 and 2 gave 20 rows,
                                    // a pull that returns 7 leaves 7, not 27.
                                    if (page == 1) {
                                        tasks.clear();
                                    }
                                    if (responCommonBean.getList().size() > 0) {
                                        tasks.addAll(responCommonBean.getList());
                                    } else {
                                        // An empty page adds nothing; on page 1 the list was just
                                        // cleared, so the empty view shows.
                                        adapter.setEmptyView(nullView);
                                    }
                                    // A page with fewer than 10 items is the last one.
                                    isLastPage = responCommonBean.getList().size() < 10;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * A pull or a further page is under way until finishRefresh.
     */
    @Override
    public void startLoadMore() {
        isLoading = true;
    }

    /**
     * observeOn moves both steps onto the main thread, whatever thread the call comes from.
     */
    public void finishRefresh() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        isLoading = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void endLoadMore() {
        // One path ends both kinds of load, so a finished page also clears isLoading and stops the
        // swipe spinner.
        finishRefresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public RxPermissions getRxPermissions() {
        // No RxPermissions is kept here, so callers get null.
        return null;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds a TaskComponent on the app component, with a TaskModule wrapping this fragment as
        // the view, and injects this fragment.
        DaggerTaskComponent
                .builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A later initData would build a fresh paginator, because setupPagination checks for null.
        paginator = null;
    }
}
