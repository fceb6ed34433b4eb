/*
 * Shows a paged list of company notices in one of two kinds, picked by the string handed to
 * newInstance. loadNotices builds the request from noticeType and page and hands it to the
 * presenter. The reply comes back through updateItem, which clears notifications on page 1,
 * appends otherwise and sets loadedAll when fewer than 10 arrive. Event-bus posts reset page to 1
 * and reload, while Paginate's onLoadMore raises page by one. The adapter shares the notifications
 * list, so changing it and notifying the adapter redraws the rows.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Notification;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNotificationBean;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NoticeDetailActivity;
import com.dallevo.wiiwork.ui.adapter.NotificationAdapter;
import com.dallevo.wiiwork.util.UserSession;

import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NotificationFragment extends WEFragment<OfficePresenter> implements OfficeContract.OfficeView {

    /**
     * Bundle key under which newInstance stores the kind and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Read in onCreate and dereferenced in loadNotices and item clicks, so the fragment must be
     * created through newInstance with a non-null value.
     */
    private String noticeType;

    private NotificationAdapter adapter;
    /**
     * One-based page number; while it is 1 the next reply replaces the list.
     */
    private int page = 1;
    /**
     * Shared by reference with the adapter through setNewData, so click positions index into it.
     */
    public List<Notification> notifications = new ArrayList<>();

    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;

    private Paginate paginate;

    /**
     * Each event-bus handler here ignores its payload and reloads from page 1, replacing the whole
     * list.
     */
    @Subscriber(tag = "deleteNotice")
    private void deleteNotice(String mString) {
        page = 1;
        loadNotices(true);
    }

    @Subscriber(tag = "addcomment")
    private void addcomment(String mString) {
        page = 1;
        loadNotices(true);
    }

    @Subscriber(tag = "addNotification")
    private void addNotification(String mString) {
        page = 1;
        loadNotices(true);
    }

    /**
     * Keeps param1 in the arguments Bundle, so it is still there when the system recreates the
     * fragment through its no-argument constructor.
     */
    public static NotificationFragment newInstance(String param1) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            noticeType = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_notification, null, false);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before the first load, because updateItem writes into
        // notifications and notifies the adapter.
        setupAdapter();
        loadNotices(true);
    }

    public void setupAdapter() {
        // Only the first call builds the adapter, wires clicks and sets up Paginate; later calls
        // just redraw.
        if (adapter == null) {
            adapter = new NotificationAdapter();
            adapter.setNewData(this.notifications);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
                    // "myNotice" is "1" when noticeType is "1" and "2" for any other kind; the
                    // whole Notification entity goes along as an extra.
                    if (noticeType.equals("1")) {
                        intent.putExtra("myNotice", "1");
                    } else {
                        intent.putExtra("myNotice", "2");
                    }
                    intent.putExtra("Notification", notifications.get(position));
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            setupPaginate();
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void updateItem(Object obj, int code) {
        switch (code) {
            // Only code 685 is handled; any other code is ignored.
            case 685:
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object loadsBean) {
                        // A null parse result leaves the list and loadedAll unchanged.
                        ResponNotificationBean netCompaniesBean = (ResponNotificationBean) UserSession.parseResponse(loadsBean);
                        if (netCompaniesBean != null) {
                            if (page == 1) {
                                notifications.clear();
                            }
                            // Example: a reply of 7 notices sets loadedAll true and stops
                            // load-more; a reply of 10 leaves it false, so scrolling to the end
                            // requests the next page.
                            loadedAll = netCompaniesBean.getList().size() < 10;
                            if (netCompaniesBean.getList().size() > 0) {
                                notifications.addAll(netCompaniesBean.getList());
                            } else {
                                // An empty reply shows the empty view; on a page above 1 the rows
                                // already shown stay.
                                adapter.setEmptyView(nullView);
                            }
                            adapter.notifyDataSetChanged();
                            // fewer than a full page of results means there is nothing more to load
                            if (netCompaniesBean.getList().size() < 10) {
                                // Also hides Paginate's loading row.
                                paginate.setHasMoreDataToLoad(false);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Paginate skips onLoadMore while this is true. startLoadMore sets it and endLoadMore clears
     * it.
     */
    private boolean isLoading, loadedAll;

    @Override
    public void startLoadMore() {
        isLoading = true;
    }

    @Override
    public void endLoadMore() {
        isLoading = false;
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // Switches to the main thread before showing progressDialog, so this can be called from
        // any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {

                    @Override
                    public void call(Object data) {
                        handle((Integer) data);
                    }

                    public void handle(Integer i) {
                        progressDialog.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Dismisses progressDialog on the main thread, mirroring showLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {

                    @Override
                    public void call(Object data) {
                        handle((Integer) data);
                    }

                    public void handle(Integer i) {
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
        // Builds a PageComponent with this fragment as the view and injects this fragment's fields
        // from it.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    private void setupPaginate() {
        if (paginate == null) {
            // Paginate calls onLoadMore only while isLoading and loadedAll are both false.
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is raised before loading, so the request asks for the next page and
                    // updateItem appends.
                    page++;
                    loadNotices(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // True once a page shorter than 10 notices has come.
                    return loadedAll;
                }
            };
            // A threshold of 0 triggers load-more only when the last row comes into view.
            paginate = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Starts with Paginate's loading row hidden.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Paginate instance, which holds recyclerView and the callbacks.
        paginate = null;
    }

    /**
     * 加载通知
     */
    private void loadNotices(boolean isScroll) {

        // Always sends operate, cid and page. is_my_add is "0" for noticeType "1" and "1" for any
        // other kind. Example: a first load of kind "1" sends page "1" and is_my_add "0".
        Map<String, String> params = new HashMap<>();
        params.put("operate", "list_notice");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        if (noticeType.equals("1")) {
            params.put("is_my_add", String.valueOf("0"));
        } else {
            params.put("is_my_add", String.valueOf("1"));
        }
        params.put("page", String.valueOf(page));

        // isScroll is passed on unchanged: true from reloads and false from load-more. The reply
        // arrives through updateItem.
        mPresenter.loadNotifications(params, isScroll);
    }
}
