/*
 * Gives a SelectContactSingleActivity its presenter, with the provider captured once at
 * construction and left unchanged afterwards. Injection is a single delegated step after a null
 * check, and injectMembers forwards to injectActivity, so both entry points behave alike.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * This one takes an OfficePresenter, not the CustomerPresenter used by most activities here. It is
 * injected through the BaseActivity injector.
 */
public final class SelectContactSingleActivityInjector implements MembersInjector<SelectContactSingleActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public SelectContactSingleActivityInjector(Provider<OfficePresenter> presenterProvider) {
    // This guard has effect only with assertions enabled; without them a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectContactSingleActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new SelectContactSingleActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectContactSingleActivity instance) {
    injectActivity(instance);
  }

  /**
   * The null activity check runs before delegation, so its message is what callers see on a null
   * argument.
   */
  public void injectActivity(SelectContactSingleActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
