/*
 * Gives an AttendanceDateActivity its OfficePresenter. An injector is constructed with one
 * provider, directly or through create, and is then asked to inject each activity. Injection
 * checks for null and forwards the provider to the base activity injector. The only state is the
 * final provider field, so one injector can be reused for many activities.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Like the Wi-Fi list injector, this supplies an OfficePresenter provider to the base presenter
 * injection and nothing else.
 */
@SuppressWarnings("unchecked")
public final class AttendanceDateActivity_MembersInjector implements MembersInjector<AttendanceDateActivity> {
  /**
   * Fixed at construction and shared by every injection this object performs.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public AttendanceDateActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // Enforced only when JVM assertions are on; otherwise a null provider is kept, and trouble
    // surfaces only once the base injector uses it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendanceDateActivity> create(
      Provider<OfficePresenter> presenterProvider) {
    // Same as calling the constructor, but returns the MembersInjector interface type.
    return new AttendanceDateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttendanceDateActivity instance) {
    // A null target throws NullPointerException with a fixed message before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
