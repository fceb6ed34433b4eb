package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the AttendancePresenter2 on LeaveManagementActivity through the base activity's injector.
 */
public final class LeaveManagementActivityMembersInjector implements MembersInjector<LeaveManagementActivity> {
  private final Provider<AttendancePresenter2> presenterProvider;

  public LeaveManagementActivityMembersInjector(Provider<AttendancePresenter2> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeaveManagementActivity> create(Provider<AttendancePresenter2> presenterProvider) {  
      return new LeaveManagementActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeaveManagementActivity instance) {  
    // A null instance is rejected before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
