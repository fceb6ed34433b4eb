/*
 * Adapts an RxJava Action1 so each emitted item is handed, untyped as Object, to the activity's
 * onCustomDataLoaded; it holds only the activity reference.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class ActivityDataAction implements Action1 {
  private final CustomInformationSetActivity activity;

  private ActivityDataAction(CustomInformationSetActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CustomInformationSetActivity activity) {
    return new ActivityDataAction(activity);
  }

  @Override
  public void call(Object data) {
    activity.onCustomDataLoaded(data);
  }
}
