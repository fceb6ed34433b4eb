/*
 * Keeps an OfficePresenter and a boolean that are fixed when the action is created, so every later
 * call() passes that same pair to OfficePresenter.access$37900.
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

/**
 * Deferred callback that forwards the loading flag to the presenter.
 */
final class ListActionA implements Action0 {
  private final OfficePresenter presenter;
  private final boolean loading;

  private ListActionA(OfficePresenter presenter, boolean loading) {
    this.presenter = presenter;
    this.loading = loading;
  }

  /**
   * The constructor is private, so this is the only way to build one from other classes.
   */
  public static Action0 of(OfficePresenter presenter, boolean loading) {
    return new ListActionA(presenter, loading);
  }

  private static Action0 newInstance(OfficePresenter presenter, boolean loading) {
    return new ListActionA(presenter, loading);
  }

  /**
   * The values are final, so repeated invocations forward identical arguments.
   */
  @Override public void call() {
    OfficePresenter.access$37900(presenter, loading);
  }
}
