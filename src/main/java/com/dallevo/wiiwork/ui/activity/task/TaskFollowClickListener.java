/*
 * Forwards a view click to TaskFollowDetailActivity.showCommentDialog with the clicked view. The
 * constructor is private, so instances come only from create.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.view.View;

final class TaskFollowClickListener implements View.OnClickListener {
  private final TaskFollowDetailActivity activity;

  private TaskFollowClickListener(TaskFollowDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showCommentDialog(view);
  }

  public static View.OnClickListener create(TaskFollowDetailActivity activity) {
    return new TaskFollowClickListener(activity);
  }
}
