/*
 * Adapter callback for clicks on child views inside a BaseQuickAdapter item. It passes the
 * adapter, the clicked child view and the item position straight to
 * UseTutorialsActivity.onCategoryClick. The private constructor leaves create as the only factory.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class UseTutorialsItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final UseTutorialsActivity activity;

    private UseTutorialsItemChildClickListener(UseTutorialsActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(UseTutorialsActivity activity) {
        return new UseTutorialsItemChildClickListener(activity);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onCategoryClick(adapter, view, position);
    }
}
