/*
 * Callback given the LoopView whose selected item has changed.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

public interface OnItemSelectedListener {
    public void onItemSelected(LoopView loopView);
}
