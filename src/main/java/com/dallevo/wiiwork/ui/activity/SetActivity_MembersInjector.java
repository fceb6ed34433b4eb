/*
 * Injector for SetActivity. It holds an OfficePresenter provider, and when injectMembers is
 * called, BaseActivity_MembersInjector assigns the presenter from it.
 */
package com.dallevo.wiiwork.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * SetActivity receives only the presenter, injected through the base-activity injector.
 */
public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {
  /**
   * The one dependency; final, so it cannot be swapped after creation.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public SetActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) { 
    // This check runs only with assertions enabled, so a null provider can pass.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetActivity> create(Provider<OfficePresenter> presenterProvider) {  
      return new SetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetActivity instance) {  
    // Rejects a null activity before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The null check runs first, so the base injector is only ever given a non-null activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
