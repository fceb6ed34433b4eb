/*
 * Rx callback that, given an Integer, tells its WaitToDoListActivity to stop the swipe-refresh
 * spinner; the activity ignores the number itself, and a non-Integer value fails the cast.
 */
package com.dallevo.wiiwork.ui.activity.waittodo;

import rx.functions.Action1;

final class HideLoadingAction implements Action1 {
  private final WaitToDoListActivity activity;

  private HideLoadingAction(WaitToDoListActivity activity) {  
    this.activity = activity;
  }

  public static Action1 create(WaitToDoListActivity activity) {  
      return new HideLoadingAction(activity);
  }

  @Override
  public void call(Object object) {
        activity.hideRefreshing((Integer) object);
  }
}
