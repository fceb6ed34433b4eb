/*
 * Lists scanned Wi-Fi networks as checkbox rows showing signal level, SSID and BSSID, and marks
 * the row whose BSSID matches the phone's current connection. Clicking a checkbox changes the
 * checkStates flags in the shared WifiInfo list so that at most one entry stays checked. It then
 * sends message 1000 to the Handler passed in, letting the owner react to the new selection. Every
 * getView call inflates a fresh row instead of reusing one.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.WifiInfo;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class WifiAdapter extends BaseAdapter {
    List<WifiInfo> list;
    LayoutInflater inflater;
    protected Typeface iconfont = null;
    Context context;
    private Handler myHandler;

    public WifiAdapter(Context context, List<WifiInfo> list, Handler handler) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.myHandler = handler;
        this.context = context;
        iconfont = Typeface.createFromAsset(
                context.getAssets(), "iconfont/iconfont.ttf");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the WifiInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The recycled view passed in is ignored, so each call inflates and binds a new row.
        view = inflater.inflate(R.layout.item_wifi_list, null);
        ScanResult scanResult = list.get(position).getScanResult();
        TextView signal_strenth = (TextView) view.findViewById(R.id.signal_strenth);
        // Scan levels are negative dBm values, so the absolute value is shown; for example, -65 is
        // displayed as 65.
        signal_strenth.setText(String.valueOf(Math.abs(scanResult.level)));
        // Computed once per row from CommonUtils; when it equals the scan result's BSSID, the row
        // gets the "已连接" suffix.
        String Bssid = CommonUtils.whetherToRemoveTheDoubleQuotationMarks(CommonUtils.getWifiBssid(context));
        CheckBox select = (CheckBox) view.findViewById(R.id.select);
        String textStr1 = "<font color=\"#000000\">" + scanResult.SSID + "</font>";
        String textStr2;
        if (Bssid.equals(scanResult.BSSID)) {
            textStr2 = "<font color=\"#787878\"> (" + scanResult.BSSID + ")已连接</font>";
        } else {
            textStr2 = "<font color=\"#787878\"> (" + scanResult.BSSID + ")</font>";
        }
        // The two coloured font spans are parsed as HTML so the SSID and the grey BSSID part can
        // share one checkbox label.
        select.setText(Html.fromHtml(textStr1 + textStr2));
        select.setChecked(list.get(position).getCheckStates());
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-choice toggle: the clicked entry flips its flag and every other entry is
                // cleared. Clicking a checked entry leaves nothing checked; clicking another entry
                // moves the check to it.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        if (list.get(i).getCheckStates()) {
                            list.get(i).setCheckStates(false);
                        } else {
                            list.get(i).setCheckStates(true);
                        }
                    } else {
                        list.get(i).setCheckStates(false);
                    }
                }
                // The checkbox has already toggled itself, but the other rows learn of the change
                // only through the owner's handling of message 1000.
                myHandler.sendEmptyMessage(1000);
            }
        });
        TextView imageView = (TextView) view.findViewById(R.id.imageView);
        imageView.setTypeface(iconfont);
        imageView.setTextSize(20);
        return view;
    }
}
