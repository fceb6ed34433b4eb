/*
 * Bridges BaseQuickAdapter's child-click callback to FollowDetailAdapter.onChildClick, passing
 * along the PhotoInfo list the grid was built from so the adapter can resolve the tapped position.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

// Forwards child clicks in the photo grid to the owning adapter.
final class FollowDetailClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final FollowDetailAdapter adapter;
    /**
     * The list instance given to the grid adapter, so positions reported by clicks match its
     * indices.
     */
    private final List                datas;

    private FollowDetailClickListener(FollowDetailAdapter followDetailAdapter, List list) {
        this.adapter = followDetailAdapter;
        this.datas = list;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(FollowDetailAdapter followDetailAdapter, List list) {
        return new FollowDetailClickListener(followDetailAdapter, list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.adapter.onChildClick(this.datas, baseQuickAdapter, view, i);
    }
}
