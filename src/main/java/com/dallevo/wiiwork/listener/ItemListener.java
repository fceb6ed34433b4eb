/*
 * Receives the position of a list row for both tap kinds; only the long-press method returns
 * whether it consumed the event.
 */
package com.dallevo.wiiwork.listener;

/**
 * Called when a row of a list is tapped or long-pressed.
 */
public interface ItemListener {

    void onItemClick(int position);

    /** Returns true when the long press was handled. */
    boolean onItemLongClick(int position);
}
