/*
 * Supplies a ContactUsActivity with its OfficePresenter for Dagger. It checks that the instance is
 * non-null, then defers to the base activity injector with the provider held here.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies ContactUsActivity with its OfficePresenter through the shared base activity injector.
 */
public final class ContactUsActivity_MembersInjector implements MembersInjector<ContactUsActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public ContactUsActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // This check is skipped unless assertions are enabled, so a null provider can be stored
    // anyway.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactUsActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new ContactUsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactUsActivity instance) {
    // A null activity fails immediately with a NullPointerException, before the base injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
