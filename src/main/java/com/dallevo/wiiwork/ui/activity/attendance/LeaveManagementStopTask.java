/*
 * Runnable that, when run, calls loadNextPage() on the LeaveManagementActivity$1 captured by
 * create(); it holds no other state.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

final class LeaveManagementStopTask implements Runnable {
  private final LeaveManagementActivity$1 owner;

  private LeaveManagementStopTask(LeaveManagementActivity$1 owner) {
    this.owner = owner;
  }

  public static Runnable create(LeaveManagementActivity$1 owner) {  
      return new LeaveManagementStopTask(owner);
  }

  @Override
  public void run() {  
     owner.loadNextPage();
  }
}
