/*
 * Forwards AdapterView item clicks to ProductActivity.onListItemClick, with parent, view, position
 * and id unchanged.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项事件监听器
 */
final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    private final ProductActivity activity;

    private ProductItemClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only way to create one, since the constructor is private. Each call returns a
     * new listener for the given activity.
     */
    public static AdapterView.OnItemClickListener create(ProductActivity activity) {
        return new ProductItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onListItemClick(parent, view, position, id);
    }
}
