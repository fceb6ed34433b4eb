/*
 * Supplies the popup-window listener for MainActivity. It holds no state, so every create call
 * returns the one shared instance, and initPopupView hands the popup's view to
 * MainActivity.doNothing.
 */
package com.dallevo.wiiwork.ui.activity;

import android.view.View;

import com.jess.arms.widget.CustomPopupWindow;

final class MainActivityPopupListener implements CustomPopupWindow.CustomPopupWindowListener {
  private static final MainActivityPopupListener INSTANCE = new MainActivityPopupListener();

  private MainActivityPopupListener() {}

  public static CustomPopupWindow.CustomPopupWindowListener create() {
    return INSTANCE;
  }

  @java.lang.Override
  public void initPopupView(View v) {
    MainActivity.doNothing(v);
  }
}
