/*
 * Wraps a CluePresenter and a boolean fixed at creation as an Rx Action0 whose call() runs
 * beginLoading(flag).
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class FlagCallAction implements Action0 {

    private final CluePresenter presenter;
    private final boolean flag;


    private FlagCallAction(CluePresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    /**
     * The constructor is private; create goes through createDeferred, which just returns a new
     * instance.
     */
    public static Action0 create(CluePresenter presenter, boolean flag) {
        return createDeferred(presenter, flag);
    }
    private static Action0 createDeferred(CluePresenter presenter, boolean flag) {

        return new FlagCallAction(presenter, flag);

    }

    @Override
    public void call() {
        presenter.beginLoading( flag );
    }
}
