/*
 * Adapts an rx Action1 so that each emitted item goes to LeaveManagementActivity.onDataLoaded as
 * an Object; the private constructor leaves create() as the only way to build one.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import rx.functions.Action1;

final class LeaveManagementDataConsumer implements Action1 {
  private final LeaveManagementActivity activity;

  private LeaveManagementDataConsumer(LeaveManagementActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(LeaveManagementActivity activity) {  
      return new LeaveManagementDataConsumer(activity);
  }

  @Override
  public void call(Object data) {  
     activity.onDataLoaded(data);
  }
}
