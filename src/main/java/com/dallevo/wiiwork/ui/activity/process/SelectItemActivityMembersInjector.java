/*
 * Gives a SelectItemActivity its presenter by passing the stored ProcessPresenter provider, on
 * each injectMembers call, to BaseActivity_MembersInjector.injectMPresenter. create and the public
 * constructor build identical injectors.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

public final class SelectItemActivityMembersInjector implements MembersInjector<SelectItemActivity> {
  private final Provider<ProcessPresenter> presenterProvider;

  public SelectItemActivityMembersInjector(Provider<ProcessPresenter> presenterProvider) {
    // Enforced only with assertions enabled; otherwise a null provider is kept as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectItemActivity> create(
      Provider<ProcessPresenter> presenterProvider) {
    return new SelectItemActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectItemActivity instance) {
    // A null activity raises a NullPointerException before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
