/*
 * Dagger members injector for ContractMineFragment. It stores a ContractPresenter provider, and on
 * injectMembers it delegates to BaseFragment_MembersInjector.injectMPresenter to inject the
 * presenter from that provider. Injection has to run after the fragment exists and before any code
 * in it uses the presenter.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import dagger.MembersInjector;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import javax.inject.Provider;

public final class ContractMineFragmentMembersInjector implements MembersInjector<ContractMineFragment> {
  private final Provider<ContractPresenter> presenterProvider;

  public ContractMineFragmentMembersInjector(Provider<ContractPresenter> presenterProvider) {  
    // The assert is evaluated only when JVM assertions are enabled. Otherwise a null provider is
    // stored without error.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractMineFragment> create(Provider<ContractPresenter> presenterProvider) {  
      return new ContractMineFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContractMineFragment instance) {
    // A null instance is rejected up front with a NullPointerException that carries a descriptive
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
