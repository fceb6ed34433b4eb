/*
 * Forwards each value this Action1 receives to CustomInformationSetActivity.onCustomSaved,
 * preceded by the activity stored at creation. Instances are made only through create, which calls
 * the private createListener and so the private constructor.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class CustomInformationSetCallbackTwo implements Action1 {
    /**
     * Keeps that activity reachable while the action is held.
     */
    private final CustomInformationSetActivity activity;

    private CustomInformationSetCallbackTwo(CustomInformationSetActivity paramCustomInformationSetActivity) {
        this.activity = paramCustomInformationSetActivity;
    }

    public static Action1 create(CustomInformationSetActivity paramCustomInformationSetActivity) {
        return createListener(paramCustomInformationSetActivity);
    }

    private static Action1 createListener(CustomInformationSetActivity paramCustomInformationSetActivity) {
        return new CustomInformationSetCallbackTwo(paramCustomInformationSetActivity);
    }

    @Override
    public void call(Object paramObject) {
        CustomInformationSetActivity.onCustomSaved(this.activity, paramObject);
    }
}
