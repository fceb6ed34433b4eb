/*
 * Wires ContractInformationMoreActivity to a ContractPresenter. Dagger builds this injector
 * through create with a provider, then calls injectMembers on the activity, which reaches
 * BaseActivity_MembersInjector.injectMPresenter with that same provider.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContractInformationMoreActivity_MembersInjector
    implements MembersInjector<ContractInformationMoreActivity> {
  /**
   * Final and set once in the constructor, so every activity this injector handles receives this
   * one provider.
   */
  private final Provider<ContractPresenter> presenterProvider;

  @Override
  public void injectMembers(ContractInformationMoreActivity instance) {
    injectActivity(instance);
  }

  public ContractInformationMoreActivity_MembersInjector(
      Provider<ContractPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractInformationMoreActivity> create(
      Provider<ContractPresenter> presenterProvider) {
    return new ContractInformationMoreActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(ContractInformationMoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the provider is handed on; whether each activity gets a new or shared presenter depends
    // on that provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
