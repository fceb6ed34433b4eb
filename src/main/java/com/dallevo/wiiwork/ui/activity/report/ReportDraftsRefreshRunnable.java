/*
 * Runnable that, when run, calls reloadAndComplete on the Runnable_ReportDraftsActivity_1 it was
 * created with. It keeps that owner and does nothing else.
 */
package com.dallevo.wiiwork.ui.activity.report;

final class ReportDraftsRefreshRunnable implements Runnable {
    private final Runnable_ReportDraftsActivity_1 owner;

    private ReportDraftsRefreshRunnable(Runnable_ReportDraftsActivity_1 owner) {
        this.owner = owner;
    }

    public static Runnable create(Runnable_ReportDraftsActivity_1 owner) {
        return new ReportDraftsRefreshRunnable(owner);
    }

    @Override
    public void run() {
        this.owner.reloadAndComplete();
    }
}
