/*
 * Runnable wrapper whose run calls ReportDraftsActivity.startRefreshingOnDraft on the captured
 * activity, so that call can be posted or scheduled as a Runnable.
 */
package com.dallevo.wiiwork.ui.activity.report;

final class ReportDraftsRefreshRunnable2 implements Runnable {
  private final ReportDraftsActivity activity;

  private ReportDraftsRefreshRunnable2(ReportDraftsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startRefreshingOnDraft();
  }

  public static Runnable create(ReportDraftsActivity activity) {
    return new ReportDraftsRefreshRunnable2(activity);
  }
}
