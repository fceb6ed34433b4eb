/*
 * Puts a ContractPresenter into a ContractAddActivity with a Dagger MembersInjector. The Provider
 * is fixed at construction, and injectMembers delegates to injectActivity. That method throws on a
 * null activity and then hands the provider to the base activity injector, which sets the
 * presenter field.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

public final class ContractAddActivityMembersInjector implements dagger.MembersInjector<ContractAddActivity> {
  private final javax.inject.Provider<ContractPresenter> presenterProvider;

  public ContractAddActivityMembersInjector(
      javax.inject.Provider<ContractPresenter> presenterProvider) {
    // This is enforced only when assertions are switched on, so otherwise a null provider is kept
    // without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ContractAddActivity> create(
      javax.inject.Provider<ContractPresenter> presenterProvider) {
    return new ContractAddActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContractAddActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ContractAddActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
