/*
 * Bridges a dialog button click to ReportCommentActivity.onDeleteConfirm, passing the dialog and
 * the button code unchanged. create makes one instance per activity, and that instance keeps a
 * strong reference to the activity.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.content.DialogInterface;

final class ReportCommentCancelListener implements DialogInterface.OnClickListener {
    private final ReportCommentActivity activity;

    private ReportCommentCancelListener(ReportCommentActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(ReportCommentActivity activity) {
        return new ReportCommentCancelListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onDeleteConfirm(dialog, which);
    }
}
