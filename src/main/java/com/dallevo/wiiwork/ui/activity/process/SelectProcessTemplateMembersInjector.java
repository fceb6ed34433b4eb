/*
 * Keeps a single ProcessPresenter provider. Each injectMembers call hands it, with the
 * SelectProcessTemplate, to BaseActivity_MembersInjector.injectMPresenter, and performs no
 * injection of its own beyond the null check.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

/**
 * Populates the presenter of SelectProcessTemplate from a ProcessPresenter provider.
 */
public final class SelectProcessTemplateMembersInjector implements MembersInjector<SelectProcessTemplate> {
  private final Provider<ProcessPresenter> presenterProvider;

  public SelectProcessTemplateMembersInjector(Provider<ProcessPresenter> presenterProvider) {
    // Only checked when assertions are enabled; a null provider is otherwise stored without error.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectProcessTemplate> create(
      Provider<ProcessPresenter> presenterProvider) {
    return new SelectProcessTemplateMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectProcessTemplate instance) {
    // Throws a NullPointerException for a null target before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
