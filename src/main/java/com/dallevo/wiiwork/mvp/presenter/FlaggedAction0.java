/*
 * An Action0 that holds a CustomerPresenter and a boolean fixed at creation; each call() passes
 * both to CustomerPresenter.access$20000, so one instance repeats the same flag every time.
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class FlaggedAction0 implements Action0 {
    private final  CustomerPresenter presenter;
    private final  boolean flag;

    private FlaggedAction0(CustomerPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    /**
     * The constructor is private, so instances come from this method.
     */
    public static Action0 create( CustomerPresenter presenter,  boolean flag) {
        return new FlaggedAction0(presenter, flag);
    }

    private static Action0 newAction(CustomerPresenter presenter, boolean flag) {
        return new FlaggedAction0(presenter, flag);
    }

    // Runs the presenter's lambda body through its synthetic accessor
    @Override
    public void call() {
        CustomerPresenter.access$20000(presenter, flag);
    }
}
