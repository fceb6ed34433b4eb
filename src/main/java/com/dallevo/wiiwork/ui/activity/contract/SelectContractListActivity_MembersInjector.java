/*
 * Dagger member injector for SelectContractListActivity; like the other contract screens, it only
 * sets the presenter inherited from the base activity, using the ContractPresenter provider it was
 * built with.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectContractListActivity_MembersInjector
    implements MembersInjector<SelectContractListActivity> {
  private final Provider<ContractPresenter> presenterProvider;

  @Override
  public void injectMembers(SelectContractListActivity instance) {
    injectActivity(instance);
  }

  public SelectContractListActivity_MembersInjector(
      Provider<ContractPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectContractListActivity> create(
      Provider<ContractPresenter> presenterProvider) {
    // Each call builds a new injector; no instance is cached.
    return new SelectContractListActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(SelectContractListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a presenter instance, is passed on, so when get is called is decided by
    // BaseActivity_MembersInjector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
