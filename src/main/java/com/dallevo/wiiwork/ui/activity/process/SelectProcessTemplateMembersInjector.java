package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.WorkPresenter2;

/**
 * Populates the presenter of SelectProcessTemplate from a WorkPresenter2 provider.
 */
public final class SelectProcessTemplateMembersInjector implements MembersInjector<SelectProcessTemplate> {
  private final Provider<WorkPresenter2> presenterProvider;

  public SelectProcessTemplateMembersInjector(Provider<WorkPresenter2> presenterProvider) {
    // Evaluated only when assertions are on; otherwise a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectProcessTemplate> create(
      Provider<WorkPresenter2> presenterProvider) {
    return new SelectProcessTemplateMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectProcessTemplate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider, not a presenter, to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
