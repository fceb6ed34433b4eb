/*
 * A View click listener bound to one BirthdaycommentActivity that sends every click to
 * onCakeButtonClick. Instances come only from create.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.view.View;

final class BirthdaycommentSecondClickListener implements View.OnClickListener {
  private final BirthdaycommentActivity activity;

  private BirthdaycommentSecondClickListener(BirthdaycommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The clicked view is passed through so the activity can inspect it.
    activity.onCakeButtonClick(view);
  }

  public static View.OnClickListener create(BirthdaycommentActivity activity) {
    return new BirthdaycommentSecondClickListener(activity);
  }
}
