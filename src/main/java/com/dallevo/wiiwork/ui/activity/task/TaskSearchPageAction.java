/*
 * Rx callback that casts each emitted value to Integer and passes it to
 * TaskSearchListActivity.showLoadingDialog. A non-Integer value fails with ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.task;

import rx.functions.Action1;

final class TaskSearchPageAction implements Action1 {
  private final TaskSearchListActivity activity;

  private TaskSearchPageAction(TaskSearchListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.showLoadingDialog((Integer) value);
  }

  public static Action1 create(TaskSearchListActivity activity) {
    return new TaskSearchPageAction(activity);
  }
}
