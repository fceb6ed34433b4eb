/*
 * Dagger members injector that fills the presenter field of a MessageSecretaryActivity from a
 * PendingPresenter provider, handing the field write to the base activity's injector.
 */
package com.dallevo.wiiwork.ui.activity.waittodo;

import dagger.MembersInjector;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PendingPresenter;

import javax.inject.Provider;

public final class MessageSecretaryMembersInjector implements MembersInjector<MessageSecretaryActivity> {
  private final Provider<PendingPresenter> presenterProvider;

  public MessageSecretaryMembersInjector(Provider<PendingPresenter> presenterProvider) {  
    // Java assertions are off unless enabled at run time, so this null check only fires when they
    // are switched on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageSecretaryActivity> create(Provider<PendingPresenter> presenterProvider) {  
      return new MessageSecretaryMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageSecretaryActivity instance) {  
    // A null target is rejected before the provider is handed to the base injector, so no
    // presenter lookup happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
