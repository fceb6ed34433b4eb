/*
 * RxJava Action1 that passes each emitted value to ReportDraftsActivity.onSubmitSuccess without a
 * cast. create ties each consumer to a single activity instance.
 */
package com.dallevo.wiiwork.ui.activity.report;

import rx.functions.Action1;

final class ReportDraftsRefreshConsumer implements Action1 {
    private final ReportDraftsActivity activity;

    private ReportDraftsRefreshConsumer(ReportDraftsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ReportDraftsActivity activity) {
        return new ReportDraftsRefreshConsumer(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.onSubmitSuccess(value);
    }
}
