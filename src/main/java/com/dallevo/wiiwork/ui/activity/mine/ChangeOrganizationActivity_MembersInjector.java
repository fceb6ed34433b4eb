/*
 * Lets Dagger fill in a ChangeOrganizationActivity's presenter. injectMembers rejects a null
 * instance, then passes the instance and the stored OfficePresenter provider to the shared base
 * activity injector.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the OfficePresenter provider into a ChangeOrganizationActivity through the base activity's
 * injector.
 */
public final class ChangeOrganizationActivity_MembersInjector implements MembersInjector<ChangeOrganizationActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public ChangeOrganizationActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled. Otherwise a null provider is stored
    // without complaint and only fails later, when injection tries to use it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeOrganizationActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new ChangeOrganizationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeOrganizationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter, so when a presenter is actually obtained
    // is left to injectMPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
