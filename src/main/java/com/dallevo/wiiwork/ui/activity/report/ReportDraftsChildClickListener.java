/*
 * Routes child-view clicks in ReportDraftsActivity's quick-adapter rows to its onItemChildClick,
 * passing the adapter, the child view and the row position unchanged. The listener is a thin
 * bridge whose only state is the activity.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ReportDraftsChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final ReportDraftsActivity activity;

    private ReportDraftsChildClickListener(ReportDraftsActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(ReportDraftsActivity activity) {
        return new ReportDraftsChildClickListener(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.onItemChildClick(adapter, view, position);
    }
}
