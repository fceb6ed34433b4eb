/*
 * Adapts CuleRanksActivity.handleRankResponse to a raw Action1. Each item emitted to this
 * subscriber reaches that method as an untyped Object, with no type check or conversion here.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import rx.functions.Action1;

final class CuleRanksActivityAction1 implements Action1 {
    private final CuleRanksActivity activity;

    private CuleRanksActivityAction1(CuleRanksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        activity.handleRankResponse(o);
    }

    public static Action1 create(CuleRanksActivity activity) {
        return new CuleRanksActivityAction1(activity);
    }

    private static Action1 newInstance(CuleRanksActivity activity) {
        return new CuleRanksActivityAction1(activity);
    }
}
