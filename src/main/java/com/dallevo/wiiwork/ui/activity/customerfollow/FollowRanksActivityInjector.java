/*
 * Injects a FollowRanksActivity under Dagger's MembersInjector contract. A CustomerPresenter
 * provider is held from construction. Each injectMembers call passes the target and that provider
 * to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FollowRanksActivityInjector implements MembersInjector<FollowRanksActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public FollowRanksActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This assert only has effect when assertions are enabled; otherwise a null provider is stored
    // unchanged.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FollowRanksActivity instance) {
    // Rejects a null target before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

  public static MembersInjector<FollowRanksActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new FollowRanksActivityInjector(presenterProvider);
  }
}
