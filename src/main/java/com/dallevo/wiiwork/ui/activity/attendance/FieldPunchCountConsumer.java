package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

/**
* An Action1 that passes its Integer value to {@link FieldPunchActivity#startLoading}.
*
* @see FieldPunchActivity#startLoading
*/
final class FieldPunchCountConsumer implements Action1 {
  private final FieldPunchActivity activity;

  private FieldPunchCountConsumer(FieldPunchActivity activity) {
    this.activity = activity;
  }

  private static Action1 createCopy(FieldPunchActivity activity) {
    return new FieldPunchCountConsumer(activity);
  }

  /**
   * Creates the Action1 for {@link FieldPunchActivity} whose method {@link
   * FieldPunchActivity#startLoading} shall be invoked.
   *
   * @see FieldPunchActivity#startLoading
   */
  public static Action1 create(FieldPunchActivity activity) {
    return new FieldPunchCountConsumer(activity);
  }

  @Override
  public void call(Object value) {
    // A non-Integer value throws ClassCastException here, before startLoading runs. A null value
    // passes the cast and reaches startLoading as null.
    activity.startLoading((Integer) value);
  }
}
