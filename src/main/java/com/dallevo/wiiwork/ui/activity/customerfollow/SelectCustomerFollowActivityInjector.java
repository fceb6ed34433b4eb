/*
 * Injects a SelectCustomerFollowActivity through Dagger's MembersInjector interface. The
 * constructor, or create, keeps a Provider of CustomerPresenter. Each injectMembers call hands the
 * target and that provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectCustomerFollowActivityInjector implements MembersInjector<SelectCustomerFollowActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public SelectCustomerFollowActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // The assert only guards when assertions are enabled; without them a null provider is accepted
    // and stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SelectCustomerFollowActivity instance) {
    // A null instance throws here, so the base injector is never handed a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

  public static MembersInjector<SelectCustomerFollowActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new SelectCustomerFollowActivityInjector(presenterProvider);
  }
}
