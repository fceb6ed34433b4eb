/*
 * Each injectMembers call hands the stored ProcessPresenter provider and the given
 * ProcessManagementActivity to BaseActivity_MembersInjector.injectMPresenter. The provider itself
 * is fixed at construction, through either create or the public constructor.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

/**
 * Wires ProcessPresenter into ProcessManagementActivity; the presenter is the only injected member.
 */
public final class ProcessManagementActivityMembersInjector implements MembersInjector<ProcessManagementActivity> {
  private final Provider<ProcessPresenter> presenterProvider;

  public ProcessManagementActivityMembersInjector(Provider<ProcessPresenter> presenterProvider) {
    // Guards against a null provider only when assertions are enabled; otherwise the null value is
    // stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProcessManagementActivity> create(
      Provider<ProcessPresenter> presenterProvider) {
    return new ProcessManagementActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProcessManagementActivity instance) {
    // Throws a NullPointerException for a null activity before any delegation takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
