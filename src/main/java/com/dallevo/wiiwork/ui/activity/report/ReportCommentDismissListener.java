/*
 * Stateless dialog button listener shared through one INSTANCE. Each click is passed to the static
 * ReportCommentActivity.ignoreDialogClickAlt, so the listener holds no activity reference.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.content.DialogInterface;

final class ReportCommentDismissListener implements DialogInterface.OnClickListener {
    private static final ReportCommentDismissListener INSTANCE = new ReportCommentDismissListener();

    private ReportCommentDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReportCommentActivity.ignoreDialogClickAlt(dialog, which);
    }
}
