/*
 * Supplies an AddApprovalStepActivity with its presenter. create or the public constructor stores
 * one ProcessPresenter provider. Each injectMembers call then hands that provider, with the target
 * activity, to the shared BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

public final class AddApprovalStepMembersInjector implements MembersInjector<AddApprovalStepActivity> {
  private final Provider<ProcessPresenter> presenterProvider;

  public AddApprovalStepMembersInjector(Provider<ProcessPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddApprovalStepActivity> create(
      Provider<ProcessPresenter> presenterProvider) {
    return new AddApprovalStepMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddApprovalStepActivity instance) {
    // A null target is rejected with a NullPointerException before anything is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
