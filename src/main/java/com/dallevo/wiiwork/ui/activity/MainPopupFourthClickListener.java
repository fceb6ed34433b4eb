/*
 * Handles clicks by passing the popup captured at creation and the clicked view to the static
 * MainActivity.dismissIfShowing. Unlike the other popup entries, it keeps no activity reference.
 */
package com.dallevo.wiiwork.ui.activity;

import android.view.View;

import com.jess.arms.widget.CustomPopupWindow;

final class MainPopupFourthClickListener implements View.OnClickListener {
  private final CustomPopupWindow popupWindow;

  private MainPopupFourthClickListener(CustomPopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }

  @java.lang.Override
  public void onClick(View v) {
    MainActivity.dismissIfShowing(popupWindow,v);
  }

  public static View.OnClickListener create(CustomPopupWindow popupWindow) {
    return new MainPopupFourthClickListener(popupWindow);
  }
}
