/*
 * Adapts an RxJava Action1 to ProductActivity, handing each emitted object unchanged to
 * onUpdateReceived.
 */
package com.dallevo.wiiwork.ui.activity.product;

import rx.functions.Action1;

final class ProductUpdateActionListener implements Action1 {
    private final ProductActivity activity;

    private ProductUpdateActionListener(ProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new instance; the constructor is private.
     */
    public static Action1 create(ProductActivity activity) {
        return new ProductUpdateActionListener(activity);
    }

    @Override
    public void call(Object o) {
        activity.onUpdateReceived(o);
    }
}
