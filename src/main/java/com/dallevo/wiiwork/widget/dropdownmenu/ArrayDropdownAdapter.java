package com.dallevo.wiiwork.widget.dropdownmenu;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The list of a dropdown menu: one title per row, shown with the row layout given.
 */
public class ArrayDropdownAdapter extends ArrayAdapter<String> {

    public ArrayDropdownAdapter(Context context, int resource, String[] objects) {
        super(context, resource, android.R.id.text1, objects);
    }

    public ArrayDropdownAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, android.R.id.text1, objects);
    }

    /** The title of the row at position, shown in the menu's header once picked. */
    public String getTitleString(int position) {
        String item = getItem(position);
        return item == null ? "" : item;
    }
}
