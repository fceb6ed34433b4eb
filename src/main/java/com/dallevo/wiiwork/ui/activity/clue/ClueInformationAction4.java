/*
 * Turns ClueInformationActivity.onFailedHoldSuccess into a raw Action1 callback. Each emitted item
 * is passed through as an untyped Object, with no filtering or conversion in this class.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import rx.functions.Action1;

final class ClueInformationAction4 implements Action1 {
    private final ClueInformationActivity activity;

    private ClueInformationAction4(ClueInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        activity.onFailedHoldSuccess(o);
    }

    public static Action1 create(ClueInformationActivity activity) {
        return new ClueInformationAction4(activity);
    }

    private static Action1 newInstance(ClueInformationActivity activity) {
        return new ClueInformationAction4(activity);
    }
}
