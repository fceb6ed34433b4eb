/*
 * Receives the index of the item chosen in the picker.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

public interface OnSelectListener {

    void onSelected(int index);
}
