/*
 * Keeps a single ProcessPresenter provider, set by create or the public constructor. Every
 * injectMembers call forwards it, together with the ProcessApplyDetails instance, to
 * BaseActivity_MembersInjector.injectMPresenter, which performs the actual assignment.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

/**
 * Fills the presenter field of a ProcessApplyDetails screen from the given ProcessPresenter
 * provider.
 */
public final class ProcessApplyDetailsMembersInjector implements MembersInjector<ProcessApplyDetails> {
  private final Provider<ProcessPresenter> presenterProvider;

  public ProcessApplyDetailsMembersInjector(Provider<ProcessPresenter> presenterProvider) {
    // This assertion only runs with assertions enabled; without them a null provider is accepted
    // silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProcessApplyDetails> create(
      Provider<ProcessPresenter> presenterProvider) {
    return new ProcessApplyDetailsMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProcessApplyDetails instance) {
    // Rejects a null screen with a NullPointerException before the provider is handed to the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
