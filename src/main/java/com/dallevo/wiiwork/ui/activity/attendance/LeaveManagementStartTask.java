/*
 * Runnable that, when run, calls refreshList() on the LeaveManagementActivity$1 captured by
 * create(); it holds no other state.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

final class LeaveManagementStartTask implements Runnable {
  private final LeaveManagementActivity$1 owner;

  private LeaveManagementStartTask(LeaveManagementActivity$1 owner) {
    this.owner = owner;
  }

  public static Runnable create(LeaveManagementActivity$1 owner) {  
      return new LeaveManagementStartTask(owner);
  }

  @Override
  public void run() {  
     owner.refreshList();
  }
}
