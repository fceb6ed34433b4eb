/*
 * Lists the current employee's plan drafts in a swipe-to-refresh list and lets each row be edited,
 * deleted or submitted. Requests go from requestPlanDrafts, delete and the submit dialog to the
 * injected PlanPresenter. Results return through updateItem, where the state code picks how the
 * data is applied; one branch refills the planDrafts list that setupAdapter gave to the adapter.
 * Delete and submit both ask for confirmation first, and the success handlers post EventBus
 * refresh tags before finishing.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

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
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPlanComponent;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomItem;
import com.dallevo.wiiwork.mvp.modle.entity.PlanDraft;
import com.dallevo.wiiwork.mvp.modle.entity.PlanExtend;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.PlanDraftAdapter;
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

public class PlanDraftsActivity extends WEActivity<PlanPresenter> implements PlanContract.PlanView {
    /**
     * Filled by inject in setupActivityComponent, and setupAdapter dereferences it, so injection
     * has to happen before initData.
     */
    @Inject
    PlanDraftAdapter planDraftAdapter;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView commentRecyclerView;
    @BindView(R.id.title)
    TopBarView top_title;

    /**
     * Set to this in initData and used by the success toasts, so it is null until initData has
     * run.
     */
    private Context context;
    /**
     * Given to the adapter once in setupAdapter and later refilled in place, so reassigning it
     * would detach it from the list on screen.
     */
    private List<PlanDraft> planDrafts = new ArrayList<>();

    /**
     * Row index of the draft whose submit was last confirmed.
     */
    private int clickedPosition;

    /**
     * Handles the RefereshPlanDrafts tag that the success handlers post. The string payload is
     * ignored, and a PlanDraftsLoadRunnable for this activity is queued on the list view to run 50
     * ms later.
     */
    @Subscriber(tag = "RefereshPlanDrafts")
    public void EnvenBusReferesh2(String event) {
        // 接收到刷新广播。
        commentRecyclerView.postDelayed(PlanDraftsLoadRunnable.create(this), 50L);
    }

    final void showRefreshing() {
        commentRecyclerView.setRefreshing(true);
    }

    @Override
    protected View initView() {
        // Inflated with a null root, so the root's layout params are not resolved against any
        // parent.
        return LayoutInflater.from(this).inflate(R.layout.activity_plan_drafts_list, null, false);
    }


    @Override
    protected void initData() {
        top_title.mTvTitle.setText("草稿箱");
        top_title.setActivity(this);
        this.context = this;
        commentRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        commentRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Load-more starts off, and the list request carries no paging value, so both listener
        // paths below reload the whole list.
        commentRecyclerView.setLoadMoreEnable(false);
        commentRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Waits 50 ms on a Handler for the calling thread, then runs doRefresh on this
                // listener.
                new Handler().postDelayed(this::doRefresh, 50);
            }

            final void doRefresh() {
                // If the presenter is not injected yet, the request is skipped, but complete still
                // runs so the spinner stops.
                if (mPresenter != null) {
                    requestPlanDrafts();

                }
                // Runs as soon as requestPlanDrafts returns, not when the response arrives.
                commentRecyclerView.complete();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::doLoadMore, 50);

            }

            // Sends the same request as refresh but without calling complete.
            final void doLoadMore() {
                if (mPresenter != null) {
                    requestPlanDrafts();
                }
            }
        });
        setupAdapter();
        // Posted rather than called directly, so the first load begins after the current UI pass.
        commentRecyclerView.post(PlanDraftsReloadRunnable.create(this));
    }


    /**
     * Has the same effect as showRefreshing: it only shows the spinner and loads nothing.
     */
    final void startRefreshing() {
        commentRecyclerView.setRefreshing(true);
    }

    /**
     * 获取草稿箱列表
     */
    final void requestPlanDrafts() {
        // The cid and uid come from the current employee, so UserSession must already hold one;
        // delete reuses operate getPlanDraft with parameter del in place of list.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getPlanDraft");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("parameter", "list");
        mPresenter.loadDrafts(params);
    }


    /**
     * @param pJsondata 返回的数据
     * @param pState    指特定状态分别处理数据
     */
    @Override
    public void updateItem(Object pJsondata, int pState) {

        // For each code, subscribeOn puts the subscription on the main thread, and just emits
        // during subscription, so the action runs there after the current message.
        switch (pState) {
            case 666:
                // Hands this code's data to a PlanDraftsDataAction bound to this activity.
                Observable.just(pJsondata).subscribeOn(AndroidSchedulers.mainThread()).subscribe(PlanDraftsDataAction.create(this));

                break;
            case 444:
                Observable.just(pJsondata).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object pO) {
                        // Both indicators stop before parsing, so they end even when the parse
                        // gives null.
                        commentRecyclerView.complete();
                        commentRecyclerView.stopLoadingMore();
                        // The cast is unchecked, so a list of another element type fails only when
                        // a row reads it as a PlanDraft.
                        List<PlanDraft> records_call = (List<PlanDraft>) UserSession.parseResponse(pO);
                        // A null parse leaves the rows untouched. An empty list clears them and
                        // shows the empty view: for example, 3 old drafts followed by a response
                        // of 0 leaves no rows and the empty view.
                        if (records_call != null) {
                            planDrafts.clear();
                            if (records_call.size() > 0) {
                                planDrafts.addAll(records_call);
                            } else {
                                planDraftAdapter.setEmptyView(nullview);
                            }
                            // planDrafts is the list given to the adapter, so notifying it after
                            // the in-place change redraws the rows.
                            planDraftAdapter.notifyDataSetChanged();
                            commentRecyclerView.setLoadMoreEnable(false);

                        }
                    }
                });

                break;
            case 445:
                // Hands this code's data to a PlanDraftsUpdateAction bound to this activity.
                Observable.just(pJsondata).subscribeOn(AndroidSchedulers.mainThread()).subscribe(PlanDraftsUpdateAction.create(this));

                break;

        }

    }

    /**
     * 计划提交成功
     */
    void onSubmitSuccess(Object data) {
        // Both refresh tags are posted with an empty payload before finishing, so subscribers to
        // either tag reload while this screen closes.
        ToastUtils.showShort(context, "提交计划成功");
        EventBus.getDefault().post("", "RefereshPlan");
        EventBus.getDefault().post("", "RefereshPlanDrafts");
        killMyself();
    }

    /**
     * 删除草稿成功
     */
    void onDeleteSuccess(Object object) {
        // Only the drafts tag is posted, then the activity finishes.
        ToastUtils.showShort(context, "删除计划成功");
        EventBus.getDefault().post("", "RefereshPlanDrafts");
        killMyself();
    }

    public void setupAdapter() {
        planDraftAdapter.setNewData(planDrafts);
        // The child-view tap handler is a PlanDraftsItemChildClickListener created for this
        // activity.
        planDraftAdapter.setOnItemChildClickListener(PlanDraftsItemChildClickListener.create(this));
        commentRecyclerView.setAdapter(planDraftAdapter);
    }

    final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the id of the tapped view inside row position; any other id does nothing.
        switch (view.getId()) {
            //编辑
            case R.id.edit_layout:
                Intent intent=new Intent(this, CreatPlanOneActivity.class);
                // The draft's type must be a decimal integer string or parseInt throws
                // NumberFormatException; for example, "2" is sent as 2.
                intent.putExtra("type", Integer.parseInt(planDrafts.get(position).getType()));
                intent.putExtra("PlanDraft", planDrafts.get(position));
                // The action carries the simple class name "PlanDraftsActivity", and the whole
                // draft travels as the PlanDraft extra.
                intent.setAction(PlanDraftsActivity.class.getSimpleName());
                startActivity(intent);
                break;
            //删除
            case R.id.delete_layout:
                {
                    // Nothing is deleted until the right button is pressed; the left button only
                    // closes the dialog.
                    final CustomAlertDialog dialog = new CustomAlertDialog(this);
                    dialog.setMessage("删除后不可恢复，您确定要删除此草稿");
                    dialog.addLeftButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissDialog();
                        }
                    });
                    dialog.addRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissDialog();
                            delete(position);
                        }
                    });
                }
                break;
            //提交
            case R.id.submit_layout:

                {
                    final CustomAlertDialog dialog = new CustomAlertDialog(this);
                    dialog.setMessage("确定提交此计划么？");
                    dialog.addLeftButton("取消", PlanDraftsWidgetClickListener.create(dialog));
                    dialog.addRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissDialog();
                            clickedPosition = position;
                            submitDraft();

                        }

                        private void submitDraft() {
                            {
                                // The checks run in order: a null auditor id, then an empty custom
                                // string, then a custom list that fails the test below. Each
                                // failure shows a snackbar and sends nothing.
                                if (planDrafts.get(position).getAuditors_uid() == null) {
                                    UiUtils.SnackbarText("没有设置计划提交人，不能提交");
                                } else if (!TextUtils.isEmpty(planDrafts.get(position).getCustom())) {
                                    Gson gson = new Gson();
                                    List<CustomItem> customItems = gson.fromJson(planDrafts.get(position).getCustom(), new TypeToken<List<CustomItem>>() {
                                    }.getType());
                                    // Once size != 0 holds, size <= 0 is false, so the test needs
                                    // at least one item whose first content is non-empty; an empty
                                    // list fails on size.
                                    if (customItems.size() != 0 && (customItems.size() <= 0 || !(TextUtils.isEmpty(customItems.get(0).getContent())))) {


                                        Map<String, String> map = new HashMap<>();
                                        // The row index is sent as text, so 2 becomes "2".
                                        map.put("position", String.valueOf(position));
                                        map.put("cid", UserSession.getCurrentEmployee().getCid());
                                        map.put("uid", UserSession.getCurrentEmployee().getUid());   //用户id
                                        map.put("title", planDrafts.get(position).getTitle()); //计划标题
                                        map.put("type", planDrafts.get(position).getType());
                                        map.put("auditors", planDrafts.get(position).getAuditors_uid()); //审核人的用户id
                                        map.put("parameter", "submit");   //操作参数
                                        map.put("draft_id", planDrafts.get(position).getDraft_id()); //草稿ID
                                        // copyto, starttime and endtime are added only when
                                        // non-null, while isopen is always put, even if it is
                                        // null.
                                        if (planDrafts.get(position).getCopyto() != null)
                                            map.put("copyto", planDrafts.get(position).getCopyto()); //抄送人的用户ID

                                        if (planDrafts.get(position).getStarttime() != null)
                                            map.put("starttime", planDrafts.get(position).getStarttime());
                                        if (planDrafts.get(position).getEndtime() != null)
                                            map.put("endtime", planDrafts.get(position).getEndtime());
                                        map.put("isopen", planDrafts.get(position).getIsopen());

                                        // The custom string is parsed again and written back with
                                        // Gson, so only what CustomItem maps is sent, not the
                                        // stored text as it was.
                                        if (!TextUtils.isEmpty(planDrafts.get(position).getCustom())) {
                                            Gson gson_edit = new Gson();
                                            List<CustomItem> customItems_edit = gson_edit.fromJson(planDrafts.get(position).getCustom(), new TypeToken<List<CustomItem>>() {
                                            }.getType());
                                            String json_edit = new Gson().toJson(customItems_edit);
                                            map.put("custom", json_edit);
                                        }

                                        map.put("operate", "addPlan"); //操作
                                        if (!TextUtils.isEmpty(planDrafts.get(position).getImages()))
                                            map.put("images", planDrafts.get(position).getImages());

                                        // decJson takes the same round trip through the PlanExtend
                                        // type.
                                        if (!TextUtils.isEmpty(planDrafts.get(position).getDecJson())) {
                                            Gson gson3 = new Gson();
                                            List<PlanExtend> customItems3 = gson3.fromJson(planDrafts.get(position).getDecJson(), new TypeToken<List<PlanExtend>>() {
                                            }.getType());
                                            String json3 = gson.toJson(customItems3);
                                            map.put("decJson", json3);
                                        }


                                        // The assembled map, with operate addPlan and parameter
                                        // submit, is sent through deletePlan.
                                        mPresenter.deletePlan(map);
                                    } else {
                                        UiUtils.SnackbarText("目标描述不能为空！");
                                    }
                                } else {
                                    UiUtils.SnackbarText("目标描述不能为空！");
                                }
                            }
                        }
                    });
                }
                break;

        }
    }

    /**
     * Static dismiss helper; the clicked view is accepted but not read.
     */
    static void dismissDialog(CustomAlertDialog dialog, View v) {
        dialog.dismissDialog();
    }

    private void delete(final int position) {
        {
            // position must still index the same draft in planDrafts when the confirm button runs.
            Map<String, String> params = new HashMap<>();
            params.put("operate", "getPlanDraft");
            params.put("cid", UserSession.getCurrentEmployee().getCid());
            params.put("uid", UserSession.getCurrentEmployee().getUid());
            params.put("parameter", "del");
            params.put("draft_id", planDrafts.get(position).getDraft_id());
            mPresenter.loadRecords(params);
        }
    }


    /**
     * Left empty because the list's adapter is attached in setupAdapter.
     */
    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {

        // Emits a single 1, observed on the main thread, to a PlanDraftsCountAction for this
        // activity, so the loading UI can be requested from any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(PlanDraftsCountAction.create(this));
    }

    void showLoadingDialog(Integer i) {
          // The Integer argument is not read.
          loading.show();

    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading, using a PlanDraftsStatusAction instead.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(PlanDraftsStatusAction.create(this));
    }

    void hideLoadingDialog(Integer i) {
        loading.dismiss();
    }


    /**
     * Both load-more hooks are no-ops, because load-more is switched off in initData and again
     * after each full reload.
     */
    @Override
    public void startLoadMore() {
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
        // Returns null, so callers cannot get a permissions instance from this view.
        return null;
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the plan component from the app component and a PlanModule tied to this view,
        // then fills this activity's @Inject fields, including planDraftAdapter.
        DaggerPlanComponent
                .builder()
                .appComponent(appComponent)
                .planModule(new PlanModule(this))
                .build()
                .inject(this);
    }


}
