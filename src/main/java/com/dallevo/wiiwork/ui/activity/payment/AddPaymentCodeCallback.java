/*
 * Adapts RxJava's Action1 so that each emitted value reaches AddPaymentActivity.disableSubmit.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import rx.functions.Action1;

final class AddPaymentCodeCallback implements Action1 {
  private final AddPaymentActivity activity;
  private AddPaymentCodeCallback(AddPaymentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void call(Object o) {
    // A value that is not an Integer fails here with ClassCastException.
    activity.disableSubmit((Integer) o);
  }
  public static Action1 create(AddPaymentActivity activity) {
    return new AddPaymentCodeCallback(activity);
  }
}
