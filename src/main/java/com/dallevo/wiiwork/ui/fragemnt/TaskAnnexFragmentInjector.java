/*
 * Dagger MembersInjector built from one TaskPresenter provider through create or the public
 * constructor; injectMembers throws NullPointerException for a null fragment and otherwise
 * delegates to BaseFragment_MembersInjector.injectMPresenter with the provider.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter of a TaskAnnexFragment from a TaskPresenter provider, through the
 * base-class injector.
 */
public final class TaskAnnexFragmentInjector implements MembersInjector<TaskAnnexFragment> {
  private final Provider<TaskPresenter> presenter;

  public TaskAnnexFragmentInjector(Provider<TaskPresenter> presenter) {
    // This check runs only when assertions are enabled, so a null provider can otherwise be
    // stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<TaskAnnexFragment> create(
      Provider<TaskPresenter> presenter) {
    return new TaskAnnexFragmentInjector(presenter);
  }

  @Override
  public void injectMembers(TaskAnnexFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
