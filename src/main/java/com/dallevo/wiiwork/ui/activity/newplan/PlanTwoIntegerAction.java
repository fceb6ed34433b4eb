/*
 * RxJava callback that casts each emitted value to Integer for beginLoading on the captured
 * CreatPlanTwoActivity; a value of any other type throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanTwoIntegerAction implements Action1 {

    private final CreatPlanTwoActivity activity;

    private PlanTwoIntegerAction(CreatPlanTwoActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CreatPlanTwoActivity activity) {
        return new PlanTwoIntegerAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.beginLoading((Integer) o);
    }
}
