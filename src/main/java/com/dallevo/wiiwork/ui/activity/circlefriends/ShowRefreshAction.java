/*
 * RxJava Action1 that passes each emitted value to CreatGroupActivity.showRefresh after casting it
 * to Integer, so a non-Integer value throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends;

import rx.functions.Action1;

final class ShowRefreshAction implements Action1{
  private final CreatGroupActivity activity;

  private ShowRefreshAction(CreatGroupActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CreatGroupActivity activity) {
    return new ShowRefreshAction(activity);
  }

  @Override
  public void call(Object value) {
    activity.showRefresh((Integer)value);
  }
}
