/*
 * Adapts RxJava's Action1 so that each emitted value reaches
 * EidtPaymentActivity.enableSubmitButton.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import rx.functions.Action1;

final class EidtPaymentStatusCallback implements Action1 {
  private final EidtPaymentActivity activity;
  private EidtPaymentStatusCallback(EidtPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void call(Object o) {
    // A value that is not an Integer fails here with ClassCastException before the activity is
    // called.
    activity.enableSubmitButton((Integer) o);
  }
  public static Action1 create(EidtPaymentActivity activity) {
    return new EidtPaymentStatusCallback(activity);
  }
}
