/*
 * Routes view clicks to ProductAnalysisActivity.onClassItemAction, passing the clicked view
 * unchanged.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;

final class ProductAnalysisClickListener implements View.OnClickListener {
    private final ProductAnalysisActivity activity;

    private ProductAnalysisClickListener(ProductAnalysisActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this static factory is the only way to get an instance.
     */
    public static View.OnClickListener create(ProductAnalysisActivity activity) {
        return new ProductAnalysisClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClassItemAction(v);
    }
}
