/*
 * RxJava Action1 that casts each emission to Integer and hands it, with the captured activity, to
 * the static CreatPlanOneActivity.hideLoadingState.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class CreatPlanOneIntAction implements Action1 {
    private final CreatPlanOneActivity activity;

    private CreatPlanOneIntAction(CreatPlanOneActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CreatPlanOneActivity activity) {
        return new CreatPlanOneIntAction(activity);
    }

    @Override
    public void call(Object o) {
        // A non-Integer item throws ClassCastException here.
        CreatPlanOneActivity.hideLoadingState(activity, (Integer) o);
    }
}
