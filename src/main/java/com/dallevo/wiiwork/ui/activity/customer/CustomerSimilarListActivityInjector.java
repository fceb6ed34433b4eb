/*
 * Wires a CustomerPresenter into a CustomerSimilarListActivity through the base-activity member
 * injector. The provider is the injector's only state and is set once in the constructor;
 * injectMembers is a thin route to injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomerSimilarListActivityInjector implements MembersInjector<CustomerSimilarListActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public CustomerSimilarListActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This is enforced only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerSimilarListActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new CustomerSimilarListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerSimilarListActivity instance) {
    injectActivity(instance);
  }

  /**
   * The explicit null check gives a clear NullPointerException message before any delegation
   * happens.
   */
  public void injectActivity(CustomerSimilarListActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
