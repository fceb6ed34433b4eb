/*
 * Builds the injection hook for AttendanceRecordActivity: the static create factory returns a new
 * injector around the provider, and injectMembers is the single entry point that applies it to an
 * activity instance.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the record screen's presenter from an AttendancePresenter provider via the base
 * activity injector. The provider is stored as given.
 */
@SuppressWarnings("unchecked")
public final class AttendanceRecordActivityInjector implements MembersInjector<AttendanceRecordActivity> {
  private final Provider<AttendancePresenter> presenterProvider;

  public AttendanceRecordActivityInjector(Provider<AttendancePresenter> presenterProvider) {
    // This assert has effect only when assertions are enabled; otherwise a null provider passes
    // straight into the field.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendanceRecordActivity> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new AttendanceRecordActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttendanceRecordActivity instance) {
    // Rejects a null activity with a NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
