/*
 * Click listener that sends each click to EnjoyServiceActivity.openValueServiceUrl, along with the
 * view that was clicked.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.view.View;

final class EnjoyServiceClickListener implements View.OnClickListener {
  /**
   * The activity is held strongly, so it remains reachable while a view keeps this listener.
   */
  private final EnjoyServiceActivity activity;

  private EnjoyServiceClickListener(EnjoyServiceActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(EnjoyServiceActivity activity) {
    return new EnjoyServiceClickListener(activity);
  }

  private static View.OnClickListener provide(EnjoyServiceActivity activity) {
    return new EnjoyServiceClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openValueServiceUrl(view);
  }
}
