/*
 * Stores one ProcessPresenter provider and, when injectMembers is called with a
 * ProcessClassifyActivity, delegates to BaseActivity_MembersInjector.injectMPresenter rather than
 * setting any field itself. The static create simply calls the public constructor.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

/**
 * Injects the ProcessPresenter provider into a ProcessClassifyActivity through the shared
 * base-activity injector.
 */
public final class ProcessClassifyActivityMembersInjector implements MembersInjector<ProcessClassifyActivity> {
  private final Provider<ProcessPresenter> presenterProvider;

  public ProcessClassifyActivityMembersInjector(Provider<ProcessPresenter> presenterProvider) {
    // Enforced only when Java assertions are turned on; in other runs a null provider passes
    // through to the field.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProcessClassifyActivity> create(
      Provider<ProcessPresenter> presenterProvider) {
    return new ProcessClassifyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProcessClassifyActivity instance) {
    // A null target stops here with a NullPointerException, so the base injector never receives
    // one.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
