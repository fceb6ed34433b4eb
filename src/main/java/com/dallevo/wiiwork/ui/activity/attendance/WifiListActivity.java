/*
 * Shows the Wi-Fi networks from the system's latest scan results so the user can choose the one
 * for attendance check-in, and sends that network's ScanResult back to the caller. Each ScanResult
 * is wrapped in a WifiInfo that starts unchecked, and the shared wifiInfos list backs a
 * WifiAdapter that is also given the handler. When message 1000 reaches the handler, the checked
 * item becomes selectedWifi. Pulling down to refresh reloads the results into that same list, and
 * the confirm button returns the selection with RESULT_OK.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.WifiInfo;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.attendance.adapter.WifiAdapter;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.List;

public class WifiListActivity extends WEActivity<OfficePresenter> implements
        SwipeRefreshLayout.OnRefreshListener, OfficeContract.OfficeView {


    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;


    private WifiManager wifiManager;
    private List<ScanResult> scanResults;
    private List<WifiInfo> wifiInfos = new ArrayList<WifiInfo>();
    private Context context;
    private WifiAdapter adapter;
    private WifiInfo selectedWifi;

    private com.tbruyelle.rxpermissions.RxPermissions lifecycleProvider;

    /**
     * On message 1000 the handler walks every item and keeps the last one marked checked. If none
     * is checked, selectedWifi keeps its previous value. The list is then redrawn.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    for (int i = 0; i < wifiInfos.size(); i++) {
                        if (wifiInfos.get(i).getCheckStates()) {
                            selectedWifi = wifiInfos.get(i);
                        }
                    }
                    updateAdapter();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Creates the adapter on the first call and only notifies it after that. The adapter receives
     * the wifiInfos list object itself, which is why refresh clears and refills that list rather
     * than replacing it.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new WifiAdapter(context, wifiInfos, handler);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_wifi_list, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("选择考勤WIFI");
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm refuses to finish until some network has been chosen through the
                // handler.
                if (selectedWifi == null) {
                    Toast.makeText(context, "请选择打考勤时链接的wifi", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // The caller receives the ScanResult under the key "WifiInfo", not the
                    // WifiInfo wrapper.
                    intent.putExtra("WifiInfo", selectedWifi.getScanResult());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        top_title.setActivity(this);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        // Uses the application context to get the WifiManager, so the service is not tied to this
        // activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Reads the results the system already holds from its latest scan; this call does not
        // start a new scan.
        scanResults = wifiManager.getScanResults();
        for (int i = 0; i < scanResults.size(); i++) {
            WifiInfo wifiInfo = new WifiInfo();
            wifiInfo.setScanResult(scanResults.get(i));
            wifiInfo.setCheckStates(false);
            wifiInfos.add(wifiInfo);
        }
        if (scanResults == null) {
            Toast.makeText(this, "wifi未打开！", Toast.LENGTH_LONG).show();
        } else {
            updateAdapter();
        }

    }


    @Override
    public void updateItem(Object data, int flag) {

    }

    @Override
    public void onRefresh() {
        // Empties both lists before reloading them. selectedWifi is not reset here, so confirm
        // still returns the earlier pick until the handler picks again.
        scanResults.clear();
        wifiInfos.clear();
        scanResults = wifiManager.getScanResults();
        for (int i = 0; i < scanResults.size(); i++) {
            WifiInfo wifiInfo = new WifiInfo();
            wifiInfo.setScanResult(scanResults.get(i));
            wifiInfo.setCheckStates(false);
            wifiInfos.add(wifiInfo);
        }
        if (scanResults == null) {
            Toast.makeText(this, "wifi未打开！", Toast.LENGTH_LONG).show();
        } else {
            updateAdapter();
        }
        // Stops the pull-to-refresh spinner after the reload.
        lay_fresh.setRefreshing(false);
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void showLoading() {

    }



    @Override
    public void hideLoading() {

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
        // Returns the instance that setupActivityComponent creates.
        return lifecycleProvider;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // This is assigned before inject(this), so getRxPermissions has a value by the time any
        // injected objects exist.
        lifecycleProvider = new com.tbruyelle.rxpermissions.RxPermissions(this);
        // Builds the page component with this activity as the contract view and injects the
        // presenter.
        DaggerPageComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
