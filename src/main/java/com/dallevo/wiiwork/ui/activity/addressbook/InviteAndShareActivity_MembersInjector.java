/*
 * Dagger member injector for the invite screen. The constructor or create keeps the presenter
 * provider. injectMembers throws NullPointerException for a null activity, then hands the activity
 * and the provider to the base activity's injector.
 */
package com.dallevo.wiiwork.ui.activity.addressbook;

import dagger.MembersInjector;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import javax.inject.Provider;

/**
 * Injects OfficePresenter into InviteAndShareActivity through the base activity's injector.
 */
public final class InviteAndShareActivity_MembersInjector implements MembersInjector<InviteAndShareActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public InviteAndShareActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // The assert only checks when assertions are enabled at run time; otherwise a null provider is
    // stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InviteAndShareActivity> create(
      Provider<OfficePresenter> presenterProvider) {
    return new InviteAndShareActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InviteAndShareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
