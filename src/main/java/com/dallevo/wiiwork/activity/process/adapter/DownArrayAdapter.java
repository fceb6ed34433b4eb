/*
 * Builds a plain string spinner adapter that uses one standard platform layout when closed and
 * another when open.
 */
package com.dallevo.wiiwork.activity.process.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The filter drop-downs of the approval list: one line per text, in a spinner.
 */
public class DownArrayAdapter extends ArrayAdapter<String> {

    public DownArrayAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        // Without this line the open list would reuse the compact closed-state layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
