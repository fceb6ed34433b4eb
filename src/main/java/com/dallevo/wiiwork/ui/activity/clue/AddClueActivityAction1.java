/*
 * Adapts an RxJava Action1 of Integer into a call on AddClueActivity, passing each emitted value
 * unchanged to enableSubmit; the constructor is private, so instances come from the static create
 * factory.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import rx.functions.Action1;

final class AddClueActivityAction1 implements Action1<Integer> {
    private final AddClueActivity activity;

    private AddClueActivityAction1(AddClueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Integer value) {
        activity.enableSubmit(value);
    }

    public static Action1<Integer> create(AddClueActivity activity) {
        return new AddClueActivityAction1(activity);
    }

    private static Action1<Integer> newInstance(AddClueActivity activity) {
        return new AddClueActivityAction1(activity);
    }
}
