package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class ListActionC implements Action0 {
  private final ApiPresenter presenter;

  private ListActionC(ApiPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 of(ApiPresenter presenter) {
    return new ListActionC(presenter);
  }

  private static Action0 newInstance(ApiPresenter presenter) {
    return new ListActionC(presenter);
  }

  /**
   * Takes no flag. Each run calls showLoadingDialog on the presenter fixed at creation.
   */
  @Override public void call() {
    presenter.showLoadingDialog();
  }
}
