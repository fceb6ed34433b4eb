/*
 * Holds the ProcessPresenter provider given to create or the constructor. On each injectMembers
 * call, it passes the provider and the ProcessNewActivity to
 * BaseActivity_MembersInjector.injectMPresenter, which does the injection.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

/**
 * Injects only the ProcessPresenter into ProcessNewActivity, reusing the base-activity injector.
 */
public final class ProcessNewActivityMembersInjector implements MembersInjector<ProcessNewActivity> {
  private final Provider<ProcessPresenter> presenterProvider;

  public ProcessNewActivityMembersInjector(Provider<ProcessPresenter> presenterProvider) {
    // Checked only with assertions enabled; a normal run stores a null provider as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProcessNewActivity> create(
      Provider<ProcessPresenter> presenterProvider) {
    return new ProcessNewActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProcessNewActivity instance) {
    // Refuses a null activity with a NullPointerException, so delegation happens only for a real
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
