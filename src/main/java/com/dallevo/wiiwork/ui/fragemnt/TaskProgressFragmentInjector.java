/*
 * Dagger MembersInjector that stores one TaskPresenter provider and, per fragment, throws
 * NullPointerException on a null instance, then passes the provider to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter of a TaskProgreesFragment from a TaskPresenter provider, through the
 * base-class injector.
 */
public final class TaskProgressFragmentInjector implements MembersInjector<TaskProgreesFragment> {
  private final Provider<TaskPresenter> presenter;

  public TaskProgressFragmentInjector(Provider<TaskPresenter> presenter) {
    // The assert only runs when assertions are enabled, so without them a null provider is
    // accepted here.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<TaskProgreesFragment> create(
      Provider<TaskPresenter> presenter) {
    return new TaskProgressFragmentInjector(presenter);
  }

  @Override
  public void injectMembers(TaskProgreesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
