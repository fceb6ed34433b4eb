/*
 * Wraps a PlanDraftsCallback as a Runnable so it can be posted or scheduled. Each run calls the
 * callback's onCallback once.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

final class PlanDraftsCallbackRunnable implements Runnable {
    private final PlanDraftsCallback callback;

    private PlanDraftsCallbackRunnable(PlanDraftsCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(PlanDraftsCallback callback) {
        return new PlanDraftsCallbackRunnable(callback);
    }

    @Override
    public void run() {
        callback.onCallback();
    }
}
