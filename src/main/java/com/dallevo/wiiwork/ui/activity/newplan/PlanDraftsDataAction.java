/*
 * RxJava Action1 that gives each emitted item, as a plain Object with no cast, to the captured
 * PlanDraftsActivity's onDeleteSuccess.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import rx.functions.Action1;

final class PlanDraftsDataAction implements Action1 {
    private final PlanDraftsActivity activity;

    private PlanDraftsDataAction(PlanDraftsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PlanDraftsActivity activity) {
        return new PlanDraftsDataAction(activity);
    }

    @Override
    public void call(Object o) {
        // Because no cast happens here, any item type reaches onDeleteSuccess.
        activity.onDeleteSuccess(o);
    }
}
