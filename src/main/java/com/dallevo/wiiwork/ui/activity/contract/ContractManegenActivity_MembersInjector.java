/*
 * Dagger member injector that supplies ContractManegenActivity with a ContractPresenter by passing
 * its stored provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContractManegenActivity_MembersInjector
    implements MembersInjector<ContractManegenActivity> {
  private final Provider<ContractPresenter> presenterProvider;

  @Override
  public void injectMembers(ContractManegenActivity instance) {
    // Delegating keeps the Dagger interface and the public injectActivity method on one code path.
    injectActivity(instance);
  }

  public ContractManegenActivity_MembersInjector(
      Provider<ContractPresenter> presenterProvider) {
    // Only enforced when Java assertions are on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractManegenActivity> create(
      Provider<ContractPresenter> presenterProvider) {
    return new ContractManegenActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(ContractManegenActivity instance) {
    // A null activity stops here with NullPointerException instead of reaching the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
