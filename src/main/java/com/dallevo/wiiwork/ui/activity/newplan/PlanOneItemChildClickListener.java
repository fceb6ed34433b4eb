/*
 * Handles clicks on child views inside rows of a BaseQuickAdapter list by forwarding the adapter,
 * the clicked child view and the row position unchanged to removeCopyto on the captured activity.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class PlanOneItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final CreatPlanOneActivity activity;

    private PlanOneItemChildClickListener(CreatPlanOneActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(CreatPlanOneActivity activity) {
        return new PlanOneItemChildClickListener(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.removeCopyto(adapter, view, position);
    }
}
