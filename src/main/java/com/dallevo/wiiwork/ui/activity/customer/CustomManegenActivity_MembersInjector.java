/*
 * Dagger members injector for CustomManegenActivity: injectMembers throws on a null instance, then
 * hands the presenter provider to the base activity injector, which fills the activity's presenter
 * field.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

public final class CustomManegenActivity_MembersInjector implements MembersInjector<CustomManegenActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public CustomManegenActivity_MembersInjector(Provider<CustomerPresenter> presenterProvider) {
    // Enforced only with assertions enabled; without them a null provider is accepted here and
    // fails later.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomManegenActivity> create(
      Provider<CustomerPresenter> presenterProvider) {
    return new CustomManegenActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomManegenActivity instance) {
    // Throws before any field is set on the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
