package com.dallevo.wiiwork.widget.dropdownmenu;

import android.view.View;

/**
 * Called when the clear button of a dropdown menu's custom view is tapped.
 */
public interface OnDropdownClearListener {

    void onClick(View view);
}
