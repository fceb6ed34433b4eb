/*
 * Callback given a string result and its list position.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

public interface OnConfirmeListener {
    void result(String datas,int position);
}
