/*
 * Fills the presenter field of a CustomFollowDetailsActivity through Dagger's MembersInjector
 * contract. The constructor, or the static create shortcut, keeps a Provider of CustomerPresenter.
 * Each injectMembers call then hands the target and that provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomFollowDetailsActivityInjector implements MembersInjector<CustomFollowDetailsActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public CustomFollowDetailsActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CustomFollowDetailsActivity instance) {
    // A null target is rejected here, before the provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

  public static MembersInjector<CustomFollowDetailsActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new CustomFollowDetailsActivityInjector(presenterProvider);
  }
}
