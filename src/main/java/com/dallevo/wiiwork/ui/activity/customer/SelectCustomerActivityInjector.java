/*
 * Injects a CustomerPresenter into a SelectCustomerActivity by delegating to the shared
 * base-activity injector. The provider is stored once when the injector is built, and both
 * injection methods lead to the same single call.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectCustomerActivityInjector implements MembersInjector<SelectCustomerActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public SelectCustomerActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This is active only under enabled assertions; otherwise nothing validates the provider.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectCustomerActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new SelectCustomerActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectCustomerActivity instance) {
    injectActivity(instance);
  }

  /**
   * A null activity is rejected here before the base injector is reached.
   */
  public void injectActivity(SelectCustomerActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
