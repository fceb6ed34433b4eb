/*
 * Sends a View click to the static CreatPlanOneActivity.openAuditorSelect. The captured activity
 * is passed explicitly with the clicked view, because the target is static.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

final class CreatPlanOneSubmitClickListener implements View.OnClickListener {
    private final CreatPlanOneActivity activity;

    private CreatPlanOneSubmitClickListener(CreatPlanOneActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CreatPlanOneActivity activity) {
        return new CreatPlanOneSubmitClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        CreatPlanOneActivity.openAuditorSelect(activity, view);
    }
}
