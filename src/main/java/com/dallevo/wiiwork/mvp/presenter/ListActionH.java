package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class ListActionH implements Action0 {
  private final ApiPresenter presenter;

  private ListActionH(ApiPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 of(ApiPresenter presenter) {
    return new ListActionH(presenter);
  }

  private static Action0 newInstance(ApiPresenter presenter) {
    return new ListActionH(presenter);
  }

  /**
   * Takes no flag. Each run calls hideLoadingState on the presenter fixed at creation.
   */
  @Override public void call() {
    presenter.hideLoadingState();
  }
}
