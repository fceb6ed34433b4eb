/*
 * Shows the current employee's report drafts in a pull-to-refresh list and lets the user edit,
 * delete or submit each one. The first load and the two EventBus handlers only put the list into
 * its refreshing state; the fetch itself is sent from the load listener's onRefresh through
 * requestDraftList to the presenter. Results come back through updateItem keyed by a request id.
 * Branch 444 refills the shared reports list that setupAdapter handed to the adapter. Submit and
 * delete build request maps from the draft at the tapped position, and their success branches
 * toast, post the "RefereshReport" event and finish the screen.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Report;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ReportDraftsAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.CustomAlertDialog;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the presenter's view, so the presenter calls back into updateItem, the loading methods
 * and killMyself.
 */
public class ReportDraftsActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView commentRecyclerView;

    @Inject
    ReportDraftsAdapter adapter;

    /**
     * This same list instance is passed to the adapter in setupAdapter, so results are applied
     * with clear and addAll rather than by assigning a new list.
     */
    private List<Report> reports = new ArrayList<>();

    /**
     * Set in initData and used for toasts, so it is null until initData has run.
     */
    private Context context;
    private int selectedPosition;

    /**
     * The posted content is ignored, and the 50 ms delay moves the refresh request off the event
     * delivery call.
     */
    @Subscriber(tag = "RefereshReport")
    public void EnvenBusReferesh(String content) {
        commentRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentRecyclerView.setRefreshing(true);
            }
        }, 50);

    }


    /**
     * Does the same as the handler above, but for a second tag, so either event re-enters the
     * refreshing state.
     */
    @Subscriber(tag = "RefereshReportDrafts")
    public void EnvenBusReferesh2(String content) {
        commentRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentRecyclerView.setRefreshing(true);
            }
        }, 50);

    }

    @Override
    protected View initView() {
        // Inflates with no parent and attachToRoot false; the base activity is left to place the
        // returned view.
        return LayoutInflater.from(this).inflate(R.layout.activity_report_drafts_list, null, false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("草稿箱");
        top_title.setActivity(ReportDraftsActivity.this);
        context = this;
        // 设置刷新进度条颜色。
        commentRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        commentRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Load-more is disabled here and again after each list result, so onLoadMore is wired but
        // not expected to fire.
        commentRecyclerView.setLoadMoreEnable(false);
        commentRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadAndComplete();
                    }
                }, 50);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPresenter != null) {
                            requestDraftList();
                        }
                    }
                }, 50);
            }

            // Calls complete right after sending the request, without waiting for the reply; the
            // 444 branch calls complete again when data arrives. If there is no presenter, the
            // request is skipped but the refresh indicator still stops.
            void reloadAndComplete() {
                if (mPresenter != null) {
                    requestDraftList();
                }
                commentRecyclerView.complete();
            }
        });

        setupAdapter();
        // Posted so that it runs on a later pass of the main looper, after initData and
        // setupAdapter have returned.
        commentRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                startRefreshingOnLoad();
            }
        });
    }

    void startRefreshingOnLoad() {
        commentRecyclerView.setRefreshing(true);
    }

    /**
     * The current employee must be non-null, because its cid and uid are read without a check;
     * "parameter" = "list" selects the listing.
     */
    void requestDraftList() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("operate", "getReportDraftList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("parameter", "list");

        mPresenter.loadReports(map);

    }


    // 按请求编号处理返回的数据
    @Override
    public void updateItem(Object o, int id) {
        // Any id other than these three is ignored without effect.
        switch (id) {
            case 444:

                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                        commentRecyclerView.complete();
                        commentRecyclerView.stopLoadingMore();
                        // A null parse result leaves the old list and adapter untouched, although
                        // both refresh indicators have already been stopped above.
                        List<Report> responselist = (List<Report>) UserSession.parseResponse(o);
                        if (responselist != null) {
                            reports.clear();
                            // Example: with 3 drafts shown and a response of 0 items, the list is
                            // cleared, the empty view is set and the adapter is redrawn with no
                            // rows.
                            if (responselist.size() > 0) {
                                reports.addAll(responselist);
                            } else {
                                adapter.setEmptyView(nullview);
                            }
                            adapter.notifyDataSetChanged();
                            commentRecyclerView.setLoadMoreEnable(false);
                        }

                    }
                });

                break;


            case 445:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        onSubmitSuccess(o);

                    }
                });

                break;
            // Last case, so it has no break.
            case 1125:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        onDeleteSuccess(o);

                    }
                });

        }

    }


    /**
     * The response data is not read; any subscriber to "RefereshReport" is told to reload, and
     * then this screen closes.
     */
    private void onSubmitSuccess(Object data) {
        ToastUtils.showShort(context, "提交汇报成功");
        EventBus.getDefault().post("", "RefereshReport");
        killMyself();
    }

    /**
     * Follows the same steps as onSubmitSuccess, but with the delete message.
     */
    private void onDeleteSuccess(Object data) {
        ToastUtils.showShort(context, "删除汇报成功");
        EventBus.getDefault().post("", "RefereshReport");
        killMyself();
    }


    public void setupAdapter() {
        // Must run after injection has filled adapter; the adapter position is used directly as an
        // index into reports.
        adapter.setNewData(reports);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                switch (view.getId()) {
                    case R.id.edit_layout:
                        Intent intent = new Intent(ReportDraftsActivity.this, CreatReportActivity.class);
                        // The draft's type is stored as a string and parsed here, so a non-numeric
                        // type throws NumberFormatException.
                        intent.putExtra("type", Integer.parseInt(reports.get(position).getType()));
                        intent.putExtra("Report", reports.get(position));
                        // The intent action carries this class's simple name,
                        // "ReportDraftsActivity".
                        intent.setAction(ReportDraftsActivity.class.getSimpleName());
                        startActivity(intent);
                        break;
                    case R.id.delete_layout:

                        final CustomAlertDialog dialog = new CustomAlertDialog(ReportDraftsActivity.this);
                        dialog.setMessage("删除后不可恢复，您确定要删除此草稿");

                        dialog.addLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismissDialog();
                            }
                        });

                        dialog.addRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is dismissed before the request is sent; position is
                                // the final value captured when the item was tapped.
                                dialog.dismissDialog();
                                delete(position);
                            }
                        });

                        break;
                    case R.id.submit_layout:

                        final CustomAlertDialog submitDialog = new CustomAlertDialog(ReportDraftsActivity.this);
                        submitDialog.setMessage("确定提交此汇报么？");
                        submitDialog.addLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                submitDialog.dismissDialog();
                            }
                        });
                        submitDialog.addRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                submitDialog.dismissDialog();
                                // Records the index of the draft being submitted, then sends it.
                                selectedPosition = position;
                                submitDraft();
                            }

                            private void submitDraft() {
                                // A draft with no recipient is not sent; only a snackbar is shown.
                                if (reports.get(position).getReportto() == null) {
                                    UiUtils.SnackbarText("没有设置汇报人，不能提交");
                                } else {
                                    Map<String, String> map = new HashMap<>();
                                    // The index is sent as a string, for example position 2
                                    // becomes "2".
                                    map.put("position", String.valueOf(position));
                                    map.put("cid", UserSession.getCurrentEmployee().getCid());
                                    map.put("uid", UserSession.getCurrentEmployee().getUid());
                                    map.put("title", reports.get(position).getTitle());
                                    map.put("type", reports.get(position).getType());
                                    map.put("reportto", reports.get(position).getReportto());
                                    // The optional fields are added only when present: planid and
                                    // images when non-empty, and the others when non-null.
                                    if (!TextUtils.isEmpty(reports.get(position).getPlanid()))
                                        map.put("planid", reports.get(position).getPlanid());
                                    if (reports.get(position).getCopyto() != null)
                                        map.put("copyto", reports.get(position).getCopyto());
                                    if (reports.get(position).getStarttime() != null)
                                        map.put("starttime", reports.get(position).getStarttime());
                                    if (reports.get(position).getEndtime() != null)
                                        map.put("endtime", reports.get(position).getEndtime());
                                    if (reports.get(position).getIsopen() != null)
                                        map.put("isopen", reports.get(position).getIsopen());
                                    // Always added; Gson serialises a null custom value as the
                                    // text "null".
                                    map.put("custom", new Gson().toJson(reports.get(position).getCustom()));
                                    map.put("operate", "addReport");
                                    map.put("parameter", "submit");
                                    if (!TextUtils.isEmpty(reports.get(position).getImages()))
                                        map.put("images", reports.get(position).getImages());
                                    mPresenter.loadReportConfig(map);
                                }
                            }
                        });

                        break;
                }

            }
        });
        commentRecyclerView.setAdapter(adapter);
    }

    /**
     * Identifies the draft to the server only by its type, together with cid and uid, and sends
     * the request through loadSettings.
     */
    private void delete(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getReportDraftList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("parameter", "del");
        map.put("type", reports.get(position).getType());
        mPresenter.loadSettings(map);
    }

    @Override
    public void showLoading() {
        // Switches to the main thread with observeOn, so the loading dialog is touched on the UI
        // thread whatever thread calls this.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.show();
            }
        });
    }

    /**
     * Left empty, because load-more is disabled for this list.
     */
    @Override
    public void startLoadMore() {

    }

    @Override
    public void hideLoading() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void endLoadMore() {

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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // This screen supplies no permission helper, so callers receive null.
        return null;
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component with this activity as the view and injects the @Inject fields,
        // including adapter.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);

    }
}
