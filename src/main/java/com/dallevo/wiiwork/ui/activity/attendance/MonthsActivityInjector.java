/*
 * Connects MonthsActivity to injection: create wraps the provider in a new injector, and
 * injectMembers rejects a null activity before delegating.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector that passes the AttendancePresenter provider to the base activity's presenter
 * injection and injects nothing else.
 */
@SuppressWarnings("unchecked")
public final class MonthsActivityInjector implements MembersInjector<MonthsActivity> {
  private final Provider<AttendancePresenter> presenterProvider;

  public MonthsActivityInjector(Provider<AttendancePresenter> presenterProvider) {
    // The assert runs only with assertions enabled, so a null provider can otherwise reach the
    // field.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MonthsActivity> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new MonthsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MonthsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed along here, not a presenter obtained from it in this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
