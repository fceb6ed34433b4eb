/*
 * Dagger members injector that fills the presenter field of a WaitToDoListActivity from a
 * PendingPresenter provider, handing the field write to the base activity's injector.
 */
package com.dallevo.wiiwork.ui.activity.waittodo;

import dagger.MembersInjector;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PendingPresenter;

import javax.inject.Provider;

public final class WaitToDoListActivityMembersInjector implements MembersInjector<WaitToDoListActivity> {
  private final Provider<PendingPresenter> presenterProvider;

  public WaitToDoListActivityMembersInjector(Provider<PendingPresenter> presenterProvider) {  
    // Java assertions are off unless enabled at run time, so this null check only fires when they
    // are switched on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WaitToDoListActivity> create(Provider<PendingPresenter> presenterProvider) {  
      return new WaitToDoListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WaitToDoListActivity instance) {  
    // A null target is rejected before the provider is handed to the base injector, so no
    // presenter lookup happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
