/*
 * A Dagger members injector that sets a MonthAttendanceFragment's presenter from a Provider of
 * AttendancePresenter. You build it with create or the constructor, then call injectMembers once
 * for each fragment instance that needs its presenter.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a MonthAttendanceFragment its AttendancePresenter through the shared base-fragment
 * presenter injection.
 */
public final class MonthAttendanceFragmentInjector implements MembersInjector<MonthAttendanceFragment> {
  private final Provider<AttendancePresenter> presenterProvider;

  public MonthAttendanceFragmentInjector(Provider<AttendancePresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled, so with them off a null provider is
    // stored without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MonthAttendanceFragment> create(Provider<AttendancePresenter> presenterProvider) {
    return new MonthAttendanceFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MonthAttendanceFragment instance) {
    // A null fragment fails here with a NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider itself rather than calling get() on it here.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
