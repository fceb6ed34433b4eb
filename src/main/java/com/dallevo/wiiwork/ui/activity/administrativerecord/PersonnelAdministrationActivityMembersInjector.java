/*
 * Stores a presenter provider and injects it into each PersonnelAdministrationActivity. The path
 * is injectMembers, then injectActivity, which rejects null and calls the shared base-activity
 * injector with that provider.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter into {@link PersonnelAdministrationActivity}.
 */
public final class PersonnelAdministrationActivityMembersInjector implements MembersInjector<PersonnelAdministrationActivity> {
  /**
   * Immutable after construction, so every activity this injector handles receives the same
   * provider.
   */
  private final Provider<AttendancePresenter> mPresenterProvider;

  public PersonnelAdministrationActivityMembersInjector(Provider<AttendancePresenter> mPresenterProvider) {
    // This check is evaluated only when JVM assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonnelAdministrationActivity> create(Provider<AttendancePresenter> mPresenterProvider) {
      return new PersonnelAdministrationActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonnelAdministrationActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(PersonnelAdministrationActivity instance) {
    // The null check guards the base injector call below, so a null target never reaches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
