/*
 * Sets the OfficePresenter on a MobilizationDepartmentActivity by forwarding the provider given at
 * construction to the base-activity injector. The constructor and create do nothing except keep
 * that provider.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the presenter, through the base activity injector; this activity adds no injected
 * members of its own.
 */
public final class MobilizationDepartmentActivity_MembersInjector implements MembersInjector<MobilizationDepartmentActivity> {
  /**
   * Shared by every injectMembers call on this injector, since it is final and set only in the
   * constructor.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public MobilizationDepartmentActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    // Enforced only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<MobilizationDepartmentActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new MobilizationDepartmentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MobilizationDepartmentActivity instance) {
    // Throws at once with a fixed message rather than letting a null activity reach the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, so when get() is called is up to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
