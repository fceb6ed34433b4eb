/*
 * Lists nearby Wi-Fi access points from the system's scan results and lets the user pick one to
 * return to the caller. Each ScanResult is wrapped in a WifiInfo that starts unchecked and is
 * stored in wifiInfoList, which the WifiAdapter displays. The adapter reports check changes
 * through myHandler, which records the checked entry in wifi. Pull-to-refresh rebuilds the list
 * from fresh scan results. The confirm button returns the chosen entry's ScanResult under
 * "WifiInfo" with RESULT_OK.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.WifiAdapter;
import com.dallevo.wiiwork.bean.WifiInfo;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class WifiListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Context context;
    private TopBarView top_title;
    private WifiAdapter adapter;
    private WifiManager wifiManager;
    private List<ScanResult> list;
    private ListView listView;
    private SwipeRefreshLayout lay_fresh;
    private WifiInfo wifi;
    /**
     * Shared with the adapter by reference; it is always cleared and refilled in place, never
     * replaced, so the adapter keeps seeing current data.
     */
    private List<WifiInfo> wifiInfoList = new ArrayList<WifiInfo>();

    /**
     * Creates the adapter on first use with the shared list and the handler; later calls only
     * notify it of changes.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new WifiAdapter(context, wifiInfoList, myHandler);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // checked state of an item changed in the adapter
                case 1000:
                    // Checks every entry: if several are checked, the last one wins, and if none
                    // is checked, wifi keeps its earlier value.
                    for (int i = 0; i < wifiInfoList.size(); i++) {
                        if (wifiInfoList.get(i).getCheckStates())
                            wifi = wifiInfoList.get(i);

                    }
                    setAdapter();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);
        init();
    }

    private void init() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("选择考勤WIFI");
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation is refused until the handler has recorded a chosen network.
                if (wifi == null){
                    Toast.makeText(context, "请选择打考勤时链接的wifi", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("WifiInfo", wifi.getScanResult());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        });
        top_title.setActivity(this);
        lay_fresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        // The list is read from the most recent scan results held by the system service.
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        list = wifiManager.getScanResults();
        // A null result adds no entries, and the branch below then skips creating the adapter, so
        // the list view stays empty.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                WifiInfo wifiInfo = new WifiInfo();
                wifiInfo.setScanResult(list.get(i));
                wifiInfo.setCheckStates(false);
                wifiInfoList.add(wifiInfo);
            }
        }
        listView = (ListView) findViewById(R.id.listView);
        if (list == null) {// 此处有太乐观之嫌,有些时候list不会为null却依旧可能不存在可用wifi
            Toast.makeText(this, "wifi未打开！", Toast.LENGTH_LONG).show();
        } else {
            setAdapter();
        }

    }

    @Override
    public void onRefresh() {
        // Empties the old result list before fetching again; the wrapper list is cleared too, so
        // stale entries disappear even when the new result is null.
        if (list != null) {
            list.clear();
        }
        wifiInfoList.clear();
        list = wifiManager.getScanResults();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                WifiInfo wifiInfo = new WifiInfo();
                wifiInfo.setScanResult(list.get(i));
                wifiInfo.setCheckStates(false);
                wifiInfoList.add(wifiInfo);
            }
        }
        if (list == null) {// 此处有太乐观之嫌,有些时候list不会为null却依旧可能不存在可用wifi
            Toast.makeText(this, "wifi未打开！", Toast.LENGTH_LONG).show();
            // With no new results, an existing adapter is told that its now-empty list changed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            setAdapter();
        }
        // Stops the refresh spinner on every path, because the scan read above returns at once
        // rather than through a callback.
        lay_fresh.setRefreshing(false);
    }


}
