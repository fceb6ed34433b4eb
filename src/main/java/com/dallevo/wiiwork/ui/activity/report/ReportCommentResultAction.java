/*
 * Adapts the activity to an RxJava Action1 whose call passes each value straight to
 * ReportCommentActivity.onCommentListLoaded; create is the only way to build one.
 */
package com.dallevo.wiiwork.ui.activity.report;

import rx.functions.Action1;

final class ReportCommentResultAction implements Action1 {
  private final ReportCommentActivity activity;

  private ReportCommentResultAction(ReportCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.onCommentListLoaded(value);
  }

  public static Action1 create(ReportCommentActivity activity) {
    return new ReportCommentResultAction(activity);
  }
}
