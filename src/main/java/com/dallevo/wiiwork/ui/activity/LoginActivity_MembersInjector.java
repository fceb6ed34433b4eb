/*
 * Members injector for LoginActivity. create or the constructor stores an OfficePresenter
 * provider, and injectMembers hands it with the activity to BaseActivity_MembersInjector.
 */
package com.dallevo.wiiwork.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * LoginActivity receives only the presenter, injected through the base-activity injector.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) { 
    // Has no effect unless assertions are enabled, so a null provider may be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns a fresh injector on every call; the constructor's assert is the only check on the
   * argument.
   */
  public static MembersInjector<LoginActivity> create(Provider<OfficePresenter> presenterProvider) {  
      return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    // Rejects a null activity before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same provider is used for every activity this injector is given.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
