/*
 * Dagger injector that sets MainActivity's presenter. The OfficePresenter provider given at
 * construction is passed, with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only the presenter is injected into MainActivity, through the base-activity injector.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Immutable after construction, so one injector can serve any number of MainActivity instances.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) { 
    // Enforced only when assertions are enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Convenience factory that only forwards to the constructor.
   */
  public static MembersInjector<MainActivity> create(Provider<OfficePresenter> presenterProvider) {  
      return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    // A null activity fails here, before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is handed over as is, so any scoping of the presenter is decided by whoever
    // built it.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
