/*
 * Adapts BaseQuickAdapter's child-click callback to FollowAdapter.onChildClick, carrying the
 * PhotoInfo list the grid was built from so the adapter can find the tapped entry by its position.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

// Forwards child clicks in the photo grid to the owning adapter.
final class FollowClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final FollowAdapter adapter;
    /**
     * The same list instance given to the grid adapter, so click positions line up with it.
     */
    private final List          datas;

    private FollowClickListener(FollowAdapter followAdapter, List list) {
        this.adapter = followAdapter;
        this.datas = list;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(FollowAdapter followAdapter, List list) {
        return new FollowClickListener(followAdapter, list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.adapter.onChildClick(this.datas, baseQuickAdapter, view, i);
    }
}
