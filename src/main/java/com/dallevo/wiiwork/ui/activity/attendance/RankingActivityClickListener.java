/*
 * Sends view clicks to NewAttendanceRankingActivity.access$3900 together with the ranking activity
 * captured at creation.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.view.View;

final class RankingActivityClickListener implements View.OnClickListener {
  private final NewAttendanceRankingActivity activity;

  private RankingActivityClickListener(NewAttendanceRankingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Forwards the click to the activity's private handler
    NewAttendanceRankingActivity.access$3900(activity, view);
  }

  /**
   * Returns a new listener for each call; because the constructor is private, this is the only way
   * to build one.
   */
  public static View.OnClickListener create(NewAttendanceRankingActivity activity) {
    return new RankingActivityClickListener(activity);
  }
}
