/*
 * RxJava callback that casts each emitted value to Integer and passes it to disableInputs on the
 * captured activity; a value of any other type throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class DetailIntegerDelegate implements Action1 {

    private final NewPlanDetailActivity activity;

    private DetailIntegerDelegate(NewPlanDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(NewPlanDetailActivity activity) {
        return new DetailIntegerDelegate(activity);
    }

    @Override
    public void call(Object o) {
        activity.disableInputs((Integer) o);
    }
}
