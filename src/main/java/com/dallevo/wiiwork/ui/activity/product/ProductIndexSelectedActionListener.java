/*
 * Passes each RxJava Action1 emission to ProductActivity.onIndexSelected after casting it to
 * Integer.
 */
package com.dallevo.wiiwork.ui.activity.product;

import rx.functions.Action1;

final class ProductIndexSelectedActionListener implements Action1 {
    private final ProductActivity activity;

    private ProductIndexSelectedActionListener(ProductActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ProductActivity activity) {
        return new ProductIndexSelectedActionListener(activity);
    }

    @Override
    public void call(Object o) {
        // The cast fails with ClassCastException for non-Integer values; a null value passes the
        // cast.
        activity.onIndexSelected((Integer) o);
    }
}
