/*
 * Click listener that routes each click to CreateCompanyActivity.onCreateClick, handing over the
 * view that was clicked.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.view.View;

final class CreateCompanyClickListener implements View.OnClickListener {
  /**
   * This is a strong reference to the activity, held for as long as the listener is registered.
   */
  private final CreateCompanyActivity activity;

  private CreateCompanyClickListener(CreateCompanyActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CreateCompanyActivity activity) {
    return new CreateCompanyClickListener(activity);
  }

  private static View.OnClickListener provide(CreateCompanyActivity activity) {
    return new CreateCompanyClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCreateClick(view);
  }
}
