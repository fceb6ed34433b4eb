package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

/**
 * Adapts OrderPresenter.updateLoadingEndAlt to an Rx Action0, with the show flag fixed at creation.
 */
final class LoadingAction implements Action0 {
  private final OrderPresenter presenter;
  private final boolean show;

  private LoadingAction(OrderPresenter presenter, boolean show) {
    this.presenter = presenter;
    this.show = show;
  }

  @Override
  public void call() {
    presenter.updateLoadingEndAlt(show);
  }

  public static Action0 create(OrderPresenter presenter, boolean show) {
    return new LoadingAction(presenter, show);
  }
}
