/*
 * Dagger members injector for CustomInformationSetActivity: injectMembers rejects a null instance,
 * then passes the stored presenter provider to the base activity injector, which sets the
 * activity's presenter field from it.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

public final class CustomInformationSetActivity_MembersInjector implements MembersInjector<CustomInformationSetActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public CustomInformationSetActivity_MembersInjector(
      Provider<CustomerPresenter> presenterProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider is stored
    // and surfaces only at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomInformationSetActivity> create(
      Provider<CustomerPresenter> presenterProvider) {
    return new CustomInformationSetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomInformationSetActivity instance) {
    // Fails before touching the base injector, so no partial injection happens on a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
