/*
 * Constructed once with a ProcessPresenter provider, either directly or through create.
 * injectMembers checks the SelectClassifyActivity for null, then lets
 * BaseActivity_MembersInjector.injectMPresenter use that provider to fill the activity's
 * presenter.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

/**
 * Gives SelectClassifyActivity its ProcessPresenter through the shared base-activity injection
 * method.
 */
public final class SelectClassifyActivityMembersInjector implements MembersInjector<SelectClassifyActivity> {
  private final Provider<ProcessPresenter> presenterProvider;

  public SelectClassifyActivityMembersInjector(Provider<ProcessPresenter> presenterProvider) {
    // Applies only when Java assertions are enabled; otherwise a null provider ends up in the
    // field.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectClassifyActivity> create(
      Provider<ProcessPresenter> presenterProvider) {
    return new SelectClassifyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectClassifyActivity instance) {
    // Stops with a NullPointerException on a null activity, before the provider is handed to the
    // base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
