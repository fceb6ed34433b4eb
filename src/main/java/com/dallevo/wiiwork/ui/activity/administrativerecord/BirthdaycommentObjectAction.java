/*
 * Action1 bound to one BirthdaycommentActivity that forwards each emitted value to its
 * onCommentsLoaded method. Instances come only from create.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import rx.functions.Action1;

final class BirthdaycommentObjectAction implements Action1 {
  private final BirthdaycommentActivity activity;

  private BirthdaycommentObjectAction(BirthdaycommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    // The value is passed on as a raw Object, without a cast or a null check.
    activity.onCommentsLoaded(value);
  }

  public static Action1 create(BirthdaycommentActivity activity) {
    return new BirthdaycommentObjectAction(activity);
  }
}
