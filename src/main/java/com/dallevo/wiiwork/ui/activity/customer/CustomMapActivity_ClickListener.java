/*
 * Click listener that forwards each click, with the clicked view, to the map activity's back
 * method; instances come only from create.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.view.View;

final class CustomMapActivity_ClickListener implements View.OnClickListener {
  private final CustomMapActivity activity;

  private CustomMapActivity_ClickListener(CustomMapActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CustomMapActivity activity) {
    return new CustomMapActivity_ClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.back(view);
  }
}
