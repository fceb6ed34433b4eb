/*
 * Wraps a CustomerPresenter as an Rx Action0 whose call() runs that presenter's showLoading().
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class ViewCallAction implements Action0 {

    private final CustomerPresenter presenter;


    private ViewCallAction(final CustomerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The constructor is private; create goes through createDeferred, which just returns a new
     * instance.
     */
    public static Action0 create(final CustomerPresenter presenter) {
        return createDeferred(presenter );
    }
    private static Action0 createDeferred(final CustomerPresenter presenter) {

        return new ViewCallAction(presenter );
    }

    @Override
    public void call() {
        presenter.showLoading( );
    }
}
