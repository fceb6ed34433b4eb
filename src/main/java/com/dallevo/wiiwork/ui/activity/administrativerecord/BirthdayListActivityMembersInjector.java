/*
 * Stores a presenter provider once and, for each BirthdayListActivity passed in, checks for null
 * and then hands that provider to the shared base-activity injector. injectMembers simply
 * delegates to injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter into {@link BirthdayListActivity}.
 */
public final class BirthdayListActivityMembersInjector implements MembersInjector<BirthdayListActivity> {
  /**
   * Shared by all injections this object performs; it is never replaced after construction.
   */
  private final Provider<AttendancePresenter> mPresenterProvider;

  public BirthdayListActivityMembersInjector(Provider<AttendancePresenter> mPresenterProvider) {
    // This check runs only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BirthdayListActivity> create(Provider<AttendancePresenter> mPresenterProvider) {
      return new BirthdayListActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BirthdayListActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BirthdayListActivity instance) {
    // A null activity is rejected with a NullPointerException, and nothing is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
