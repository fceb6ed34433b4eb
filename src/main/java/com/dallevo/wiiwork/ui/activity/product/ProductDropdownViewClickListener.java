/*
 * Implements the dropdown clear callback for ProductActivity by handing the clicked view to
 * clearDropdown.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownClearListener;

/**
 * 下拉视图事件点击监听器
 */
final class ProductDropdownViewClickListener implements OnDropdownClearListener {
    private final ProductActivity activity;

    private ProductDropdownViewClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance on each call. Construction goes only through here, because the
     * constructor is private.
     */
    public static OnDropdownClearListener create(ProductActivity activity) {
        return new ProductDropdownViewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.clearDropdown(v);
    }
}
