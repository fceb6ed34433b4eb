/*
 * Injects an AttendancePresenter into FieldColleaguesActivity for Dagger. The provider is kept
 * from construction or from create, and each injectMembers call rejects a null activity and then
 * passes that provider to the base activity injector.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FieldColleaguesActivityMembersInjector implements MembersInjector<FieldColleaguesActivity> {
  private final Provider<AttendancePresenter> presenter;

  public FieldColleaguesActivityMembersInjector(Provider<AttendancePresenter> presenter) {
    // Effective only with assertions enabled, so it is not a guaranteed null check.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<FieldColleaguesActivity> create(
      Provider<AttendancePresenter> presenter) {
    return new FieldColleaguesActivityMembersInjector(presenter);
  }

  @Override
  public void injectMembers(FieldColleaguesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider, not a presenter, so each injection leaves presenter creation to the
    // base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
