/*
 * RxJava callback that forwards each emitted object, uncast, to onDraftSaved on the
 * CreatPlanOneActivity captured at creation.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanOneOtherCallAction implements Action1 {

    private final CreatPlanOneActivity activity;

    private PlanOneOtherCallAction(CreatPlanOneActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CreatPlanOneActivity activity) {
        return new PlanOneOtherCallAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onDraftSaved(o);
    }
}
