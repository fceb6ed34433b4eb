/*
 * Dagger members injector for CustomMapActivity: injectMembers throws on a null instance, then
 * gives the presenter provider to the base activity injector, which sets the activity's presenter
 * field.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

public final class CustomMapActivity_MembersInjector implements MembersInjector<CustomMapActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public CustomMapActivity_MembersInjector(Provider<CustomerPresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is kept and fails at
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomMapActivity> create(
      Provider<CustomerPresenter> presenterProvider) {
    return new CustomMapActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomMapActivity instance) {
    // Rejected before any field of the instance is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
