/*
 * Routes a View click to the static CreatPlanOneActivity.openCopytoSelect. That method is static
 * and has no implicit instance, so the captured activity is passed to it explicitly along with the
 * clicked view.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

final class CreatPlanOneClickListener implements View.OnClickListener {
    private final CreatPlanOneActivity activity;

    private CreatPlanOneClickListener(CreatPlanOneActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CreatPlanOneActivity activity) {
        return new CreatPlanOneClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        CreatPlanOneActivity.openCopytoSelect(activity, view);
    }
}
