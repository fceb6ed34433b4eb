/*
 * An Action0 bound to one CustomerPresenter: each call() runs that presenter's showCrmLoadingView.
 * The constructor is private, so instances come from the static create.
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class InvokeD implements Action0 {
    private final  CustomerPresenter presenter;

    private InvokeD(CustomerPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create( CustomerPresenter presenter) {
        return new InvokeD(presenter);
    }

    private static Action0 newAction(CustomerPresenter presenter) {
        return new InvokeD(presenter);
    }

    @Override
    public void call() {
        presenter.showCrmLoadingView();
    }
}
