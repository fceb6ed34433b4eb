/*
 * RxJava callback that passes each emitted object to onVideoImagesLoaded on the captured
 * CreatPlanOneActivity without casting it, so that method must handle whatever type the stream
 * emits.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanOneDelegatedCallAction implements Action1 {

    private final CreatPlanOneActivity activity;

    private PlanOneDelegatedCallAction(CreatPlanOneActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CreatPlanOneActivity activity) {
        return new PlanOneDelegatedCallAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onVideoImagesLoaded(o);
    }
}
