/*
 * Binds an OrderPresenter and a fixed flag into an RxJava Action0 that forwards the flag to
 * updateLoadingStart.
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class ShowLoadingAction implements Action0 {

  public static Action0 of(OrderPresenter presenter, boolean visible) {
    return new ShowLoadingAction(presenter, visible);
  }

  private ShowLoadingAction(OrderPresenter presenter, boolean visible) {
    this.presenter = presenter;
    this.visible = visible;
  }

  private final OrderPresenter presenter;

  private final boolean visible;

  @Override
  public void call() {
    // Every call passes the same flag captured at construction.
    presenter.updateLoadingStart(visible);
  }
}
