/*
 * Shows the process home screen: two counters and a paged list of the current user's applications,
 * all fetched with the "query_process" operation. Pull to refresh, load more and the
 * "RefereshProcess" event all set pageNumber and call requestApplyList. The presenter answers
 * through updateItem type 200, and showApplyCounts then updates the counters and replaces or
 * extends applyList depending on pageNumber. Tapping a row opens its details, and the header items
 * open the other process screens.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.modle.entity.ResponApplyBean;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.adapter.list.ProcessAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.FullyLinearLayoutManager;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProcessNewActivity extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {
    @BindView(R.id.text_manage_title_new_process)
    TextView text_manage_title_new_process;//管理主标题
    @BindView(R.id.text_examine_approve_number_process)
    TextView text_examine_approve_number;//审批条数
    @BindView(R.id.layout_examine_approve_process)
    View layout_examine_approve;

    @BindView(R.id.text_copy_number_process)
    TextView text_copy_number;//抄送条数
    @BindView(R.id.layout_copy_process)
    View layout_copy;

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;

    private ProcessAdapter adapter;
    private Context context;
    /**
     * Backing list shared with the adapter. It is cleared on page 1 and appended to on later
     * pages, and item clicks index into it by position.
     */
    public List<Apply> applyList = new ArrayList<>();
    /**
     * This is shared by refresh, load more and the event handler. showApplyCounts reads it to
     * decide between replacing the list and appending to it.
     */
    private int pageNumber = 1;//分页页次，默认为第一页

    @Subscriber(tag = "RefereshProcess")
    private void RefereshProcess(String text) {
        pageNumber = 1;
        requestApplyList(true);
    }

    private void requestApplyList(boolean isShowDialog) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("condition1", "2");
        // The page number is sent as a string, e.g. "1" for the first request after a refresh.
        params.put("page", String.valueOf(pageNumber));
        params.put("operate", "query_process");
        mPresenter.loadApplyInfo(params, isShowDialog);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_new, null, false);
    }

    @Override
    protected void initData() {
        // The management entry is shown only when the session holds the process-management
        // permission.
        if (UserSession.hasPermission(Permission.ProcessManagement.getAuth())) {
            text_manage_title_new_process.setVisibility(View.VISIBLE);
        } else {
            text_manage_title_new_process.setVisibility(View.GONE);
        }
        context = this;

        /***设置更新颜色***/
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        recyclerView.getRecyclerView().setLayoutManager(fullyLinearLayoutManager);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                //刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        requestApplyList(true);
                    }
                }, 50);
            }

            @Override
            public void onLoadMore() {
                //加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request. For example, page 2 becomes 3
                        // whether or not page 2 had rows.
                        pageNumber++;
                        requestApplyList(true);
                    }
                }, 50);
            }
        });
        this.setupAdapter();
        this.requestApplyList(true);
    }

    @OnClick({R.id.btn_back, R.id.text_apply_title_new_process, R.id.text_manage_title_new_process,
            R.id.layout_examine_approve_process, R.id.layout_copy_process})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                killMyself();
                break;
            case R.id.btn_cancel:
                killMyself();
                break;
            case R.id.text_apply_title_new_process:
                startActivity(new Intent(ProcessNewActivity.this, ApplyProcessActivity.class));
                break;
            case R.id.text_manage_title_new_process:
                startActivity(new Intent(ProcessNewActivity.this, ProcessManagementActivity.class));
                break;
            case R.id.layout_examine_approve_process:
                startActivity(new Intent(ProcessNewActivity.this, MyShenPiActivity.class));
                break;
            case R.id.layout_copy_process:
                startActivity(new Intent(ProcessNewActivity.this, CopyToMeActivity.class));
                break;
            default:
                break;
        }
    }

    private void setupAdapter() {
        adapter = new ProcessAdapter(applyList);
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(context, ProcessApplyDetails.class);
                // The action tells the details screen which screen opened it.
                intent.setAction(ProcessNewActivity.class.getSimpleName());
                // The row is looked up in applyList, the same list the adapter displays, so
                // positions line up.
                intent.putExtra("Apply", applyList.get(position));
                startActivityForResult(intent, 100);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void updateItem(Object data, int type) {
        switch (type) {
            // Type 200 carries the list response. It is handed to showApplyCounts on the main
            // thread.
            case 200: {
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                showApplyCounts(o);
                            }
                        });
                break;
            }
        }
    }

    /**
     * 展示申请数量及列表
     */
    private void showApplyCounts(Object object) {
        // When parsing yields null, the counters, list and load-more state are left unchanged.
        ResponApplyBean usermanagenr = (ResponApplyBean) UserSession.parseResponse(object);
        if (usermanagenr != null) {
            text_examine_approve_number.setText(usermanagenr.getCount_my_approval() + "");
            text_copy_number.setText(usermanagenr.getCount_copyto_my() + "");
            // A count of zero hides its badge instead of showing "0".
            if (usermanagenr.getCount_my_approval() != 0) {
                text_examine_approve_number.setVisibility(View.VISIBLE);
            } else {
                text_examine_approve_number.setVisibility(View.GONE);
            }
            if (usermanagenr.getCount_copyto_my() != 0) {
                text_copy_number.setVisibility(View.VISIBLE);
            } else {
                text_copy_number.setVisibility(View.GONE);
            }
            List<Apply> applyList1 = usermanagenr.getList();
            if (applyList1 != null) {
                // Page 1 replaces the list, so a refresh does not append duplicates after the
                // existing rows.
                if (pageNumber == 1) {
                    applyList.clear();
                }
                if (applyList1.size() > 0) {
                    applyList.addAll(applyList1);
                } else {
                    // The empty view is set only when a page comes back empty. Rows already in
                    // applyList from earlier pages are kept.
                    recyclerView.setEmptyView(nullview);
                }
                adapter.notifyDataSetChanged();
                // A page of fewer than 10 rows counts as the last page. A full page turns
                // load-more back on.
                if (applyList1.size() < 10) {
                    recyclerView.setLoadMoreEnable(false);
                } else {
                    recyclerView.setLoadMoreEnable(true);
                }
            }
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // Nothing is shown while loading, because the swipe widget provides its own indicator.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Ends the refresh or load-more animation of the swipe list once a request
                        // finishes.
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
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, with ProcessModule receiving this activity as the view the presenter
        // reports back to.
        DaggerProcessComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }
}
