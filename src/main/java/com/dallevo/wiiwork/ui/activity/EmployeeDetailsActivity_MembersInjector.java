/*
 * Dagger members injector for EmployeeDetailsActivity. It keeps an OfficePresenter provider, and
 * injectMembers passes that provider with the activity to BaseActivity_MembersInjector, which sets
 * the presenter field.
 */
package com.dallevo.wiiwork.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only the presenter is injected, through the shared base-activity injector.
 */
public final class EmployeeDetailsActivity_MembersInjector implements MembersInjector<EmployeeDetailsActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public EmployeeDetailsActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) { 
    // The assert runs only with assertions enabled; otherwise a null provider is stored unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor; each call yields a new injector.
   */
  public static MembersInjector<EmployeeDetailsActivity> create(Provider<OfficePresenter> presenterProvider) {  
      return new EmployeeDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmployeeDetailsActivity instance) {  
    // Fails fast on a null activity before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a presenter, so the base injector decides when the
    // presenter is obtained.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
