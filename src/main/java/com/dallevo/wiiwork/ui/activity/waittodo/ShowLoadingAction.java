/*
 * Rx callback that, given an Integer, tells its WaitToDoListActivity to start the swipe-refresh
 * spinner; the activity ignores the number itself, and a non-Integer value fails the cast.
 */
package com.dallevo.wiiwork.ui.activity.waittodo;

import rx.functions.Action1;

final class ShowLoadingAction implements Action1 {
  private final WaitToDoListActivity activity;

  private ShowLoadingAction(WaitToDoListActivity activity) {  
    this.activity = activity;
  }

  public static Action1 create(WaitToDoListActivity activity) {  
      return new ShowLoadingAction(activity);
  }

  @Override
  public void call(Object object) {
        activity.showRefreshing((Integer) object);
  }
}
