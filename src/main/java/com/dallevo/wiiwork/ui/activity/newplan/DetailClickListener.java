/*
 * Adapts a view click to NewPlanDetailActivity: each click passes the clicked view to
 * confirmDeletePlan on the activity captured when the listener was created.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {

    private final NewPlanDetailActivity activity;

    private DetailClickListener(NewPlanDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NewPlanDetailActivity activity) {
        return new DetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.confirmDeletePlan(view);
    }
}
