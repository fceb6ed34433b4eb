/*
 * Feeds a list view from a list of TiXing entries, showing each entry's time and contact. getView
 * inflates a row only when none is offered for reuse and keeps its two text views in a ViewHolder
 * tag, so recycled rows just get new text. The public info list is read on every call, so a caller
 * that changes it must then call notifyDataSetChanged.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.TiXing;

import java.util.List;

/**
 * Rows of the customer reminders: when, and the contact to remind about.
 */
public class TiXingAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    public List<TiXing> info;

    public TiXingAdapter(Context context, int itemLayoutRes, List<TiXing> info) {
        inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
        this.info = info;
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable keys.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row always comes from this branch, so its tag is the ViewHolder read below.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TiXing data = info.get(position);
        holder.time.setText(data.getTime());
        holder.contact.setText(data.getContact());
        return convertView;
    }

    static class ViewHolder {
        TextView time, contact;

        ViewHolder(View view) {
            time = (TextView) view.findViewById(R.id.time);
            contact = (TextView) view.findViewById(R.id.contact);
        }
    }
}
