/*
 * Builds the Dagger members injector for FieldColleagueListActivity. It keeps a Provider of
 * AttendancePresenter, and each injectMembers call checks the target and hands that same provider
 * to the base activity injector.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies FieldColleagueListActivity with an AttendancePresenter through the shared base
 * activity injection path.
 */
public final class FieldColleagueListActivityMembersInjector implements MembersInjector<FieldColleagueListActivity> {
  private final Provider<AttendancePresenter> presenter;

  public FieldColleagueListActivityMembersInjector(Provider<AttendancePresenter> presenter) {
    // Runs only when assertions are enabled, so a null provider is not reliably caught here.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<FieldColleagueListActivity> create(Provider<AttendancePresenter> presenter) {
    return new FieldColleagueListActivityMembersInjector(presenter);
  }

  @Override
  public void injectMembers(FieldColleagueListActivity instance) {
    // A null target fails fast with a NullPointerException instead of reaching the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
