/*
 * RxJava Action1 that casts each emitted value to Integer and passes it to
 * ReportCommentActivity.logHideLoading.
 */
package com.dallevo.wiiwork.ui.activity.report;

import rx.functions.Action1;

final class ReportCommentCountConsumer implements Action1 {
    private final ReportCommentActivity activity;

    private ReportCommentCountConsumer(ReportCommentActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ReportCommentActivity activity) {
        return new ReportCommentCountConsumer(activity);
    }

    @Override
    public void call(Object value) {
        // If the value is of any other type, this cast throws ClassCastException inside the
        // subscriber.
        this.activity.logHideLoading((Integer)value);
    }
}
