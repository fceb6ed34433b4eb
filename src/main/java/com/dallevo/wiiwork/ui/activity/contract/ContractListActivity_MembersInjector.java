/*
 * Dagger member injector for ContractListActivity that hands one ContractPresenter provider to
 * BaseActivity_MembersInjector for every activity it injects, after refusing a null activity.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContractListActivity_MembersInjector
    implements MembersInjector<ContractListActivity> {
  private final Provider<ContractPresenter> presenterProvider;

  @Override
  public void injectMembers(ContractListActivity instance) {
    injectActivity(instance);
  }

  public ContractListActivity_MembersInjector(
      Provider<ContractPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory returning a new injector around the given provider; it adds no checks beyond
   * the constructor's assert.
   */
  public static MembersInjector<ContractListActivity> create(
      Provider<ContractPresenter> presenterProvider) {
    return new ContractListActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(ContractListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The only member set here is the presenter inherited from the base activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
