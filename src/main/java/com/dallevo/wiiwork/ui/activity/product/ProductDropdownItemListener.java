/*
 * Forwards dropdown item clicks to ProductActivity.onDropdownItemClick, with parent, view,
 * position and id as received.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

/**
 * 下拉列表监听器
 */
final class ProductDropdownItemListener implements OnDropdownItemClickListener {
    private final ProductActivity activity;

    private ProductDropdownItemListener(ProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory for the private constructor. Each call returns a new instance that holds the given
     * activity.
     */
    public static OnDropdownItemClickListener create(ProductActivity activity) {
        return new ProductDropdownItemListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onDropdownItemClick(parent, view, position, id);
    }
}
