/*
 * Routes clicks on child views inside ReportCommentActivity's quick-adapter rows to
 * onPhotoChildClick. It passes the adapter, the clicked child view and the row position as
 * received.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ReportCommentChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final ReportCommentActivity activity;

    private ReportCommentChildClickListener(ReportCommentActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(ReportCommentActivity activity) {
        return new ReportCommentChildClickListener(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is the adapter's row index, and any range check on it is left to the activity.
        this.activity.onPhotoChildClick(adapter, view, position);
    }
}
