/*
 * Sends each click on the view it is attached to, with that View, to
 * AddRefundActivity.validateAndSubmit on the activity captured at creation.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.view.View;

final class AddRefundClickListener implements View.OnClickListener {
  private final AddRefundActivity activity;
  private AddRefundClickListener(AddRefundActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.validateAndSubmit(v);
  }
  public static View.OnClickListener create(AddRefundActivity activity) {
    return new AddRefundClickListener(activity);
  }
}
