/*
 * Backs a list of scanned Wi-Fi networks. Each row shows the SSID, the BSSID marked when it
 * matches the device's current connection, and the signal level as a positive number. Check state
 * lives in the WifiInfo objects, not in the views. A tap toggles that entry, clears every other
 * one, then sends message 1000 to the handler, so after any tap at most one entry is checked.
 */
package com.dallevo.wiiwork.ui.activity.attendance.adapter;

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
import com.dallevo.wiiwork.mvp.modle.entity.WifiInfo;
import com.dallevo.wiiwork.util.UserSession;

import java.util.List;

public class WifiAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<WifiInfo> list;//所需要的数据
    private Handler myHandler;
    Context context;
    protected Typeface iconfont = null;

    public WifiAdapter(Context context, List<WifiInfo> list, Handler handler) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        myHandler = handler;
        this.context = context;
        // Loaded once per adapter so every row reuses the same icon font instead of reading the
        // asset per row.
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int i) {

        // Returns the position itself, not the WifiInfo, so callers must index list to get the
        // entry.
        return i;
    }

    @Override
    public long getItemId(int i) {

        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Inflates a new row on every call and ignores the recycled view, so each bind starts from
        // a fresh layout.
        View convertView = inflater.inflate(R.layout.item_wifi_list, null);
        final ScanResult scanResult = list.get(position).getScanResult();
        TextView textView = (TextView) convertView.findViewById(R.id.signal_strenth);
        // Levels are negative dBm values; for example -65 is shown as 65, so a smaller shown
        // number means a stronger signal.
        textView.setText(String.valueOf(Math.abs(scanResult.level)));
        //将bssid格式化后比较
        String connectedBssid = null;
        // Any failure while reading the current connection leaves connectedBssid null, so no row
        // gets the connected marker.
        try {
            connectedBssid = UserSession.toBssid(UserSession.getWifiInfo(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        CheckBox select = (CheckBox) convertView.findViewById(R.id.select);
        // The connected suffix is added only when the formatted device BSSID equals this result's
        // BSSID exactly; otherwise only the BSSID is shown in grey.
        String wifiInfo = "<font color=\"#000000\">" + scanResult.SSID + "</font>" +
                ((connectedBssid != null && connectedBssid.equals(scanResult.BSSID)) ?
                        "<font color=\"#787878\"> (" + scanResult.BSSID + ")已连接</font>" : ("<font color=\"#787878\"> (" + scanResult.BSSID + ")</font>"));
        select.setText(Html.fromHtml(wifiInfo));
        // Taken from the model so a freshly inflated row matches the last selection.
        select.setChecked(list.get(position).getCheckStates());
        select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Walks the whole list: the tapped entry flips and every other one is cleared.
                // With A checked and B unchecked, tapping B leaves only B checked; tapping B again
                // leaves none checked.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        if (list.get(i).getCheckStates() == true) {
                            list.get(i).setCheckStates(false);
                        } else {
                            list.get(i).setCheckStates(true);
                        }
                    } else {
                        list.get(i).setCheckStates(false);
                    }
                }
                // Sent after the model is updated; the other rows' CheckBoxes only show their
                // cleared state once the list is redrawn.
                myHandler.sendEmptyMessage(1000);
            }
        });

        TextView textView1 = convertView.findViewById(R.id.imageView);
        textView1.setTypeface(iconfont);
        textView1.setTextSize(20);
        return convertView;
    }
}
