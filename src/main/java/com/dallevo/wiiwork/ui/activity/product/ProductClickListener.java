/*
 * Forwards click events to ProductActivity.onItemAction, handing over the clicked view unchanged.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.View;

final class ProductClickListener implements View.OnClickListener {
    private final ProductActivity activity;

    private ProductClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static View.OnClickListener create(ProductActivity activity) {
        return new ProductClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onItemAction(view);
    }
}
