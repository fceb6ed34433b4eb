/*
 * Wires SetOfficeActivity to injection: create wraps the provider in a new injector, and each
 * injectMembers call forwards the activity and that provider to the base activity injector.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies SetOfficeActivity with its presenter from an AttendancePresenter provider. No other
 * members are injected here.
 */
@SuppressWarnings("unchecked")
public final class SetOfficeActivityInjector implements MembersInjector<SetOfficeActivity> {
  private final Provider<AttendancePresenter> presenterProvider;

  public SetOfficeActivityInjector(Provider<AttendancePresenter> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider reaches the field.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetOfficeActivity> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new SetOfficeActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetOfficeActivity instance) {
    // A null activity fails here with NullPointerException before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
