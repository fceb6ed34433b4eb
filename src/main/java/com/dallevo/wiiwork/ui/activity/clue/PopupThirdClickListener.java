/*
 * Handles a click on a CustomPopupWindow entry by passing that popup and the clicked view to
 * ClueInformationActivity.showVoidDialog. of fixes both references when it builds the listener,
 * and they cannot change afterwards.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

import com.jess.arms.widget.CustomPopupWindow;

final class PopupThirdClickListener implements View.OnClickListener {
  private final ClueInformationActivity activity;
  /**
   * This is the popup the listener belongs to. It is handed to the activity along with the view,
   * so the called method receives both.
   */
  private final CustomPopupWindow popupWindow;

  private PopupThirdClickListener(ClueInformationActivity activity, CustomPopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  public static View.OnClickListener of(ClueInformationActivity activity, CustomPopupWindow popupWindow) {
    return new PopupThirdClickListener(activity, popupWindow);
  }

  private static View.OnClickListener create(ClueInformationActivity activity, CustomPopupWindow popupWindow) {
    return new PopupThirdClickListener(activity, popupWindow);
  }

  @Override
  public void onClick(View view) {
    activity.showVoidDialog(popupWindow, view);
  }
}
