/*
 * Injects an AttendancePresenter into DayStatisticsDetileActivity for Dagger. The constructor
 * keeps a provider and create builds the injector. injectMembers rejects a null activity before
 * passing that provider to the base activity's presenter injection.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DayStatisticsDetailMembersInjector implements MembersInjector<DayStatisticsDetileActivity> {
  private final Provider<AttendancePresenter> presenter;

  public DayStatisticsDetailMembersInjector(Provider<AttendancePresenter> presenter) {
    // Checked only when assertions are enabled, so this is not a guaranteed guard against a null
    // provider.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<DayStatisticsDetileActivity> create(Provider<AttendancePresenter> presenter) {
    return new DayStatisticsDetailMembersInjector(presenter);
  }

  @Override
  public void injectMembers(DayStatisticsDetileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a presenter instance, so obtaining the presenter is left
    // to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
