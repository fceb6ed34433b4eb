/*
 * Dagger member injector for ClueDataFragment that carries a CluePresenter provider instead of an
 * OfficePresenter one. create builds it, and injectMembers rejects a null fragment before passing
 * the provider to the framework's base-fragment injector.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import dagger.MembersInjector;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;

import javax.inject.Provider;

/**
 * Sets the presenter on a ClueDataFragment through BaseFragment_MembersInjector. Each fragment
 * instance is handled with the provider given at construction.
 */
public final class ClueDataFragment_MembersInjector implements MembersInjector<ClueDataFragment> {
  /**
   * Held for the injector's lifetime and passed on unchanged on every injectMembers call.
   */
  private final Provider<CluePresenter> presenterProvider;

  public ClueDataFragment_MembersInjector(Provider<CluePresenter> presenterProvider) {  
    // This check runs only when the runtime has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to calling the constructor; the component can build the injector through this
   * factory.
   */
  public static MembersInjector<ClueDataFragment> create(Provider<CluePresenter> presenterProvider) {  
      return new ClueDataFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClueDataFragment instance) {
    // A null instance fails here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the provider reaches the base injector, which performs the actual presenter assignment
    // on the fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
