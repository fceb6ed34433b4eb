/*
 * Routes child-view clicks from a BaseQuickAdapter list to the record activity, passing the
 * adapter, the clicked view and its position to AttendanceRecordActivity.access$10300 together
 * with the activity bound at creation.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class AttendanceRecordItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final AttendanceRecordActivity activity;

  private AttendanceRecordItemClickListener(AttendanceRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Forwards the item click to the activity's private handler
    AttendanceRecordActivity.access$10300(activity, adapter, view, position);
  }

  /**
   * The constructor is private, so this factory is the only way to get a listener; each call
   * returns a new one.
   */
  public static BaseQuickAdapter.OnItemChildClickListener create(AttendanceRecordActivity activity) {
    return new AttendanceRecordItemClickListener(activity);
  }
}
