/*
 * Binds an OrderPresenter and a fixed flag into an RxJava Action0 that forwards the flag to
 * updateLoadingStartAlt rather than updateLoadingStart.
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class ShowLoadingFallbackAction implements Action0 {

  /**
   * Only entry point, since the constructor is private.
   */
  public static Action0 of(OrderPresenter presenter, boolean visible) {
    return new ShowLoadingFallbackAction(presenter, visible);
  }

  private ShowLoadingFallbackAction(OrderPresenter presenter, boolean visible) {
    this.presenter = presenter;
    this.visible = visible;
  }

  private final OrderPresenter presenter;

  private final boolean visible;

  @Override
  public void call() {
    presenter.updateLoadingStartAlt(visible);
  }
}
