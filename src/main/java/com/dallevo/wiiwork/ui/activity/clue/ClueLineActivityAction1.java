/*
 * Adapts ClueLineActivity.onSaveSuccess to a raw Action1. Each item emitted to this subscriber
 * reaches that method as an untyped Object, with no conversion in this class.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import rx.functions.Action1;

final class ClueLineActivityAction1 implements Action1 {
    private final ClueLineActivity activity;

    private ClueLineActivityAction1(ClueLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        activity.onSaveSuccess(o);
    }

    public static Action1 create(ClueLineActivity activity) {
        return new ClueLineActivityAction1(activity);
    }

    private static Action1 newInstance(ClueLineActivity activity) {
        return new ClueLineActivityAction1(activity);
    }
}
