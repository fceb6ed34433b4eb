/*
 * Injects a MonthStatisticsDetileActivity's presenter: create wraps an AttendancePresenter
 * provider in a new injector, and injectMembers forwards the activity and provider to the base
 * activity injector.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MonthStatisticsDetileActivityInjector
    implements MembersInjector<MonthStatisticsDetileActivity> {
  private final Provider<AttendancePresenter> presenterProvider;

  public MonthStatisticsDetileActivityInjector(Provider<AttendancePresenter> presenterProvider) {
    // Only enforced when assertions are enabled; with them disabled a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MonthStatisticsDetileActivity> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new MonthStatisticsDetileActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MonthStatisticsDetileActivity instance) {
    // Guards against a null activity by throwing NullPointerException before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
