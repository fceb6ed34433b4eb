/*
 * Adapts an RxJava Action1 to ProductActivity.onIndexChanged, casting each emitted object to
 * Integer.
 */
package com.dallevo.wiiwork.ui.activity.product;

import rx.functions.Action1;

final class ProductIndexChangedActionListener implements Action1 {
    private final ProductActivity activity;

    private ProductIndexChangedActionListener(ProductActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ProductActivity activity) {
        return new ProductIndexChangedActionListener(activity);
    }

    @Override
    public void call(Object o) {
        // Any value that is not an Integer throws ClassCastException here.
        activity.onIndexChanged((Integer) o);
    }
}
