/*
 * Connects a CluePresenter provider to ClueMineFragment instances: create wraps the provider in an
 * injector, and each injectMembers call forwards the fragment and that same provider to
 * BaseFragment_MembersInjector.injectMPresenter. The injector holds no other state, so one
 * instance can serve any number of fragments.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import dagger.MembersInjector;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;

import javax.inject.Provider;

/**
 * Sets the presenter on a ClueMineFragment through BaseFragment_MembersInjector. It uses the
 * provider given at construction.
 */
public final class ClueMineFragment_MembersInjector implements MembersInjector<ClueMineFragment> {
  private final Provider<CluePresenter> presenterProvider;

  public ClueMineFragment_MembersInjector(Provider<CluePresenter> presenterProvider) {  
    // This check runs only when the runtime has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClueMineFragment> create(Provider<CluePresenter> presenterProvider) {  
      return new ClueMineFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClueMineFragment instance) {
    // A null instance fails here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is forwarded, not a presenter; how and when it is resolved is left to
    // injectMPresenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
