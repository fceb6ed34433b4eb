/*
 * Injects dependencies into a DayAttendanceFragment. The constructor stores a presenter provider
 * and create wraps it in a new injector. injectMembers checks that the target is non-null, then
 * hands the provider to the base fragment injector.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects an AttendancePresenter, unlike the customer fragments in this package, through the base
 * fragment's injector.
 */
public final class DayAttendanceFragmentMembersInjector implements MembersInjector<DayAttendanceFragment> {
  private final Provider<AttendancePresenter> presenter;

  public DayAttendanceFragmentMembersInjector(Provider<AttendancePresenter> presenter) {
    // This check runs only when assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<DayAttendanceFragment> create(
      Provider<AttendancePresenter> presenter) {
    // Each call returns a new injector that shares the given provider.
    return new DayAttendanceFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(DayAttendanceFragment instance) {
    // A null fragment throws NullPointerException here rather than inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
