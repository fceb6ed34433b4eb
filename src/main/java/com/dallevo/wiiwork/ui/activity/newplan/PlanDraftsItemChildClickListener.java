/*
 * Forwards BaseQuickAdapter item-child clicks to the captured PlanDraftsActivity's
 * onItemChildClick with the same adapter, view and position. This lets the activity handle them
 * without implementing the listener interface itself.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class PlanDraftsItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final PlanDraftsActivity activity;

    private PlanDraftsItemChildClickListener(PlanDraftsActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(PlanDraftsActivity activity) {
        return new PlanDraftsItemChildClickListener(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Arguments pass through unchanged, including a position that is not range-checked here.
        activity.onItemChildClick(adapter, view, position);
    }
}
