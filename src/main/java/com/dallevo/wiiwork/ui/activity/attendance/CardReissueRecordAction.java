/*
 * Bridges an RxJava Action1 to CardReissueRecordActivity.handleRecords, handing over each emitted
 * value uncast and unchanged.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class CardReissueRecordAction implements Action1 {
  private final CardReissueRecordActivity activity;

  private CardReissueRecordAction(CardReissueRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    // Forwards the value to the activity's handleRecords
    activity.handleRecords(value);
  }

  /**
   * Returns a new instance per call, bound to the given activity; the private constructor leaves
   * this as the only way in.
   */
  public static Action1 create(CardReissueRecordActivity activity) {
    return new CardReissueRecordAction(activity);
  }
}
