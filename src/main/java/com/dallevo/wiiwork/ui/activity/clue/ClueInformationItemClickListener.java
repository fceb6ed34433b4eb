/*
 * Connects a BaseQuickAdapter list to ClueInformationActivity: each item click is forwarded to
 * openFollowDetail.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ClueInformationItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ClueInformationActivity activity;

    private ClueInformationItemClickListener(ClueInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // The adapter, the clicked row view and its position are forwarded exactly as the adapter
        // supplies them. The activity can therefore read the clicked item from the adapter by that
        // position.
        activity.openFollowDetail(adapter, view, position);
    }

    public static BaseQuickAdapter.OnItemClickListener create(ClueInformationActivity activity) {
        return new ClueInformationItemClickListener(activity);
    }

    private static BaseQuickAdapter.OnItemClickListener newInstance(ClueInformationActivity activity) {
        return new ClueInformationItemClickListener(activity);
    }
}
