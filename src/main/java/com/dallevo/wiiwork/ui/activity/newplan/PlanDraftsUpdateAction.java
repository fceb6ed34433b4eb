/*
 * RxJava Action1 that hands each emitted item, uncast, to the captured PlanDraftsActivity's
 * onSubmitSuccess.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanDraftsUpdateAction implements Action1 {
    private final PlanDraftsActivity activity;

    private PlanDraftsUpdateAction(PlanDraftsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PlanDraftsActivity activity) {
        return new PlanDraftsUpdateAction(activity);
    }

    @Override
    public void call(Object o) {
        // The item reaches onSubmitSuccess as an Object, so any type checks happen there.
        activity.onSubmitSuccess(o);
    }
}
