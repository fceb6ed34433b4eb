/*
 * Sends view clicks to ProductAnalysisActivity.openSalesNumRanking, with the clicked view as the
 * argument.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;

final class ProductAnalysisViewClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click reaches this same activity.
     */
    private final ProductAnalysisActivity activity;

    private ProductAnalysisViewClickListener(ProductAnalysisActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ProductAnalysisActivity activity) {
        return new ProductAnalysisViewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.openSalesNumRanking(v);
    }
}
