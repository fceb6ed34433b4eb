/*
 * RxJava Action1 that casts each emitted value to Integer and passes it to
 * ReportDraftsActivity.showLoadingDialog. A value of another type throws ClassCastException here.
 */
package com.dallevo.wiiwork.ui.activity.report;

import rx.functions.Action1;

final class ReportDraftsPositionConsumer implements Action1 {
    private final ReportDraftsActivity activity;

    private ReportDraftsPositionConsumer(ReportDraftsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ReportDraftsActivity activity) {
        return new ReportDraftsPositionConsumer(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.showLoadingDialog((Integer)value);
    }
}
