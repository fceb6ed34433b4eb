/*
 * Injects a ContractPresenter provider into ContractExpiredActivity for Dagger. injectMembers and
 * injectActivity both end in the same BaseActivity_MembersInjector call, so the activity receives
 * its presenter the way the base activity defines.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContractExpiredActivity_MembersInjector
    implements MembersInjector<ContractExpiredActivity> {
  private final Provider<ContractPresenter> presenterProvider;

  @Override
  public void injectMembers(ContractExpiredActivity instance) {
    injectActivity(instance);
  }

  public ContractExpiredActivity_MembersInjector(
      Provider<ContractPresenter> presenterProvider) {
    // This null check runs only when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractExpiredActivity> create(
      Provider<ContractPresenter> presenterProvider) {
    return new ContractExpiredActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(ContractExpiredActivity instance) {
    // A null activity fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
