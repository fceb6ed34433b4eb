/*
 * Lists the employees who hold CRM access scopes in the current company. The user can search them
 * by name, open one for editing, or remove one after a confirmation dialog. Requests go out
 * through the injected CustomerPresenter, and the results come back through renderData: type 685
 * rebuilds or extends crmBeens, and type 600 drops the row at removePosition. The search box, the
 * event-bus refresh and the Paginate callbacks all share page, loadedAll and isLoadingMore, so
 * each fresh query resets page to 1 before it calls loadPermissionList. initData sends no request
 * itself, so the first list comes from a search submit or the refresh event.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersion;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.CrmPermissionAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectCrmPersionActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener, CustomerContract.View {

    /**
     * Set to this in initData and used by the click listeners and the dialog, so it is null until
     * initData runs.
     */
    private Context context;
    @Nullable
    @BindView(R.id.back)
    TextView back;
    private CrmPermissionAdapter crmAdapter;
    /**
     * Row index recorded when a removal is confirmed. The 600 branch of renderData later removes
     * that index from crmBeens.
     */
    private int removePosition;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @Nullable
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @Nullable
    @BindView(R.id.search_content)
    EditText search_content;
    /*搜索内容*/
    private String searchKeyword = "";
    /**
     * 本次请求页码
     */
    private int page = 1;
    /**
     * 加载更多需要的类
     */
    private Paginate paginate;
    /**
     * 判断是否是加载更多操作
     */
    private boolean isLoadingMore;
    /**
     * Recomputed from each list response. It is true when that page had fewer than 10 rows.
     */
    private boolean loadedAll;
    /**
     * Handed to crmAdapter through setNewData. The screen is updated by changing this list and
     * calling notifyDataSetChanged, never by passing in a new list.
     */
    private List<CRMLookPersion.CRMBeen> crmBeens = new ArrayList<>();

    /**
     * Event-bus handler for the RefereshCRMSeePermission tag. It ignores the payload string and
     * reloads from page 1 as a refresh, keeping whatever search keyword is current.
     */
    @Subscriber(tag = "RefereshCRMSeePermission")
    private void RefereshCRMSeePermission(String tag) {
        page = 1;
        loadPermissionList(true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_select_follow, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {
        context = this;

        top_title.setActivity(this);
        // The search bar takes the place of the title bar here. search_layout, search_content and
        // back are optional bindings, but they are used without null checks, so the layout must
        // contain them.
        search_layout.setVisibility(View.VISIBLE);
        top_title.setVisibility(View.GONE);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter();

        back.setOnClickListener(this);
        search_content.setHint("输入员工姓名");
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isDone = false;
                // Both the search action and IME_NULL (a hardware Enter key) submit the search.
                // Any other action returns false so the editor's default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    // While the inherited loading dialog is showing, the submit is skipped so
                    // repeated presses do not stack requests, yet the key is still reported as
                    // handled.
                    if (!loading.isShowing()) {
                        page = 1;
                        loadPermissionList(true);

                        foldKeybord();
                    }
                    isDone = true;
                }
                return isDone;
            }
        });
        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                // Keeps searchKeyword equal to the box text after every edit, so any later load
                // sends the current text even if search was never pressed.
                searchKeyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Builds a getAccessScopeList request from the current employee's cid and uid, module_group_id
     * 1 and the current page. The name filter is added only when searchKeyword is non-empty, so an
     * empty box lists everyone. isRefresh goes to the presenter unchanged.
     */
    private void loadPermissionList(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getAccessScopeList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("module_group_id", "1");
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("name", searchKeyword);
        }
        mPresenter.getCustomerLook(params, isRefresh);
    }

    private void setupAdapter() {
        // The adapter and its listeners are created once. Later calls only notify the existing
        // adapter.
        if (crmAdapter == null) {
            crmAdapter = new CrmPermissionAdapter();
            crmAdapter.setNewData(crmBeens);
            crmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, SetPermissionActivity.class);
                    // The tapped position is used directly as an index into crmBeens. That row is
                    // passed to SetPermissionActivity as the Serializable extra CRMBeen, with the
                    // action edit.
                    intent.putExtra("CRMBeen", (Serializable) crmBeens.get(position));
                    intent.setAction("edit");
                    startActivity(intent);
                }
            });
            crmAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.delete:
                            new AlertDialog.Builder(context).setMessage("是否移除该成员").setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On yes, three things happen: the delete is sent for that
                                    // row's id and uid, the position is kept for the success
                                    // handler, and editMode is switched off. editMode is static,
                                    // so switching it off affects every CrmPermissionAdapter.
                                    deletePermission(crmBeens.get(position).getId(), crmBeens.get(position).getUid());
                                    removePosition = position;
                                    CrmPermissionAdapter.editMode = false;
                                    adapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                            break;
                    }
                }
            });

            recyclerview.setAdapter(crmAdapter);
            // Paginate is attached only after the adapter has been set on the RecyclerView.
            setupPaginate();
        } else {
            crmAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the presenter, through getCustomerSummary, to run delAccessScope for target_uid, with
     * auth_ids 4 and the scope row's id. The request carries no list position, which is why
     * removePosition holds it in a field.
     */
    private void deletePermission(String id, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "delAccessScope");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("target_uid", uid);
        params.put("auth_ids", "4");
        params.put("id", id);
        mPresenter.getCustomerSummary(params);
    }


    /**
     * 请求成功结果的回调处理,按 type 区分
     */
    @Override
    public void renderData(Object data, int type) {
        // Dispatches on the presenter's type code. Any code other than 685 or 600 is ignored.
        switch (type) {
            case 685:
                // Observable.just emits when subscribed, and subscribeOn moves that subscription
                // onto the Android main thread, so the list and adapter are touched only there.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                CRMLookPersion lookPersion = (CRMLookPersion) UserSession.parseResponse(o);
                                if (lookPersion != null) {
                                    // Page 1 replaces the list and later pages append to it.
                                    // Example: page 1 returns 10 rows and page 2 returns 4,
                                    // leaving 14 rows with loadedAll true.
                                    if (page == 1) {
                                        crmBeens.clear();
                                    }
                                    if (lookPersion.getList().size() > 0) {
                                        crmBeens.addAll(lookPersion.getList());
                                    } else {
                                        // An empty page sets the inherited nullview as the empty
                                        // view. This also happens for an empty later page, and the
                                        // rows already shown stay.
                                        crmAdapter.setEmptyView(nullview);
                                    }
                                    loadedAll = lookPersion.getList().size() < 10;
                                    crmAdapter.notifyDataSetChanged();
                                    // A short page also tells Paginate there is nothing more to
                                    // load.
                                    if (lookPersion.getList().size() < 10) {
                                        paginate.setHasMoreDataToLoad(false);
                                    }
                                }
                            }
                        });
                break;
            case 600:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ToastUtils.showShort(context, "删除成功");
                                // Relies on crmBeens being unchanged since the delete was
                                // confirmed, because removePosition is an index into it.
                                crmBeens.remove(removePosition);
                                crmAdapter.notifyDataSetChanged();
                            }
                        });
                break;
        }
    }

    @Override
    public void scrollToTop() {
        // Sets the flag that Paginate's isLoading reads. hideEmptyView clears it, so load-more is
        // held off between those two calls.
        isLoadingMore = true;
    }

    @Override
    public void hideEmptyView() {
        isLoadingMore = false;
    }

    /**
     * view空方法
     */
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * view空方法
     */
    @Override
    public void setAdapter(DefaultAdapter adapter) {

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
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    /**
     * 上拉加载更多
     */
    private void setupPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Advances page first and then requests it as a non-refresh load, so the
                    // response is appended.
                    page++;
                    loadPermissionList(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // True once a page of fewer than 10 rows has come back.
                    return loadedAll;
                }
            };
            // With a threshold of 0, load-more fires only when the last row comes into view.
            paginate = Paginate.with(recyclerview, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Paginate starts with its more-data state off.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paginate = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                killMyself();
                // Called right after finish, so the closing screen leaves with push_bottom_out and
                // the screen underneath gets no enter animation.
                overridePendingTransition(0, R.anim.push_bottom_out);
                break;
        }
    }
}
