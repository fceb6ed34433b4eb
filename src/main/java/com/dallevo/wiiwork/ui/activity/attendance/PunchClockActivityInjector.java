/*
 * Wires PunchClockActivity into injection: create returns a new injector holding the provider, and
 * injectMembers, after a null check, hands activity and provider to the base injector.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the punch clock screen's presenter, taking it from an AttendancePresenter provider
 * through the base activity injector.
 */
@SuppressWarnings("unchecked")
public final class PunchClockActivityInjector implements MembersInjector<PunchClockActivity> {
  private final Provider<AttendancePresenter> presenterProvider;

  public PunchClockActivityInjector(Provider<AttendancePresenter> presenterProvider) {
    // This check runs only when assertions are enabled; with them off a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PunchClockActivity> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new PunchClockActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PunchClockActivity instance) {
    // Stops a null activity with a NullPointerException before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
