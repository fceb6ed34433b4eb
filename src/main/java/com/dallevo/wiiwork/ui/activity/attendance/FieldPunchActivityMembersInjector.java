/*
 * Hands a FieldPunchActivity its AttendancePresenter when injectMembers is called: the stored
 * Provider is passed unchanged to BaseActivity_MembersInjector.injectMPresenter, which sets the
 * presenter on the activity.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the AttendancePresenter on FieldPunchActivity through the base activity's injector.
 */
public final class FieldPunchActivityMembersInjector implements MembersInjector<FieldPunchActivity> {
  /**
   * Held as a Provider and passed on as is; this class never calls get() on it itself.
   */
  private final Provider<AttendancePresenter> presenterProvider;

  public FieldPunchActivityMembersInjector(Provider<AttendancePresenter> presenterProvider) {
    // The assert only runs when the JVM has assertions enabled, so a null provider can otherwise
    // get through here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FieldPunchActivity> create(Provider<AttendancePresenter> presenterProvider) {  
      return new FieldPunchActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FieldPunchActivity instance) {  
    // Fails fast before anything reaches the shared base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
