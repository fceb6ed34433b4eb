/*
 * RxJava Action1 that passes each emitted item, untyped as Object, to the activity's
 * onDialogDataLoaded; it keeps no state besides the activity reference.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class ActivityDataHandler implements Action1 {
  private final CustomInformationSetActivity activity;

  private ActivityDataHandler(CustomInformationSetActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CustomInformationSetActivity activity) {
    return new ActivityDataHandler(activity);
  }

  @Override
  public void call(Object data) {
    activity.onDialogDataLoaded(data);
  }
}
