/*
 * RxJava callback that passes each emitted object, uncast, to onPlanRuleLoaded on the
 * CreatPlanOneActivity captured at creation, which leaves any type checking to that method.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanOneCallAction implements Action1 {

    private final CreatPlanOneActivity activity;

    private PlanOneCallAction(CreatPlanOneActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CreatPlanOneActivity activity) {
        return new PlanOneCallAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onPlanRuleLoaded(o);
    }
}
