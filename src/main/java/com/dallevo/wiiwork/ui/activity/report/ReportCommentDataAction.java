/*
 * Adapts the activity to an RxJava Action1: every value passed to call is forwarded unchanged to
 * ReportCommentActivity.onReportDeleted.
 */
package com.dallevo.wiiwork.ui.activity.report;

import rx.functions.Action1;

final class ReportCommentDataAction implements Action1 {
  private final ReportCommentActivity activity;

  private ReportCommentDataAction(ReportCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    activity.onReportDeleted(value);
  }

  public static Action1 create(ReportCommentActivity activity) {
    return new ReportCommentDataAction(activity);
  }
}
