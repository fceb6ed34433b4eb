/*
 * Declares a one-method callback that receives an integer position.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends.text;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
