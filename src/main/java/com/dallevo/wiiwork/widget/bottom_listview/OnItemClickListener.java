/*
 * Callback given the clicked item's data and its position.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

public interface OnItemClickListener {
    void onItemClick(Object data,int Position);
}
