/*
 * Shows attendance records, one row per Attendance, with the user name, the department name, a
 * fixed placeholder in the rank field, and the time. Every call to getView inflates a new row from
 * userorderofall_item and never reuses convertView.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Attendance;
import com.dallevo.wiiwork.bean.Employee;

import java.util.List;

public class UserOrderOfAllAdapter extends BaseAdapter {
    public static class ViewHolder {
        public ImageView img1;
        public TextView name;
        public TextView department;
        public TextView rank;
        public TextView time;
    }

    /**
     * Read by position in getCount, getItem and getView; stored as passed by the constructor.
     */
    List<Attendance> list = null;
    private Context context;
    private Employee employee;
    private Handler myhander;
    private String Tag = "日志";
    private MyApplication mApp;

    public UserOrderOfAllAdapter(List<Attendance> list, Context context, Handler myhander) {
        this.context = context;
        this.list = list;
        this.myhander = myhander;
        mApp = MyApplication.getInstance();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder and a new view are made on every call; the holder is set as the tag but
        // never read back.
        final ViewHolder holder = new ViewHolder();
        // 获取 inflater
        LayoutInflater mInflater = LayoutInflater.from(context);
        // 获取自定义布局文件userorderofall_item.xml的视图
        View view = mInflater.inflate(R.layout.userorderofall_item, null, true);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.department = (TextView) view.findViewById(R.id.department);
        holder.rank = (TextView) view.findViewById(R.id.rank);
        holder.time = (TextView) view.findViewById(R.id.time);
        view.setTag(holder);

        holder.name.setText(list.get(position).getUsername());
        holder.department.setText(list.get(position).getDname());
        // Rank is always this fixed text and is not taken from the record.
        holder.rank.setText("未知");
        // The time is shown exactly as getWtime returns it.
        holder.time.setText(list.get(position).getWtime());

        return view;
    }
}
