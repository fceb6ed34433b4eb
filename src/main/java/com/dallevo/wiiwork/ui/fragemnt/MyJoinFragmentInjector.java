/*
 * A Dagger members injector that gives a MyJoinFragment its TaskPresenter from a Provider.
 * Construct it with create or new, then call injectMembers on a fragment instance to set the
 * presenter.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a MyJoinFragment its TaskPresenter through the shared base-fragment presenter injection.
 */
public final class MyJoinFragmentInjector implements MembersInjector<MyJoinFragment> {
  private final Provider<TaskPresenter> presenterProvider;

  public MyJoinFragmentInjector(Provider<TaskPresenter> presenterProvider) {
    // With assertions disabled this check is skipped and a null provider is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyJoinFragment> create(Provider<TaskPresenter> presenterProvider) {
    return new MyJoinFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyJoinFragment instance) {
    // A null fragment is refused with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The work is delegated to the base-fragment injector, which receives the provider and not an
    // instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
