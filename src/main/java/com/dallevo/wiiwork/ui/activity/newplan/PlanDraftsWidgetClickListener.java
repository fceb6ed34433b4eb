/*
 * Captures a CustomAlertDialog rather than an activity. On click it passes that dialog and the
 * clicked view to the static PlanDraftsActivity.dismissDialog, so a click can close the dialog it
 * belongs to.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.dallevo.wiiwork.widget.dialog.CustomAlertDialog;

final class PlanDraftsWidgetClickListener implements View.OnClickListener {
    private final CustomAlertDialog widget;

    private PlanDraftsWidgetClickListener(CustomAlertDialog widget) {
        this.widget = widget;
    }

    public static View.OnClickListener create(CustomAlertDialog widget) {
        return new PlanDraftsWidgetClickListener(widget);
    }

    @Override
    public void onClick(View view) {
        PlanDraftsActivity.dismissDialog(widget, view);
    }
}
