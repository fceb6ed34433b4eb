/*
 * When a popup's content view is set up, initPopupView passes that view to the static
 * ClueInformationActivity.onEmptyClick. The class holds no state, so getInstance always returns
 * the same shared instance.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

import com.jess.arms.widget.CustomPopupWindow;

final class PopupViewInitializer implements CustomPopupWindow.CustomPopupWindowListener {
  private static final PopupViewInitializer INSTANCE = new PopupViewInitializer();

  private PopupViewInitializer() {
  }

  public static CustomPopupWindow.CustomPopupWindowListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void initPopupView(View view) {
    ClueInformationActivity.onEmptyClick(view);
  }
}
