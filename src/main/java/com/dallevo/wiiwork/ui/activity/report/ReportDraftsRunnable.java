/*
 * Wraps a ReportDraftsActivity in a Runnable whose run calls its startRefreshingOnLoad; instances
 * are made only through the static create factory.
 */
package com.dallevo.wiiwork.ui.activity.report;

final class ReportDraftsRunnable implements Runnable {
    private final ReportDraftsActivity activity;

    private ReportDraftsRunnable(ReportDraftsActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ReportDraftsActivity activity) {
        return new ReportDraftsRunnable(activity);
    }

    @Override
    public void run() {
        activity.startRefreshingOnLoad();
    }
}
