/*
 * Hosts the clue screen: a toolbar menu plus a radio-group tab bar that switches among up to four
 * fragments stacked in one container, showing one at a time. The crm permission, checked through
 * UserSession each time it is needed, decides whether the log tab and its fragment exist, what
 * title the manager menu item gets, and whether the add menu offers "分配线索". initData builds the
 * tab-to-fragment map, adds the fragments in one transaction with only the first shown, then
 * requests tags. The presenter returns them through renderData with position 147, and the parsed
 * list is posted on EventBus under "SendClueTags".
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.fragemnt.ClueDataFragment;
import com.dallevo.wiiwork.ui.fragemnt.ClueLogFragment;
import com.dallevo.wiiwork.ui.fragemnt.ClueMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.ClueOtherFragment;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyAdapter;
import com.dallevo.wiiwork.widget.SpinnerPopWindow;

import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClueActivity extends WEActivity<CluePresenter> implements ClueContract.View {
    /**
     * Only tab 0 has a constant; the other tabs are the literals 1 ("线索池"), 2 ("线索日志") and 3
     * ("数据分析").
     */
    public static final int TAB_MINE = 0;
    /**
     * Maps tab index to fragment. Key 2 is present only with the crm permission, and the tab
     * listener never asks for 2 without it.
     */
    private HashMap<Integer, Fragment> fragmentsByTab = new HashMap<>();
    private Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    RadioGroup tabs;
    @BindView(R.id.myCustom)
    RadioButton myCustom;
    @BindView(R.id.seeCustom)
    RadioButton seeCustom;
    @BindView(R.id.clueLog)
    RadioButton clueLog;
    @BindView(R.id.dataAnalysis)
    RadioButton dataAnalysis;

    private ClueMineFragment mineFragment;
    private ClueOtherFragment otherFragment;
    private ClueLogFragment logFragment;
    private ClueDataFragment dataFragment;
    /**
     * Reassigned on every tab switch, so it always holds the most recently begun transaction.
     */
    private FragmentTransaction transaction;
    /**
     * Index of the fragment currently shown. It is set to TAB_MINE in initData and updated only by
     * switchTab.
     */
    private int currentTab;
    private int containerId = R.id.fl_change;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initData arrives here as android.R.id.home and acts like Back.
        // Other items go to the superclass.
        boolean back;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                back = true;
                break;
            default:
                back = super.onOptionsItemSelected(item);
        }
        return back;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wiiwork_clue, menu);
        // The manager item is always inflated. Without the permission it only gets an empty title,
        // and the toolbar listener still handles a tap on it.
        if (UserSession.hasPermission(Permission.crm.getAuth()))
            menu.findItem(R.id.action_manager).setTitle("管理");
        else
            menu.findItem(R.id.action_manager).setTitle("");
        return true;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_clue, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        // Makes the toolbar the action bar, so getSupportActionBar below refers to it and the menu
        // from onCreateOptionsMenu appears on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setOnMenuItemClickListener(menuItemClickListener);

        mineFragment = new ClueMineFragment();
        otherFragment = new ClueOtherFragment();
        dataFragment = new ClueDataFragment();
        // Without the permission, logFragment stays null and is never put in the map, added, or
        // hidden below.
        if (UserSession.hasPermission(Permission.crm.getAuth()))
            logFragment = new ClueLogFragment();
        fragmentsByTab.put(TAB_MINE, mineFragment);
        fragmentsByTab.put(1, otherFragment);
        //data
        fragmentsByTab.put(3, dataFragment);
        if (UserSession.hasPermission(Permission.crm.getAuth()))
            fragmentsByTab.put(2, logFragment);

        // One transaction adds every existing fragment to the same container and leaves only
        // mineFragment visible. This matches currentTab being set to TAB_MINE before commit.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragmentsByTab.get(0), "我的线索");
        transaction.add(containerId, fragmentsByTab.get(1), "线索池");
        //data
        transaction.add(containerId, fragmentsByTab.get(3), "数据分析");
        if (UserSession.hasPermission(Permission.crm.getAuth()))
            transaction.add(containerId, fragmentsByTab.get(2), "线索日志");
        transaction.show(mineFragment);
        transaction.hide(otherFragment);
        //data
        transaction.hide(dataFragment);
        if (UserSession.hasPermission(Permission.crm.getAuth()))
            transaction.hide(logFragment);
        currentTab = TAB_MINE;
        transaction.commit();

        // The permission changes only the log button; the other three buttons are visible in both
        // branches.
        if (UserSession.hasPermission(Permission.crm.getAuth())) {
            myCustom.setVisibility(View.VISIBLE);
            seeCustom.setVisibility(View.VISIBLE);
            clueLog.setVisibility(View.VISIBLE);
            dataAnalysis.setVisibility(View.VISIBLE);
        } else {
            myCustom.setVisibility(View.VISIBLE);
            seeCustom.setVisibility(View.VISIBLE);
            clueLog.setVisibility(View.GONE);
            dataAnalysis.setVisibility(View.VISIBLE);
        }

        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // With the permission, each of the four buttons maps to its own tab. Without it,
                // clueLog is gone, so any id other than the first two falls through to tab 3.
                if (UserSession.hasPermission(Permission.crm.getAuth())) {
                    if (id == R.id.myCustom) {
                        switchTab(TAB_MINE);
                    } else if (id == R.id.seeCustom) {
                        switchTab(1);
                    } else if (id == R.id.clueLog) {
                        switchTab(2);
                    } else {
                        switchTab(3);
                    }
                } else {
                    if (id == R.id.myCustom) {
                        switchTab(TAB_MINE);
                    } else if (id == R.id.seeCustom) {
                        switchTab(1);
                    } else {
                        switchTab(3);
                    }
                }
            }
        });
        // Starts the tag request; its result comes back through renderData at position 147.
        loadCustomers();
    }

    /**
     * Sends "getCrmCustom" with the employee's cid and uid and fixed operation and classid values,
     * through fetchAttrTags rather than a customer fetch.
     */
    private void loadCustomers() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getCrmCustom");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operation", String.valueOf(5));
        map.put("classid", String.valueOf(11));
        mPresenter.fetchAttrTags(map);
    }

    private void switchTab(int tab) {
        // Re-selecting the current tab does nothing, so no empty transaction is begun.
        if (currentTab == tab) {
            return;
        }
        Fragment fragment = fragmentsByTab.get(tab);
        transaction = getSupportFragmentManager().beginTransaction();
        // Adds a fragment that is not in the container yet; the check stops fragments added in
        // initData from being added twice.
        if (!fragment.isAdded()) {
            transaction.add(containerId, fragment);
        }
        transaction.hide(fragmentsByTab.get(currentTab));
        transaction.show(fragmentsByTab.get(tab));
        // currentTab changes even when the commit below is skipped because the activity is
        // finishing.
        currentTab = tab;
        if (!isFinishing()) {
            // Allowing state loss lets a tab change made after state has been saved commit without
            // throwing.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void renderData(Object data, int position) {
        switch (position) {
            case 147:
                // Observable.just emits on subscribe, so subscribeOn(mainThread) runs the parse
                // and the post on the main thread.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object result) {
                                List list = (List) UserSession.parseResponse(result);
                                // A null or empty result is not posted, so subscribers to
                                // "SendClueTags" only ever receive a non-empty list.
                                if (list != null && list.size() > 0) {
                                    EventBus.getDefault().post(list, "SendClueTags");
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    protected void setupActivityComponent(common.AppComponent appComponent) {
        DaggerClueComponent.builder()
                .appComponent(appComponent)
                .clueModule(new com.dallevo.wiiwork.di.module.ClueModule(this))
                .build()
                .inject(this);
    }

    /**
     * Handles toolbar item taps and returns true for every item, including ones it does not
     * recognise.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_manager:
                    //管理
                    Intent intent = new Intent(context, ClueManegenActivity.class);
                    startActivity(intent);
                    break;
                case R.id.action_add:
                    SpinnerPopWindow mSpinner = new SpinnerPopWindow(ClueActivity.this);
                    // List order fixes the positions read in onItemSelect: 0 adds a clue, 1 claims
                    // one, and 2 ("分配线索") exists only with the permission.
                    List<String> tags = new ArrayList<>();
                    if (UserSession.hasPermission(Permission.crm.getAuth())) {
                        tags.add("添加线索");
                        tags.add("认领线索");
                        tags.add("分配线索");
                    } else {
                        tags.add("添加线索");
                        tags.add("认领线索");
                    }
                    MyAdapter adapter = new MyAdapter(ClueActivity.this, tags);
                    mSpinner.setAdapter(adapter);
                    adapter.refreshData(tags);
                    mSpinner.setWidth(500);
                    mSpinner.setItemSelectListener(new SpinnerPopWindow.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int position) {
                            if (position == 0) {
                                Intent intent = new Intent(context, AddClueActivity.class);
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(context, ClaimClueActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                                // The employee selector is opened with parent "0" and the action
                                // "分配线索".
                                intent.putExtra("parent", "0");
                                intent.setAction("分配线索");
                                startActivity(intent);
                            }
                        }
                    });
                    // The gravity overload of showAsDropDown is called only from KitKat on; older
                    // versions use the toolbar-only form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mSpinner.showAsDropDown(ClueActivity.this.toolbar, 0, 0, Gravity.RIGHT);
                    } else {
                        mSpinner.showAsDropDown(ClueActivity.this.toolbar);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };
}
