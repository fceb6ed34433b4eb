/*
 * Casts each value given to call to Integer and passes it to NoticeDetailActivity.access$10000,
 * through one shared action instance.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import rx.functions.Action1;

final class NoticeDetailIntegerActionOne implements Action1 {
  private NoticeDetailIntegerActionOne() {
  }

  @Override
  public void call(java.lang.Object value) {
    // A value that is not an Integer makes this cast throw ClassCastException.
    NoticeDetailActivity.access$10000((java.lang.Integer)value);
  }

  private static final NoticeDetailIntegerActionOne INSTANCE = new NoticeDetailIntegerActionOne();

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
