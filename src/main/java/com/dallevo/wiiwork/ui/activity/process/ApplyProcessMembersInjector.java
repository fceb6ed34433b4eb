/*
 * Holds one ProcessPresenter provider and passes it, on each injectMembers call, to
 * BaseActivity_MembersInjector.injectMPresenter with the target ApplyProcessActivity. The static
 * create and the public constructor build identical injectors.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

/**
 * Member injector for ApplyProcessActivity; only the ProcessPresenter is injected.
 */
public final class ApplyProcessMembersInjector implements MembersInjector<ApplyProcessActivity> {
  private final Provider<ProcessPresenter> presenterProvider;

  public ApplyProcessMembersInjector(Provider<ProcessPresenter> presenterProvider) {
    // This check is enforced only when assertions are enabled, so a null provider can still be
    // stored in a normal run.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplyProcessActivity> create(
      Provider<ProcessPresenter> presenterProvider) {
    return new ApplyProcessMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplyProcessActivity instance) {
    // Fails fast on a null activity, so the provider is never handed on without a target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
