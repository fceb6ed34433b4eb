/*
 * Gives SelectRuleListActivity its injection hook: create returns a new injector holding the
 * provider, and injectMembers applies it to one activity per call after a null check.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Same shape as the rule list injector: a single AttendancePresenter provider is handed to the
 * base presenter injection.
 */
@SuppressWarnings("unchecked")
public final class SelectRuleListActivityInjector implements MembersInjector<SelectRuleListActivity> {
  private final Provider<AttendancePresenter> presenterProvider;

  public SelectRuleListActivityInjector(Provider<AttendancePresenter> presenterProvider) {
    // The assert has effect only with assertions enabled; with them off a null provider is kept
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectRuleListActivity> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new SelectRuleListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectRuleListActivity instance) {
    // Throws NullPointerException for a null activity instead of delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
