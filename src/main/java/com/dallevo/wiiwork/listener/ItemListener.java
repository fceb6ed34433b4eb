package com.dallevo.wiiwork.listener;

/**
 * Called when a row of a list is tapped.
 */
public interface ItemListener {

    void onItemClick(int position);
}
