/*
 * Dagger member injector for NewPlanManageActivity. It keeps one presenter Provider, and each
 * injectMembers call delegates to the base activity injector to fill that activity's presenter
 * field.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPlanManageActivity_MembersInjector implements MembersInjector<NewPlanManageActivity> {

  private final Provider<PlanPresenter> presenterProvider;

  public NewPlanManageActivity_MembersInjector(Provider<PlanPresenter> presenterProvider) {
    // Enforced only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewPlanManageActivity> create(
      Provider<PlanPresenter> presenterProvider) {
    return new NewPlanManageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewPlanManageActivity instance) {
    // Fails fast on a null target, so nothing is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
