/*
 * Injects ContractNotExpiredActivity for Dagger. create or the constructor wraps a
 * ContractPresenter provider, and each injectMembers call checks that the activity is non-null and
 * forwards that provider to the base activity injector.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContractNotExpiredActivity_MembersInjector
    implements MembersInjector<ContractNotExpiredActivity> {
  /**
   * Shared by every activity this injector handles; being final, it is never replaced after
   * construction.
   */
  private final Provider<ContractPresenter> presenterProvider;

  @Override
  public void injectMembers(ContractNotExpiredActivity instance) {
    injectActivity(instance);
  }

  public ContractNotExpiredActivity_MembersInjector(
      Provider<ContractPresenter> presenterProvider) {
    // Effective only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractNotExpiredActivity> create(
      Provider<ContractPresenter> presenterProvider) {
    return new ContractNotExpiredActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(ContractNotExpiredActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
