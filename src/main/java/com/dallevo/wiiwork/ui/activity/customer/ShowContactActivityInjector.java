/*
 * Supplies a ShowContactActivity with a CustomerPresenter through the base-activity member
 * injector. It holds just the provider passed to the constructor, and injectMembers routes to
 * injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowContactActivityInjector implements MembersInjector<ShowContactActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public ShowContactActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This check has effect only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowContactActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new ShowContactActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShowContactActivity instance) {
    injectActivity(instance);
  }

  /**
   * The activity must be non-null; otherwise a NullPointerException is thrown here.
   */
  public void injectActivity(ShowContactActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
