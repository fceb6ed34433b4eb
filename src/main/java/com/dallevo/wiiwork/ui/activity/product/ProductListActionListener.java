/*
 * Adapts an RxJava Action1 to ProductListActivity, forwarding each emitted object unchanged to
 * onEventReceived.
 */
package com.dallevo.wiiwork.ui.activity.product;

import rx.functions.Action1;

final class ProductListActionListener implements Action1 {
    /**
     * Set once in the private constructor and used on every call.
     */
    private final ProductListActivity activity;

    private ProductListActionListener(ProductListActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ProductListActivity activity) {
        return new ProductListActionListener(activity);
    }

    @Override
    public void call(Object o) {
        activity.onEventReceived(o);
    }
}
