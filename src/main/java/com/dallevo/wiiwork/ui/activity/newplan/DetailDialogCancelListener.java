/*
 * Forwards a dialog button click to onPlanDeleteConfirmed on the activity held since creation,
 * passing the dialog and the button code through exactly as received, with no filtering by button.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.content.DialogInterface;

final class DetailDialogCancelListener implements DialogInterface.OnClickListener {

    private final NewPlanDetailActivity activity;

    private DetailDialogCancelListener(NewPlanDetailActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(NewPlanDetailActivity activity) {
        return new DetailDialogCancelListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onPlanDeleteConfirmed(dialog, which);
    }
}
