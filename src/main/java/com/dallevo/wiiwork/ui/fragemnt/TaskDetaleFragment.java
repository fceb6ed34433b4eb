/*
 * Shows one task's details. The id passed to newInstance goes to TaskPresenter as a task_detail
 * request, and the reply comes back through updateItem with code 256. The reply fills a header
 * view holding the description, photos, participant label and reason, which sits above a
 * six-column grid of participants in EmployeeAdapter. updateItem writes to header views that
 * initHeaderView assigns, so initHeaderView must have run before a reply is handled. An editTask
 * event empties the collected photos and participants and requests the details again.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.TaskDetail;
import com.dallevo.wiiwork.mvp.modle.entity.TaskState;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import common.AppComponent;
import common.WEFragment;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TaskDetaleFragment extends WEFragment<TaskPresenter> implements TaskContract.TaskView {
  private static final String ARG_PARAM1 = "param1";
  @BindView(R.id.lay_refresh)
  SwipeRefreshLayout lay_fresh;
  @BindView(R.id.submitPerson)
  RecyclerView submitPerson;
  @Inject
  EmployeeAdapter submitAdapter;
  /**
   * Photo strip inside the header. updateItem appends to its photos list and editSonTask empties
   * it.
   */
  ImageRecyclerview imagesLayout;
  private String param;
  private String taskId;
  TextView descriptionText;
  TextView joinText;
  TextView reasonTitleText;
  TextView reasonText;
  /**
   * This same list instance is handed to the adapter by setNewData, so adding to it and calling
   * notifyDataSetChanged updates the grid without giving the adapter a new list.
   */
  private List<Employee> submitPersons = new ArrayList<>();
  private TaskDetail taskDetail;

  @Subscriber(tag = "editTask")
  private void  editSonTask(String token){
    // Both lists are emptied first because updateItem appends to them; reloading without this
    // would show each image and participant twice.
    imagesLayout.photos.clear();
    submitPersons.clear();
    loadTaskDetail();
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment TaskDetaleFragment.
   */
  public static TaskDetaleFragment newInstance(String param, String id) {
    TaskDetaleFragment fragment = new TaskDetaleFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param);
    // The id stored here becomes taskId in onCreate and is sent as tid by loadTaskDetail.
    args.putString("id", id);
    fragment.setArguments(args);
    return fragment;
  }

  public TaskDetaleFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, param and taskId stay null, and the detail request then carries a null
    // tid.
    if (getArguments() != null) {
      param = getArguments().getString(ARG_PARAM1);
      taskId = getArguments().getString("id");
    }
  }

  @Override
  protected View initView() {
    return LayoutInflater.from(getContext()).inflate(R.layout.fragment_task_detale, null, false);
  }

  @Override
  protected void initData() {
    submitPerson.setHasFixedSize(true);
    // Six participants per grid row.
    submitPerson.setLayoutManager(new GridLayoutManager(getContext(), 6));
    // Pull-to-refresh is switched off; later reloads come from the editTask event.
    lay_fresh.setEnabled(false);
    loadTaskDetail();
    initHeaderView();
  }

  /**
   * Builds the request from the cid and uid of UserSession's current employee plus taskId as tid;
   * the presenter's reply is handled in updateItem under code 256.
   */
  private void loadTaskDetail(){
    Map<String, String> map=new HashMap<>();
    map.put("operate", "task_detail");
    map.put("cid", UserSession.getCurrentEmployee().getCid());
    map.put("uid", UserSession.getCurrentEmployee().getUid());
    map.put("tid", taskId);
    mPresenter.loadTaskDetail(map);
  }

  private void  initHeaderView(){
    View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_task_detail_heard, null, false);
    descriptionText = (TextView) headerView.findViewById(R.id.decript);
    imagesLayout = (ImageRecyclerview) headerView.findViewById(R.id.images_layout);
    // Display only: the strip shows the task's photos without letting the user edit them.
    imagesLayout.SetEditable(false);
    joinText = (TextView) headerView.findViewById(R.id.join);
    reasonTitleText = (TextView) headerView.findViewById(R.id.reasonTitle);
    reasonText = (TextView) headerView.findViewById(R.id.reason);
    submitAdapter.setHeaderView(headerView);
    submitPerson.setAdapter(submitAdapter);
    // The adapter gets submitPersons itself, which updateItem fills later.
    submitAdapter.setNewData(submitPersons);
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
  public void updateItem(Object data, int code) {
    // Only code 256, the task detail reply, is handled; any other code is ignored.
    switch (code) {
      case 256:
        Observable.just(data)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Object>( ) {
              @Override
              public void call(Object o) {
                taskDetail=(TaskDetail)UserSession.parseResponse(o);
                // When parseResponse yields null, every header view keeps its current content.
                if (taskDetail!=null){
                  descriptionText.setText(taskDetail.getInfo());
                  if (!TextUtils.isEmpty(taskDetail.getImages())){
                    imagesLayout.setVisibility(View.VISIBLE);
                    // Image names are separated by commas and each gets the fixed file host as a
                    // prefix; for example "a.jpg,b.jpg" adds two non-video photos, one ending in
                    // a.jpg and one in b.jpg.
                    String[] images_url=taskDetail.getImages().split(",");
                    for(int i=0;i<images_url.length;i++){
                      PhotoInfo info=new PhotoInfo();
                      info.url="http://files.example/"+images_url[i];
                      info.isVideo=false;
                      imagesLayout.photos.add(info);
                    }
                    imagesLayout.refresh();
                  }else {
                    imagesLayout.setVisibility(View.GONE);
                  }

                  // With no participants the join label is hidden and the grid keeps whatever
                  // submitPersons already holds.
                  if (taskDetail.getParticipants().size()>0) {
                    joinText.setVisibility(View.VISIBLE);
                    List<Employee> list = taskDetail.getParticipants();
                    if (list != null) {
                      submitPersons.addAll(list);
                      submitAdapter.notifyDataSetChanged();
                    }
                  }else {
                    joinText.setVisibility(View.GONE);
                  }
                  // The loop only checks that the numeric state matches some TaskState auth. If
                  // none matches, the reason views keep their previous visibility.
                  // Integer.parseInt throws NumberFormatException when the state is not an
                  // integer.
                  for(int i=0;i< TaskState.values().length;i++) {
                    if (TaskState.values()[i].getAuth() == Integer.parseInt(taskDetail.getState())) {
                      // Rejected, Revoked and Reject each show the reason text under their own
                      // title; any other known state hides both reason views.
                      if (Integer.parseInt(taskDetail.getState()) ==TaskState.Rejected.getAuth()){
                        reasonTitleText.setVisibility(View.VISIBLE);
                        reasonText.setVisibility(View.VISIBLE);
                        reasonTitleText.setText("拒收原因");
                        reasonText.setText(taskDetail.getReason());
                      }else if (Integer.parseInt(taskDetail.getState()) ==TaskState.Revoked.getAuth()){
                        reasonTitleText.setVisibility(View.VISIBLE);
                        reasonText.setVisibility(View.VISIBLE);
                        reasonTitleText.setText("撤销原因");
                        reasonText.setText(taskDetail.getReason());
                      }else if (Integer.parseInt(taskDetail.getState()) ==TaskState.Reject.getAuth()){
                        reasonTitleText.setVisibility(View.VISIBLE);
                        reasonText.setVisibility(View.VISIBLE);
                        reasonTitleText.setText("暂停原因");
                        reasonText.setText(taskDetail.getReason());
                      } else{
                        reasonTitleText.setVisibility(View.GONE);
                        reasonText.setVisibility(View.GONE);
                      }
                    }
                  }
                }
              }
            });
        break;
    }
  }

  @Override
  public void startLoadMore() {

  }

  @Override
  public void showLoading() {
    // The value 1 is only a carrier; observeOn moves the dialog call to the main thread whichever
    // thread calls showLoading.
    Observable.just(1)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1() {
          @Override
          public void call(Object o) {
            showProgress((Integer) o);
          }

          public void showProgress(Integer intRes) {
            progressDialog.show();
          }
        });
  }


  @Override
  public void endLoadMore() {

  }

  @Override
  public void hideLoading() {
    // Same pattern as showLoading: the dialog is dismissed on the main thread.
    Observable.just(1)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1() {
          @Override
          public void call(Object o) {
            hideProgress((Integer) o);
          }

          public void hideProgress(Integer intRes) {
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
  public void setAdapter(DefaultAdapter adapter) {

  }

  @Override
  public RxPermissions getRxPermissions() {
    // No RxPermissions instance is provided; callers receive null.
    return null;
  }
}
