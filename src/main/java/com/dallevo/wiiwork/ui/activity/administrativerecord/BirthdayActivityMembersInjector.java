/*
 * Holds one presenter provider and passes it to the shared base-activity injector for each
 * BirthdayActivity it is given. injectMembers and injectActivity share one path that rejects null
 * first.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter into {@link BirthdayActivity}.
 */
public final class BirthdayActivityMembersInjector implements MembersInjector<BirthdayActivity> {
  /**
   * Fixed at construction; the same provider serves every instance passed to injectActivity.
   */
  private final Provider<AttendancePresenter> mPresenterProvider;

  public BirthdayActivityMembersInjector(Provider<AttendancePresenter> mPresenterProvider) {
    // This check is active only when JVM assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BirthdayActivity> create(Provider<AttendancePresenter> mPresenterProvider) {
      return new BirthdayActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BirthdayActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BirthdayActivity instance) {
    // The null check comes before the base injector call, so a null target never reaches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
