/*
 * Dialog button listener that holds no state, so a single shared INSTANCE serves every caller.
 * Each click goes to the static ReportCommentActivity.ignoreDialogClick with the dialog and the
 * button code.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.content.DialogInterface;

final class ReportCommentConfirmListener implements DialogInterface.OnClickListener {
    private static final ReportCommentConfirmListener INSTANCE = new ReportCommentConfirmListener();

    private ReportCommentConfirmListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReportCommentActivity.ignoreDialogClick(dialog, which);
    }
}
