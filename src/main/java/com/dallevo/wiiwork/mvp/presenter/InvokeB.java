/*
 * An Action0 bound to one CustomerPresenter: each call() runs that presenter's
 * showCustomerLoadingView. The constructor is private, so instances come from the static create.
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class InvokeB implements Action0 {
    private final  CustomerPresenter presenter;

    private InvokeB(CustomerPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create( CustomerPresenter presenter) {
        return new InvokeB(presenter);
    }

    private static Action0 newAction(CustomerPresenter presenter) {
        return new InvokeB(presenter);
    }

    @Override
    public void call() {
        presenter.showCustomerLoadingView();
    }
}
