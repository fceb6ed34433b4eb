/*
 * Dialog button listener that remembers a row position captured when it is created. On click it
 * calls confirmDeleteComment with that position, the dialog and the button code.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.content.DialogInterface;

final class ReportCommentDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final ReportCommentActivity activity;
    /**
     * Fixed when the dialog is built; if the list changes before the click, this index is not
     * updated.
     */
    private final int position;

    private ReportCommentDeleteConfirmListener(ReportCommentActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(ReportCommentActivity activity, int position) {
        return new ReportCommentDeleteConfirmListener(activity, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.confirmDeleteComment(this.position, dialog, which);
    }
}
