/*
 * Shows a personnel and administration menu screen with a live clock. initData titles the screen
 * and shows the organizational-structure entry only to the company admin or to holders of that
 * permission. It shows the staff-management block only with the personnel permission, makes this
 * activity the click listener for every entry, and starts a one-second clock timer. onClick routes
 * by view id: some entries open their own screens, three open the single-employee picker with
 * different action strings, and the rest show a short toast. The timer and its task are created
 * with the instance and cancelled in onDestroy.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.activity.company.OrganizationalStructureActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NotificationActivity;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveManageActivity;
import com.dallevo.wiiwork.ui.activity.personnel.ProfessionalManagerActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import qiu.niorgai.StatusBarCompat;

import java.util.Timer;
import java.util.TimerTask;

public class PersonnelAdministrationActivity extends
    WEActivity<AttendancePresenter> implements View.OnClickListener, AttendanceContract.View {

  private Context context;

  private static final int REQUEST_CODE = 1;

  @BindView(R.id.title)
  TopBarView top_title;
  @BindView(R.id.tongzhigonggao)
  LinearLayout tongzhigonggao;
  @BindView(R.id.zuzhijiagou)
  LinearLayout zuzhijiagou;
  @BindView(R.id.xingzhnegjilu)
  LinearLayout xingzhnegjilu;
  @BindView(R.id.staff_manager_layout)
  LinearLayout staff_manager_layout;
  @BindView(R.id.renyuandiaodong)
  LinearLayout renyuandiaodong;
  @BindView(R.id.shiyongguanli)
  LinearLayout shiyongguanli;
  @BindView(R.id.zhichengguanli)
  LinearLayout zhichengguanli;
  @BindView(R.id.renshidangan)
  LinearLayout renshidangan;
  @BindView(R.id.lizhiguanli)
  LinearLayout lizhiguanli;
  @BindView(R.id.zhanghaodongjie)
  LinearLayout zhanghaodongjie;
  @BindView(R.id.peixunguanli)
  LinearLayout peixunguanli;
  @BindView(R.id.renlifenxi)
  LinearLayout renlifenxi;
  @BindView(R.id.renshihetong)
  LinearLayout renshihetong;
  @BindView(R.id.birthdayWish)
  LinearLayout birthdayWish;
  @BindView(R.id.week)
  TextView week;
  @BindView(R.id.date)
  TextView date;
  @BindView(R.id.time)
  TextView time;

  @Override
  protected void onStart() {
    super.onStart();
    // Reapplied on every start, so the status bar stays translucent after returning from another
    // screen.
    StatusBarCompat.translucentStatusBar(this, isHide);
  }
  @Override
  protected View initView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_personnel_administrtion, null, false);
  }

  @Override
  protected void initData() {
    context = this;
    top_title.mTitleBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    top_title.mTvTitle.setText("人事行政");
    top_title.setActivity(this);

    // The entry is shown when the current uid matches the company's admin uid or the
    // organizational permission is held. Otherwise GONE also removes its space from the layout.
    if (UserSession.getCurrentCompany().getAdminInfo().getUid().equals(UserSession.getCurrentEmployee().getUid()) || UserSession.hasPermission(Permission.organizational.getAuth())) {
      zuzhijiagou.setVisibility(View.VISIBLE);
    } else {
      zuzhijiagou.setVisibility(View.GONE);
    }

    // The staff-management layout is gated only by the personnel permission, with no admin
    // exception as above.
    if (UserSession.hasPermission(Permission.personnel.getAuth())) {
      staff_manager_layout.setVisibility(View.VISIBLE);
    } else {
      staff_manager_layout.setVisibility(View.GONE);
    }

    zhanghaodongjie.setOnClickListener(this);
    peixunguanli.setOnClickListener(this);
    xingzhnegjilu.setOnClickListener(this);
    tongzhigonggao.setOnClickListener(this);
    zuzhijiagou.setOnClickListener(this);
    renyuandiaodong.setOnClickListener(this);
    shiyongguanli.setOnClickListener(this);
    zhichengguanli.setOnClickListener(this);
    renshidangan.setOnClickListener(this);
    lizhiguanli.setOnClickListener(this);
    renlifenxi.setOnClickListener(this);
    renshihetong.setOnClickListener(this);
    birthdayWish.setOnClickListener(this);
    // Fixed-delay schedule: the first tick runs at once, then about every 1000 ms after the
    // previous one ended. A TimerTask can be scheduled only once, so running this line a second
    // time with the same clockTask throws IllegalStateException.
    timer.schedule(clockTask, 0, 1000);

  }

  @Override
  public void renderData(Object data, int flag) {
  }

  @Override
  public void hideEmptyView() {

  }

  @Override
  public void onRefreshComplete() {

  }

  @Override
  public RxPermissions getRxPermissions() {
    return null;
  }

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
  protected void setupActivityComponent(AppComponent appComponent) {
    DaggerAttendanceComponent
        .builder()
        .appComponent(appComponent)
        .attendanceModule(new AttendanceModule(this)).build().inject(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling both stops further ticks and ends the timer's background thread, so the task does
    // not keep writing to a destroyed screen.
    clockTask.cancel();
    timer.cancel();
  }

  /**
   * Created with the activity and never restarted; after cancel in onDestroy it cannot schedule
   * new tasks.
   */
  Timer timer = new Timer();

  TimerTask clockTask = new TimerTask() {

    @Override
    public void run() {
      // Timer ticks run on the timer's own thread, so the view updates are posted to the UI
      // thread.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // These views become null once the binding has been unbound, so a tick arriving then is
          // ignored rather than throwing.
          if (week == null || date == null || time == null) {
          } else {
            // Index use follows the labels: 0 is the year before "年", 1 the month before "月", 2
            // the time text, and 3 the day after "星期". The array must therefore have at least four
            // entries.
            String[] timeString = UserSession.getNowDateParts();
            week.setText("星期" + timeString[3]);
            date.setText(timeString[0] + "年" + timeString[1] + "月");
            time.setText(timeString[2]);
          }
        }
      });

    }
  };


  /**
   * Ids not listed in the switch do nothing.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tongzhigonggao:
        startActivity(new Intent(context, NotificationActivity.class));
        break;
      case R.id.zuzhijiagou:
        startActivity(new Intent(context, OrganizationalStructureActivity.class));
        break;
      case R.id.xingzhnegjilu:
        Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();

        break;
      // Three entries share SelectEmployeeSingleActivity with parent "0"; only the action string,
      // such as "人员调动" here, tells them apart.
      case R.id.renyuandiaodong:
        Intent i = new Intent(context, SelectEmployeeSingleActivity.class);
        i.putExtra("parent", "0");
        i.setAction("人员调动");
        startActivity(i);
        break;
      case R.id.shiyongguanli:
        Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
        intent.putExtra("parent", "0");
        intent.setAction("试用管理");
        startActivity(intent);
        break;

      case R.id.zhichengguanli:
        startActivity(new Intent(context, ProfessionalManagerActivity.class));
        break;
      case R.id.lizhiguanli:
        startActivity(new Intent(context, LeaveManageActivity.class));
        break;
      case R.id.zhanghaodongjie:
        Intent zhanghaodongjieIntent = new Intent(context, SelectEmployeeSingleActivity.class);
        zhanghaodongjieIntent.putExtra("parent", "0");
        zhanghaodongjieIntent.setAction("帐号冻结");
        startActivity(zhanghaodongjieIntent);
        break;
      case R.id.birthdayWish:
        startActivity(new Intent(context, BirthdayActivity.class));
        break;
      case R.id.renshidangan:
        Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();
        break;
      case R.id.renshihetong:
        Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();

        break;
      case R.id.peixunguanli:
        Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();

        break;
      case R.id.renlifenxi:
        Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();

        break;
    }
  }
}
