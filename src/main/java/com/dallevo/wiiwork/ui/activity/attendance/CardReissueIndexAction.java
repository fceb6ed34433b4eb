/*
 * Turns each emitted value into a call to completeRefresh on the stored card reissue record
 * activity, after casting it to Integer.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class CardReissueIndexAction implements Action1 {
  private final CardReissueRecordActivity activity;

  private CardReissueIndexAction(CardReissueRecordActivity activity) {
    this.activity = activity;
  }

  /**
   * A value that is not an Integer throws ClassCastException before completeRefresh runs; null
   * passes the cast.
   */
  @Override
  public void call(Object value) {
    // Forwards the value to the activity's completeRefresh
    activity.completeRefresh((Integer) value);
  }

  public static Action1 create(CardReissueRecordActivity activity) {
    return new CardReissueIndexAction(activity);
  }
}
