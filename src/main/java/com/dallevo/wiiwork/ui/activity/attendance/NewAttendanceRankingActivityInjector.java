/*
 * Fills in NewAttendanceRankingActivity's presenter: the OfficePresenter provider given to create
 * is stored, and injectMembers hands it with the activity to the base activity injector.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike most injectors here, this one supplies an OfficePresenter rather than an
 * AttendancePresenter to the base presenter injection.
 */
@SuppressWarnings("unchecked")
public final class NewAttendanceRankingActivityInjector implements MembersInjector<NewAttendanceRankingActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public NewAttendanceRankingActivityInjector(Provider<OfficePresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewAttendanceRankingActivity> create(
      Provider<OfficePresenter> presenterProvider) {
    return new NewAttendanceRankingActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewAttendanceRankingActivity instance) {
    // A null activity throws NullPointerException before the provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
