/*
 * Binds an OrderPresenter and a fixed flag into an RxJava Action0 that forwards the flag to
 * updateLoadingEnd.
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class HideLoadingAction implements Action0 {

  /**
   * Sole factory, since the constructor is private.
   */
  public static Action0 of(OrderPresenter presenter, boolean visible) {
    return new HideLoadingAction(presenter, visible);
  }

  private HideLoadingAction(OrderPresenter presenter, boolean visible) {
    this.presenter = presenter;
    this.visible = visible;
  }

  private final OrderPresenter presenter;

  private final boolean visible;

  @Override
  public void call() {
    presenter.updateLoadingEnd(visible);
  }
}
