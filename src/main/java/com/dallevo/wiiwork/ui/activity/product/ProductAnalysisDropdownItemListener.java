/*
 * Forwards item clicks from the dropdown widget to ProductAnalysisActivity.onSubClassItemSelected,
 * with all four arguments unchanged.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;
import android.widget.AdapterView;

import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

final class ProductAnalysisDropdownItemListener implements OnDropdownItemClickListener {
    /**
     * The activity this callback targets; it is set once in the private constructor and never
     * replaced.
     */
    private final ProductAnalysisActivity activity;

    private ProductAnalysisDropdownItemListener(ProductAnalysisActivity activity) {
        this.activity = activity;
    }

    public static OnDropdownItemClickListener create(ProductAnalysisActivity activity) {
        return new ProductAnalysisDropdownItemListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // No filtering or position checks happen before this call.
        activity.onSubClassItemSelected(parent, view, position, id);
    }
}
