/*
 * RxJava Action1 that casts each emitted value to Integer for
 * ReportDraftsActivity.hideLoadingDialog. A value of any other type throws ClassCastException at
 * the cast.
 */
package com.dallevo.wiiwork.ui.activity.report;

import rx.functions.Action1;

final class ReportDraftsIntConsumer implements Action1 {
    private final ReportDraftsActivity activity;

    private ReportDraftsIntConsumer(ReportDraftsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ReportDraftsActivity activity) {
        return new ReportDraftsIntConsumer(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.hideLoadingDialog((Integer)value);
    }
}
