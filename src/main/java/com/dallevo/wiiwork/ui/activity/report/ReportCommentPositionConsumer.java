/*
 * RxJava Action1 that casts each emitted value to Integer and passes it to
 * ReportCommentActivity.logShowLoading.
 */
package com.dallevo.wiiwork.ui.activity.report;

import rx.functions.Action1;

final class ReportCommentPositionConsumer implements Action1 {
    private final ReportCommentActivity activity;

    private ReportCommentPositionConsumer(ReportCommentActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ReportCommentActivity activity) {
        return new ReportCommentPositionConsumer(activity);
    }

    @Override
    public void call(Object value) {
        // Values that are not Integer fail here with ClassCastException.
        this.activity.logShowLoading((Integer)value);
    }
}
