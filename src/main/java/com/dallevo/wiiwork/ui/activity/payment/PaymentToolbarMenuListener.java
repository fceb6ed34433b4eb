/*
 * Sends toolbar menu clicks to PaymentActivity.handleMenuItem and returns its boolean as is; under
 * Android's contract, true marks the click as handled.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class PaymentToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
  private final PaymentActivity activity;
  private PaymentToolbarMenuListener(PaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return activity.handleMenuItem(item);
  }
  public static Toolbar.OnMenuItemClickListener create(PaymentActivity activity) {
    return new PaymentToolbarMenuListener(activity);
  }
}
