/*
 * Adapts the standard AdapterView item-click callback to
 * ProductAnalysisActivity.onClassItemSelected, passing parent, view, position and id straight
 * through.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;
import android.widget.AdapterView;

final class ProductAnalysisItemClickListener implements AdapterView.OnItemClickListener {
    private final ProductAnalysisActivity activity;

    private ProductAnalysisItemClickListener(ProductAnalysisActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new instance tied to the given activity, since the constructor is private.
     */
    public static AdapterView.OnItemClickListener create(ProductAnalysisActivity activity) {
        return new ProductAnalysisItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onClassItemSelected(parent, view, position, id);
    }
}
