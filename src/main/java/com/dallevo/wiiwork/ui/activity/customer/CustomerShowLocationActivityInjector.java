/*
 * Hands a CustomerShowLocationActivity its CustomerPresenter by calling the shared base-activity
 * injector with a provider held from construction. The injector keeps no other state, and
 * injectMembers forwards to injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomerShowLocationActivityInjector implements MembersInjector<CustomerShowLocationActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public CustomerShowLocationActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This guard is active only under enabled assertions; otherwise a null provider passes
    // silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerShowLocationActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new CustomerShowLocationActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerShowLocationActivity instance) {
    injectActivity(instance);
  }

  /**
   * A null activity throws NullPointerException here instead of failing inside the base injector.
   */
  public void injectActivity(CustomerShowLocationActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
