/*
 * Forwards every value emitted to this Action1 to CustomActivity.postCustomerTags. It is
 * stateless, so one instance is shared through getInstance.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class CustomActivityAction implements Action1 {
    private static final CustomActivityAction instance = new CustomActivityAction();

    private CustomActivityAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object paramObject) {
        CustomActivity.postCustomerTags(paramObject);
    }
}
