/*
 * Feeds each emitted value into FieldPunchActivity.onPunchSuccess as a raw Object with no cast, so
 * any type checking falls to the activity method.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class FieldPunchResultConsumer implements Action1 {
  private final FieldPunchActivity activity;

  private FieldPunchResultConsumer(FieldPunchActivity activity) {
    this.activity = activity;
  }

  private static Action1 createCopy(FieldPunchActivity activity) {
    return new FieldPunchResultConsumer(activity);
  }

  public static Action1 create(FieldPunchActivity activity) {
    return new FieldPunchResultConsumer(activity);
  }

  @Override
  public void call(Object o) {
    // Runs once per emission, in whatever thread delivers it.
    activity.onPunchSuccess(o);
  }
}
