package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

/**
* An Action1 that passes its Integer value to {@link FieldPunchActivity#stopLoading}.
*
* @see FieldPunchActivity#stopLoading
*/
final class FieldPunchStateConsumer implements Action1 {
  private final FieldPunchActivity activity;

  private FieldPunchStateConsumer(FieldPunchActivity activity) {
    this.activity = activity;
  }

  private static Action1 createCopy(FieldPunchActivity activity) {
    return new FieldPunchStateConsumer(activity);
  }

  /**
   * Creates the Action1 for {@link FieldPunchActivity} whose method {@link
   * FieldPunchActivity#stopLoading} shall be invoked.
   *
   * @see FieldPunchActivity#stopLoading
   */
  public static Action1 create(FieldPunchActivity activity) {
    return new FieldPunchStateConsumer(activity);
  }

  @Override
  public void call(Object value) {
    // Only Integer or null values are valid. Anything else throws ClassCastException at this cast,
    // so stopLoading is never reached.
    activity.stopLoading((Integer) value);
  }
}
