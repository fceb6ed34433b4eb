/*
 * Supplies a ListFragment's presenter. The constructor keeps a TaskPresenter provider, and
 * injectMembers passes that provider to the base fragment injector after rejecting a null
 * fragment.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects a TaskPresenter through the base fragment's injector. This is the only member set.
 */
public final class ListFragmentMembersInjector implements MembersInjector<ListFragment> {
  private final Provider<TaskPresenter> presenter;

  public ListFragmentMembersInjector(Provider<TaskPresenter> presenter) {
    // This check is enforced only when assertions are enabled. With them off, a null provider is
    // stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ListFragment> create(
      Provider<TaskPresenter> presenter) {
    // Returns a new injector wrapping the given provider each time it is called.
    return new ListFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(ListFragment instance) {
    // Failing here keeps a null fragment from reaching the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
