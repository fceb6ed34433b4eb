/*
 * Connects a dropdown item click to ProductActivity.onFilterItemClick, forwarding parent, view,
 * position and id as received.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class ProductDropdownClickListener implements OnDropdownItemClickListener {
    private final ProductActivity activity;

    private ProductDropdownClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new listener bound to the given activity; the constructor is private.
     */
    public static OnDropdownItemClickListener create(ProductActivity activity) {
        return new ProductDropdownClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Nothing is checked or changed before this call.
        activity.onFilterItemClick(parent, view, position, id);
    }
}
