/*
 * Runnable wrapper whose run calls ReportDraftsActivity.startRefreshingOnReport on the captured
 * activity; create is the only way to obtain one.
 */
package com.dallevo.wiiwork.ui.activity.report;

final class ReportDraftsRunnable2 implements Runnable {
  private final ReportDraftsActivity activity;

  private ReportDraftsRunnable2(ReportDraftsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startRefreshingOnReport();
  }

  public static Runnable create(ReportDraftsActivity activity) {
    return new ReportDraftsRunnable2(activity);
  }
}
