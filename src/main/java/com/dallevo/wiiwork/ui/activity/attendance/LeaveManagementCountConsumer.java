/*
 * Adapts an rx Action1 to LeaveManagementActivity.showTaskCount, casting each emitted item to
 * Integer; an item of another type throws ClassCastException at the cast, and null passes through
 * as a null Integer.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class LeaveManagementCountConsumer implements Action1 {
  private final LeaveManagementActivity activity;

  private LeaveManagementCountConsumer(LeaveManagementActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(LeaveManagementActivity activity) {  
      return new LeaveManagementCountConsumer(activity);
  }

  @Override
  public void call(Object data) {  
     activity.showTaskCount((java.lang.Integer) data);
  }
}
