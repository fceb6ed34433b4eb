/*
 * Implements the dropdown clear callback for ProductAnalysisActivity by sending the clicked view
 * to resetClassFilter.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownClearListener;

final class ProductAnalysisDropdownViewClickListener implements OnDropdownClearListener {
    private final ProductAnalysisActivity activity;

    private ProductAnalysisDropdownViewClickListener(ProductAnalysisActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener on each call; the private constructor limits creation to this
     * factory.
     */
    public static OnDropdownClearListener create(ProductAnalysisActivity activity) {
        return new ProductAnalysisDropdownViewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.resetClassFilter(v);
    }
}
