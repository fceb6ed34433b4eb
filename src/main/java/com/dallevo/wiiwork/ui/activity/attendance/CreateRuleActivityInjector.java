/*
 * Supplies CreateRuleActivity with its presenter: the provider given to create is kept in the
 * injector and handed, with the activity, to the base activity injector on each injectMembers
 * call.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CreateRuleActivityInjector implements MembersInjector<CreateRuleActivity> {
  private final Provider<AttendancePresenter> presenterProvider;

  public CreateRuleActivityInjector(Provider<AttendancePresenter> presenterProvider) {
    // The assert guards only when assertions are enabled; otherwise null is stored unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateRuleActivity> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new CreateRuleActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateRuleActivity instance) {
    // A null activity ends here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
