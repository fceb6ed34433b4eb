/*
 * Feeds a list view from a list of BackInfromation entries, showing each entry's name, text and
 * date. Rows are recycled: getView keeps the three text views in a ViewHolder stored as the row's
 * tag, so a reused row skips the view lookups. The public info list is read on every call, so a
 * caller that changes it must then call notifyDataSetChanged.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.BackInfromation;

import java.util.List;

/**
 * Rows of the company feedback list: name, text and date of each entry.
 */
public class CompanyFeedAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    public List<BackInfromation> info;

    public CompanyFeedAdapter(Context context, int itemLayoutRes, List<BackInfromation> info) {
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
        // Ids are just positions, so they shift whenever entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse. Any non-null row was built by this
        // branch earlier, so it already carries a ViewHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BackInfromation data = info.get(position);
        holder.name.setText(data.getName());
        holder.detaile.setText(data.getDetaile());
        holder.date.setText(data.getDate());
        return convertView;
    }

    static class ViewHolder {
        TextView name, detaile, date;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            detaile = (TextView) view.findViewById(R.id.detaile);
            date = (TextView) view.findViewById(R.id.date);
        }
    }
}
