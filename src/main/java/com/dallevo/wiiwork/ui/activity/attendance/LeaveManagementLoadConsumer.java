/*
 * Adapts an rx Action1 so that each emitted item goes to
 * LeaveManagementActivity.onLeaveTypesLoaded as an Object; create() is the only way to build one,
 * since the constructor is private.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class LeaveManagementLoadConsumer implements Action1 {
  private final LeaveManagementActivity activity;

  private LeaveManagementLoadConsumer(LeaveManagementActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(LeaveManagementActivity activity) {  
      return new LeaveManagementLoadConsumer(activity);
  }

  @Override
  public void call(Object data) {  
     activity.onLeaveTypesLoaded(data);
  }
}
