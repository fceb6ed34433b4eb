/*
 * Adapts an rx Action1 so that each emitted item goes to LeaveManagementActivity.onProcessLoaded
 * as an Object; create() is the only way to build one, since the constructor is private.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class LeaveManagementRefreshConsumer implements Action1 {
  private final LeaveManagementActivity activity;

  private LeaveManagementRefreshConsumer(LeaveManagementActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(LeaveManagementActivity activity) {  
      return new LeaveManagementRefreshConsumer(activity);
  }

  @Override
  public void call(Object data) {  
     activity.onProcessLoaded(data);
  }
}
