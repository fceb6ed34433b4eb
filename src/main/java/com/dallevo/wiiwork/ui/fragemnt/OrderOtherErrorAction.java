/*
 * Adapts OrderOtherFragment to a raw RxJava Action1 that hands every value it receives to
 * showPermissionDenied.
 */
package com.dallevo.wiiwork.ui.fragemnt;

/**
 * Forwards each emitted value to the fragment.
 */
final class OrderOtherErrorAction implements rx.functions.Action1 {

  private final OrderOtherFragment fragment;

  private OrderOtherErrorAction(OrderOtherFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(OrderOtherFragment fragment) {
    return new OrderOtherErrorAction(fragment);
  }

  @java.lang.Override
  public void call(java.lang.Object p1) {
    // The value is passed on as a plain Object, with no cast or check.
    fragment.showPermissionDenied(p1);
  }
}
