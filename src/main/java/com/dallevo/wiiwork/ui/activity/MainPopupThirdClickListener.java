/*
 * Handles clicks on one MainActivity popup entry. A click calls startNewPlanListActivity with the
 * popup captured at creation and the clicked view, so the activity gets both.
 */
package com.dallevo.wiiwork.ui.activity;

import android.view.View;

import com.jess.arms.widget.CustomPopupWindow;

final class MainPopupThirdClickListener implements View.OnClickListener {
  private final MainActivity activity;

  /**
   * The popup this entry belongs to, kept so it can be handed to the activity on click.
   */
  private final CustomPopupWindow popupWindow;

  private MainPopupThirdClickListener(MainActivity activity, CustomPopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @java.lang.Override
  public void onClick(View v) {
    activity.startNewPlanListActivity(popupWindow,v);
  }

  public static View.OnClickListener create(MainActivity activity, CustomPopupWindow popupWindow) {
    return new MainPopupThirdClickListener(activity, popupWindow);
  }
}
