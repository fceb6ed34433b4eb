/*
 * Built with one ProcessPresenter provider through create or the constructor. injectMembers passes
 * that same provider, together with the ProcessMoreSet instance, on to
 * BaseActivity_MembersInjector.injectMPresenter each time it is called.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

/**
 * Supplies ProcessMoreSet with its ProcessPresenter through the base-activity member injector.
 */
public final class ProcessMoreSetMembersInjector implements MembersInjector<ProcessMoreSet> {
  private final Provider<ProcessPresenter> presenterProvider;

  public ProcessMoreSetMembersInjector(Provider<ProcessPresenter> presenterProvider) {
    // Effective only when assertions are enabled, so a null provider may be stored without
    // complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProcessMoreSet> create(
      Provider<ProcessPresenter> presenterProvider) {
    return new ProcessMoreSetMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProcessMoreSet instance) {
    // A null instance is refused with a NullPointerException before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
