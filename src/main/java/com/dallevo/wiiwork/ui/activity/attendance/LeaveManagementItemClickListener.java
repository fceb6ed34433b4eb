/*
 * Forwards DefaultAdapter row clicks to LeaveManagementActivity.onItemButtonClick, passing the
 * clicked view, the row's data object and its position unchanged; instances come only from
 * create(), as the constructor is private.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.view.View;

import com.jess.arms.base.DefaultAdapter;

final class LeaveManagementItemClickListener implements DefaultAdapter.OnRecyclerViewItemClickListener {
  private final LeaveManagementActivity activity;

  private LeaveManagementItemClickListener(LeaveManagementActivity activity) {
    this.activity = activity;
  }

  public static DefaultAdapter.OnRecyclerViewItemClickListener create(LeaveManagementActivity activity) {  
      return new LeaveManagementItemClickListener(activity);
  }

  @Override
  public void onItemClick(View view, Object data, int position) {  
     activity.onItemButtonClick(view, data, position);
  }
}
