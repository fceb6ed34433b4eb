/*
 * Rx action that hands each emitted object unchanged to UseTutorialsActivity.showArticleList.
 * Instances come only from create, each bound to a single activity.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import rx.functions.Action1;

final class UseTutorialsDataAction implements Action1 {
    private final UseTutorialsActivity activity;

    private UseTutorialsDataAction(UseTutorialsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(UseTutorialsActivity activity){
        return new UseTutorialsDataAction(activity);
    }
    @Override
    public void call(Object data) {
        activity.showArticleList(data);
    }
}
