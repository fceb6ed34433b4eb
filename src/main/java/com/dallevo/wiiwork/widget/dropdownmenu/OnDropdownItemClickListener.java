package com.dallevo.wiiwork.widget.dropdownmenu;

import android.view.View;
import android.widget.AdapterView;

/**
 * Called when an item of a dropdown menu's list is picked.
 */
public interface OnDropdownItemClickListener {

    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
