package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Like the Wi-Fi list injector, this supplies an ApiPresenter provider to the base presenter
 * injection and nothing else.
 */
@SuppressWarnings("unchecked")
public final class AttendanceDateActivity_MembersInjector implements MembersInjector<AttendanceDateActivity> {
  private final Provider<ApiPresenter> presenterProvider;

  public AttendanceDateActivity_MembersInjector(Provider<ApiPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendanceDateActivity> create(
      Provider<ApiPresenter> presenterProvider) {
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
