/*
 * A BaseAdapter over its own copy of the strings; it draws each row as a padded TextView built in
 * code and reuses rows through convertView.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of plain text for a SpinnerPopWindow.
 */
public class MyAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list = new ArrayList<>();

    public MyAdapter(Context context, List<String> list) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /** Replaces the rows with a copy of list and redraws. */
    public void refreshData(List<String> list) {
        // Clearing the internal copy leaves the caller's list untouched; a null list gives no
        // rows.
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item across refreshData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a single row type, a recycled view is one of these TextViews; it keeps its styling
        // and only gets new text.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // 12 dp of padding, e.g. 36 px at density 3.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        textView.setText(list.get(position));
        return textView;
    }
}
