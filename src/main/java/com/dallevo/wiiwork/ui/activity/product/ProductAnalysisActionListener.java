/*
 * Adapts an RxJava Action1 callback to ProductAnalysisActivity, forwarding each emitted object
 * unchanged to its onEventReceived method.
 */
package com.dallevo.wiiwork.ui.activity.product;

import rx.functions.Action1;

final class ProductAnalysisActionListener implements Action1 {
    /**
     * Keeps a reference to the activity for as long as this listener lives.
     */
    private final ProductAnalysisActivity activity;

    private ProductAnalysisActionListener(ProductAnalysisActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ProductAnalysisActivity activity) {
        return new ProductAnalysisActionListener(activity);
    }

    @Override
    public void call(Object o) {
        activity.onEventReceived(o);
    }
}
