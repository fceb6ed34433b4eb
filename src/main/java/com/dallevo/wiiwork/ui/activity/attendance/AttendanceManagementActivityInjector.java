/*
 * Fills in an AttendanceManagementActivity's presenter: create wraps an AttendancePresenter
 * provider in a new injector, and injectMembers later passes the activity and that stored provider
 * on to the base activity injector.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AttendanceManagementActivityInjector implements MembersInjector<AttendanceManagementActivity> {
  private final Provider<AttendancePresenter> presenterProvider;

  public AttendanceManagementActivityInjector(Provider<AttendancePresenter> presenterProvider) {
    // The assert checks only when Java assertions are enabled; with them off, a null provider is
    // stored without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendanceManagementActivity> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new AttendanceManagementActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttendanceManagementActivity instance) {
    // A null activity fails here with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
