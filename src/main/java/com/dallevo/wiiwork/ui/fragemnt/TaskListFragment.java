/*
 * Shows a paged list of tasks, filtered by the page name passed to newInstance, and opens
 * TaskDetailActivity for a tapped task. loadTasks sends a list_task request for the current page.
 * The reply arrives in updateItem with code 444, which replaces the list on page 1 and appends on
 * later pages. Paginate asks for further pages through onLoadMore, held back by isLoading and
 * isLastPage. Each of the four event-bus tags resets to page 1 and reloads.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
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

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TaskListFragment extends WEFragment<TaskPresenter> implements TaskContract.TaskView {

  private static final String ARG_PARAM1 = "param1";
  private String param;
  private Context context;
  /**
   * Rebuilt on every setupAdapter call and set to null in onDestroy.
   */
  private Paginate paginator;
  private boolean isLoading;
  /**
   * One-based page number sent with each request; onLoadMore raises it and the event handlers
   * reset it to 1.
   */
  private int page = 1;
  /**
   * Starts true, so Paginate asks for no further page until a first reply brings a full page.
   */
  private boolean isLastPage = true;
  private int layoutType = 3;
  private TaskListAdapter adapter;

  /**
   * Adapter data; item clicks index into it by position.
   */
  private List<Task> tasks = new ArrayList<>();
  @BindView(R.id.mFilterContentView)
  RecyclerView recyclerView;

  public static TaskListFragment newInstance(String type) {
    TaskListFragment fragment = new TaskListFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, type);
    fragment.setArguments(args);
    return fragment;
  }

  public TaskListFragment() {

  }

  @Subscriber(tag = "addTask")
  private void  addTask(String token){
    // Resetting to page 1 makes updateItem clear the list before adding the reply.
    page=1;
    loadTasks(true);
  }

  @Subscriber(tag = "deleteTask")
  private void  deleteTask(String token){
    page=1;
    loadTasks(true);
  }

  @Subscriber(tag = "refereshTaskState")
  private void TaskState(String token){
    page=1;
    loadTasks(true);
  }

  @Subscriber(tag = "RefereshTask")
  public void EnvenBusUpdate(String token){
    page=1;
    loadTasks(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      param = getArguments().getString(ARG_PARAM1);
    }
  }

  @Override
  protected View initView() {
    return LayoutInflater.from(getContext()).inflate(R.layout.fragment_task_list, null, false);
  }

  @Override
  protected void initData() {
    context = getContext();
    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    setupAdapter();
    loadTasks(true);
  }

  private void loadTasks(boolean pullToRefresh) {
    Map<String, String> map = new HashMap<>();
    map.put("operate", "list_task");
    // param must be non-null, as newInstance sets it. Page1 and any unknown name send no state
    // filter; Page2 to Page5 send states 1, 2, -1 and 3.
    if (param.equals("Page1")){
    }else if(param.equals("Page2")){
      map.put("state", "1");
    }else if(param.equals("Page3")){
      map.put("state", "2");
    }else if (param.equals("Page4")){
      map.put("state", "-1");
    }else if (param.equals("Page5")){
      map.put("state", "3");
    }
    // add_uid and uid both carry the current employee's uid.
    map.put("add_uid",UserSession.getCurrentEmployee().getUid());
    map.put("cid", UserSession.getCurrentEmployee().getCid());
    map.put("uid", UserSession.getCurrentEmployee().getUid());
    map.put("page", String.valueOf(page));
    mPresenter.loadTaskStatus(map, pullToRefresh);
  }

  @Override
  public void updateItem(Object data, int code) {
    switch (code) {
      case 444:
        Observable.just(data)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Object>() {
              @Override
              public void call(Object o) {
                ResponCommonBean responCommonBean = (ResponCommonBean) UserSession.parseResponse(o);
                if (responCommonBean != null) {
                  // Page 1 replaces the list; later pages append to it.
                  if (page == 1) {
                    tasks.clear();
                  }
                  if (responCommonBean.getList().size() > 0) {
                    tasks.addAll(responCommonBean.getList());
                  } else {
                    // An empty reply sets the empty view; on a later page the tasks already shown
                    // stay in the list.
                    adapter.setEmptyView(nullView);
                  }
                  // A reply with fewer than 10 rows marks the last page. For example, page 2
                  // returning 7 tasks appends them and sets isLastPage, so Paginate stops calling
                  // onLoadMore; exactly 10 keeps paging, and an empty next page then ends it.
                  if (responCommonBean.getList().size() < 10) {
                    isLastPage = true;
                  } else {
                    isLastPage = false;
                  }
                  adapter.notifyDataSetChanged();
                }
              }
            });
        break;
    }
  }

  private void setupPagination() {
    if (paginator == null) {
      Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
          // page is raised before the request, so the reply appends instead of replacing.
          page++;
          loadTasks(true);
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

      paginator = Paginate.with(recyclerView, callbacks)
          .setLoadingTriggerThreshold(0)
          .build();
      paginator.setHasMoreDataToLoad(false);
    }
  }

  public void setupAdapter() {
    if (adapter == null) {
      // Built once over the tasks list; a later call, for a new view, attaches it again.
      adapter = new TaskListAdapter(layoutType);
      adapter.setNewData(tasks);
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          Intent intent=new Intent(getContext(),TaskDetailActivity.class);
          // The clicked position indexes tasks directly, because the adapter displays that same
          // list.
          intent.putExtra("id", tasks.get(position).getId());
          intent.setAction("Mypublish");
          startActivity(intent);
        }
      });
      recyclerView.setAdapter(adapter);
      setupPagination();

    } else {
      recyclerView.setAdapter(adapter);
      // The old paginator is tied to a previous view, so it is unbound and a new one is built for
      // the current recyclerView.
      if (paginator != null) {
        paginator.unbind();
        paginator = null;
      }
      setupPagination();
    }
  }

  @Override
  public void startLoadMore() {
    // Paginate polls isLoading before calling onLoadMore. It is true from here until endLoadMore.
    isLoading = true;
  }

  @Override
  public void showLoading() {

  }


  @Override
  public void endLoadMore() {
    isLoading = false;
  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void launchActivity(Intent intent) {

  }

  @Override
  public void killMyself() {

  }

  @Override
  public void setAdapter(DefaultAdapter adapter) {

  }

  @Override
  public RxPermissions getRxPermissions() {
    return null;
  }

  @Override
  protected void injectComponent(AppComponent appComponent) {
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
    // With the paginator dropped, setupPagination builds a fresh one if this instance is set up
    // again.
    paginator = null;

  }
}
