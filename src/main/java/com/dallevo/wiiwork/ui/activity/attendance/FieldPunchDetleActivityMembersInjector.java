package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the AttendancePresenter2 on FieldPunchDetleActivity by delegating to the base activity's
 * injector.
 */
public final class FieldPunchDetleActivityMembersInjector implements MembersInjector<FieldPunchDetleActivity> {
  private final Provider<AttendancePresenter2> presenterProvider;

  public FieldPunchDetleActivityMembersInjector(Provider<AttendancePresenter2> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FieldPunchDetleActivity> create(Provider<AttendancePresenter2> presenterProvider) {  
      return new FieldPunchDetleActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FieldPunchDetleActivity instance) {  
    // A null instance is rejected before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
