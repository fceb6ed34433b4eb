/*
 * RxJava Action1 that passes each emitted value to CreatGroupActivity.hideRefresh after casting it
 * to Integer, so a non-Integer value throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends;

import rx.functions.Action1;

final class HideRefreshAction implements Action1{
  private final CreatGroupActivity activity;

  private HideRefreshAction(CreatGroupActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CreatGroupActivity activity) {
    return new HideRefreshAction(activity);
  }

  @Override
  public void call(Object value) {
    activity.hideRefresh((Integer)value);
  }
}
