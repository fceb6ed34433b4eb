/*
 * Called with the popup after it has been removed from view.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

public interface OnDismissListener {
	public void onDismissed(Object o);
}
