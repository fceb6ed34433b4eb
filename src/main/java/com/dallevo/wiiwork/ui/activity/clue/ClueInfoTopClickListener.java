/*
 * The listener's only job is to pass the clicked view to showClueMenu on the clue information
 * activity it was created with through of.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

final class ClueInfoTopClickListener implements View.OnClickListener {
  /**
   * The listener keeps this reference for its whole lifetime, so the activity stays reachable for
   * as long as a view holds the listener.
   */
  private final ClueInformationActivity activity;

  private ClueInfoTopClickListener(ClueInformationActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(ClueInformationActivity activity) {
    return new ClueInfoTopClickListener(activity);
  }

  private static View.OnClickListener create(ClueInformationActivity activity) {
    return new ClueInfoTopClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.showClueMenu(view);
  }
}
