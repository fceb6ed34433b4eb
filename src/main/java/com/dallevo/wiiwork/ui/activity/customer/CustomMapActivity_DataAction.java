/*
 * RxJava Action1 that hands each emitted item, untyped as Object, to the map activity's
 * onMapAddressLoaded; it holds only the activity reference.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class CustomMapActivity_DataAction implements Action1 {
  private final CustomMapActivity activity;

  private CustomMapActivity_DataAction(CustomMapActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CustomMapActivity activity) {
    return new CustomMapActivity_DataAction(activity);
  }

  @Override
  public void call(Object data) {
    activity.onMapAddressLoaded(data);
  }
}
