/*
 * Adapts PaymentMineFragment to a raw RxJava Action1 that passes each emitted value to showRefresh
 * as an Integer.
 */
package com.dallevo.wiiwork.ui.fragemnt;

/**
 * Forwards each emitted value to the fragment.
 */
final class PaymentMineDataAction implements rx.functions.Action1 {

  private final PaymentMineFragment fragment;

  private PaymentMineDataAction(PaymentMineFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(PaymentMineFragment fragment) {
    return new PaymentMineDataAction(fragment);
  }

  @java.lang.Override
  public void call(java.lang.Object p1) {
    // A value that is not an Integer throws ClassCastException at this cast; null passes the cast
    // itself.
    fragment.showRefresh((Integer) p1);
  }
}
