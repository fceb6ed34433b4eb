/*
 * Forwards a view click to ReportCommentActivity.showDeleteDialog with the clicked view. Each
 * instance is tied to the activity passed to create and holds no other state.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

final class ReportCommentViewClickListener implements View.OnClickListener {
    private final ReportCommentActivity activity;

    private ReportCommentViewClickListener(ReportCommentActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ReportCommentActivity activity) {
        return new ReportCommentViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.showDeleteDialog(view);
    }
}
