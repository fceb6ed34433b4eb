package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.WorkPresenter3;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a MyReceiveTaskFragment its WorkPresenter3 through the shared base-fragment presenter
 * injection.
 */
public final class MyReceiveTaskFragmentInjector implements MembersInjector<MyReceiveTaskFragment> {
  private final Provider<WorkPresenter3> presenterProvider;

  public MyReceiveTaskFragmentInjector(Provider<WorkPresenter3> presenterProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyReceiveTaskFragment> create(Provider<WorkPresenter3> presenterProvider) {
    return new MyReceiveTaskFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyReceiveTaskFragment instance) {
    // A null fragment is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
