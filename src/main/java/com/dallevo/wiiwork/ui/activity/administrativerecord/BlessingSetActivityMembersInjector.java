/*
 * Keeps one presenter provider, and each BlessingSetActivity passed to injectMembers goes through
 * injectActivity. That method rejects null and then hands the provider to the shared base-activity
 * injector.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter into {@link BlessingSetActivity}.
 */
public final class BlessingSetActivityMembersInjector implements MembersInjector<BlessingSetActivity> {
  /**
   * Stored once and reused for every injection this object performs.
   */
  private final Provider<AttendancePresenter> mPresenterProvider;

  public BlessingSetActivityMembersInjector(Provider<AttendancePresenter> mPresenterProvider) {
    // This check takes effect only when JVM assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlessingSetActivity> create(Provider<AttendancePresenter> mPresenterProvider) {
      return new BlessingSetActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlessingSetActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BlessingSetActivity instance) {
    // A null activity stops here with a NullPointerException, and no injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
