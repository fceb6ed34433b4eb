/*
 * Captures a ProductDataPresenter and a boolean at creation. call() hands both unchanged to
 * ProductDataPresenter.access$13500, so the flag used there is the one given to of(), not any
 * value current when the action runs.
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

/**
 * Deferred callback that forwards the loading flag to the presenter.
 */
final class ToggleLoadingActionB implements Action0 {
  private final ProductDataPresenter presenter;
  private final boolean loading;

  private ToggleLoadingActionB(ProductDataPresenter presenter, boolean loading) {
    this.presenter = presenter;
    this.loading = loading;
  }

  /**
   * The constructor is private, so build instances through this method.
   */
  public static Action0 of(ProductDataPresenter presenter, boolean loading) {
    return new ToggleLoadingActionB(presenter, loading);
  }

  private static Action0 newInstance(ProductDataPresenter presenter, boolean loading) {
    return new ToggleLoadingActionB(presenter, loading);
  }

  @Override public void call() {
    ProductDataPresenter.access$13500(presenter, loading);
  }
}
