/*
 * RxJava Action1 that casts each emitted item to Integer and passes it, with the captured
 * activity, to the static CreatPlanOneActivity.showLoadingState.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class CreatPlanOneCountAction implements Action1 {
    private final CreatPlanOneActivity activity;

    private CreatPlanOneCountAction(CreatPlanOneActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CreatPlanOneActivity activity) {
        return new CreatPlanOneCountAction(activity);
    }

    @Override
    public void call(Object o) {
        // An emission that is not an Integer throws ClassCastException at this cast.
        CreatPlanOneActivity.showLoadingState(activity, (Integer) o);
    }
}
