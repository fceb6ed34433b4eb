/*
 * Injects RuleListActivity's presenter: the AttendancePresenter provider given to create is stored
 * and handed, with the activity, to the base activity injector by injectMembers.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RuleListActivityInjector implements MembersInjector<RuleListActivity> {
  private final Provider<AttendancePresenter> presenterProvider;

  public RuleListActivityInjector(Provider<AttendancePresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise null is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RuleListActivity> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new RuleListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RuleListActivity instance) {
    // A null activity raises NullPointerException before injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
