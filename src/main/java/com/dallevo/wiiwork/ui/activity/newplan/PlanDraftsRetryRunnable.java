/*
 * Wraps a PlanDraftsCallback as a Runnable whose run triggers the callback's onRetry, so a retry
 * can be posted or scheduled.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

final class PlanDraftsRetryRunnable implements Runnable {
    private final PlanDraftsCallback callback;

    private PlanDraftsRetryRunnable(PlanDraftsCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(PlanDraftsCallback callback) {
        return new PlanDraftsRetryRunnable(callback);
    }

    @Override
    public void run() {
        callback.onRetry();
    }
}
