/*
 * Action1 bound to one BirthdaycommentActivity that forwards each emitted value to onCommentAdded.
 * Instances come only from the create factory.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import rx.functions.Action1;

final class BirthdaycommentSecondObjectAction implements Action1 {
  private final BirthdaycommentActivity activity;

  private BirthdaycommentSecondObjectAction(BirthdaycommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    // The value is passed through as a raw Object, without a cast or a null check.
    activity.onCommentAdded(value);
  }

  public static Action1 create(BirthdaycommentActivity activity) {
    return new BirthdaycommentSecondObjectAction(activity);
  }
}
