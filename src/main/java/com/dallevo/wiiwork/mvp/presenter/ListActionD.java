package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

final class ListActionD implements Action0 {
  private final ApiPresenter presenter;

  private ListActionD(ApiPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 of(ApiPresenter presenter) {
    return new ListActionD(presenter);
  }

  private static Action0 newInstance(ApiPresenter presenter) {
    return new ListActionD(presenter);
  }

  /**
   * Takes no flag. Each run calls hideLoadingDialog on the presenter fixed at creation.
   */
  @Override public void call() {
    presenter.hideLoadingDialog();
  }
}
