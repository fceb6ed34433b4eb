/*
 * Lists field attendance records in a layout the caller gives. Each row shows the clock time as
 * hours and minutes, plus the address, and recycled rows are reused.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.AttendanceRecord;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

//外勤记录
public class FieldRecordAdapter extends BaseAdapter {

    public List<AttendanceRecord> info;
    private final LayoutInflater inflater;
    private final int itemLayoutRes;

    public FieldRecordAdapter(Context context, int itemLayoutRes, List<AttendanceRecord> info) {
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
        this.info = info;
    }

    @Override
    public int getCount() {
        // info must not be null.
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }
        // getClocktime is in seconds, and appending "000" to its text makes milliseconds for
        // long2date: 1500000000 becomes 1500000000000. A null or non-numeric clock time makes
        // parseLong throw NumberFormatException.
        AttendanceRecord record = info.get(position);
        ((TextView) convertView.findViewById(R.id.time)).setText(CommonUtils.long2date(Long.parseLong(record.getClocktime() + "000"), "HH:mm"));
        ((TextView) convertView.findViewById(R.id.address)).setText(record.getAddress());
        return convertView;
    }
}
