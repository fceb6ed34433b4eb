/*
 * RxJava Action1 that casts each emission to Integer and hands it to the captured
 * PlanDraftsActivity's showLoadingDialog. A non-Integer item throws ClassCastException at the
 * cast.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanDraftsCountAction implements Action1 {
    private final PlanDraftsActivity activity;

    private PlanDraftsCountAction(PlanDraftsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PlanDraftsActivity activity) {
        return new PlanDraftsCountAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.showLoadingDialog((Integer) o);
    }
}
