/*
 * Rx callback that casts each emitted value to Integer and hands it to
 * UpdateTaskProcessingActivity.finishWithResult. Values of any other type throw
 * ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.task;

import rx.functions.Action1;

final class UpdateTaskProcessingRefreshAction implements Action1 {
  private final UpdateTaskProcessingActivity activity;

  private UpdateTaskProcessingRefreshAction(UpdateTaskProcessingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.finishWithResult((Integer) value);
  }

  public static Action1 create(UpdateTaskProcessingActivity activity) {
    return new UpdateTaskProcessingRefreshAction(activity);
  }
}
