/*
 * Routes whole-item clicks from a BaseQuickAdapter to UseTutorialsActivity.onArticleClick, with
 * the adapter, item view and position. The activity decides what the position means, and create
 * binds each instance to one activity.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class UseTutorialsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final UseTutorialsActivity activity;

    private UseTutorialsItemClickListener(UseTutorialsActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(UseTutorialsActivity activity) {
        return new UseTutorialsItemClickListener(activity);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onArticleClick(adapter, view, position);
    }
}
