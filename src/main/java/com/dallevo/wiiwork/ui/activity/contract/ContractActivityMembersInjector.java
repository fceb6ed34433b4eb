/*
 * Puts a ContractPresenter into a ContractActivity with a Dagger MembersInjector. The Provider is
 * given once, at construction or through create. Each injectMembers call goes through
 * injectActivity, which rejects a null activity and then lets the base activity injector fill the
 * presenter field from that provider.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

public final class ContractActivityMembersInjector implements dagger.MembersInjector<ContractActivity> {
  private final javax.inject.Provider<ContractPresenter> presenterProvider;

  public ContractActivityMembersInjector(
      javax.inject.Provider<ContractPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled, so without them a null provider is
    // stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ContractActivity> create(
      javax.inject.Provider<ContractPresenter> presenterProvider) {
    return new ContractActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContractActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ContractActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
