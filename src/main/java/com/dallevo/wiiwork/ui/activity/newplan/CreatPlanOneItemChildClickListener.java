/*
 * Forwards BaseQuickAdapter item-child clicks to the captured CreatPlanOneActivity's
 * removeAuditor. It passes the adapter, the tapped child view and the item's adapter position
 * exactly as received.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CreatPlanOneItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final CreatPlanOneActivity activity;

    private CreatPlanOneItemChildClickListener(CreatPlanOneActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(CreatPlanOneActivity activity) {
        return new CreatPlanOneItemChildClickListener(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is not range-checked here, so any bounds handling belongs to removeAuditor.
        activity.removeAuditor(adapter, view, position);
    }
}
