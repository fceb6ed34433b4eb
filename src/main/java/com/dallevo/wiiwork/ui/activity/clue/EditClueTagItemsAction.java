/*
 * Wraps EditClueActivity.addTagItems as an RxJava Action1 so that emitted values reach the
 * activity. The constructor is private, so each instance comes from a static factory.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import rx.functions.Action1;

/**
 * Raw Action1 that passes each emitted object to EditClueActivity.addTagItems without any type or
 * null check.
 */
final class EditClueTagItemsAction implements Action1 {
    private final EditClueActivity activity;

    private EditClueTagItemsAction(EditClueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        // o is handed over exactly as emitted, null included, so addTagItems must accept whatever
        // the source produces.
        activity.addTagItems(o);
    }

    /**
     * Each call builds a new action bound to the given activity.
     */
    public static Action1 create(EditClueActivity activity) {
        return new EditClueTagItemsAction(activity);
    }

    private static Action1 newInstance(EditClueActivity activity) {
        return new EditClueTagItemsAction(activity);
    }
}
