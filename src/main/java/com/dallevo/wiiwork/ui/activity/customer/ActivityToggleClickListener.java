/*
 * Click listener that routes every click on its view, with that view, to the activity's
 * onlistClickListener; it is built only through create.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

final class ActivityToggleClickListener implements View.OnClickListener {
  private final CustomInformationSetActivity activity;

  private ActivityToggleClickListener(CustomInformationSetActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CustomInformationSetActivity activity) {
    return new ActivityToggleClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onlistClickListener(view);
  }
}
