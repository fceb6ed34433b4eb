/*
 * A stateless, single-instance Action1 that casts each emitted value to Integer and passes it to
 * the static BirthdaycommentActivity.onLoadingHidden.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import rx.functions.Action1;

final class BirthdaycommentCountAction implements Action1 {
  private static final BirthdaycommentCountAction INSTANCE = new BirthdaycommentCountAction();

  private BirthdaycommentCountAction() {
  }

  @Override
  public void call(Object value) {
    // A value that is not an Integer throws ClassCastException here.
    BirthdaycommentActivity.onLoadingHidden((Integer) value);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
