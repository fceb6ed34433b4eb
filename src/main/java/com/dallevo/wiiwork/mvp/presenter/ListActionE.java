/*
 * Wraps an OfficePresenter so that its showLoadingIndicator runs whenever an RxJava operator or
 * scheduler later invokes this Action0.
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class ListActionE implements Action0 {
  private final OfficePresenter presenter;

  private ListActionE(OfficePresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * The constructor is private, so this is the only way to create one from other classes.
   */
  public static Action0 of(OfficePresenter presenter) {
    return new ListActionE(presenter);
  }

  private static Action0 newInstance(OfficePresenter presenter) {
    return new ListActionE(presenter);
  }

  @Override public void call() {
    presenter.showLoadingIndicator();
  }
}
