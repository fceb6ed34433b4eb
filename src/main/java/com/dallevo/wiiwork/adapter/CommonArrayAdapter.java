/*
 * Lists TempItem entries in a spinner. Each item's name is written into the platform's one-line
 * text row, both in the closed view and in the open list.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.bean.TempItem;

import java.util.List;

/**
 * A spinner adapter that shows the name of each item.
 */
public class CommonArrayAdapter extends ArrayAdapter<TempItem> {

    public CommonArrayAdapter(Context context, List<TempItem> items) {
        super(context, android.R.layout.simple_spinner_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass first fills the row with the item's toString text, and name() then
        // overwrites that text.
        return name(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return name(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The cast holds because simple_spinner_item is a bare TextView. No other drop-down resource
     * is set, so the open list uses that same layout.
     */
    private View name(View view, int position) {
        ((TextView) view).setText(getItem(position).getName());
        return view;
    }
}
