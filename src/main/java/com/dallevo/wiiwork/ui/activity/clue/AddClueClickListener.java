/*
 * Turns a click into a call to validateAndSubmit on the add-clue activity, passing along the view
 * that was clicked. The static factory of builds the listener and stores the activity it is given.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

final class AddClueClickListener implements View.OnClickListener {
  private final AddClueActivity activity;

  private AddClueClickListener(AddClueActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(AddClueActivity activity) {
    return new AddClueClickListener(activity);
  }

  private static View.OnClickListener create(AddClueActivity activity) {
    return new AddClueClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.validateAndSubmit(view);
  }
}
