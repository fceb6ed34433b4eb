/*
 * Array-backed spinner adapter that overrides both getView, for the closed spinner, and
 * getDropDownView, for the open list. Each override binds the string at the given position into
 * the text1 view of a platform layout, then forces the text size and color. The superclass gets
 * the same array, so the count it reports matches the indices used here.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter that draws both the closed item and the dropdown rows from the same array as
 * 14sp black text.
 */
public class SpinnerTextAdapter extends ArrayAdapter<String> {

    /**
     * Kept so both overrides can inflate rows from it instead of from the parent view.
     */
    private Context mContext;
    /**
     * The same array reference that was handed to super; its length bounds every position the
     * spinner asks for.
     */
    private String[] mStringArray;

    public SpinnerTextAdapter(Context context, String[] stringArray) {
        super(context, android.R.layout.simple_spinner_item, stringArray);
        mContext = context;
        mStringArray = stringArray;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // A recycled view is reused as is. Otherwise the row inflates with parent for layout
        // params but is not attached, since the spinner adds it.
        if(null == convertView){
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item, parent,false);
        }

        TextView tv = (TextView) convertView
                .findViewById(android.R.id.text1);
        // Positions index the array given to the constructor, so it must stay the same array
        // passed to super.
        tv.setText(mStringArray[position]);
        // With one argument, setTextSize takes scaled pixels. Size and color are set on every
        // bind, so a recycled view never keeps other styling.
        tv.setTextSize(14);
        tv.setTextColor(Color.BLACK);
        return convertView;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same reuse rule as the dropdown, but with the compact simple_spinner_item layout used
        // for the selected value.
        if(null == convertView){
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_item, parent,false);
        }

        TextView tv = (TextView) convertView
                .findViewById(android.R.id.text1);
        tv.setText(mStringArray[position]);
        tv.setTextSize(14);
        tv.setTextColor(Color.BLACK);
        return convertView;
    }
}
