/*
 * RxJava callback that casts each emitted value to Integer and hands it to enableInputs on the
 * captured activity; a value that is not an Integer throws ClassCastException.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class DetailIntegerAction implements Action1 {

    private final NewPlanDetailActivity activity;

    private DetailIntegerAction(NewPlanDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(NewPlanDetailActivity activity) {
        return new DetailIntegerAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.enableInputs((Integer) o);
    }
}
