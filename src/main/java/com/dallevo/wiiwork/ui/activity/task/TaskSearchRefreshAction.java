/*
 * Rx callback that casts each emitted value to Integer and passes it to
 * TaskSearchListActivity.hideLoadingDialog. A non-Integer value throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.task;

import rx.functions.Action1;

final class TaskSearchRefreshAction implements Action1 {
  private final TaskSearchListActivity activity;

  private TaskSearchRefreshAction(TaskSearchListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.hideLoadingDialog((Integer) value);
  }

  public static Action1 create(TaskSearchListActivity activity) {
    return new TaskSearchRefreshAction(activity);
  }
}
