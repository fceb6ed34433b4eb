/*
 * Supplies a ContractEditActivity with its ContractPresenter through Dagger member injection.
 * create wraps a presenter provider, and injectMembers or injectActivity hand that provider to the
 * shared BaseActivity injector for the given instance.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContractEditActivity_MembersInjector
    implements MembersInjector<ContractEditActivity> {
  private final Provider<ContractPresenter> presenterProvider;

  @Override
  public void injectMembers(ContractEditActivity instance) {
    injectActivity(instance);
  }

  public ContractEditActivity_MembersInjector(
      Provider<ContractPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractEditActivity> create(
      Provider<ContractPresenter> presenterProvider) {
    return new ContractEditActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(ContractEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, not a presenter, so obtaining the presenter is left to
    // BaseActivity_MembersInjector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
