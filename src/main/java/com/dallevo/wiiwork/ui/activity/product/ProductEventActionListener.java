/*
 * Adapts an RxJava Action1 to ProductActivity, passing every emitted object unchanged to
 * onEventReceived.
 */
package com.dallevo.wiiwork.ui.activity.product;

import rx.functions.Action1;

final class ProductEventActionListener implements Action1 {
    private final ProductActivity activity;

    private ProductEventActionListener(ProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a raw Action1, so callers get no compile-time type for the event.
     */
    public static Action1 create(ProductActivity activity) {
        return new ProductEventActionListener(activity);
    }

    @Override
    public void call(Object o) {
        activity.onEventReceived(o);
    }
}
