/*
 * Holds no state, so one shared instance serves every dialog; each click goes to the static
 * onCommentDeleteCancel of NewPlanDetailActivity, along with the dialog and the button code.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.content.DialogInterface;

final class DetailDialogDismissListener implements DialogInterface.OnClickListener {

    private static final DetailDialogDismissListener INSTANCE = new DetailDialogDismissListener();

    private DetailDialogDismissListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NewPlanDetailActivity.onCommentDeleteCancel(dialog, which);
    }
}
