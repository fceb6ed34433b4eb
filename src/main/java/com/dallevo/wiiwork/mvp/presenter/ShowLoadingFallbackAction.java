package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

/**
 * Like ShowLoadingAction, but calls updateLoadingStartAlt. The field named visible holds the
 * pullToRefresh flag.
 */
final class ShowLoadingFallbackAction implements Action0 {

  public static Action0 of(WorkPresenter presenter, boolean visible) {
    return new ShowLoadingFallbackAction(presenter, visible);
  }

  private ShowLoadingFallbackAction(WorkPresenter presenter, boolean visible) {
    this.presenter = presenter;
    this.visible = visible;
  }

  private final WorkPresenter presenter;

  private final boolean visible;

  @Override
  public void call() {
    presenter.updateLoadingStartAlt(visible);
  }
}
