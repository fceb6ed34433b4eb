/*
 * RxJava Action1 that hands each emitted value to ReportDraftsActivity.onDeleteSuccess without a
 * cast. Its only state is the activity it was created for.
 */
package com.dallevo.wiiwork.ui.activity.report;

import rx.functions.Action1;

final class ReportDraftsDataConsumer implements Action1 {
    private final ReportDraftsActivity activity;

    private ReportDraftsDataConsumer(ReportDraftsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ReportDraftsActivity activity) {
        return new ReportDraftsDataConsumer(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.onDeleteSuccess(value);
    }
}
