/*
 * Sends each checked-change event from a RadioGroup to PaymentActivity.onTabChecked, passing both
 * the group and the newly checked id unchanged, so the activity can tell which button was picked.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.widget.RadioGroup;

final class PaymentCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  private final PaymentActivity activity;
  private PaymentCheckedChangeListener(PaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    activity.onTabChecked(group, checkedId);
  }
  public static RadioGroup.OnCheckedChangeListener create(PaymentActivity activity) {
    return new PaymentCheckedChangeListener(activity);
  }
}
