/*
 * Feeds a list view from a list of CustomerBusiness entries, showing each entry's business and
 * company. getView inflates a row only when none can be reused and keeps its two text views in a
 * ViewHolder set as the row's tag, so later binds only set text. The public info list is read
 * directly, so a caller that edits it must then call notifyDataSetChanged.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.CustomerBusiness;

import java.util.List;

/**
 * Rows of the finished (cooperating) sales chances: the business and its company.
 */
public class HeZuoAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    public List<CustomerBusiness> info;

    public HeZuoAdapter(Context context, int itemLayoutRes, List<CustomerBusiness> info) {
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
        // Ids equal positions, so an id names a place in the list, not a fixed business.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only rows built here are recycled, so the else branch always finds a ViewHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerBusiness data = info.get(position);
        holder.business.setText(data.getBusiness());
        holder.company.setText(data.getCompany());
        return convertView;
    }

    static class ViewHolder {
        TextView business, company;

        ViewHolder(View view) {
            business = (TextView) view.findViewById(R.id.business);
            company = (TextView) view.findViewById(R.id.company);
        }
    }
}
