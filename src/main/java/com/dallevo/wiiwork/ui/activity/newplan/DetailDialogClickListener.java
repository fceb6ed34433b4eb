/*
 * Bridges a dialog button click to confirmDeleteComment, putting the list position fixed at
 * creation in front of the dialog and button code, so the activity can tell which row the dialog
 * belongs to.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.content.DialogInterface;

final class DetailDialogClickListener implements DialogInterface.OnClickListener {

    private final NewPlanDetailActivity activity;
    /**
     * Captured once and never changed, so each row position needs its own listener instance.
     */
    private final int position;

    private DetailDialogClickListener(NewPlanDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(NewPlanDetailActivity activity, int position) {
        return new DetailDialogClickListener(activity, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmDeleteComment(position, dialog, which);
    }
}
