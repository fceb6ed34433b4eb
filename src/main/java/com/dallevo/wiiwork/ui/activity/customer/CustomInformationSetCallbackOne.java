/*
 * An Action1 that forwards each emitted value, together with the activity captured at creation, to
 * CustomInformationSetActivity.onContactSaved. create is the only way in; it calls the private
 * createListener, which calls the private constructor.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import rx.functions.Action1;

final class CustomInformationSetCallbackOne implements Action1 {
    /**
     * Held for as long as this action is.
     */
    private final CustomInformationSetActivity activity;

    private CustomInformationSetCallbackOne(CustomInformationSetActivity paramCustomInformationSetActivity) {
        this.activity = paramCustomInformationSetActivity;
    }

    public static Action1 create(CustomInformationSetActivity paramCustomInformationSetActivity) {
        return createListener(paramCustomInformationSetActivity);
    }

    private static Action1 createListener(CustomInformationSetActivity paramCustomInformationSetActivity) {
        return new CustomInformationSetCallbackOne(paramCustomInformationSetActivity);
    }

    @Override
    public void call(Object paramObject) {
        CustomInformationSetActivity.onContactSaved(this.activity, paramObject);
    }
}
