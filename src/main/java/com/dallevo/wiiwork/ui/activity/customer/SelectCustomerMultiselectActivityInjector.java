/*
 * Supplies a SelectCustomerMultiselectActivity with its CustomerPresenter through the
 * base-activity member injector. The provider is fixed at construction and is the only field, and
 * injectMembers routes every request to injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectCustomerMultiselectActivityInjector implements MembersInjector<SelectCustomerMultiselectActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public SelectCustomerMultiselectActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This guard is checked only when assertions are enabled; in other runs a null provider is
    // stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectCustomerMultiselectActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new SelectCustomerMultiselectActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectCustomerMultiselectActivity instance) {
    injectActivity(instance);
  }

  /**
   * Failing fast on a null activity keeps the NullPointerException here instead of deep inside the
   * base injector.
   */
  public void injectActivity(SelectCustomerMultiselectActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
