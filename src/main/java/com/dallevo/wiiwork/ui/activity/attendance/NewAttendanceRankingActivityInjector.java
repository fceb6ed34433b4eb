package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike most injectors here, this one supplies an ApiPresenter rather than an
 * AttendancePresenter2 to the base presenter injection.
 */
@SuppressWarnings("unchecked")
public final class NewAttendanceRankingActivityInjector implements MembersInjector<NewAttendanceRankingActivity> {
  private final Provider<ApiPresenter> presenterProvider;

  public NewAttendanceRankingActivityInjector(Provider<ApiPresenter> presenterProvider) {
    // This is enforced only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewAttendanceRankingActivity> create(
      Provider<ApiPresenter> presenterProvider) {
    return new NewAttendanceRankingActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewAttendanceRankingActivity instance) {
    // A null target fails fast, before any delegation happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
