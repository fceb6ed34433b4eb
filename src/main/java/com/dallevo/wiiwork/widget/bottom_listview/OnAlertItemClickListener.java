/*
 * Receives the popup object and the position of the clicked button.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

public interface OnAlertItemClickListener {
	public void onItemClicked(Object o, int position);
}
