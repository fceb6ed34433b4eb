/*
 * RxJava callback that casts each emitted value to Integer for endLoading on the captured
 * CreatPlanTwoActivity; a value of any other type throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanTwoIntegerDelegate implements Action1 {

    private final CreatPlanTwoActivity activity;

    private PlanTwoIntegerDelegate(CreatPlanTwoActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CreatPlanTwoActivity activity) {
        return new PlanTwoIntegerDelegate(activity);
    }

    @Override
    public void call(Object o) {
        activity.endLoading((Integer) o);
    }
}
