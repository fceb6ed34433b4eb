package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class ListActionF implements Action0 {
  private final ApiPresenter presenter;

  private ListActionF(ApiPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 of(ApiPresenter presenter) {
    return new ListActionF(presenter);
  }

  private static Action0 newInstance(ApiPresenter presenter) {
    return new ListActionF(presenter);
  }

  /**
   * Takes no flag. Each run calls hideLoadingIndicator on the presenter fixed at creation.
   */
  @Override public void call() {
    presenter.hideLoadingIndicator();
  }
}
