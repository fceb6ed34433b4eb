/*
 * Rx action for search results: every emitted object goes as is to
 * UseTutorialsActivity.showSearchResult, on whatever thread the subscription delivers it.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import rx.functions.Action1;

final class UseTutorialsResultAction implements Action1 {
    private final UseTutorialsActivity activity;

    private UseTutorialsResultAction(UseTutorialsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(UseTutorialsActivity activity) {
        return new UseTutorialsResultAction(activity);
    }

    @Override
    public void call(Object data) {
        activity.showSearchResult(data);
    }
}
