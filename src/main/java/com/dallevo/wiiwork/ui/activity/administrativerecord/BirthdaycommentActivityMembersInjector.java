/*
 * Routes injection for BirthdaycommentActivity through injectActivity, which rejects null and then
 * gives the stored presenter provider to the shared base-activity injector. create is a static
 * factory equivalent to the public constructor.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter into {@link BirthdaycommentActivity}.
 */
public final class BirthdaycommentActivityMembersInjector implements MembersInjector<BirthdaycommentActivity> {
  /**
   * Captured once and reused for every activity this injector is asked to fill.
   */
  private final Provider<AttendancePresenter> mPresenterProvider;

  public BirthdaycommentActivityMembersInjector(Provider<AttendancePresenter> mPresenterProvider) {
    // This check is enforced only when JVM assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BirthdaycommentActivity> create(Provider<AttendancePresenter> mPresenterProvider) {
      return new BirthdaycommentActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BirthdaycommentActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BirthdaycommentActivity instance) {
    // A null activity is rejected with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
