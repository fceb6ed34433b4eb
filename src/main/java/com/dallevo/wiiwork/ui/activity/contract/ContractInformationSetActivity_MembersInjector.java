/*
 * Gives ContractInformationSetActivity its ContractPresenter via Dagger: the stored provider is
 * passed to the base-activity injector each time injectMembers or injectActivity runs on a
 * non-null instance.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContractInformationSetActivity_MembersInjector
    implements MembersInjector<ContractInformationSetActivity> {
  private final Provider<ContractPresenter> presenterProvider;

  @Override
  public void injectMembers(ContractInformationSetActivity instance) {
    injectActivity(instance);
  }

  public ContractInformationSetActivity_MembersInjector(
      Provider<ContractPresenter> presenterProvider) {
    // Without assertions enabled this line does nothing, so a null provider is accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractInformationSetActivity> create(
      Provider<ContractPresenter> presenterProvider) {
    return new ContractInformationSetActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(ContractInformationSetActivity instance) {
    // Rejecting null up front keeps the base injector from receiving a missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
