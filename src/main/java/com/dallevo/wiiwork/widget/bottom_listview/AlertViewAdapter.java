/*
 * A ListView adapter that shows each string of mDatas in one row inflated from item_alertbutton. A
 * title that also appears in mDestructive is shown in the destructive color. Each row's original
 * text colors are kept in its tag so that recycled rows can be switched back.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

import java.util.List;

/**
 * The buttons of an AlertView button list, one title per row; titles in destructive are shown in
 * the destructive color.
 */
public class AlertViewAdapter extends BaseAdapter {

    private final List<String> mDatas;
    private final List<String> mDestructive;

    public AlertViewAdapter(List<String> datas, List<String> destructive) {
        this.mDatas = datas;
        this.mDestructive = destructive;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, and getItem and getView are then never asked for a
        // position; with a non-null list they index it directly.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alertbutton, parent, false);
            TextView tv = (TextView) view.findViewById(R.id.tvAlert);
            // The layout's own color, restored on rows that are not destructive.
            view.setTag(tv.getTextColors());
        }
        TextView tvAlert = (TextView) view.findViewById(R.id.tvAlert);
        String title = mDatas.get(position);
        tvAlert.setText(title);
        // Matching is by string equality, so every row whose title equals an entry is colored,
        // duplicates included; a null mDestructive colors nothing.
        if (mDestructive != null && mDestructive.contains(title)) {
            tvAlert.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_alert_button_destructive));
        } else {
            // A recycled row must be reset here, otherwise a row that showed a destructive title
            // would keep that color for the next title.
            tvAlert.setTextColor((ColorStateList) view.getTag());
        }
        return view;
    }
}
