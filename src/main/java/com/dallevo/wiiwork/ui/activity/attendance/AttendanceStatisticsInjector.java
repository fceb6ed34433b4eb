/*
 * Injects AttendanceStatistics from an AttendancePresenter provider: create builds the injector,
 * and injectMembers passes the instance and provider on to the base activity injector.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AttendanceStatisticsInjector implements MembersInjector<AttendanceStatistics> {
  private final Provider<AttendancePresenter> presenterProvider;

  public AttendanceStatisticsInjector(Provider<AttendancePresenter> presenterProvider) {
    // Takes effect only with assertions enabled; without them a null provider is kept as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendanceStatistics> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new AttendanceStatisticsInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttendanceStatistics instance) {
    // A null target throws NullPointerException here rather than reaching the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
