/*
 * Keeps a single presenter provider and routes every injection through one path: injectMembers
 * calls injectActivity, which rejects a null activity and then passes the stored provider to the
 * shared base-activity injector.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter into {@link AddOrEidtBlessingActivity}.
 */
public final class AddOrEditBlessingActivityMembersInjector implements MembersInjector<AddOrEidtBlessingActivity> {
  /**
   * Set once in the constructor and reused for every activity instance this injector handles.
   */
  private final Provider<AttendancePresenter> mPresenterProvider;

  public AddOrEditBlessingActivityMembersInjector(Provider<AttendancePresenter> mPresenterProvider) {
    // This check runs only when JVM assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddOrEidtBlessingActivity> create(Provider<AttendancePresenter> mPresenterProvider) {
      return new AddOrEditBlessingActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddOrEidtBlessingActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(AddOrEidtBlessingActivity instance) {
    // A null activity fails here with a NullPointerException, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
