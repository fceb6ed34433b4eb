/*
 * Connects WorkAttendanceActivity to injection: create returns a new injector around the provider,
 * and injectMembers checks the activity for null, then forwards both to the base activity
 * injector.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives WorkAttendanceActivity its AttendancePresenter through the base activity injector. The
 * presenter is the only member injected.
 */
@SuppressWarnings("unchecked")
public final class WorkAttendanceActivityInjector implements MembersInjector<WorkAttendanceActivity> {
  private final Provider<AttendancePresenter> presenterProvider;

  public WorkAttendanceActivityInjector(Provider<AttendancePresenter> presenterProvider) {
    // This assert takes effect only when assertions are enabled; without them a null provider is
    // accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkAttendanceActivity> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new WorkAttendanceActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WorkAttendanceActivity instance) {
    // A null activity throws NullPointerException before the provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
