/*
 * Bridges the dropdown widget's item-click callback to ProductAnalysisActivity.onTimeItemSelected,
 * forwarding parent, view, position and id unchanged.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class ProductAnalysisDropdownClickListener implements OnDropdownItemClickListener {
    private final ProductAnalysisActivity activity;

    private ProductAnalysisDropdownClickListener(ProductAnalysisActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only way to build one, because the constructor is private. Each call returns a
     * new instance bound to the given activity.
     */
    public static OnDropdownItemClickListener create(ProductAnalysisActivity activity) {
        return new ProductAnalysisDropdownClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onTimeItemSelected(parent, view, position, id);
    }
}
