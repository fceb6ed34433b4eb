/*
 * Dagger MembersInjector built from one provider through create or the public constructor;
 * injectMembers throws NullPointerException for a null fragment and otherwise passes the provider
 * itself to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills only the base-class presenter of a TaskListFragment, taking it from a TaskPresenter
 * provider.
 */
public final class TaskListFragmentInjector implements MembersInjector<TaskListFragment> {
  /**
   * Holds the provider handed, unopened, to the base-class injector on every injectMembers call.
   */
  private final Provider<TaskPresenter> presenter;

  public TaskListFragmentInjector(Provider<TaskPresenter> presenter) {
    // Checked only when assertions are enabled; without them a null provider is stored as is.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<TaskListFragment> create(
      Provider<TaskPresenter> presenter) {
    return new TaskListFragmentInjector(presenter);
  }

  @Override
  public void injectMembers(TaskListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
