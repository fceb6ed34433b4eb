package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class ListActionG implements Action0 {
  private final ApiPresenter presenter;

  private ListActionG(ApiPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 of(ApiPresenter presenter) {
    return new ListActionG(presenter);
  }

  private static Action0 newInstance(ApiPresenter presenter) {
    return new ListActionG(presenter);
  }

  /**
   * Takes no flag. Each run calls showLoadingState on the presenter fixed at creation.
   */
  @Override public void call() {
    presenter.showLoadingState();
  }
}
