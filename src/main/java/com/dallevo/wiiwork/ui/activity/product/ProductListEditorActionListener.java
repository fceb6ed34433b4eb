/*
 * Routes keyboard editor actions from a TextView to ProductListActivity.onQuery and returns its
 * result.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.view.KeyEvent;
import android.widget.TextView;

final class ProductListEditorActionListener implements TextView.OnEditorActionListener {
    private final ProductListActivity activity;

    private ProductListEditorActionListener(ProductListActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(ProductListActivity activity) {
        return new ProductListEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The returned boolean is the activity's answer on whether the action was consumed;
        // Android treats true as handled.
        return activity.onQuery(v, actionId, event);
    }
}
