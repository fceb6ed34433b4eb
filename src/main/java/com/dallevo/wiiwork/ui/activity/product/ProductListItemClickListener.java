/*
 * Forwards BaseQuickAdapter item clicks to ProductListActivity.onListItemClick, with the adapter,
 * clicked view and position unchanged.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表项事件监听器
 */
final class ProductListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ProductListActivity activity;

    private ProductListItemClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory for the private constructor; each call builds a listener bound to the given
     * activity.
     */
    public static BaseQuickAdapter.OnItemClickListener create(ProductListActivity activity) {
        return new ProductListItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onListItemClick(adapter, view, position);
    }
}
