/*
 * A stateless, single-instance Action1 that casts each emitted value to Integer and forwards it to
 * the static BirthdaycommentActivity.onLoadingShown.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import rx.functions.Action1;

final class BirthdaycommentDismissAction implements Action1 {
  /**
   * One shared instance is enough because the action keeps no fields.
   */
  private static final BirthdaycommentDismissAction INSTANCE = new BirthdaycommentDismissAction();

  private BirthdaycommentDismissAction() {
  }

  @Override
  public void call(Object value) {
    // A non-Integer value fails with ClassCastException at this cast.
    BirthdaycommentActivity.onLoadingShown((Integer) value);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
