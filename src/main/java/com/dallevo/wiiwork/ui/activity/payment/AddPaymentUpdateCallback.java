/*
 * Adapts AddPaymentActivity.applyUploadedImages to RxJava's Action1, so a subscription hands each
 * emitted value to that activity without a cast.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import rx.functions.Action1;

final class AddPaymentUpdateCallback implements Action1 {
  private final AddPaymentActivity activity;
  private AddPaymentUpdateCallback(AddPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void call(Object o) {
    activity.applyUploadedImages(o);
  }
  public static Action1 create(AddPaymentActivity activity) {
    return new AddPaymentUpdateCallback(activity);
  }
}
