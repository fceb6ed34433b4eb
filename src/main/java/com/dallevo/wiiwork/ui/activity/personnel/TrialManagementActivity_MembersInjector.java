/*
 * Dagger members injector that gives a TrialManagementActivity its OfficePresenter by handing the
 * stored provider to the base activity injector.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the base presenter; this activity adds no injected members.
 */
public final class TrialManagementActivity_MembersInjector implements MembersInjector<TrialManagementActivity> {
  /**
   * Set once in the constructor and reused on every injectMembers call, so each injection goes
   * back to the same provider.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public TrialManagementActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    // Runs only with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory used in place of the constructor; it adds no checks beyond the constructor's
   * assertion.
   */
  public static MembersInjector<TrialManagementActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new TrialManagementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrialManagementActivity instance) {
    // A null instance fails here with a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, leaving the call to get() to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
