/*
 * Runnable that calls showRefreshing on the captured PlanDraftsActivity each time it runs, so that
 * call can be posted or scheduled.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

final class PlanDraftsLoadRunnable implements Runnable {
    private final PlanDraftsActivity activity;

    private PlanDraftsLoadRunnable(PlanDraftsActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(PlanDraftsActivity activity) {
        return new PlanDraftsLoadRunnable(activity);
    }

    @Override
    public void run() {
        activity.showRefreshing();
    }
}
