/*
 * Adapts AddPaymentActivity.onContractAdded to RxJava's Action1, so a subscription hands each
 * emitted value to that activity without a cast.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import rx.functions.Action1;

final class AddPaymentNotifyCallback implements Action1 {
  private final AddPaymentActivity activity;
  private AddPaymentNotifyCallback(AddPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void call(Object o) {
    activity.onContractAdded(o);
  }
  public static Action1 create(AddPaymentActivity activity) {
    return new AddPaymentNotifyCallback(activity);
  }
}
