/*
 * RxJava callback that forwards each emitted object, uncast, to onDraftSaved on the
 * CreatPlanTwoActivity it was created with.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanTwoCallAction implements Action1 {

    private final CreatPlanTwoActivity activity;

    private PlanTwoCallAction(CreatPlanTwoActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CreatPlanTwoActivity activity) {
        return new PlanTwoCallAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onDraftSaved(o);
    }
}
