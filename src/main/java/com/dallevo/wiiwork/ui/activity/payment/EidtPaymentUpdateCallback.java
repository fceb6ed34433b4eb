/*
 * Adapts EidtPaymentActivity.fillPaymentDetail to RxJava's Action1, so a subscription hands each
 * emitted value to that activity without a cast.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import rx.functions.Action1;

final class EidtPaymentUpdateCallback implements Action1 {
  private final EidtPaymentActivity activity;
  private EidtPaymentUpdateCallback(EidtPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void call(Object o) {
    activity.fillPaymentDetail(o);
  }
  public static Action1 create(EidtPaymentActivity activity) {
    return new EidtPaymentUpdateCallback(activity);
  }
}
