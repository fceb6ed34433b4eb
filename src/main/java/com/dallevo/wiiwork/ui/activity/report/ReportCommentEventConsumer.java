/*
 * RxJava Action1 that passes each emitted value unchanged to ReportCommentActivity.onCommentAdded.
 * No cast happens here, so the activity receives the raw Object.
 */
package com.dallevo.wiiwork.ui.activity.report;

import rx.functions.Action1;

final class ReportCommentEventConsumer implements Action1 {
    private final ReportCommentActivity activity;

    private ReportCommentEventConsumer(ReportCommentActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ReportCommentActivity activity) {
        return new ReportCommentEventConsumer(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.onCommentAdded(value);
    }
}
