/*
 * Forwards a plain view click to ReportCommentActivity.showCommentDialog with the clicked view.
 * create binds one instance to the given activity, which the listener holds for its whole
 * lifetime.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

final class ReportCommentClickListener implements View.OnClickListener {
    private final ReportCommentActivity activity;

    private ReportCommentClickListener(ReportCommentActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ReportCommentActivity activity) {
        return new ReportCommentClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.showCommentDialog(view);
    }
}
