/*
 * Wraps the activity as a Runnable so that running it calls ReportCommentActivity.refreshComments,
 * for use wherever a Runnable callback is expected.
 */
package com.dallevo.wiiwork.ui.activity.report;

final class ReportCommentRunnable implements Runnable {
  private final ReportCommentActivity activity;

  private ReportCommentRunnable(ReportCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refreshComments();
  }

  public static Runnable create(ReportCommentActivity activity) {
    return new ReportCommentRunnable(activity);
  }
}
