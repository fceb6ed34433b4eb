/*
 * Supplies an OfficePresenter to AdditionalAttendanceDate. The caller builds an injector around
 * one provider through create or the constructor, then calls injectMembers for each activity. That
 * call rejects a null target and hands the provider to the base activity injector, which sets the
 * presenter field declared there. The provider field is the only state, and it is fixed at
 * construction.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the OfficePresenter on AdditionalAttendanceDate by delegating to the base activity's injector.
 */
public final class AdditionalAttendanceDate_MembersInjector implements MembersInjector<AdditionalAttendanceDate> {
  /**
   * Final, so the provider chosen at construction applies to every later injectMembers call.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public AdditionalAttendanceDate_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Thin static factory over the constructor, typed as the interface.
   */
  public static MembersInjector<AdditionalAttendanceDate> create(Provider<OfficePresenter> presenterProvider) {  
      return new AdditionalAttendanceDate_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdditionalAttendanceDate instance) {  
    // A null instance is rejected before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is handed on whole, so this class never calls get() itself.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
