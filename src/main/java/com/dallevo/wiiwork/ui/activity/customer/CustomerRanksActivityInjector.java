/*
 * Gives a CustomerRanksActivity its CustomerPresenter through the base-activity member injector.
 * The single provider is fixed when the injector is built, and both injectMembers and
 * injectActivity end in the same call.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomerRanksActivityInjector implements MembersInjector<CustomerRanksActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public CustomerRanksActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // Without assertions enabled, nothing stops a null provider from being stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerRanksActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new CustomerRanksActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerRanksActivity instance) {
    injectActivity(instance);
  }

  /**
   * The null check comes first, so the base injector never receives a null activity.
   */
  public void injectActivity(CustomerRanksActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
