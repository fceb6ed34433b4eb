/*
 * Dagger member injector for ContractInformationActivity. It keeps one ContractPresenter provider
 * and, for each activity instance passed in, forwards that provider to
 * BaseActivity_MembersInjector after rejecting a null instance.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContractInformationActivity_MembersInjector
    implements MembersInjector<ContractInformationActivity> {
  private final Provider<ContractPresenter> presenterProvider;

  @Override
  public void injectMembers(ContractInformationActivity instance) {
    // The interface entry point simply delegates, so both public paths share the same null check
    // and injection.
    injectActivity(instance);
  }

  public ContractInformationActivity_MembersInjector(
      Provider<ContractPresenter> presenterProvider) {
    // The null check here depends on JVM assertions being enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractInformationActivity> create(
      Provider<ContractPresenter> presenterProvider) {
    return new ContractInformationActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(ContractInformationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
