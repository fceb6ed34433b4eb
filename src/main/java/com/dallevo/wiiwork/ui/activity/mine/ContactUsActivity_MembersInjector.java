package com.dallevo.wiiwork.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies ContactUsActivity with its ApiPresenter through the shared base activity injector.
 */
public final class ContactUsActivity_MembersInjector implements MembersInjector<ContactUsActivity> {
  private final Provider<ApiPresenter> presenterProvider;

  public ContactUsActivity_MembersInjector(Provider<ApiPresenter> presenterProvider) {
    // The check is skipped unless assertions are enabled, so a null provider can still be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactUsActivity> create(Provider<ApiPresenter> presenterProvider) {
    return new ContactUsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactUsActivity instance) {
    // Rejects a null instance before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
