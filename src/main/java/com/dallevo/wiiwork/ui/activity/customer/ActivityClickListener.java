/*
 * Forwards each click on the view it is attached to into the activity's backAction, passing the
 * clicked view; instances come only from create.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
  private final CustomInformationSetActivity activity;

  private ActivityClickListener(CustomInformationSetActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CustomInformationSetActivity activity) {
    return new ActivityClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.backAction(view);
  }
}
