/*
 * Hosts a three-tab customer screen. A radio group switches among three fragments that share one
 * container, showing one and hiding the others. A toolbar menu opens an add screen or, depending
 * on the user's crm permission, a management or permission-request screen. On start it asks the
 * presenter for customer attribute tags, and when renderData gets flag 147 the parsed tags are
 * posted on the event bus under "SendCustomerTags". A location client, started in onResume and
 * stopped in onPause, onDestroy or after a new fix, stores the latest position in static fields
 * and as a "y,x" string.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.geo.GeoPoint;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.fragemnt.CustomAnalysisFragment;
import com.dallevo.wiiwork.ui.fragemnt.CustomMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.CustomOtherFragment;
import com.dallevo.wiiwork.util.CoordinateUtils;
import com.dallevo.wiiwork.util.UserSession;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CustomActivity extends WEActivity<CustomerPresenter>
        implements CustomerContract.View {

    /**
     * These annotated fields are filled by CustomActivity_ViewBinding and stay null until that
     * binding has run.
     */
    @BindView(R.id.tabs)
    RadioGroup tabs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_name)
    TextView title_name;
    private FragmentTransaction fragmentTransaction;
    private CustomMineFragment mineFragment;
    private CustomOtherFragment otherFragment;
    private CustomAnalysisFragment analysisFragment;
    public final static int TAB_MINE = 0;

    private int currentTab;

    /**
     * Maps tab positions 0, 1 and 2 to their fragments. currentTab indexes this map, so it must
     * use the same numbering as onTabChecked.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();

    private int containerId = R.id.fl_change;

    /**
     * Both are static, so they outlive this instance. onPause resets currentLocation but leaves
     * coordinate holding the last value.
     */
    public static BDLocation currentLocation = null;
    public static String coordinate = "";

    LocationClient locationClient;
    public LocationReceiver locationListener = new LocationReceiver();
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wiiwork_customer, menu);
        // The title chosen here is the only thing the click listener later checks to pick the
        // management or the permission-request screen, so both strings must match the comparison
        // there.
        if(UserSession.hasPermission(Permission.crm.getAuth())) {
            menu.findItem(R.id.action_manager).setTitle("管理");
        } else{
            menu.findItem(R.id.action_manager).setTitle("权限");
        }
        return true;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_custom, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this order is
        // required.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        title_name.setText("客户");
        // The client is only configured here; onResume is what starts it.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption clientOption = new LocationClientOption();
        clientOption.setOpenGps(true);
        clientOption.setCoorType("gcj02"); //国测局坐标系
        clientOption.setScanSpan(30 * 1000); //30s 更新一次
        clientOption.setAddrType("all"); //设置地址信息，仅设置为 "all" 时有地址信息
        locationClient.setLocOption(clientOption);

        // Looking fragments up by tag first reuses any the fragment manager restored after a
        // recreation, so no duplicates pile up in the container. New instances are made only when
        // none is found.
        mineFragment = (CustomMineFragment) getSupportFragmentManager().findFragmentByTag("我的客户");
        if (mineFragment == null) mineFragment = new CustomMineFragment();
        otherFragment = (CustomOtherFragment) getSupportFragmentManager().findFragmentByTag("可查看的客户");
        if (otherFragment == null) otherFragment = new CustomOtherFragment();
        analysisFragment = (CustomAnalysisFragment) getSupportFragmentManager().findFragmentByTag("客户分析");
        if (analysisFragment == null) analysisFragment = new CustomAnalysisFragment();
        fragments.put(0, mineFragment);
        fragments.put(1, otherFragment);
        fragments.put(2,analysisFragment);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only fragments not yet attached are added, under the same tags the lookups above use.
        if (!fragments.get(0).isAdded()) fragmentTransaction.add(containerId, fragments.get(0), "我的客户");
        if (!fragments.get(1).isAdded()) fragmentTransaction.add(containerId, fragments.get(1), "可查看的客户");
        if (!fragments.get(2).isAdded()) fragmentTransaction.add(containerId, fragments.get(2), "客户分析");
        fragmentTransaction.show(mineFragment);
        fragmentTransaction.hide(otherFragment);
        fragmentTransaction.hide(analysisFragment);
        // currentTab must name the fragment shown above, because switchFragment hides
        // fragments.get(currentTab).
        currentTab = TAB_MINE;
        fragmentTransaction.commit();
        tabs.setVisibility(View.VISIBLE);
        tabs.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
        loadCustomers();
    }

    private Toolbar.OnMenuItemClickListener menuItemClickListener = new  Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Intent intent;
            switch (item.getItemId()) {
            /*添加*/
                case R.id.action_add:
                    intent = new Intent(CustomActivity.this, AddCustomActivity.class);
                    startActivity(intent);
                    break;
            /*管理或申请权限*/
                case R.id.action_manager:
                    // Branches on the title set in onCreateOptionsMenu: "管理" opens
                    // CustomManegenActivity, and any other title opens the permission request with
                    // the current employee as the "selectemployee" extra.
                    if(item.getTitle().toString().equals("管理")) {
                        intent = new Intent(CustomActivity.this, CustomManegenActivity.class);
                        startActivity(intent);
                    }
                    else
                    {
                        intent = new Intent(CustomActivity.this, ApplyCrmPermissionActivity.class);
                        intent.putExtra("selectemployee",UserSession.getCurrentEmployee());
                        startActivity(intent);
                    }
                    break;

            }
            // Returns true for every item, unknown ids included, so each click is reported as
            // handled.
            return true;
        }
    };

    /**
     * Any checked id other than myCustom and seeCustom maps to position 2.
     */
    private void onTabChecked(RadioGroup radioGroup, int checkId) {
        if (checkId == R.id.myCustom) {
            switchFragment(0);
        }else if (checkId == R.id.seeCustom){
            switchFragment(1);
        }else{
            switchFragment(2);
        }
    }



    /**
     * cid and uid come from UserSession's current employee, so a session with an employee must
     * exist before this runs.
     */
    private void loadCustomers() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid",UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(3));
        mPresenter.getAttrTags(params);
    }

    /**
     * Does nothing when the tab is already current. Otherwise, going from tab 0 to tab 2, for
     * example, hides fragment 0, shows fragment 2 and sets currentTab to 2. Fragments added here
     * get no tag, unlike those added in initData.
     */
    private void switchFragment(int position) {
        if (currentTab != position) {
            Fragment currentFragment = fragments.get(position);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!currentFragment.isAdded()) {
                fragmentTransaction.add(containerId, currentFragment);
            }
            fragmentTransaction.hide(fragments.get(currentTab));
            fragmentTransaction.show(fragments.get(position));
            currentTab = position;
            // The commit is skipped while finishing, yet currentTab is updated either way.
            // commitAllowingStateLoss lets the switch go through even after state was saved.
            if (!isFinishing()) {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void renderData(Object data, int flag) {
        switch (flag) {
            case 147:
                // Parsing and posting happen in postCustomerTags; data for any other flag is
                // ignored.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(CustomActivity::postCustomerTags);
                break;

        }
    }



    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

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
        DaggerCustomerComponent.builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());
                // A fix with exactly the same latitude and longitude as the stored one returns
                // early, storing nothing and leaving the client running.
                if (currentLocation != null) {
                    if (currentLocation.getLatitude() == location.getLatitude() &&
                            currentLocation.getLongitude() == location.getLongitude()) {
                        Log.d("map", "same location, skip refresh");
                        return;
                    }
                }
                currentLocation = location;
                // The converted point is written y first, then x: a point with x 2 and y 1 becomes
                // "1,2". It is kept in the static field and saved under the key "coordinate".
                GeoPoint pt = CoordinateUtils.convertCoordinate(currentLocation.getLatitude(), currentLocation.getLongitude());
                coordinate = pt.getY() + "," + pt.getX();
                DataHelper.SetStringSF(CustomActivity.this,"coordinate",coordinate);
                // Stopping after a new fix is stored means the 30 s scan keeps running only while
                // fixes repeat the same position; onResume starts the client again.
                locationClient.stop();
            }
        }
    }
    @Override
    protected void onPause() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onPause();
        // Clearing currentLocation here makes the first fix after the next resume always count as
        // new.
        currentLocation = null;

    }

    @Override
    protected void onResume() {
        if (locationClient != null) {
            locationClient.start();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Static so it can be used as a method reference. Only a non-null, non-empty parsed list is
     * posted.
     */
    static void postCustomerTags(Object data){
        List tags = (List)UserSession.parseResponse(data);
        if(tags != null && tags.size() > 0) {
            EventBus.getDefault().post(tags, "SendCustomerTags");
        }
    }
}
