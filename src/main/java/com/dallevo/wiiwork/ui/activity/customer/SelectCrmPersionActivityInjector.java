/*
 * Supplies a SelectCrmPersionActivity with a CustomerPresenter through the base-activity member
 * injector. Its only state is the provider given to the constructor, and injectMembers simply
 * calls injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectCrmPersionActivityInjector implements MembersInjector<SelectCrmPersionActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public SelectCrmPersionActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This check runs only when assertions are enabled, so production builds may store a null
    // provider.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectCrmPersionActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new SelectCrmPersionActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectCrmPersionActivity instance) {
    injectActivity(instance);
  }

  /**
   * The activity must be non-null; a null one fails here with a NullPointerException.
   */
  public void injectActivity(SelectCrmPersionActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
