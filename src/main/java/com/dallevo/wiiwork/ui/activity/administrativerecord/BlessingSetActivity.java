/*
 * Lists the current employee's blessing messages and lets the user add, edit, delete or mark one.
 * loadWishes asks the presenter for the list with operate "getWishMsg" plus the session's cid and
 * uid. Results return through renderData, where flag 100 appends the parsed BlessWord items to
 * blessWords and notifies the adapter. Row taps call useWish, open the edit screen, or confirm and
 * call deleteWish. On flag 104 or 103, renderData posts "RefereshWish" on EventBus, and that
 * handler clears the list and loads it again, while RxJava moves loading indicators and renderData
 * work onto the Android main thread.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.BlessWord;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.BlessWordAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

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

public class BlessingSetActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View {

  @Nullable
  @BindView(R.id.title)
  TopBarView top_title;
  @Nullable
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @Nullable
  @BindView(R.id.create)
  LinearLayout create;
  private Context context;
  private int pageIndex=1;
  private BlessWordAdapter adapter;
  @NonNull
  private List<BlessWord> blessWords =new ArrayList<>();
  private String action;
  private Employee employee;
  /**
   * Handler for the "RefereshWish" tag, which renderData posts after flag 104 or 103. The list is
   * cleared first because the flag 100 branch appends with addAll; without the clear, each reload
   * would repeat the rows already shown.
   */
  @Subscriber(tag = "RefereshWish")
  private void RefereshWish(String data){
    blessWords.clear();
    adapter.notifyDataSetChanged();
    loadWishes(true);
  }

  @Override
  protected View initView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_bleeing_list, null, false);
  }

  @Override
  protected void initData() {
    action = getIntent().getAction();
    // context is kept for the click handlers and toasts, which run after initData returns.
    context=this;
    top_title.mTvTitle.setText("祝福语设置");
    top_title.setActivity(this);
    recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerview.setItemAnimator(new DefaultItemAnimator());
    // The adapter must exist before any response arrives, since renderData's list branch calls
    // adapter methods.
    initAdapter();
    loadWishes(true);
    create.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent=new Intent(context,AddOrEidtBlessingActivity.class);
        intent.setAction("add");
        BlessingSetActivity.this.startActivity(intent);
      }
    });
  }


  /**
   * Fields are rebuilt from the current session on each call; isRefresh goes to the presenter
   * unchanged.
   */
  private synchronized void loadWishes(boolean isRefresh) {
    Map<String, String> fields = new HashMap<>();
    fields.put("operate", "getWishMsg");
    fields.put("cid", UserSession.getCurrentEmployee().getCid());
    fields.put("uid", UserSession.getCurrentEmployee().getUid());
    mPresenter.fetchBlessWords(fields, isRefresh);
  }

  public void initAdapter() {
    adapter = new BlessWordAdapter();
    adapter.setNewData(blessWords);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
          // Sends useWish with the row's id and flips its checked value locally ("1" becomes "0",
          // anything else becomes "1"). It then redraws only that row.
          case R.id.checkbox:
            if(blessWords.get(position).getChecked().equals("1")){
              useWish(blessWords.get(position).getId());
              blessWords.get(position).setChecked("0");
            }else {
              useWish(blessWords.get(position).getId());
              blessWords.get(position).setChecked("1");
            }
            adapter.notifyItemChanged(position);
            break;
          case R.id.edit:
            Intent intent=new Intent(context,AddOrEidtBlessingActivity.class);
            intent.setAction("edit");
            intent.putExtra("id",blessWords.get(position).getId());
            intent.putExtra("content",blessWords.get(position).getContent());
            startActivity(intent);
            break;
          case R.id.delete:
            // Deletion waits for confirmation. The final position lets the positive button delete
            // the row that was tapped, and the negative button only closes the dialog.
            new AlertDialog.Builder(BlessingSetActivity.this).setMessage("您确定要删除吗")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    deleteWish(blessWords.get(position).getId());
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


    recyclerview.setAdapter(adapter);

  }

  /**
   * Sends operate "useWishMsg" with the row id through fetchUserInfo; the caller changes the local
   * checked value.
   */
  private void useWish(String id) {
    Map<String, String> fields = new HashMap<>();
    fields.put("operate", "useWishMsg");
    fields.put("cid", UserSession.getCurrentEmployee().getCid());
    fields.put("uid", UserSession.getCurrentEmployee().getUid());
    fields.put("id", id);
    mPresenter.fetchUserInfo(fields);
  }
  /**
   * Sends operate "deleteWishMsg" through fetchSettings; the row stays in blessWords until a
   * reload replaces the list.
   */
  private void deleteWish(String id) {
    Map<String, String> fields = new HashMap<>();
    fields.put("operate", "deleteWishMsg");
    fields.put("cid", UserSession.getCurrentEmployee().getCid());
    fields.put("uid", UserSession.getCurrentEmployee().getUid());
    fields.put("id", id);
    mPresenter.fetchSettings(fields);
  }
  @Override
  public void setAdapter(DefaultAdapter adapter) {

  }
  @Override
  public void showLoading() {
    // observeOn moves show onto the main thread, so the presenter may call this from another
    // thread. The emitted 1 is only a trigger, and hideLoading works the same way.
    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
      @Override
      public void call(Object o) {
        showProgress((Integer) o);
      }

      public void showProgress(Integer o) {
        loading.show();
      }
    });
  }

  @Override
  public void hideLoading() {
    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
      @Override
      public void call(Object o) {
        hideProgress((Integer) o);
      }

      public void hideProgress(Integer o) {
        loading.dismiss();
      }
    });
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

  @Override
  @Nullable
  public RxPermissions getRxPermissions() {
    return null;
  }

  @Override
  public void hideEmptyView() {

  }

  @Override
  public void renderData(Object data, int flag) {
    switch (flag) {
      case 100:
        // subscribeOn with the main-thread scheduler makes just emit, and so makes call run, on
        // the main thread, where blessWords and the adapter are touched. A null or empty result
        // adds nothing and shows the empty view.
        Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
          @Override
          public void call(Object o) {
            List<BlessWord> totalSignInfor = UserSession.parseResponse(o);
            if (totalSignInfor != null && totalSignInfor.size() > 0) {
              blessWords.addAll(totalSignInfor);
            } else {
              adapter.setEmptyView(nullview);
            }
            adapter.notifyDataSetChanged();
          }
        });
        break;
      case 104:
        Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
          @Override
          public void call(Object o) {
            Toast.makeText(context,"设置默认祝福语成功！",Toast.LENGTH_SHORT).show();
            // The empty string is just a payload; the tag routes it to RefereshWish, which reloads
            // the list.
            EventBus.getDefault().post("","RefereshWish");
          }
        });
        break;
      case 103:
        Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
          @Override
          public void call(Object o) {
            Toast.makeText(context,"删除成功！",Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post("","RefereshWish");
          }
        });
        break;
    }
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onRefreshComplete() {

  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    // Builds the Dagger component from the app component and an AttendanceModule bound to this
    // view, then injects this activity; the mPresenter calls above depend on that injection.
    DaggerAttendanceComponent
        .builder()
        .appComponent(appComponent)
        .attendanceModule(new AttendanceModule(this)).build().inject(this);

  }

}
