package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.WorkPresenter3;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter of a TaskSonFragment from a WorkPresenter3 provider, through the base-class
 * injector.
 */
public final class TaskSonFragmentInjector implements MembersInjector<TaskSonFragment> {
  private final Provider<WorkPresenter3> presenter;

  public TaskSonFragmentInjector(Provider<WorkPresenter3> presenter) {
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<TaskSonFragment> create(
      Provider<WorkPresenter3> presenter) {
    return new TaskSonFragmentInjector(presenter);
  }

  @Override
  public void injectMembers(TaskSonFragment instance) {
    // A null fragment is rejected here, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
