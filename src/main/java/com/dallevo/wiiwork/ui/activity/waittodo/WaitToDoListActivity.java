/*
 * Screen that lists the current employee's pending work items and opens the right follow-up for
 * each item by its type string. Every request is a map of cid, uid and an operate name sent
 * through mPresenter (loadPending, loadHistory, loadApply). Replies come back through renderData
 * with a numeric type, and each branch moves to the main thread before touching views. Swipe
 * refresh, two EventBus tags, a RESULT_OK return from request code 100, and a finished new-user
 * approval all re-run requestToDoList. pendingList is shared by the adapter, the click handler and
 * renderData. lastAction and selectedEmployee carry the new-user dialog choice over to the
 * approval reply.
 */
package com.dallevo.wiiwork.ui.activity.waittodo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.AppConstants;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerWaitToDoComponent;
import com.dallevo.wiiwork.di.module.PendingModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.PendingContract;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPending;
import com.dallevo.wiiwork.mvp.presenter.PendingPresenter;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.personnel.EmployeeSetActivity;
import com.dallevo.wiiwork.ui.activity.process.MyShenPiActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessApplyDetails;
import com.dallevo.wiiwork.ui.activity.task.NewTaskDetailActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.PendingAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.CustomAlertDialog;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WaitToDoListActivity extends WEActivity<PendingPresenter> implements SwipeRefreshLayout.OnRefreshListener, PendingContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    private PendingAdapter adapter;
    private Context context;
    /**
     * The same list object is given to the adapter in setupAdapter and is refilled in place by
     * renderData, never reassigned, so the adapter and the click handler keep reading the current
     * items.
     */
    public List<ResponPending> pendingList = new ArrayList<>();
    /**
     * Filled only when Agree is pressed on a newUser item; renderData's 354 branch passes it to
     * EmployeeSetActivity.
     */
    private Employee selectedEmployee;
    /**
     * Holds "Agree" or "Refuse" from the last new-user dialog button; in renderData's 354 branch
     * any other value, including the initial empty string, takes the refusal path.
     */
    private String lastAction = "";//Agree Refuse

    /**
     * EventBus handler for the RefereshProcess tag; the string payload is ignored and the whole
     * list is reloaded.
     */
    @Subscriber(tag = "RefereshProcess")
    private void RefereshProcess(String type) {
        requestToDoList();
    }

    /**
     * EventBus handler for the GetWaitWorkList tag; the id payload is ignored and the whole list
     * is reloaded.
     */
    @Subscriber(tag = "GetWaitWorkList")
    private void RefereshWait(String id) {
        requestToDoList();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_wait_todo, null, false);
    }

    @Override
    protected void initData() {
        // Kept so the anonymous listeners and Rx actions below can pass the activity as a Context;
        // inside them, this would be the inner class.
        context = this;
        top_title.mTvTitle.setText("待处理工作");
        top_title.setActivity(this);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setNestedScrollingEnabled(false);
        setupAdapter();
        // The first load is posted to the refresh layout's message queue, so it runs after
        // initData returns rather than during setup.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                requestToDoList();
            }
        });

    }


    /**
     * Sends the decision on a pending new user: the dialog passes state 1 for agree and 0 for
     * refuse. lastAction has to be set before this call because renderData's 354 branch, marked as
     * new-user approval, reads it.
     */
    private void submitApproval(String uid, int state) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("cid", UserSession.getCurrentEmployee().getCid());
        hashMap.put("uid", UserSession.getCurrentEmployee().getUid());
        hashMap.put("operate", "user_approval");
        hashMap.put("target_uid", uid);
        hashMap.put("state", String.valueOf(state));
        mPresenter.loadHistory(hashMap);
    }

    /**
     * Asks for a single process by id; nothing opens here, because the detail screen is started
     * later by renderData's 478 branch and only when the parsed Apply is non-null.
     */
    private synchronized void queryProcess(String id) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("cid", UserSession.getCurrentEmployee().getCid());
        hashMap.put("uid", UserSession.getCurrentEmployee().getUid());
        hashMap.put("operate", "query_process_by_id");
        hashMap.put("id", id);
        mPresenter.loadApply(hashMap);
    }

    /**
     * The one place the to-do list is requested, for the current company (cid) and user (uid);
     * every refresh path in this class ends here.
     */
    private void requestToDoList() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("operate", "toDoWork");
        hashMap.put("cid", UserSession.getCurrentEmployee().getCid());
        hashMap.put("uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.loadPending(hashMap);
    }

    /**
     * On the first call it creates the adapter, binds pendingList and installs the click routing;
     * later calls only notify the adapter that pendingList changed.
     */
    public void setupAdapter() {
        if (adapter == null) {
            adapter = new PendingAdapter();
            adapter.setNewData(pendingList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Routing is done by the item's type string. A type that matches no branch
                    // does nothing, and a null type would throw from equals.
                    if (pendingList.get(position).getType().equals("task")) {//任务
                        Intent intent = new Intent(context, NewTaskDetailActivity.class);
                        intent.putExtra("id", pendingList.get(position).getId());
                        // Request code 100 makes onActivityResult reload the list when the task
                        // screen returns RESULT_OK.
                        startActivityForResult(intent, 100);
                    } else if (pendingList.get(position).getType().equals("process")) {//待审批
                        queryProcess(pendingList.get(position).getId());
                    } else if (pendingList.get(position).getType().equals("newOrder")) {//新订单
                        // The order screen receives a bare Order that holds only the item's id.
                        Order order = new Order();
                        order.setId(pendingList.get(position).getId());
                        Intent intent = new Intent(context, OrderInformationActivity.class);
                        intent.putExtra("Order", order);
                        startActivityForResult(intent, 100);
                    } else if (pendingList.get(position).getType().equals("oldOrder")) {//老订单
                        // Old orders take exactly the same path as new orders.
                        Order order = new Order();
                        order.setId(pendingList.get(position).getId());
                        Intent intent = new Intent(context, OrderInformationActivity.class);
                        intent.putExtra("Order", order);
                        startActivityForResult(intent, 100);
                    } else if (pendingList.get(position).getType().equals("newUser")) {//新用户
                        // The dialog shows the item's description. Refuse submits state 0. Agree
                        // submits state 1 and also records the user for the setup screen that
                        // follows.
                        CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                        alertDialog.setMessage(pendingList.get(position).getDes());
                        alertDialog.addLeftButton("拒绝", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismissDialog();
                                // Set before submitting so the reply branch picks the refusal
                                // toast.
                                lastAction = "Refuse";
                                submitApproval(pendingList.get(position).getId(), 0);
                            }
                        });
                        alertDialog.addRightButton("同意", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismissDialog();
                                lastAction = "Agree";
                                submitApproval(pendingList.get(position).getId(), 1);
                                // The reply action is delivered through observeOn(mainThread),
                                // which posts it to the main looper, so it runs after this click
                                // handler returns and sees selectedEmployee already set.
                                selectedEmployee = new Employee();
                                // For newUser items the item's id is the user's uid; the same
                                // value was sent as target_uid.
                                selectedEmployee.setUid(pendingList.get(position).getId());
                                selectedEmployee.setName(pendingList.get(position).getName());
                            }
                        });
                    } else if (pendingList.get(position).getType().equals("access_scope")) {
                        Intent intent = new Intent(context, ApplyCrmPermissionActivity.class);
                        // Marks the caller with this class's simple name, "WaitToDoListActivity",
                        // as the intent action.
                        intent.setAction(WaitToDoListActivity.class.getSimpleName());
                        Employee employee = new Employee();
                        employee.setUid(pendingList.get(position).getUid());
                        employee.setName(pendingList.get(position).getName());
                        employee.setFace(pendingList.get(position).getFace());
                        // The employee's uid comes from getUid() here, while the item's own id
                        // travels separately under "Id".
                        intent.putExtra("selectemployee", employee);
                        intent.putExtra("Id", pendingList.get(position).getId());
                        // Started without a request code, so coming back from this screen does not
                        // trigger the reload in onActivityResult.
                        startActivity(intent);
                    }
                }
            });
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefresh() {
        requestToDoList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK reloads; a cancelled detail screen leaves the list
        // as it is.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    requestToDoList();
                }
                break;
        }
    }

    /**
     * These contract hooks are empty here: refresh and empty-view handling are done directly in
     * renderData and the loading methods.
     */
    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a PendingModule bound to this view and injects
        // mPresenter; no request method can run until this has been done.
        DaggerWaitToDoComponent
                .builder()
                .appComponent(appComponent)
                .pendingModule(new PendingModule(this))
                .build().inject(this);
    }

    @Override
    public void showLoading() {
        // The value 1 is only a carrier; observeOn moves the spinner change onto the main thread,
        // so showLoading may be called from any thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowLoadingAction.create(this));

    }

    /**
     * The Integer argument only matches ShowLoadingAction's cast and is not used.
     */
    final void showRefreshing(Integer i) {
        lay_fresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HideLoadingAction.create(this));
    }

    /**
     * The Integer argument only matches HideLoadingAction's cast and is not used.
     */
    void hideRefreshing(Integer i) {
        lay_fresh.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Presenter replies are dispatched by numeric type; each branch re-emits the reply on the main
     * thread before touching views, and an unknown type is ignored.
     */
    @Override
    public void renderData(Object o, int type) {
        switch (type){
            case 693://待处理任务
                Observable.just(o).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // If parseResponse returns null, the list and the badge count stay
                                // unchanged; a non-null result replaces the items completely.
                                List<ResponPending> arrays = (List<ResponPending>)UserSession.parseResponse(o);
                                if(arrays!=null){
                                    pendingList.clear();
                                    if (arrays.size() > 0) {
                                        pendingList.addAll(arrays);
                                    } else {
                                        // Zero items leaves the cleared list and shows the
                                        // placeholder view.
                                        adapter.setEmptyView(nullview);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // The badge count is the new item count, for example 3 for
                                    // three pending items. An empty-string event tagged
                                    // ReCalculation then tells subscribers that the count changed.
                                    AppConstants.tabCount = pendingList.size();
                                    EventBus.getDefault().post("", "ReCalculation");
                                }
                            }
                        });
                break;
            case 354://审批新用户
                Observable.just(o).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Agree shows a toast and opens the employee setup screen for
                                // selectedEmployee; any other lastAction shows the refusal toast.
                                if (lastAction.equals("Agree")) {
                                    ToastUtils.showShort(context, "您同意了申请");
                                    Intent intent = new Intent(context, EmployeeSetActivity.class);
                                    intent.putExtra("NewUser", selectedEmployee);
                                    startActivity(intent);
                                    // Called right after startActivity so the bottom-in and
                                    // fade-out animation applies to that transition.
                                    overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                                } else {
                                    ToastUtils.showShort(context, "您拒绝了申请");
                                }
                                // Both outcomes reload the list.
                                requestToDoList();
                            }
                        });
                break;
            case 478://流程详情
                Observable.just(o).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null parse result opens nothing.
                                Apply apply = (Apply)UserSession.parseResponse(o);
                                if(apply!=null){
                                    Intent intent = new Intent(context, ProcessApplyDetails.class);
                                    // The action is set to MyShenPiActivity's simple name, not
                                    // this class's name, as the caller marker for the detail
                                    // screen.
                                    intent.setAction(MyShenPiActivity.class.getSimpleName());
                                    intent.putExtra("Apply", apply);
                                    startActivity(intent);
                                }
                            }
                        });
                break;
        }



    }
}
