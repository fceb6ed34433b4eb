/*
 * Lets Dagger inject a ModifyPasswordActivity. It stores the OfficePresenter provider given at
 * creation, refuses a null activity, and delegates the presenter assignment to the base activity
 * injector.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the OfficePresenter provider into ModifyPasswordActivity via the base activity's presenter
 * injection.
 */
public final class ModifyPasswordActivity_MembersInjector implements MembersInjector<ModifyPasswordActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public ModifyPasswordActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // This is only evaluated with assertions enabled; otherwise a null provider is accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyPasswordActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new ModifyPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ModifyPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The instance has already been checked for null, so the base injector always receives a real
    // activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
