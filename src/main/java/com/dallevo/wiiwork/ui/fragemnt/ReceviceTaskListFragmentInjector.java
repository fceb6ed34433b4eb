/*
 * Dagger MembersInjector for ReceviceTaskListFragment that keeps a TaskPresenter provider and, on
 * each injection, lets BaseFragment_MembersInjector assign the presenter from it.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceviceTaskListFragmentInjector implements MembersInjector<ReceviceTaskListFragment> {
  private final Provider<TaskPresenter> mPresenterProvider;

  public ReceviceTaskListFragmentInjector(Provider<TaskPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is kept.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReceviceTaskListFragment> create(Provider<TaskPresenter> mPresenterProvider) {
      return new ReceviceTaskListFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReceviceTaskListFragment instance) {
    // A null fragment throws NullPointerException before injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself, not a built presenter, goes to the base injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
