/*
 * A Dagger members injector that sets a MyPublishFragment's presenter from a Provider of
 * TaskPresenter. Callers obtain it via create or the constructor and then call injectMembers on
 * each fragment instance.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a MyPublishFragment its TaskPresenter through the shared base-fragment presenter
 * injection.
 */
public final class MyPublishFragmentInjector implements MembersInjector<MyPublishFragment> {
  private final Provider<TaskPresenter> presenterProvider;

  public MyPublishFragmentInjector(Provider<TaskPresenter> presenterProvider) {
    // This is enforced only when assertions are on, so with them off a null provider is kept as
    // is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPublishFragment> create(Provider<TaskPresenter> presenterProvider) {
    return new MyPublishFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyPublishFragment instance) {
    // A null target fails fast with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed as is; whoever receives it decides when to obtain the presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
