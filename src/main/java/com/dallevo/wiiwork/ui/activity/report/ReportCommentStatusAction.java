/*
 * Adapts the activity to an RxJava Action1 whose call forwards each value unchanged to
 * ReportCommentActivity.onCommentDeleted; instances come only from create.
 */
package com.dallevo.wiiwork.ui.activity.report;

import rx.functions.Action1;

final class ReportCommentStatusAction implements Action1 {
  private final ReportCommentActivity activity;

  private ReportCommentStatusAction(ReportCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.onCommentDeleted(value);
  }

  public static Action1 create(ReportCommentActivity activity) {
    return new ReportCommentStatusAction(activity);
  }
}
