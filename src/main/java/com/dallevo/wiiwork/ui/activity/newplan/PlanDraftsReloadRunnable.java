/*
 * Runnable that calls startRefreshing on the captured PlanDraftsActivity on each run, so the call
 * can be deferred through a handler or view post.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

final class PlanDraftsReloadRunnable implements Runnable {
    private final PlanDraftsActivity activity;

    private PlanDraftsReloadRunnable(PlanDraftsActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(PlanDraftsActivity activity) {
        return new PlanDraftsReloadRunnable(activity);
    }

    @Override
    public void run() {
        activity.startRefreshing();
    }
}
