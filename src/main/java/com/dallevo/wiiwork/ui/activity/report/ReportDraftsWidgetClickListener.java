/*
 * View click listener bound to one CustomAlertDialog rather than to an activity. Each click goes
 * to the static ReportDraftsActivity.onWidgetClick with that dialog and the clicked view, and the
 * dialog is fixed when the listener is created.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomAlertDialog;

final class ReportDraftsWidgetClickListener implements View.OnClickListener {
    private final CustomAlertDialog dialog;

    private ReportDraftsWidgetClickListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CustomAlertDialog dialog) {
        return new ReportDraftsWidgetClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        ReportDraftsActivity.onWidgetClick(this.dialog, view);
    }
}
