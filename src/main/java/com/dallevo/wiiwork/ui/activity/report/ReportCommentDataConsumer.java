/*
 * RxJava Action1 that hands each emitted value to ReportCommentActivity.onReportLoaded without a
 * cast. create binds the consumer to one activity, which it keeps through a final reference.
 */
package com.dallevo.wiiwork.ui.activity.report;

import rx.functions.Action1;

final class ReportCommentDataConsumer implements Action1 {
    private final ReportCommentActivity activity;

    private ReportCommentDataConsumer(ReportCommentActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ReportCommentActivity activity) {
        return new ReportCommentDataConsumer(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.onReportLoaded(value);
    }
}
